/*
 * Tells the user that gold is short and offers two buttons, whose handling the host supplies
 * through OnNoMoneyTipsListener. setCancelOutside and the listener must be set before the dialog
 * is shown. The amount is read from the arguments Bundle, which must be present.
 */
package com.britevan.commonview.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.livecommon.R;
import com.britevan.util.utils.FormatUtils;

/**
 * Not enough gold to stay in the paid room: recharge or leave. Arguments: "money" (the gold
 * missing, 0 if unknown: then the room's price is shown) and "AppJoinRoomVO".
 */
public class NoMoneyTipsDialogFragment extends DialogFragment implements View.OnClickListener {

    public interface OnNoMoneyTipsListener {
        void close();

        void goRecharge();
    }

    private boolean cancelOutside = true;
    private OnNoMoneyTipsListener onNoMoneyTipsListener;

    public void setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
    }

    public void setOnNoMoneyTipsListener(OnNoMoneyTipsListener onNoMoneyTipsListener) {
        this.onNoMoneyTipsListener = onNoMoneyTipsListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is read once, when the view is built, so a setCancelOutside call after that has no
        // effect on the open dialog.
        getDialog().setCanceledOnTouchOutside(cancelOutside);
        View view = inflater.inflate(R.layout.dialog_no_money_tips, container, false);
        double money = getArguments().getDouble("money");
        AppJoinRoomVO room = getArguments().getParcelable("AppJoinRoomVO");
        // Money 12.5 shows the formatted 12.5; money 0 with a room shows room.roomTypeVal; no
        // positive money and no room leaves the layout's own text.
        String missing = money > 0 ? FormatUtils.format(money) : room != null ? room.roomTypeVal : null;
        if (missing != null) {
            ((TextView) view.findViewById(R.id.tvNoMoneyTipsMoney)).setText(getString(R.string.no_money_tips_money, missing));
        }
        view.findViewById(R.id.tvNoMoneyTipsRecharge).setOnClickListener(this);
        view.findViewById(R.id.tvNoMoneyTipsClose).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Without a listener both buttons just close the dialog; with one, neither button closes
        // it here, and the listener must do that itself.
        if (onNoMoneyTipsListener == null) {
            dismiss();
        } else if (v.getId() == R.id.tvNoMoneyTipsRecharge) {
            onNoMoneyTipsListener.goRecharge();
        } else {
            onNoMoneyTipsListener.close();
        }
    }
}

/*
 * Lets the user pick a gift from the server's list and type a count, then asks the server to add
 * that wish for the room in the arguments. The gift list and the checked-index lookup come from
 * SendGiftDialogFragment, so gifts and the buttons of rgWishGiftList share one order. Other
 * screens learn of a success only through the event posted on code 1.
 */
package com.britevan.commonview.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.britevan.buscommon.model.AppGiftVO;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.httpApi.HttpApiAnchorWishList;
import com.britevan.livecommon.R;

import java.util.ArrayList;
import java.util.List;

import app.storage.AppConfig;
import framework.lib.base.manager.EventCenter;
import frame.net.api.http.HttpCallback;

/**
 * Adds a gift and a number to the signed-in anchor's wish list. Arguments: "RoomID" (0 before the
 * live), "UserID" (-1: the signed-in user). A wish added posts WISH_LIST_UPDATED.
 */
public class WishBillAddDialogFragment extends DialogFragment {
    /**
     * Filled by loadGifts; entry i belongs to the i-th radio button.
     */
    private final List<AppGiftVO> gifts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wish_bill_add, container, false);
        final RadioGroup rgGifts = view.findViewById(R.id.rgWishGiftList);
        final EditText etNum = view.findViewById(R.id.etWishNum);
        final TextView tvMessage = view.findViewById(R.id.tvWishMessage);
        final long roomId = getArguments().getLong("RoomID");
        SendGiftDialogFragment.loadGifts(rgGifts, gifts, tvMessage);
        view.findViewById(R.id.tvWishAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int gift = SendGiftDialogFragment.checkedIndex(rgGifts);
                // Nothing is sent if no gift is checked, as happens before the list arrives, or if
                // the count is empty.
                if (gift < 0 || TextUtils.isEmpty(etNum.getText())) {
                    return;
                }
                // Example: with the third gift checked and 5 typed, the request carries
                // gifts.get(2).id, num 5 and the roomId read when the view was built.
                HttpApiAnchorWishList.addWish(gifts.get(gift).id, Integer.parseInt(etNum.getText().toString()), roomId, new HttpCallback<HttpNone>() {
                    @Override
                    public void onHttpRet(int code, String msg, HttpNone data) {
                        // The message is shown on every answer, and the dialog is never closed
                        // here.
                        tvMessage.setText(msg);
                        if (code == 1) {
                            EventCenter.getInstance().post(AppConfig.WISH_LIST_UPDATED, null);
                        }
                    }
                });
            }
        });
        return view;
    }
}

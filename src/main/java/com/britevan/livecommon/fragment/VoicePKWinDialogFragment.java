/*
 * Shows a PK round's result from the "ApiPkResultRoom" argument. isWin picks the title, and any
 * value other than 1 or 0 counts as a loss. The content joins the names of the occupied seats with
 * "、", and confirm only dismisses.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.britevan.libuser.model.ApiPkResultRoom;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.livecommon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a PK round for this room (isWin 1 won, 0 a draw, else lost: -1, or 2 in a room PK)
 * and its seat users.
 */
public class VoicePKWinDialogFragment extends LiveDialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ApiPkResultRoom result = getArguments().getParcelable("ApiPkResultRoom");
        text(R.id.tvLiveDialogTitle, getString(result.isWin == 1 ? R.string.lc_pk_win : result.isWin == 0 ? R.string.lc_pk_draw : R.string.lc_pk_lose));
        List<String> names = new ArrayList<>();
        // A null seat list gives no names, and joining an empty list yields an empty string.
        if (result.assistans != null) {
            for (ApiUsersVoiceAssistan assistan : result.assistans) {
                // Status 0 is an empty seat, which has no user to name.
                if (assistan.status != 0) {
                    names.add(assistan.userName);
                }
            }
        }
        // For example, seats held by A and B plus one empty seat give "A、B".
        text(R.id.tvLiveDialogContent, TextUtils.join("、", names));
        button(R.id.btnLiveDialogConfirm, R.string.lc_confirm);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

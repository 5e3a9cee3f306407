/*
 * Requests the contribution list with the type and showId set beforehand, and shows each user with
 * an added contribution figure.
 */
package com.britevan.livecommon.fragment;

import android.os.Bundle;

import com.britevan.buscommon.model.AppUserDto;
import com.britevan.livecommon.R;
import com.britevan.livecommon.httpApi.HttpApiLiveCommon;
import com.britevan.util.utils.FormatUtils;

/**
 * The users of this live ranked by what they gave.
 */
public class FansContributionDialogFragment extends LiveDialogFragment {

    private int type;
    private String showId;

    /**
     * Both setters must run before the dialog is shown, because the request reads them once, in
     * onActivityCreated.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        text(R.id.tvLiveDialogTitle, getString(R.string.lc_fans_contribution));
        HttpApiLiveCommon.getContributionList(type, showId, users());
    }

    @Override
    protected String row(AppUserDto user) {
        // Extends the base row, so a row reads name, id text and then formatted votes, each
        // separated by two spaces.
        return super.row(user) + "  " + mContext.getString(R.string.lc_contribution, FormatUtils.format(user.votes));
    }
}

/*
 * Shows a half-screen bottom dialog that lists users returned by enableInvtVoice for the current
 * room; tapping a row invites that user up to a mic slot. onActivityCreated sets up the list, the
 * adapter and the row handler, then calls loadConnections. A successful load stores the list in
 * users and gives it to the adapter, and row clicks use the adapter position to index that same
 * list.
 */
package com.britevan.voicelive.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.base.base.BaseDialogFragment;
import com.britevan.buscommon.model.AppUserDto;
import com.britevan.busvoicelive.httpApi.HttpApiHttpVoice;
import com.britevan.libbas.model.HttpNone;
import com.britevan.util.utils.ScreenUtil;
import com.britevan.util.utils.ToastUtil;
import com.britevan.util.view.SpaceItemDecoration;
import com.britevan.voicelive.R;
import com.britevan.voicelive.adapter.FollowAdapter;

import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpListCallback;

import java.util.List;

public class FollowConnectionDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private FollowAdapter adapter;

    /**
     * Filled only by a successful load. Row clicks index into it, so it must hold the users in the
     * order that was given to the adapter.
     */
    private List<AppUserDto> users;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.follow_connection;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This class is the click listener; onClick filters by view id.
        mRootView.findViewById(R.id.connection_dialg_close).setOnClickListener(this);
        recyclerView = mRootView.findViewById(R.id.followconnection_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Adds spacing between rows.
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0, 0.0f, 10.0f));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FollowAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // The position from the adapter is used directly as an index into users.
        adapter.setOnItemClickListener(new FollowAdapter.FollowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //邀请上麦
                HttpApiHttpVoice.inviteUserUpAssitant(users.get(position).userid, AppConfig.roomId, new HttpCallback<HttpNone>() {
                    @Override
                    public void onHttpRet(int code, String msg, HttpNone data) {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
        // Runs after the adapter is attached, so the callback can hand the list straight to it.
        loadConnections();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.connection_dialg_close) {
            dismiss();
        }
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.britevan.livecommon.R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is half the screen.
        lp.height = ScreenUtil.getScreenHeight() / 2;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    //获取关注列表
    public void loadConnections() {
        // The room id is read from AppConfig.
        HttpApiHttpVoice.enableInvtVoice(1, AppConfig.roomId, new HttpListCallback<AppUserDto>() {
            @Override
            public void onHttpRet(int code, String msg, List<AppUserDto> users) {
                // Code 1 is success. On failure the current list and field stay as they were and
                // only the message is shown.
                if (code == 1) {
                    // The outer-class qualifier is needed because the callback parameter shadows
                    // the field. The field is set before the adapter so clicks index the new list.
                    FollowConnectionDialogFragment.this.users = users;
                    adapter.setUsers(users);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}

/*
 * Base for the room dialogs. It supplies the layout, style and bottom-sheet window settings to
 * BaseDialogFragment, plus helpers that subclasses call from onActivityCreated. text reveals and
 * fills a view; button also routes its taps to this fragment's onClick; list fills the shared
 * ListView and routes row taps to onItemClick; users builds the reply callback that the list
 * dialogs pass to their requests. Subclasses override onClick, onItemClick and row as needed, and
 * the defaults do nothing.
 */
package com.britevan.livecommon.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.britevan.base.base.BaseDialogFragment;
import com.britevan.buscommon.model.AppUserDto;
import com.britevan.livecommon.R;
import com.britevan.util.utils.ToastUtil;

import frame.net.api.http.HttpListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The room dialogs of this package: bottom sheets on the one layout dialog_live, of which each
 * dialog shows the parts it fills. Its buttons come to onClick, its list rows to onItemClick.
 */
abstract class LiveDialogFragment extends BaseDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // The window spans the full width, takes its content's height, sits at the bottom and uses
        // a bottom-to-top animation style.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /** Shows the view with the text. */
    protected TextView text(int id, CharSequence text) {
        // The id must exist in dialog_live. The view is returned so callers can add a hint or a
        // listener.
        TextView view = mRootView.findViewById(id);
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    protected void button(int id, int textRes) {
        // Every button reports to the same onClick, so a subclass with two buttons must tell them
        // apart by the view passed in.
        text(id, getString(textRes)).setOnClickListener(this);
    }

    /** Shows the rows in the list, or its empty text when there are none. */
    protected ListView list(List<String> rows, int rowLayout) {
        ListView listView = mRootView.findViewById(R.id.lvLiveDialog);
        // With no rows the ListView gives way to tvLiveDialogEmpty.
        listView.setEmptyView(mRootView.findViewById(R.id.tvLiveDialogEmpty));
        // A new adapter on every call replaces any earlier rows.
        listView.setAdapter(new ArrayAdapter<>(mContext, rowLayout, rows));
        listView.setOnItemClickListener(this);
        return listView;
    }

    /** Lists the users of the reply, or shows the server's message and an empty list. */
    protected HttpListCallback<AppUserDto> users() {
        return new HttpListCallback<AppUserDto>() {
            @Override
            public void onHttpRet(int code, String msg, List<AppUserDto> data) {
                // Code 1 means success. Any other code shows msg, and the list is still drawn with
                // no rows so the empty text appears.
                if (code != 1) {
                    ToastUtil.show(msg);
                }
                List<String> rows = new ArrayList<>();
                if (code == 1 && data != null) {
                    for (AppUserDto user : data) {
                        rows.add(row(user));
                    }
                }
                list(rows, android.R.layout.simple_list_item_1);
            }
        };
    }

    /**
     * Default row: username, two spaces, then lc_user_id filled with userid. Subclasses append to
     * it.
     */
    protected String row(AppUserDto user) {
        return user.username + "  " + mContext.getString(R.string.lc_user_id, user.userid);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}

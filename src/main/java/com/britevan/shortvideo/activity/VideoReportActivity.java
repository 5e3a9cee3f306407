/*
 * A screen for reporting a video. It loads the report categories from the server into a list,
 * takes free text, and lets the user attach up to three images. The image grid keeps a trailing
 * null entry as the "add" slot while fewer than three images are picked. Submitting needs a chosen
 * category. It shows a loading dialog, uploads any picked images first, and sends the report with
 * the returned URL string, or with an empty string when there are no images. On success the form
 * layout is hidden and the success layout is shown.
 */
package com.britevan.shortvideo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.britevan.base.activty.BaseMVVMActivity;
import com.britevan.busshortvideo.httpApi.HttpApiAppShortVideo;
import com.britevan.commonview.adapter.ImageGridAdapter;
import com.britevan.libbas.model.HttpNone;
import com.britevan.shortvideo.R;
import com.britevan.shortvideo.adapter.VideoReportAdapter;
import com.britevan.shortvideo.databinding.ActivityVideoReportBinding;
import com.britevan.shortvideo.modelvo.ShortVideoAppealTypeVO;
import com.britevan.shortvideo.viewModel.VideoReportViewModel;
import com.britevan.util.dialog.ListPickerDialog;
import com.britevan.util.dialog.LoadingDialogs;
import com.britevan.util.utils.ClickUtil;
import com.britevan.util.utils.ToastUtil;
import com.britevan.util.view.SpaceItemDecoration;
import com.britevan.videocommon.callback.ImagePickCallback;
import com.britevan.videocommon.utils.ImagePicker;
import com.xuantongyun.storagecloud.upload.UploadUtil;
import com.xuantongyun.storagecloud.upload.base.PictureUploadCallback;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpListCallback;
import framework.lib.base.listener.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/KlcShortVideo/VideoReportActivity")
public class VideoReportActivity extends BaseMVVMActivity<ActivityVideoReportBinding, VideoReportViewModel> {

    /**
     * The annotation's route parameter name is "videoId". This value is sent with the report in
     * submit.
     */
    @Autowired(name = "videoId")
    public long videoId;
    private VideoReportAdapter videoReportAdapter;
    private ImageGridAdapter reportImageAdapter;
    /**
     * -1 means no category has been picked yet. The submit handler refuses to proceed while it
     * stays -1.
     */
    private long mClassifyId = -1;
    private String mClassifyName;
    private ImagePicker mImageUtil;//拍照工具类
    /**
     * Shown when submit starts, and dismissed on every end path of the upload and submit
     * callbacks.
     */
    private Dialog uploadDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_video_report;
    }

    @Override
    public void initData() {
        setTitle("");
        //创建uploadDialog
        uploadDialog = LoadingDialogs.create(mContext);
        mImageUtil = new ImagePicker(this);
        binding.rvReport.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        videoReportAdapter = new VideoReportAdapter(mContext);
        binding.rvReport.setAdapter(videoReportAdapter);
        // Three columns, so the grid holds at most one row of three images, with the add slot
        // filling a cell while there is room.
        binding.rvImages.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        reportImageAdapter = new ImageGridAdapter(mContext);
        binding.rvImages.setAdapter(reportImageAdapter);
        binding.rvImages.addItemDecoration(new SpaceItemDecoration(mContext, 0, 10f, 0));

        // The single null entry is the add slot. Picked files are inserted before it, and it is
        // removed once three files are present.
        List<File> fileList = new ArrayList<>();
        fileList.add(null);
        reportImageAdapter.setList(fileList);
        initListeners();
        getClassifyList();
    }

    private void getClassifyList() {
        HttpApiAppShortVideo.getShortVideoAppealTypeList(new HttpListCallback<ShortVideoAppealTypeVO>() {
            @Override
            public void onHttpRet(int code, String msg, List<ShortVideoAppealTypeVO> list) {
                // Any other code, or a null list, leaves the category list empty with no message,
                // so the user cannot pick a category and submit stays blocked.
                if (code == 1 && list != null) {
                    videoReportAdapter.setList(list);
                }
            }
        });
    }

    private void initListeners() {
        binding.etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //判断是否为EditText的内容
                // 是的话需要重新处理事件，不是的话不需要，直接return即可
                if (binding.etContent.canScrollVertically(1)
                        || binding.etContent.canScrollVertically(-1)) {
                    //重新获取事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //恢复事件拦截，及允许外部View去拦截该事件
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still handle the event itself, so cursor
                // placement and scrolling keep working.
                return false;
            }
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, for example 57 characters gives "57/200".
                // Nothing here limits the length.
                binding.tvNum.setText(s.toString().length() + "/200");
            }
        });
        videoReportAdapter.setOnItemClickListener(new OnItemClickListener<ShortVideoAppealTypeVO>() {
            @Override
            public void onItemClick(int position, ShortVideoAppealTypeVO item) {
                // The last tapped category wins. Both its id and its name are sent on submit.
                mClassifyId = item.id;
                mClassifyName = item.appealTypeName;
            }
        });
        reportImageAdapter.setOnItemClickListener(new OnItemClickListener<File>() {
            @Override
            public void onItemClick(int position, File item) {
                // Only the null add slot opens the picker. Tapping an existing image does nothing
                // here.
                if (item == null) {
                    ListPickerDialog.show(mContext, new Integer[]{R.string.camera, R.string.alumb}, new ListPickerDialog.OnPickerItemClickListener() {
                        @Override
                        public void onItemClick(String item, int stringResId) {
                            if (stringResId == R.string.camera) {
                                mImageUtil.openCamera(false);
                            } else if (stringResId == R.string.alumb) {
                                // The item count includes the add slot, so with one image picked
                                // the count is 2 and 3 - 2 + 1 lets two more be chosen. With none
                                // picked, three can be chosen.
                                mImageUtil.openAlbum(3 - reportImageAdapter.getItemCount() + 1);
                            }
                        }
                    });
                }
            }
        });
        reportImageAdapter.setOnImageDeleteListener(new ImageGridAdapter.OnImageDeleteListener() {
            @Override
            public void onDelete(int position) {
                // A full grid has three real files and no add slot. After removing one, a null is
                // appended to bring the slot back, for example [a, b, c] with position 1 deleted
                // becomes [a, c, null].
                if (reportImageAdapter.getItemCount() == 3 && reportImageAdapter.getItem(2) != null) {
                    List<File> list = reportImageAdapter.getList();
                    list.remove(position);
                    list.add(null);
                    reportImageAdapter.notifyDataSetChanged();
                } else {
                    // The add slot is already at the end here, so plain removal is enough, for
                    // example [a, b, null] with position 0 deleted becomes [b, null].
                    reportImageAdapter.getList().remove(position);
                    reportImageAdapter.notifyDataSetChanged();
                }
            }
        });
        mImageUtil.setCallback(new ImagePickCallback() {
            @Override
            public void beforeCamera() {
            }

            @Override
            public void onSuccess(List<File> files) {//成功获取图片列表
                if (files != null && files.size() > 0) {
                    List<File> list = reportImageAdapter.getList();
                    // The picker opens only from the add slot, which is the last entry, so this
                    // removes that placeholder before the new files are appended after the
                    // existing ones.
                    list.remove(list.size() - 1);
                    list.addAll(files);

                    // The add slot is restored only while under three files. For example, [a,
                    // null] plus two new files becomes [a, x, y] with no slot.
                    if (list.size() < 3) {
                        list.add(null);
                    }
                    reportImageAdapter.notifyDataSetChanged();
                }
            }

            public void onFailure() {
            }
        });
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeated taps so one report is not sent twice.
                if (ClickUtil.isFastClick()) return;
                if (mClassifyId == -1) {
                    ToastUtil.show("");
                    return;
                }
                if (uploadDialog != null) {
                    uploadDialog.show();
                }
                // Drops the null add slot so only real files are uploaded.
                List<File> uploadList = new ArrayList<>();
                for (File file : reportImageAdapter.getList()) {
                    if (file != null) uploadList.add(file);
                }
                if (uploadList.size() > 0) {
                    uploadImages(uploadList);
                } else {
                    // With no images the report goes straight to the server with an empty image
                    // URL.
                    submit("");
                }
            }
        });
    }

    private void uploadImages(List<File> images) {
        UploadUtil.getInstance().uploadPictures(1, images, new PictureUploadCallback() {
            @Override
            public void onSuccess(String url) {
                // An empty URL is treated like a failure: the dialog is closed, a toast is shown,
                // and nothing is submitted.
                if (!TextUtils.isEmpty(url)) {
                    submit(url);
                } else {
                    if (uploadDialog != null && uploadDialog.isShowing()) {
                        uploadDialog.dismiss();
                    }
                    ToastUtil.show("");
                }
            }

            @Override
            public void onFailure() {
                if (uploadDialog != null && uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                }
                ToastUtil.show("");
            }
        });
    }

    private void submit(String imagesUrl) {
        // Sends the typed text, the image URL string, the chosen category id and name, and videoId
        // in one request.
        HttpApiAppShortVideo.addShortVideoAppeal(binding.etContent.getText().toString(), imagesUrl, mClassifyId, mClassifyName, videoId, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int state, String msg, HttpNone httpNone) {
                // The dialog is dismissed before the result is checked, so it closes on both
                // success and failure.
                if (uploadDialog != null && uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                }
                if (state == 1) {
                    // On success the form is swapped for the success layout in place rather than
                    // closing the screen.
                    findViewById(R.id.layoutContent).setVisibility(View.GONE);
                    findViewById(R.id.layoutSuccess).setVisibility(View.VISIBLE);
                } else {
                    // On failure the server's message is shown and the form stays filled, so the
                    // user can retry.
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    protected boolean isStatusBarWhite() {
        return false;
    }
}

/*
 * Injects launch arguments into VideoReportActivity: inject reads the long extra "videoId" from
 * the activity's intent.
 */
package com.britevan.shortvideo.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoReportActivity substitute = (VideoReportActivity)target;
    // The field's current value is the fallback, so a launch without the extra leaves videoId as
    // it was.
    substitute.videoId = substitute.getIntent().getLongExtra("videoId", substitute.videoId);
  }
}

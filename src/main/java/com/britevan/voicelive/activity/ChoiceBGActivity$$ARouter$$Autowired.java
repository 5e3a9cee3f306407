/*
 * Copies the "anchorId" and "roomId" long extras from the launching Intent into the fields of a
 * ChoiceBGActivity.
 */
package com.britevan.voicelive.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChoiceBGActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChoiceBGActivity substitute = (ChoiceBGActivity)target;
    // The current field value is passed as the default, so a missing extra leaves the field
    // unchanged (0 unless it was set earlier).
    substitute.anchorId = substitute.getIntent().getLongExtra("anchorId", substitute.anchorId);
    substitute.roomId = substitute.getIntent().getLongExtra("roomId", substitute.roomId);
  }
}

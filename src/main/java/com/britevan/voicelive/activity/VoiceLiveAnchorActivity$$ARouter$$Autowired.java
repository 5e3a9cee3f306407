/*
 * Reads the "ApiJoinRoom" Parcelable extra from the launching Intent into apiJoinRoom of a
 * VoiceLiveAnchorActivity. No default is passed, so a missing extra sets the field to null.
 */
package com.britevan.voicelive.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.britevan.libuser.model.AppJoinRoomVO;

public class VoiceLiveAnchorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VoiceLiveAnchorActivity substitute = (VoiceLiveAnchorActivity)target;
    substitute.apiJoinRoom = (AppJoinRoomVO) substitute.getIntent().getParcelableExtra("ApiJoinRoom");
  }
}

/*
 * Registers three activity routes of the "KlcVoiceLive" group into the router's path table. The
 * root class for this module maps the group name to this class, so the router can load these
 * entries on demand.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.britevan.voicelive.activity.ChoiceBGActivity;
import com.britevan.voicelive.activity.VoiceLiveAnchorActivity;
import com.britevan.voicelive.activity.VoiceLiveAudienceActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$KlcVoiceLive implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter map is built with double-brace initialisation as an anonymous HashMap
    // subclass. It pairs an extra's name with ARouter's type code for injecting that extra.
    atlas.put("/KlcVoiceLive/JOINVoiceRoom", RouteMeta.build(RouteType.ACTIVITY, VoiceLiveAudienceActivity.class, "/klcvoicelive/joinvoiceroom", "klcvoicelive", new HashMap<String, Integer>() {{put("isSmall", 8); put("ApiJoinRoom", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/KlcVoiceLive/VoiceBg", RouteMeta.build(RouteType.ACTIVITY, ChoiceBGActivity.class, "/klcvoicelive/voicebg", "klcvoicelive", new HashMap<String, Integer>() {{put("anchorId", 4); put("roomId", 4); }}, -1, Integer.MIN_VALUE));
    // ApiJoinRoom carries the same type code here as in the audience route.
    atlas.put("/KlcVoiceLive/VoiceLive", RouteMeta.build(RouteType.ACTIVITY, VoiceLiveAnchorActivity.class, "/klcvoicelive/voicelive", "klcvoicelive", new HashMap<String, Integer>() {{put("ApiJoinRoom", 10); }}, -1, Integer.MIN_VALUE));
  }
}

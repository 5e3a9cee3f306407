/*
 * Fills the router's table with this group's single route, keyed by its path, which opens
 * VideoReportActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.britevan.shortvideo.activity.VideoReportActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$KlcShortVideo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // videoId is declared as an injectable extra with type code 4; -1 and Integer.MIN_VALUE are
    // the priority and extra arguments.
    atlas.put("/KlcShortVideo/VideoReportActivity", RouteMeta.build(RouteType.ACTIVITY, VideoReportActivity.class, "/klcshortvideo/videoreportactivity", "klcshortvideo", new HashMap<String, Integer>() {{put("videoId", 4); }}, -1, Integer.MIN_VALUE));
  }
}

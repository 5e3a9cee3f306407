/*
 * Maps the group name "KlcVoiceLive" to its group class, so the router can find and load that
 * group's routes by name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$KlcVoiceLive implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("KlcVoiceLive", ARouter$$Group$$KlcVoiceLive.class);
  }
}

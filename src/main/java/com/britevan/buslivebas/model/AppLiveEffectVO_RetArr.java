/*
 * Reply class for getAppLiveEffectAll: an HttpRet holding a list of effects.
 */
package com.britevan.buslivebas.model;

import java.util.List;

import frame.net.api.http.HttpRet;

public class AppLiveEffectVO_RetArr extends HttpRet<List<AppLiveEffectVO>> {
}

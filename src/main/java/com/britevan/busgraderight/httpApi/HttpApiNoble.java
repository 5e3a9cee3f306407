/*
 * Fetches the VIP privilege data through a static call. The call reads the session fields when it
 * runs and uses VipPrivilegeDto_Ret as the reply class.
 */
package com.britevan.busgraderight.httpApi;

import com.britevan.libuser.model.VipPrivilegeDto;
import com.britevan.libuser.model.VipPrivilegeDto_Ret;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpCallbackAdapter;
import frame.net.api.http.UserSession;

/**
 * Each static call adds five session parameters before its own.
 */
public class HttpApiNoble {


    /**
     * Takes no arguments, so the request holds nothing but the five session fields.
     */
    public static void vipPrivilegeShow (HttpCallback<VipPrivilegeDto> handler)
    {
        UserSession.getRequest().request("/api/noble/vipPrivilegeShow","/api/noble/vipPrivilegeShow")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0])

            .execute(new HttpCallbackAdapter(handler, VipPrivilegeDto_Ret.class));
    }


}

/*
 * Sends user-appeal requests to the server: one call submits an appeal and another fetches the
 * list of appeal types. Each method opens a request from UserSession and attaches the same five
 * session fields: user id, token, OS name, OS version and OS info. It then adds its own fields and
 * executes the request with an adapter that passes the parsed response to the caller's callback.
 * The two addUserAppeal overloads send identical parameters, one taken from a model object and one
 * from plain arguments. Nothing is stored here, and session values are read again on every call.
 */
package com.britevan.bususer.apicontroller.httpApi;

import com.britevan.bususer.apicontroller.model_fun.UserManagerController_addUserAppeal;
import com.britevan.bususer.model.UserAppealTypeVO;
import com.britevan.bususer.model.UserAppealTypeVO_RetArr;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libbas.model.HttpNone_Ret;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpCallbackAdapter;
import frame.net.api.http.HttpListCallback;
import frame.net.api.http.HttpListCallbackAdapter;
import frame.net.api.http.UserSession;

public class HttpApiUserManagerController {


    /**
     * The model must not be null because its fields are read directly, and each field is sent
     * under its own name. The reply is parsed as HttpNone_Ret, so the handler gets an HttpNone
     * with no payload.
     */
    public static void addUserAppeal (UserManagerController_addUserAppeal model,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/user/addUserAppeal","/api/user/addUserAppeal")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("toUserId",model.toUserId, new boolean[0]).params("userAppealDescription",model.userAppealDescription, new boolean[0]).params("userAppealImages",model.userAppealImages, new boolean[0]).params("userAppealTypeId",model.userAppealTypeId, new boolean[0]).params("userAppealTypeName",model.userAppealTypeName, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


    /**
     * Only the session fields are sent. The reply is parsed as UserAppealTypeVO_RetArr, and the
     * list adapter delivers it to the handler as UserAppealTypeVO items.
     */
    public static void getUserAppealTypeList (HttpListCallback<UserAppealTypeVO> handler)
    {
        UserSession.getRequest().request("/api/user/getUserAppealTypeList","/api/user/getUserAppealTypeList")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0])

            .execute(new HttpListCallbackAdapter(handler, UserAppealTypeVO_RetArr.class));
    }


    /**
     * Builds the same request as the model overload, so any parameter change must be made in both
     * methods to keep them in sync.
     */
    public static void addUserAppeal (long toUserId,String userAppealDescription,String userAppealImages,long userAppealTypeId,String userAppealTypeName,HttpCallback<HttpNone> handler)
    {
        UserSession.getRequest().request("/api/user/addUserAppeal","/api/user/addUserAppeal")
            .params("_uid_", UserSession.getUid(), new boolean[0]).params("_token_", UserSession.getToken(), new boolean[0]).params("_OS_", UserSession.getOs(), new boolean[0]).params("_OSV_", UserSession.getOsVersion(), new boolean[0]).params("_OSInfo_", UserSession.getOsInfo(), new boolean[0]).params("toUserId",toUserId, new boolean[0]).params("userAppealDescription",userAppealDescription, new boolean[0]).params("userAppealImages",userAppealImages, new boolean[0]).params("userAppealTypeId",userAppealTypeId, new boolean[0]).params("userAppealTypeName",userAppealTypeName, new boolean[0])

            .execute(new HttpCallbackAdapter(handler, HttpNone_Ret.class));
    }


}

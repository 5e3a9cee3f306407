/*
 * Public-field holder: target user id, description, images as one String, type id and type name.
 */
package com.britevan.bususer.apicontroller.model_fun;

public class UserManagerController_addUserAppeal {
    public long toUserId;
    public String userAppealDescription;
    public String userAppealImages;
    public long userAppealTypeId;
    public String userAppealTypeName;
}

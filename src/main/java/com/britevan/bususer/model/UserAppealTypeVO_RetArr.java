/*
 * HttpRet subtype whose payload is a List of UserAppealTypeVO; it adds no members.
 */
package com.britevan.bususer.model;

import java.util.List;

import frame.net.api.http.HttpRet;

public class UserAppealTypeVO_RetArr extends HttpRet<List<UserAppealTypeVO>> {
}

/*
 * Reply class for getMyGuardList: an HttpRet over a list of GuardUserVO.
 */
package com.britevan.buscommon.model;

import java.util.List;

import frame.net.api.http.HttpRet;

public class GuardUserVO_RetArr extends HttpRet<List<GuardUserVO>> {
}

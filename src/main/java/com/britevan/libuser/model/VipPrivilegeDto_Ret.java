/*
 * Fixes HttpRet's data type to one VipPrivilegeDto in a named class.
 */
package com.britevan.libuser.model;

import frame.net.api.http.HttpRet;

public class VipPrivilegeDto_Ret extends HttpRet<VipPrivilegeDto> {
}

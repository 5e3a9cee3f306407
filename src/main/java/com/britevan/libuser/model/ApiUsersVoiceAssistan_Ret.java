/*
 * Fixes HttpRet's data type to one ApiUsersVoiceAssistan in a named class.
 */
package com.britevan.libuser.model;

import frame.net.api.http.HttpRet;

public class ApiUsersVoiceAssistan_Ret extends HttpRet<ApiUsersVoiceAssistan> {
}

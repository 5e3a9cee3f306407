/*
 * Reply envelope that the adapters parse when the data is HttpNone.
 */
package com.britevan.libbas.model;

import frame.net.api.http.HttpRet;

public class HttpNone_Ret extends HttpRet<HttpNone> {
}

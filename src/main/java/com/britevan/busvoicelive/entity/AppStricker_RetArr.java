/*
 * HttpRet subtype with a List of AppStricker payload; getStrickerList parses into it.
 */
package com.britevan.busvoicelive.entity;

import java.util.List;

import frame.net.api.http.HttpRet;

public class AppStricker_RetArr extends HttpRet<List<AppStricker>> {
}

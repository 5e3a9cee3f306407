/*
 * HttpRet subtype with a List of AppVoiceThumb payload; voiceThumbList parses into it.
 */
package com.britevan.busvoicelive.entity;

import java.util.List;

import frame.net.api.http.HttpRet;

public class AppVoiceThumb_RetArr extends HttpRet<List<AppVoiceThumb>> {
}

/*
 * The server reply for report reasons, whose payload is a list of reason entries.
 */
package com.britevan.shortvideo.modelvo;

import java.util.List;

import frame.net.api.http.HttpRet;

public class ShortVideoAppealTypeVO_RetArr extends HttpRet<List<ShortVideoAppealTypeVO>> {
}

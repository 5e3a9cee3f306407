/*
 * Has no fields, so onMsgAll receives an empty instance whatever object the message carries.
 */
package com.britevan.buscommon.modelvo;

public class ApiGiftSender {
}

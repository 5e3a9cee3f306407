/*
 * Has no fields, so Gson turns any JSON object argument into an empty instance.
 */
package com.britevan.buscommon.modeldo;

public class ApiSimpleMsgRoom {
}

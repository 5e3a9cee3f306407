/*
 * The method is an instance method, so reading the wall clock needs a TimeUtil object.
 */
package com.britevan.util.utils;

public class TimeUtil {
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}

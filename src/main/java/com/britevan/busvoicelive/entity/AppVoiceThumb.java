/*
 * Plain holder of a long id and a thumb String, with no logic.
 */
package com.britevan.busvoicelive.entity;

public class AppVoiceThumb {
    public long id;
    public String thumb;
}

/*
 * Plain holder of a label, an icon int and a mode int.
 */
package com.britevan.voicelive.model;

public class VoiceLiveData {
    public String label;
    public int icon;
    public int mode;
}

package com.britevan.voicelive.model;

public class VoiceLiveData {
    public String label;
    public int position;
    public int mode;
}

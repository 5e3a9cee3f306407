package com.britevan.livecommon.listener;

/**
 * Marks a component that shows who is speaking in the voice room.
 */
public interface LiveVoiceListener {
}

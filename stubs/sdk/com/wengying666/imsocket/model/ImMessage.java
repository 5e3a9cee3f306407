package com.wengying666.imsocket.model;

/**
 * Stand-in for the signalling SDK's chat message (the SDK is not served).
 */
public class ImMessage {
    public boolean isQuietMsg;
}

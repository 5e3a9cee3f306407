package com.wengying666.imsocket;

import com.google.gson.JsonObject;

/**
 * Stand-in for the signalling SDK's message receiver (the SDK is not served): gets, on the main
 * thread, each room message sent to the key it was added under.
 */
public interface IMReceiver {
    void onReceive(JsonObject msg);
}

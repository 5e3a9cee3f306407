package com.wengying666.imsocket;

/**
 * Stand-in for the signalling SDK's connection settings (the SDK is not served): where the
 * signalling server listens and who signs in to it.
 */
public interface IGetSocketConfig {
    String getHost();

    int getPort();

    long getUid();

    String getToken();
}

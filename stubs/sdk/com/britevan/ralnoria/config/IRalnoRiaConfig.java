package com.britevan.ralnoria.config;

import io.agora.capture.video.camera.CameraVideoManager;

/**
 * Stand-in for the voice engine wrapper's settings interface (the engine is not served).
 */
public interface IRalnoRiaConfig {
    int getScreenHeight();

    int getScreenWidth();

    String getCdnKey();

    String getBeautyKey();

    String getStyKey();

    CameraVideoManager getCameraVideoManager();

    int getBeautySwitch();

    int getRedness();

    int getBeauty();

    long getUid();
}

package io.agora.capture.video.camera;

/**
 * Stand-in for the video capture module's camera manager (not served); no member of it is called.
 */
public class CameraVideoManager {
}

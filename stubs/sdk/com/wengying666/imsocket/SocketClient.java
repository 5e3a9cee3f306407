package com.wengying666.imsocket;

/**
 * Stand-in for the signalling SDK's socket client (not served): filled in with the socket issue.
 */
public class SocketClient {
}

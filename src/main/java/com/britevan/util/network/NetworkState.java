/*
 * NONE means no connected network; any link that is not Wi-Fi counts as MOBILE.
 */
package com.britevan.util.network;

public enum NetworkState {
    NONE, WIFI, MOBILE
}

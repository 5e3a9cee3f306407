/*
 * A single shared instance whose getUnReadCountEvent always returns 0, whatever happens elsewhere.
 */
package com.britevan.imjmessage.manager;

/**
 * The private-message inbox. Private messages belong to a module that is not in this program, so
 * there is never anything unread here.
 */
public class ImManager {
    private static final ImManager instance = new ImManager();

    public static ImManager getInstance() {
        return instance;
    }

    public int getUnReadCountEvent() {
        return 0;
    }
}

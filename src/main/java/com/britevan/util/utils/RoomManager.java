/*
 * A singleton whose clear empties RoomUserManager's shared user list, the only room state it
 * drops.
 */
package com.britevan.util.utils;

/**
 * The state kept for the room the user is in; clear() drops it when the user leaves.
 */
public class RoomManager {
    private static final RoomManager instance = new RoomManager();

    public static RoomManager getInstance() {
        return instance;
    }

    public void clear() {
        RoomUserManager.getInstance().getUsers().clear();
    }
}

/*
 * A singleton list of room users. getUsers returns the live list rather than a copy, so additions
 * and RoomManager.clear act on the same list.
 */
package com.britevan.util.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The users kept for the current room; RoomManager.clear() empties it.
 */
public class RoomUserManager {
    private static final RoomUserManager instance = new RoomUserManager();

    private final List<Object> users = new ArrayList<>();

    public static RoomUserManager getInstance() {
        return instance;
    }

    public List<Object> getUsers() {
        return users;
    }
}

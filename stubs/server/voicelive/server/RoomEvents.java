package voicelive.server;

/**
 * Stands in for the backend's signalling side, as seen from its HTTP side: every API call that
 * changes a room, and every push, is reported here so the signalling server can send the matching
 * message to that room's sockets.
 */
public interface RoomEvents {
    /**
     * @param roomId the room changed
     * @param event  the API name that changed it (e.g. "authUpAssistan", "liveRoomLock", "tellAuthorMatched"),
     *               or the type given to a push
     * @param uid    the user who made the call (0 for a push)
     * @param data   what changed: the room's seat list, the new value, or the pushed JSON
     */
    void onRoomEvent(long roomId, String event, long uid, Object data);
}

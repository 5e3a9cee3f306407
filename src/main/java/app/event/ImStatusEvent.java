/*
 * Carries one message's status change in final fields that the constructor sets once; groupMsg
 * tells whether targetId names a group.
 */
package app.event;

public class ImStatusEvent {
    public final int status;
    public final long messageCID;
    public final long targetId;
    public final boolean groupMsg;
    public final String info;

    public ImStatusEvent(int status, long messageCID, long targetId, boolean groupMsg, String info) {
        this.status = status;
        this.messageCID = messageCID;
        this.targetId = targetId;
        this.groupMsg = groupMsg;
        this.info = info;
    }
}

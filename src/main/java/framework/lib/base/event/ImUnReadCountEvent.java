/*
 * Immutable event carrying an unread count, kept as a String.
 */
package framework.lib.base.event;

public class ImUnReadCountEvent {
    private final String count;

    public ImUnReadCountEvent(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}

/*
 * Event type with no fields; it carries nothing but its class.
 */
package foundation.infra.app.event;

public class PlayerReleaseEvent {
}

/*
 * Has no fields: receiving an event of this type is the whole message.
 */
package app.event;

public class KickOutEvent {
}

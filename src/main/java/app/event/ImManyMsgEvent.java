/*
 * Carries no data; posting an instance is the whole signal.
 */
package app.event;

public class ImManyMsgEvent {
}

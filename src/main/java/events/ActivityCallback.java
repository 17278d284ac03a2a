package events;

/**
 * The home screen's callback: the drawer's item-selected listener and the listener of the remote
 * config session.
 */
public interface ActivityCallback extends k2.a_2 {
}

package events;

import com.google.android.material.navigation.NavigationView;

/**
 * The home screen's callback: the drawer's item-selected listener and the listener of the remote
 * config session.
 */
public interface ActivityCallback extends NavigationView.OnNavigationItemSelectedListener {
}

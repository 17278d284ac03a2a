package k2;

/**
 * Stand-in for the navigation drawer's item-selected listener type (obfuscated name kept).
 * NavigationView keeps it in its field j; the drawer menu's callback reads it there.
 */
public interface a_2 {
}

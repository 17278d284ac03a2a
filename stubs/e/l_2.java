package e;

import base.ThemedActivity;

/** Stand-in for the support library's activity base under its obfuscated name: see ThemedActivity. */
public class l_2 extends ThemedActivity {
}

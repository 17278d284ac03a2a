/*
 * Catches System.exit by installing a SecurityManager whose checkExit throws Exit carrying the
 * status, then restores the previous manager in finally whether the action returns or throws.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import java.security.Permission;

/** Runs an action that ends the app, and returns the code it passed to System.exit (-1 if none). */
final class ExitTrap {
    /**
     * Unchecked, so it passes through code that does not declare it on its way up to exitCode.
     */
    static final class Exit extends SecurityException {
        final int code;

        Exit(int code) {
            this.code = code;
        }
    }

    @SuppressWarnings("removal")
    static int exitCode(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission is overridden to allow everything, so only exit is blocked while the
        // action runs.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            action.run();
            return -1;
        } catch (Exit exit) {
            return exit.code;
        } finally {
            System.setSecurityManager(before);
        }
    }
}

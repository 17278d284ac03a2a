package appset;

/** Stand-in for the app set ID SDK's failure. */
public final class AppSetIdException extends Exception {
    public AppSetIdException(String message) {
        super(message);
    }
}

package ipc;

/** Stand-in for the messaging SDK's failure of a request (timed out or disconnected). */
public class ServiceTimeout extends Exception {
    public ServiceTimeout(String message, Throwable cause) {
        super(message, cause);
    }
}

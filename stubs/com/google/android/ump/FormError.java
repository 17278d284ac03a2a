package com.google.android.ump;

/** Stand-in for the consent SDK's (User Messaging Platform) form error: getMessage() says what went wrong. */
public final class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

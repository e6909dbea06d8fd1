// Stand-in for the licensing library's ValidationException: thrown when obfuscated text cannot be read back.
package com.android.vending.licensing;

public class ValidationException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Only the message constructor exists, unlike the licensing library's class, which also has a
     * no-argument one.
     */
    public ValidationException(String message) {
        super(message);
    }
}

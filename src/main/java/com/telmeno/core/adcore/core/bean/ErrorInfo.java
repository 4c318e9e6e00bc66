/*
 * An immutable failure code paired with its message.
 */
package com.telmeno.core.adcore.core.bean;

/** A show or load failure with its code. */
public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }

    @Override
    public String toString() {
        // Joins the code and message with a space: 500 and "not loaded" give "500 not loaded".
        return code + " " + message;
    }
}

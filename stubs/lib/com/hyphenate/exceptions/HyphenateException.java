// Stand-in for the Hyphenate (Easemob) chat SDK, kept in memory: the error a blocking chat call
// throws, with the SDK's error code and a description (also the exception's message).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}

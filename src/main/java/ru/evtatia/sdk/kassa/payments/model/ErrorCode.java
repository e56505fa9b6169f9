package ru.evtatia.sdk.kassa.payments.model;

/** The kinds of error the payment server answers with, each with the number it gives it. */
public enum ErrorCode {
    SERVER_ERROR(5),
    UNKNOWN_ERROR(24);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}

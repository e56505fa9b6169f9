package ru.evtatia.sdk.kassa.payments.errorFormatter;

/** Turns a failure into the message the user is shown. */
public interface ErrorFormatter {
    CharSequence format(Throwable e);
}

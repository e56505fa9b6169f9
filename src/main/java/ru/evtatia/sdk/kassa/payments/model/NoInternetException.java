package ru.evtatia.sdk.kassa.payments.model;

/** A request could not reach the payment server: the device has no connection. */
public class NoInternetException extends Exception {
    public NoInternetException() {
        super("No internet connection");
    }
}

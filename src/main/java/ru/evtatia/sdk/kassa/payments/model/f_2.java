package ru.evtatia.sdk.kassa.payments.model;

/** How a payment is confirmed; CryptoUtils.getAuthHint relies on this order. */
public enum f_2 {
    SMS,
    TOTP,
    PASSWORD,
    EMERGENCY
}

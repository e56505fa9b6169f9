package s;

import ru.evtatia.sdk.kassa.payments.model.ErrorCode;

/** Maps a payment-server error type to its number. */
public final class h_2 {
    private h_2() {
    }

    public static int c(ErrorCode type) {
        return type.code;
    }
}

/*
 * Turns a Throwable into a user-facing message from the Context's string resources. A no-internet
 * exception gets its own text, an ApiException is sorted by its error type, and everything else
 * gets the generic something-went-wrong text.
 */
package ru.evtatia.sdk.kassa.payments.errorFormatter;

import android.content.Context;

import com.zenlabex.blogvlog.R;

import ru.evtatia.sdk.kassa.payments.model.ApiException;
import ru.evtatia.sdk.kassa.payments.model.NoInternetException;

import s.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageFormatter implements ErrorFormatter {
    public final Context context;

    public ErrorMessageFormatter(Context context) {
        this.context = context;
    }

    @Override
    public final CharSequence format(Throwable e) {
        int messageRes;
        String expression;
        Intrinsics.checkNotNullParameter(e, "e");
        if (e instanceof NoInternetException) {
            CharSequence text = this.context.getText(R.string.ym_error_no_internet);
            Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.ym_error_no_internet)");
            return text;
        }
        if (!(e instanceof ApiException)) {
            CharSequence text = this.context.getText(R.string.ym_error_something_went_wrong);
            Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.ym_error_something_went_wrong)");
            return text;
        }
        // The error type is reduced to an int by h_2.c. Code 5 picks the server-error text, 24 the
        // unknown-error text, and any other code falls back to the generic text.
        int code = h_2.c(((ApiException) e).getError().type);
        if (code == 5) {
            messageRes = R.string.ym_server_error;
            expression = "context.getText(R.string.ym_server_error)";
        } else {
            if (code != 24) {
                CharSequence text = this.context.getText(R.string.ym_error_something_went_wrong);
                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.ym_error_something_went_wrong)");
                return text;
            }
            messageRes = R.string.ym_unknown_error;
            expression = "context.getText(R.string.ym_unknown_error)";
        }
        // Both chosen codes share this lookup; the expression string is only the message used if
        // getText returned null.
        CharSequence text = this.context.getText(messageRes);
        Intrinsics.checkNotNullExpressionValue(text, expression);
        return text;
    }
}

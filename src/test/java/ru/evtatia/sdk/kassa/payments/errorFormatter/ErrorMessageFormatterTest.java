/*
 * Formats one failure of each kind and compares the result with the app's string resource it maps
 * to: no internet, a plain exception, and an API error by its code.
 */
package ru.evtatia.sdk.kassa.payments.errorFormatter;

import static org.junit.Assert.assertEquals;

import com.zenlabex.blogvlog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.evtatia.sdk.kassa.payments.model.ApiException;
import ru.evtatia.sdk.kassa.payments.model.ErrorCode;
import ru.evtatia.sdk.kassa.payments.model.NoInternetException;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessageFormatterTest {
    @Test
    public void eachFailureGetsItsMessage() {
        // The Robolectric application supplies the resources, so the messages are read as on a
        // device, from the app's R.
        android.content.Context context = RuntimeEnvironment.getApplication();
        ErrorFormatter formatter = new ErrorMessageFormatter(context);
        assertEquals(context.getText(R.string.ym_error_no_internet), formatter.format(new NoInternetException()));
        // A plain IllegalStateException gets the generic message.
        assertEquals(context.getText(R.string.ym_error_something_went_wrong), formatter.format(new IllegalStateException()));
        assertEquals(context.getText(R.string.ym_server_error),
                formatter.format(new ApiException(new ApiException.Error(ErrorCode.SERVER_ERROR))));
        assertEquals(context.getText(R.string.ym_unknown_error),
                formatter.format(new ApiException(new ApiException.Error(ErrorCode.UNKNOWN_ERROR))));
    }
}

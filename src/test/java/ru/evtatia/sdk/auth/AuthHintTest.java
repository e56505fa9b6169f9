package ru.evtatia.sdk.auth;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zenlabex.blogvlog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.evtatia.sdk.kassa.payments.model.f_2;

import security.CryptoUtils;

/** The hints of the auth types that security/CryptoUtilsTest leaves out (it checks SMS and EMERGENCY). */
@RunWith(RobolectricTestRunner.class)
public class AuthHintTest {
    @Test
    public void totpAndPasswordHaveTheirHints() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getText(R.string.ym_auth_hint_totp), CryptoUtils.getAuthHint(f_2.TOTP, context));
        assertEquals(context.getText(R.string.ym_auth_hint_password), CryptoUtils.getAuthHint(f_2.PASSWORD, context));
    }
}

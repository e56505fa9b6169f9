/*
 * Groups unrelated static helpers with a codec scoring filter. getCipher obtains a javax.crypto
 * Cipher by transformation name and rewraps failures as CryptoException. getAuthHint turns the
 * ordinal of its argument into localized hint text. score rates a codec by its name prefix. The
 * class holds no mutable state, and the static instance serves callers that need a CodecFilter
 * object.
 */
package security;

import android.content.Context;

import com.zenlabex.blogvlog.R;

import crypto.CryptoException;

import java.security.GeneralSecurityException;
import java.security.NoSuchProviderException;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import ru.evtatia.sdk.kassa.payments.model.f_2;

import ads.core.CodecFilter;
import ads.core.CodecPatterns;
import ads.core.LogSink;
import ads.core.CodecInfo;
import ads.core.CodecRegistry;

public final class CryptoUtils implements CodecFilter {
    public static final LogSink defaultCodec = new LogSink();
    public static final CodecRegistry defaultFilter = new CodecRegistry();
    public static final CryptoUtils instance = new CryptoUtils();

    public CryptoUtils() {
    }

    /**
     * Any GeneralSecurityException, for example NoSuchAlgorithmException for an unknown
     * transformation, becomes a CryptoException that keeps the original as its cause.
     */
    public static Cipher getCipher(String instance) throws CryptoException {
        try {
            return Cipher.getInstance(instance);
        } catch (GeneralSecurityException e) {
            // no provider is requested, so the message names a null provider
            if (e instanceof NoSuchProviderException) {
                throw new CryptoException(Strings.concat("Unable to get a Cipher implementation of ", instance, " using provider ", null), e);
            }
            throw new CryptoException(e.toString(), e);
        }
    }

    public static CharSequence getAuthHint(f_2 authType, Context context) {
        int resId;
        // Ordinals 0 to 3 map to four hint string resources; any other ordinal throws
        // IllegalArgumentException instead of returning text.
        switch (authType.ordinal()) {
            case 0:
                resId = R.string.ym_auth_hint_sms;
                break;
            case 1:
                resId = R.string.ym_auth_hint_totp;
                break;
            case 2:
                resId = R.string.ym_auth_hint_password;
                break;
            case 3:
                resId = R.string.ym_auth_hint_emergency;
                break;
            default:
                throw new IllegalArgumentException("AuthType " + authType + " can not be used");
        }
        return context.getText(resId);
    }

    @Override
    public int score(Object input) {
        CodecInfo codec = (CodecInfo) input;
        // reading the field makes sure CodecPatterns is initialized
        Pattern pattern = CodecPatterns.pattern;
        // Example: a codec named "OMX.google.h264.decoder" scores 1, and a name with any other
        // prefix scores 0.
        if (codec.name.startsWith("OMX.google")) {
            return 1;
        }
        return 0;
    }
}

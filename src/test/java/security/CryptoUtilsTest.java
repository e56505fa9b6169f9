/*
 * Runs CryptoUtils and nearby helpers under Robolectric. getCipher returns a cipher for a known
 * transformation, and wraps a missing one in CryptoException with NoSuchAlgorithmException as the
 * cause. getAuthHint maps each of the four f_2 values tested to its own string resource. score
 * gives 1 to the OMX.google decoder name and 0 to the qcom one. A ForegroundObserver on a
 * LifecycleRegistry drives the tracker's isForeground flag.
 */
package security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import ads.core.CodecInfo;

import com.zenlabex.blogvlog.R;

import crypto.CryptoException;

import java.security.NoSuchAlgorithmException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.evtatia.sdk.kassa.payments.model.f_2;

/**
 * Robolectric supplies the application Context whose resources the hint test reads.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {
    @Test
    public void getCipherGivesTheCipherOrACryptoException() throws Exception {
        assertEquals("AES/GCM/NoPadding", CryptoUtils.getCipher("AES/GCM/NoPadding").getAlgorithm());
        CryptoException e = assertThrows(CryptoException.class, () -> CryptoUtils.getCipher("Nothing/ECB/NoPadding"));
        assertEquals(NoSuchAlgorithmException.class, e.getCause().getClass());
        // The parts are joined with no separator, and the null argument becomes the text null: "a"
        // + " " + "b " + null gives "a b null".
        assertEquals("a b null", Strings.concat("a", " ", "b ", null));
    }

    @Test
    public void eachAuthTypeHasItsHint() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getText(R.string.ym_auth_hint_sms), CryptoUtils.getAuthHint(f_2.SMS, context));
        assertEquals(context.getText(R.string.ym_auth_hint_totp), CryptoUtils.getAuthHint(f_2.TOTP, context));
        assertEquals(context.getText(R.string.ym_auth_hint_password), CryptoUtils.getAuthHint(f_2.PASSWORD, context));
        assertEquals(context.getText(R.string.ym_auth_hint_emergency), CryptoUtils.getAuthHint(f_2.EMERGENCY, context));
    }

    @Test
    public void googleSoftwareCodecsScoreHigher() {
        assertEquals(1, CryptoUtils.instance.score(new CodecInfo("OMX.google.h264.decoder")));
        assertEquals(0, CryptoUtils.instance.score(new CodecInfo("OMX.qcom.video.decoder.avc")));
    }

    @Test
    public void theTrackerFollowsStartAndStop() {
        ForegroundTracker tracker = new ForegroundTracker();
        LifecycleOwner owner = () -> null;
        LifecycleRegistry lifecycle = new LifecycleRegistry(owner);
        lifecycle.addObserver(new ForegroundObserver(tracker));
        // LifecycleRegistry dispatches every event between the current state and the target, so
        // the observer sees ON_CREATE and ON_START before ON_RESUME.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertTrue(tracker.isForeground);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        // Pausing leaves the flag set; only ON_STOP clears it.
        assertTrue(tracker.isForeground);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(tracker.isForeground);
    }
}

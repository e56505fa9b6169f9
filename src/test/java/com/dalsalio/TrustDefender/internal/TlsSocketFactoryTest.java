package com.dalsalio.TrustDefender.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TlsSocketFactoryTest {
    /** The protocol names are hidden and their texts empty: no SSLContext, so no socket. */
    @Test
    public void withoutItsHiddenProtocolNameTheFactoryHasNoContext() {
        TlsSocketFactory factory = new TlsSocketFactory();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TlsSocketFactory");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertThrows(NullPointerException.class, () -> factory.createSocket("localhost", 443));
        assertThrows(NullPointerException.class, factory::getSupportedCipherSuites);
    }
}

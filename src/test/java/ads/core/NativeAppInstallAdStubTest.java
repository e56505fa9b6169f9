/*
 * Drives a NativeAppInstallAd as a Binder stub through transact, the way a remote caller would.
 * Each call writes the interface token and an optional bundle into data, and the test reads the
 * result from reply. The tests expect code 3 to answer the headline, 8 the rating, 2 the
 * controller in an object wrapper, and 15 to pass a bundle to the controller. An unknown code
 * answers false.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAppInstallAdStubTest {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd";

    /**
     * The same data and reply parcels serve every call within a test, so a test making several
     * calls empties both between calls.
     */
    private final NativeAppInstallAd ad = newAd();
    private final Parcel data = Parcel.obtain();
    private final Parcel reply = Parcel.obtain();

    private static NativeAppInstallAd newAd() {
        NativeAssets assets = new NativeAssets();
        assets.strings.put("headline", "Install me");
        assets.rating = 4.5;
        return new NativeAppInstallAd("Ad", assets, new NativeAdController());
    }

    private boolean call(int code, Bundle bundle) throws Exception {
        data.writeInterfaceToken(DESCRIPTOR);
        if (bundle != null) {
            ParcelUtils.writeParcelable(data, bundle);
        }
        return ad.transact(code, data, reply, 0);
    }

    @Test
    public void aRemoteCallerReadsTheAdsAssets() throws Exception {
        assertTrue(call(3, null));
        // The reply is expected to start with a no-exception header, which must be read before the
        // value.
        reply.readException();
        assertEquals("Install me", reply.readString());

        // Empties both parcels so the next call writes from the start and its reply is read from
        // the start.
        reply.setDataSize(0);
        data.setDataSize(0);
        call(8, null);
        reply.readException();
        assertEquals(4.5, reply.readDouble(), 0);

        reply.setDataSize(0);
        data.setDataSize(0);
        call(2, null);
        reply.readException();
        assertSame(ad.controller, ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(reply.readStrongBinder())));
    }

    @Test
    public void aBundleArgumentReachesTheController() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("x", "y");
        call(15, bundle);
        reply.readException();
        // Code 15 is expected to reply with the int 1. The controller records the bundle as its
        // first impression.
        assertEquals(1, reply.readInt());
        assertEquals("y", ad.controller.impressions.get(0).getString("x"));
    }

    @Test
    public void unknownCallsAreRefused() throws Exception {
        // An unhandled code makes transact return false rather than throw.
        assertFalse(call(99, null));
    }
}

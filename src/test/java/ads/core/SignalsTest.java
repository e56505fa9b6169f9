/*
 * Exercises the small signal and adapter classes of the ad code one at a time, each test with its
 * own inputs. Some tests use shared singletons, ClientConfig.instance and
 * ServiceRegistry.instance, whose state carries from one test to the next. Those tests read only
 * what they just caused, for example the last report rather than the first.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzcgv;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import client.ClientConfig;
import services.ServiceRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignalsTest {
    @Test
    public void theSignalFutureCompletesWithBothSignals() throws Exception {
        SignalFutureProvider provider = new SignalFutureProvider(ExecutorPool.background);
        // Both signals are expected to be null. The future must finish within 5 seconds on the
        // background pool, or get throws TimeoutException.
        assertEquals(Arrays.asList(null, null), provider.get().get(5, TimeUnit.SECONDS));
        assertEquals(47, provider.getId());
    }

    @Test
    public void flagsAreReadFromTheFlagPreferencesElseTheirDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values are in the preferences before init reads
        // them.
        context.getSharedPreferences("google_ads_flags", 0).edit()
                .putBoolean("gads:cui_monitoring_enabled", false).putFloat("gads:cui_monitoring_session_sample_rate", 0.5f).commit();
        // Before init, the flag is expected to answer its default of true even though the
        // preferences say false.
        assertEquals(true, ClientConfig.instance.flags.getValue(MonitoringFlags.monitoringEnabled));

        ClientConfig.instance.flags.init(context);

        assertEquals(false, ClientConfig.instance.flags.getValue(MonitoringFlags.monitoringEnabled));
        // monitoringV2Enabled was never written, so it keeps its default of true. The float 0.5 is
        // expected back as a Double.
        assertEquals(true, ClientConfig.instance.flags.getValue(MonitoringFlags.monitoringV2Enabled));
        assertEquals(0.5, (Double) ClientConfig.instance.flags.getValue(MonitoringFlags.sessionSampleRate), 0);
    }

    @Test
    public void anAdEventReportsTheRequestsSignals() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject payload = new JSONObject().put("slot", 1);
        new SignalRunnable(context, new zzcgv("23.0.0"), new RequestInfo(payload), new RequestTarget("banner")).onAdEvent();
        // Reads the latest report because the reporter is shared through the registry singleton
        // and may hold reports from earlier tests.
        String[] report = ServiceRegistry.instance.reporter.reports.get(ServiceRegistry.instance.reporter.reports.size() - 1);
        // The report is expected to hold the version given to zzcgv, the payload's JSON text and
        // the target name, in that order.
        assertEquals(Arrays.asList("23.0.0", "{\"slot\":1}", "banner"), Arrays.asList(report));
    }

    @Test
    public void aLoadedAdsSignalReachesEveryListener() {
        List<LoadedAd> seen = new ArrayList<>();
        SetListener listener = seen::add;
        LoadedAd ad = new LoadedAd();
        // Two separate method references make a set of two listeners that both add to seen, so one
        // signal records the ad twice.
        new SetListenerStub(new HashSet<>(Arrays.asList(listener, (SetListener) seen::add))).onSignal(ad);
        assertEquals(Arrays.asList(ad, ad), seen);
    }

    @Test
    public void theRemoteListenerIsCalledOnlyWhileTheLoaderHasACallback() {
        AdLoader loader = new AdLoader();
        int[] calls = {0};
        RemoteCallTask task = new RemoteCallTask(loader, () -> calls[0]++);
        task.run();
        // With no callback on the loader, the task must skip the remote call.
        assertEquals(0, calls[0]);
        loader.callback = new Object();
        task.run();
        assertEquals(1, calls[0]);

        // a failing remote call is logged, not thrown
        new RemoteCallTask(loader, () -> {
            // The RemoteException must not escape run; the test fails if it does.
            throw new RemoteException("gone");
        }).run();
    }

    @Test
    public void adaptersHandOnTheLoadedAdAndTheStatus() throws Exception {
        ResponseHolder holder = new ResponseHolder();
        LoadedAd ad = new LoadedAd();
        // Used as a transform function, ResponseAttacher is expected to store the ad in the holder
        // and return the holder itself. directExecutor runs the transform at once, so get does not
        // block.
        assertSame(holder, Futures.transform(Futures.immediateFuture(ad), new ResponseAttacher(holder), MoreExecutors.directExecutor()).get());
        assertSame(ad, holder.ad);

        Object[] received = {null};
        // ConsumerAdapter is expected to hand the StatusHolder's value to whatever receiver it
        // accepts.
        new ConsumerAdapter(new StatusHolder("ready")).accept((StatusReceiver) status -> received[0] = status);
        assertEquals("ready", received[0]);
    }
}

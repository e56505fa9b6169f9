package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import common.Environment;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.inject.Provider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FactoriesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(1);

    private static Provider of(Object instance) {
        return InstanceFactory.create(instance);
    }

    private static MapFactory mapOf(String key, Object value) {
        return MapFactory.builder(1).put(key, of(value)).build();
    }

    @Test
    public void providerSwitchBuildsTheAdapterRegistryOrTheTimedSignalSource() {
        PingSender ping = new PingSender();
        Provider loaders = of("loaders");
        AdapterRegistry registry = (AdapterRegistry) new ProviderSwitch(mapOf("a", 1), mapOf("b", 2), mapOf("c", 3),
                loaders, new AdapterModule(new InstanceHolder(ping)), 0).get();
        assertEquals(Collections.singletonMap("b", 2), registry.mediationAdapters);
        assertEquals(Collections.singletonMap("c", 3), registry.externalMediationAdapters);
        assertSame(loaders, registry.loaders);
        assertSame(ping, registry.pingSender);

        Clock clock = DefaultClock.getInstance();
        TimedSignalSource source = (TimedSignalSource) new ProviderSwitch(new SignalModule(new SignalComponent(new Setting(5))),
                null, of(clock), of(scheduler), null, 1).get();
        assertSame(clock, source.clock);
        assertSame(scheduler, source.scheduledExecutor);
        assertSame(ExecutorPool.background, source.backgroundExecutor);
    }

    @Test
    public void aMissingPingSenderIsAnError() {
        ProviderSwitch factory = new ProviderSwitch(mapOf("a", 1), mapOf("b", 2), mapOf("c", 3), of("l"),
                new AdapterModule(new InstanceHolder(null)), 0);
        assertThrows(NullPointerException.class, factory::get);
    }

    @Test
    public void serviceFactoryBuildsTheSignalCollectorOrTheConfigLoader() {
        SignalSources sources = new SignalSources();
        RequestInfo info = new RequestInfo(new JSONObject());
        SignalCollector collector = (SignalCollector) new ServiceFactory(of(sources), new RequestInfoProvider(info),
                of(scheduler), null, 0).get();
        assertSame(sources, collector.signalSources);
        assertSame(info, collector.requestInfo);
        assertSame(ExecutorPool.background, collector.backgroundExecutor);

        RequestConfig request = new RequestConfig();
        Executor executor = Runnable::run;
        Environment environment = new Environment();
        ConfigLoader loader = (ConfigLoader) new ServiceFactory(of(request), of(executor), of(context), of(environment), 1).get();
        assertSame(executor, loader.executor);
        assertSame(request, loader.source.request);
        assertSame(context, loader.source.context);
        assertSame(environment, loader.environment);
    }

    @Test
    public void schedulerAndRequestFactoriesHandOnTheirDependencies() {
        ScheduledTask task = (ScheduledTask) new SchedulerFactory(new ContextProvider(context), of(scheduler),
                new SettingsProvider(new Setting(30))).get();
        assertSame(context, task.context);
        assertEquals(Integer.valueOf(30), task.setting);
        assertSame(scheduler, task.scheduledExecutor);

        RequestSettings settings = new RequestSettings();
        SignalConfig signals = new SignalConfig();
        AdRequestHandler handler = new AdRequestFactory((InstanceFactory) InstanceFactory.create(context), of(settings),
                of(signals)).get();
        assertSame(context, handler.context);
        assertSame(settings, handler.settings);
        assertSame(signals, handler.signalConfig);
    }

    @Test
    public void smallProvidersProvide() {
        assertTrue(((java.util.Set) new EmptySetProvider().get()).isEmpty());
        assertSame(ExecutorPool.background, ((ExecutorBoundSource) new MessageProvider().get()).executor);
        Provider adapter = of("adapter");
        Map map = (Map) MapBuilderProvider.newBuilder().put("key", adapter).build().get();
        assertSame(adapter, map.get("key"));
    }
}

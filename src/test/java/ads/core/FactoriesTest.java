/*
 * Checks that a ProviderSwitch fails with NullPointerException on get when its AdapterModule wraps
 * an InstanceHolder of null. Its map and instance providers are built from fixed values through
 * dagger's factories.
 */
package ads.core;

import static org.junit.Assert.assertThrows;

import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoriesTest {
    private static Provider of(Object instance) {
        return InstanceFactory.create(instance);
    }

    /**
     * Builds a one-entry map provider whose single value comes from an instance factory.
     */
    private static MapFactory mapOf(String key, Object value) {
        return MapFactory.builder(1).put(key, of(value)).build();
    }

    @Test
    public void aMissingPingSenderIsAnError() {
        ProviderSwitch factory = new ProviderSwitch(mapOf("a", 1), mapOf("b", 2), mapOf("c", 3), of("l"),
                new AdapterModule(new InstanceHolder(null)), 0);
        assertThrows(NullPointerException.class, factory::get);
    }
}

/*
 * Dagger factory returning a new TmxProfiler2 on each get call; the module is only dereferenced
 * via getClass, so a null module throws.
 */
package ru.evtatia.sdk.kassa.payments.di;

import ru.evtatia.sdk.kassa.payments.tmx.TmxProfiler2;
import dagger.internal.Factory;

public final class TmxProfilerFactory implements Factory {
    public final TmxModule module;

    public TmxProfilerFactory(TmxModule tmxModule) {
        this.module = tmxModule;
    }

    @Override
    public final Object get() {
        TmxModule tmxModule = this.module;
        tmxModule.getClass();
        return new TmxProfiler2();
    }
}

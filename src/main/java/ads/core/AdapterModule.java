package ads.core;

import javax.inject.Provider;

// Module of the adapters; provides the instance its holder keeps.
public final class AdapterModule implements Provider {
    public final InstanceHolder holder;

    public AdapterModule(InstanceHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return holder.instance;
    }
}

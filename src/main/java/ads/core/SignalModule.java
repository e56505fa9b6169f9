package ads.core;

import javax.inject.Provider;

// Module of the signal component; provides the component's setting.
public final class SignalModule implements Provider {
    public final SignalComponent component;

    public SignalModule(SignalComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.settings.value;
    }
}

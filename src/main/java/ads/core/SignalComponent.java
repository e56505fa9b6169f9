package ads.core;

// The signal component: its setting.
public final class SignalComponent {
    public final Setting settings;

    public SignalComponent(Setting settings) {
        this.settings = settings;
    }
}

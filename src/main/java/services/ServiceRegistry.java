package services;

// The ad code's shared services.
public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    public final SignalReporter reporter = new SignalReporter();
}

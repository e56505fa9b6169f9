package common;

// Stand-in for the ad SDK's environment.
public final class Environment {
}

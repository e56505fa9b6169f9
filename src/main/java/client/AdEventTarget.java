package client;

// The ad view that launched an intent; it also shows the ad (AdContainer) and talks to its script (JsMessenger).
public interface AdEventTarget {
}

package ads.core;

import java.util.Map;

// Sends a named message with its values to the ad's JavaScript.
public interface JsMessenger {
    void sendMessage(String name, Map values);
}

package ads.core;

import java.util.Map;

// Handles one message an ad's web view sends, with its parameters and the view it came from.
public interface UrlHandler {
    void handle(Map map, Object object);
}

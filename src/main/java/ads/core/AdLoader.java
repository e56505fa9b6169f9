package ads.core;

// Loads ads; callback is the listener the app set, null while there is none.
public class AdLoader {
    public Object callback;
}

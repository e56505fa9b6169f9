package ads.core;

// A handler of ad web-view messages.
public interface MessageHandler extends UrlHandler {
}

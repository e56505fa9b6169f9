/*
 * Supplies the application context of the context it was given, through the injection Provider
 * interface; each call asks the context again.
 */
package ads.core;

import android.content.Context;

import javax.inject.Provider;

// Provides the application context it was given.
public final class ContextProvider implements Provider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context provide() {
        return context.getApplicationContext();
    }

    @Override
    public Object get() {
        return provide();
    }
}

/*
 * Guarded task that invokes a remote listener only while the ad loader has a callback, logging a
 * RemoteException instead of propagating it.
 */
package ads.core;

import android.os.RemoteException;

import client.RemoteListener;

public final class RemoteCallTask extends GuardedTask {
    public final RemoteListener listener;
    public final AdLoader adLoader;

    public RemoteCallTask(AdLoader adLoader, RemoteListener listener) {
        this.adLoader = adLoader;
        this.listener = listener;
    }

    @Override
    public final void invokeRemote() {
        // With no callback set, the call is skipped silently.
        if (this.adLoader.callback == null) return;
        try {
            this.listener.invoke();
            return;
        }
        catch (RemoteException remoteException) {
            AdLog.error("#007 Could not call remote method.", remoteException);
            return;
        }
    }
}

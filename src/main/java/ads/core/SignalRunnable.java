/*
 * Ad event observer that, on each event, passes the context, the response's c value, the request
 * payload as a string and the signals target to the service registry's reporter.
 */
package ads.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcgv;

import services.ServiceRegistry;

public final class SignalRunnable implements AdEventObserver {
    public final RequestInfo requestInfo;
    public final RequestTarget signals;
    public final Context context;
    public final zzcgv adResponse;

    public SignalRunnable(Context context, zzcgv adResponse, RequestInfo requestInfo, RequestTarget signals) {
        this.context = context;
        this.adResponse = adResponse;
        this.requestInfo = requestInfo;
        this.signals = signals;
    }

    @Override
    public final void onAdEvent() {
        Context context = this.context;
        zzcgv adResponse = this.adResponse;
        RequestInfo requestInfo = this.requestInfo;
        RequestTarget signals = this.signals;
        // requestInfo.payload must be non-null, because toString is called on it directly.
        ServiceRegistry.instance.reporter.report(context, adResponse.c, requestInfo.payload.toString(), signals.target);
    }
}

/*
 * Binder proxy bound to the flag retriever supplier proxy interface descriptor.
 */
package ads.core;

import android.os.IBinder;

public final class FlagRetrieverSupplierProxy extends BinderProxyBase {
    public FlagRetrieverSupplierProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
    }
}

package ads.core;

import android.os.IBinder;
import android.os.IInterface;

// Client side of a remote interface: the remote binder and the interface's descriptor.
public class BinderProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

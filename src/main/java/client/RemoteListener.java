package client;

import android.os.RemoteException;

// A call on a listener in another process.
public interface RemoteListener {
    void invoke() throws RemoteException;
}

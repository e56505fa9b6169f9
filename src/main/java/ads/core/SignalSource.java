package ads.core;

import com.google.common.util.concurrent.ListenableFuture;

// One source of the signals an ad request carries: a future of its signal, and its id.
public interface SignalSource {
    ListenableFuture get();

    int getId();
}

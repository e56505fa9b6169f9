package ads.core;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.concurrent.Callable;

// Joins the values of two finished signal futures into one signal, in their order.
public final class SignalCombiner implements Callable {
    public final ListenableFuture first;
    public final ListenableFuture second;

    public SignalCombiner(ListenableFuture first, ListenableFuture second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() throws Exception {
        return Arrays.asList(Futures.getDone(first), Futures.getDone(second));
    }
}

/*
 * Consumer that hands the status stored in its captured object to each receiver passed in; the
 * captured object must be a StatusHolder and the argument a StatusReceiver.
 */
package ads.core;

import java.util.function.Consumer;

public final class ConsumerAdapter implements Consumer {
    public final Object dataObject;

    public ConsumerAdapter(Object dataObject) {
        this.dataObject = dataObject;
    }

    @Override
    public final void accept(Object object) {
        StatusHolder holder = (StatusHolder) this.dataObject;
        ((StatusReceiver) object).receive(holder.status);
    }
}

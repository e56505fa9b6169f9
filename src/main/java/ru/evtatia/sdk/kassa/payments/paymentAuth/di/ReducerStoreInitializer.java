/*
 * Runs on the builder of the initial store value: it passes the builder to i0.a_2.c together with
 * a new PaymentAuthModuleViewModelCoroutine made from the held scope and that same builder, then
 * returns Unit.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEffect;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEvent;

import app.core.d0_2;
import app.core.f0_2;

/**
 * {@link Lambda} that launches the payment auth coroutine on the builder
 * of {@link d0_2}.
 */
public final class ReducerStoreInitializer extends Lambda<Unit>
        implements Function1<d0_2.a_2<PaymentAuthEvent, PaymentAuthAction>, Unit> {

    /**
     * Scope captured at construction and handed to each coroutine object created in invoke.
     */
    public final f0_2<PaymentAuthEvent, PaymentAuthAction, PaymentAuthEffect>
            store;

    public ReducerStoreInitializer(
            final f0_2<PaymentAuthEvent, PaymentAuthAction,
                    PaymentAuthEffect> store) {
        super(1);
        this.store = store;
    }

    @Override
    public Unit invoke(final d0_2.a_2<PaymentAuthEvent, PaymentAuthAction> builder) {
        // The same builder appears twice, as the first argument and inside the coroutine object.
        i0.a_2.c(builder, new PaymentAuthModuleViewModelCoroutine(store, builder, null));
        return Unit.INSTANCE;
    }

}

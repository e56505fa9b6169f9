/*
 * Produces the initial state and action list for the payment auth store: a builder starts at
 * PaymentAuthEvent.Initial, ReducerStoreInitializer runs on it with the scope, and the builder's
 * fields are then read into a new d0_2.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEffect;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEvent;

import app.core.d0_2;
import app.core.f0_2;

/**
 * {@link Lambda} building the initial {@link d0_2} of the payment auth view model.
 */
public final class PaymentAuthViewModelFactory extends Lambda<d0_2<PaymentAuthEvent, PaymentAuthAction>>
        implements Function1<f0_2<PaymentAuthEvent, PaymentAuthAction, PaymentAuthEffect>,
        d0_2<PaymentAuthEvent, PaymentAuthAction>> {

    /**
     * The class holds no fields, so one shared instance serves every scope.
     */
    public static final PaymentAuthViewModelFactory instance = new PaymentAuthViewModelFactory();

    public PaymentAuthViewModelFactory() {
        super(1);
    }

    @Override
    public d0_2<PaymentAuthEvent, PaymentAuthAction> invoke(
            final f0_2<PaymentAuthEvent, PaymentAuthAction,
                    PaymentAuthEffect> scope) {
        final PaymentAuthEvent.Initial initial = PaymentAuthEvent.Initial.INSTANCE;
        final ReducerStoreInitializer initializer = new ReducerStoreInitializer(scope);
        final d0_2.a_2<PaymentAuthEvent, PaymentAuthAction> builder = new d0_2.a_2<>(initial);
        // Must run before the builder's fields are read, so whatever it sets on the builder is
        // included in the result.
        initializer.invoke(builder);
        final Object state = builder.a;
        final List actions = builder.b;
        // The list goes first and the state second, the reverse of the order in which they were
        // read from the builder.
        return new d0_2(actions, state);
    }

}

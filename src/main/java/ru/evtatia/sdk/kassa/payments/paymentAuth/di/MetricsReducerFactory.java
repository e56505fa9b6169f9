/*
 * Builds, for each store scope passed in, a reducer that reports metrics and then runs the payment
 * auth business logic. The scope's fields a, b and c, together with the held action factory and
 * flag handler, go into a new PaymentAuthBusinessLogic, which is then wrapped in
 * MetricsReportingReducer. Each invoke creates a fresh pair of these objects, while the reporter,
 * factory and handler are shared by all of them.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter;
import ru.evtatia.sdk.kassa.payments.paymentAuth.MetricsReportingReducer;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthActionFactory;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthBusinessLogic;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEffect;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEvent;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthFlagHandler;

import app.core.d0_2;
import app.core.f0_2;

/**
 * {@link Lambda} describing method to create {@link Function2} with {@link MetricsReportingReducer} behaviour
 * which involves collection and sending of operation metrics.
 */
public final class MetricsReducerFactory
        extends Lambda<Function2<PaymentAuthEvent, PaymentAuthAction, d0_2<PaymentAuthEvent, PaymentAuthAction>>>
        implements Function1<f0_2<PaymentAuthEvent, PaymentAuthAction, PaymentAuthEffect>,
        Function2<PaymentAuthEvent, PaymentAuthAction, d0_2<PaymentAuthEvent, PaymentAuthAction>>> {

    public final MetricsReporter reporter;
    public final PaymentAuthActionFactory actionFactory;
    public final PaymentAuthFlagHandler options;

    public MetricsReducerFactory(final MetricsReporter reporter,
                                 final PaymentAuthActionFactory actionFactory,
                                 final PaymentAuthFlagHandler options) {
        // Arity one tells the Kotlin Lambda base that this function takes a single argument, the
        // scope.
        super(1);
        this.reporter = reporter;
        this.actionFactory = actionFactory;
        this.options = options;
    }

    @Override
    public Function2<PaymentAuthEvent, PaymentAuthAction, d0_2<PaymentAuthEvent, PaymentAuthAction>> invoke(
            final f0_2<PaymentAuthEvent, PaymentAuthAction, PaymentAuthEffect> scope) {
        // The scope fields go in their declared order a, b, c, ahead of the action factory and the
        // flag handler.
        return new MetricsReportingReducer(reporter, new PaymentAuthBusinessLogic(scope.a, scope.b, scope.c,
                actionFactory, options));
    }
}

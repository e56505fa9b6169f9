/*
 * Wraps a state reducer so that payment authorization actions are reported to a MetricsReporter
 * before the wrapped reducer computes the next state. Start yields a started metric, and
 * ProcessAuth and AuthAction yield an action metric, all under one group name. Any other action
 * passes through with no report, and the wrapped reducer's result is returned as is.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter;
import ru.evtatia.sdk.kassa.payments.metrics.PaymentAuthorizationActionMetric;
import ru.evtatia.sdk.kassa.payments.metrics.PaymentAuthorizationStartedMetric;

import app.core.d0_2;

/**
 * Reducer wrapper that reports metrics for payment authorization actions
 * before delegating to the wrapped reducer.
 */
public final class MetricsReportingReducer implements Function2<PaymentAuthEvent, PaymentAuthAction, d0_2<PaymentAuthEvent, PaymentAuthAction>> {

    public final MetricsReporter reporter;
    public final Function2<PaymentAuthEvent, PaymentAuthAction, d0_2<PaymentAuthEvent, PaymentAuthAction>> reducer;

    /**
     * The business logic object is stored under its reducer function type, so only its invoke is
     * used here.
     */
    public MetricsReportingReducer(final MetricsReporter reporter,
                                   final PaymentAuthBusinessLogic reducer) {
        this.reporter = reporter;
        this.reducer = reducer;
    }

    @Override
    public d0_2<PaymentAuthEvent, PaymentAuthAction> invoke(final PaymentAuthEvent state,
                                                            final PaymentAuthAction action) {
        final String group;
        final List metrics;
        // Start is matched by equality with its singleton instance, while the next two cases are
        // matched by type, so any instance of those classes is reported.
        if (Intrinsics.areEqual(action, PaymentAuthAction.Start.INSTANCE)) {
            group = "actionPaymentAuthorization";
            metrics = kotlin.collections.CollectionsKt.listOf(new PaymentAuthorizationStartedMetric());
        } else if (action instanceof PaymentAuthAction.ProcessAuth) {
            group = "actionPaymentAuthorization";
            metrics = kotlin.collections.CollectionsKt.listOf(new PaymentAuthorizationActionMetric());
        } else if (action instanceof PaymentAuthAction.AuthAction) {
            group = "actionPaymentAuthorization";
            metrics = kotlin.collections.CollectionsKt.listOf(new PaymentAuthorizationActionMetric());
        } else {
            // A null group marks an action that is not reported; metrics stays null and is not
            // read.
            group = null;
            metrics = null;
        }
        if (group != null) {
            reporter.report(group, metrics);
        }
        // Reporting runs first, so the metric is already sent if the wrapped reducer then throws.
        return reducer.invoke(state, action);
    }

}

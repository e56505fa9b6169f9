package ru.evtatia.sdk.kassa.payments.metrics

import com.yandex.metrica.IReporter

/** Reports a named event with its parameters. */
interface MetricsReporter {
    fun report(name: String, args: List<*>)
}

/** A parameter reported with an event. */
open class MetricParam(val name: String, val value: String)

class PaymentAuthorizationStartedMetric : MetricParam("paymentAuthStatus", "started")

class PaymentAuthorizationActionMetric : MetricParam("paymentAuthStatus", "action")

/** Sends events to the metrics service, each parameter as a name and value. */
class ReporterMetricsReporter(private val reporter: IReporter) : MetricsReporter {
    override fun report(name: String, args: List<*>) =
        reporter.reportEvent(name, args.filterIsInstance<MetricParam>().associate { it.name to it.value })
}

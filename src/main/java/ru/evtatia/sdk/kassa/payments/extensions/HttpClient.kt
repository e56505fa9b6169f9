package ru.evtatia.sdk.kassa.payments.extensions

import okhttp3.OkHttpClient

/** The SDK's HTTP client. */
class HttpClient(val okHttpClient: OkHttpClient)

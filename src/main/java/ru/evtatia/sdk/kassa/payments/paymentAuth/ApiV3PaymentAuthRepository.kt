/*
 * Runs a three-step payment authorization over HTTP. startAuth posts the amount with a fresh
 * profiling session id, requestCode asks for the code, and checkCode confirms it and stores any
 * access token it gets back. processId comes from the start answer and is sent with the two later
 * calls, so startAuth must come first, and one instance serves one process at a time. Every
 * request goes through post, which turns any failure into a PaymentAuthException via
 * errorTranslator.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.extensions.HttpClient
import ru.evtatia.sdk.kassa.payments.http.HostProvider
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage
import ru.evtatia.sdk.kassa.payments.tmx.TmxSessionIdStorage
import ru.evtatia.sdk.tmx.TmxProfiler

/** Payment authorization through the payment server's JSON API. */
class ApiV3PaymentAuthRepository(
    private val hostProvider: HostProvider,
    private val httpClient: Lazy<HttpClient>,
    private val tokensStorage: TokensStorage,
    private val clientApplicationKey: String,
    private val tmxSessionIdStorage: TmxSessionIdStorage,
    private val tmxProfiler: TmxProfiler,
    private val errorTranslator: PaymentAuthErrorTranslator,
) : PaymentAuthTypeRepository {
    /**
     * Null until a start answer carries a processId.
     */
    private var processId: String? = null

    override fun startAuth(linkedCardsSupport: Boolean, amount: Amount): Boolean {
        // The profiler's session id is saved to storage and also sent with the start, so both hold
        // the same value.
        val sessionId = tmxProfiler.profile().also { tmxSessionIdStorage.tmxSessionId = it }
        // toPlainString keeps the amount out of exponent notation, so 1E+3 is sent as "1000".
        val answer = post("payment-auth/start", mapOf("amount" to amount.value.toPlainString(),
            "currency" to amount.currency, "linkedCardsSupport" to linkedCardsSupport, "tmxSessionId" to sessionId))
        processId = answer.get("processId")?.asString
        // A missing codeRequired counts as no code needed.
        return answer.get("codeRequired")?.asBoolean ?: false
    }

    override fun requestCode() {
        post("payment-auth/code", mapOf("processId" to processId))
    }

    override fun checkCode(code: String): Boolean {
        val answer = post("payment-auth/confirm", mapOf("processId" to processId, "code" to code))
        // A token is stored only when the answer has one; otherwise the stored token is left as it
        // was.
        answer.get("accessToken")?.asString?.let { tokensStorage.paymentAuthToken = it }
        return answer.get("authorized")?.asBoolean ?: false
    }

    private fun post(path: String, body: Map<String, Any?>): JsonObject = try {
        send(path, body)
    } catch (e: Exception) {
        // A PaymentAuthException passes through unchanged; I/O and other errors are wrapped in one
        // with a generic message.
        throw errorTranslator.translate(e)
    }

    private fun send(path: String, body: Map<String, Any?>): JsonObject {
        val request = Request.Builder().url(hostProvider.host() + "/" + path)
            .header("Authorization", "Bearer $clientApplicationKey")
            .post(gson.toJson(body).toRequestBody("application/json".toMediaType())).build()
        // execute blocks the calling thread, and use closes the response on every path, including
        // the throw below.
        httpClient.value.okHttpClient.newCall(request).execute().use { response ->
            val text = response.body?.string()
            if (!response.isSuccessful) {
                // An error body that is empty or not JSON falls back to an empty object, so the
                // message becomes, for example, "Server error 502" and the code is null.
                val answer = runCatching { gson.fromJson(text, JsonObject::class.java) }.getOrNull() ?: JsonObject()
                throw PaymentAuthException(ErrorInfo(answer.get("description")?.asString ?: "Server error ${response.code}",
                    answer.get("code")?.asString))
            }
            // An empty success body gives an empty object, so the callers' optional reads return
            // null instead of failing.
            return gson.fromJson(text, JsonObject::class.java) ?: JsonObject()
        }
    }

    private companion object {
        /**
         * One Gson instance is shared by all repository instances.
         */
        val gson = Gson()
    }
}

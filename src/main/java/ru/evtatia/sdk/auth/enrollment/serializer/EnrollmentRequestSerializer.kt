/*
 * Serializes an EnrollmentRequest through Gson by choosing the concrete request class from the
 * request's type tag.
 */
package ru.evtatia.sdk.auth.enrollment.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.enrollment.method.EnrollmentIdentifierRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentLoginOauthRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest

class EnrollmentRequestSerializer : JsonSerializer<EnrollmentRequest> {
    override fun serialize(
        src: EnrollmentRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // The when has no else branch, so a new Type value needs its own branch here before this
        // compiles.
        return when (src.type) {
            EnrollmentRequest.Type.LOGIN_OAUTH ->
                context.serialize(src as EnrollmentLoginOauthRequest)
            EnrollmentRequest.Type.IDENTIFIER ->
                context.serialize(src as EnrollmentIdentifierRequest)
        }
    }
}

/*
 * Decides the concrete class for a suggest-account-continue enrollment response.
 * EmailChangeValidator.isValid looks at the raw JSON, and its answer sends the element to either
 * the error class or the success class for Gson to bind.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueSuccessResponse
import java.lang.reflect.Type

class SuggestAccountContinueResponseDeserializer :
    JsonDeserializer<EnrollmentSuggestAccountContinueResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSuggestAccountContinueResponse {

        // True leads to the error class and false to the success class; the argument names are
        // passed as strings beside the values.
        val c = if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) {
            EnrollmentSuggestAccountContinueErrorResponse::class.java
        } else {
            EnrollmentSuggestAccountContinueSuccessResponse::class.java
        }
        return context.deserialize(json, c)
    }
}

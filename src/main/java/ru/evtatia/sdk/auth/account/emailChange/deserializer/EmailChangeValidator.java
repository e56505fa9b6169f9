package ru.evtatia.sdk.auth.account.emailChange.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Tells the method-response deserializers whether a body is an error body. Both names mean the same:
 * true for an error body. The body is a_2.a.
 */
public final class EmailChangeValidator {
    private EmailChangeValidator() {
    }

    public static boolean isValid(JsonElement json, String memberName, Type typeOfT, String typeName, JsonDeserializationContext context, String contextName) {
        return a_2.a(json, memberName, typeOfT, typeName, context, contextName);
    }

    public static boolean isError(JsonElement json, String memberName, Type typeOfT, String typeName, JsonDeserializationContext context, String contextName) {
        return a_2.a(json, memberName, typeOfT, typeName, context, contextName);
    }
}

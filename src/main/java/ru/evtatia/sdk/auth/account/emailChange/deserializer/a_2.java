package ru.evtatia.sdk.auth.account.emailChange.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one static helper for deserializers.
 */
public final class a_2 {
    // Checks the deserializer arguments against the given names, then tells whether the body is an
    // error body: an object with an "error" member.
    public static boolean a(JsonElement json, String memberName, Type typeOfT, String typeName, JsonDeserializationContext context, String contextName) {
        boolean valid;
        // Each argument is checked together with the name that follows it, in the order given.
        Intrinsics.checkNotNullParameter(json, memberName);
        Intrinsics.checkNotNullParameter(typeOfT, typeName);
        Intrinsics.checkNotNullParameter(context, contextName);
        valid = json.getAsJsonObject().has("error");
        return valid;
    }
}

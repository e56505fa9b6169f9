package ru.evtatia.sdk.auth.account.emailChange.deserializer;

import com.google.gson.i_2;
import com.google.gson.k_2;

import java.lang.reflect.Type;

/**
 * Holds one static helper for deserializers.
 */
public final class a_2 {
    // Checks the deserializer arguments against the given names, then reads the value as a boolean.
    public static boolean a(k_2 json, String memberName, Type typeOfT, String typeName, i_2 context, String contextName) {
        boolean valid;
        // Each argument is checked together with the name that follows it, in the order given.
        sf.k_2.f(json, memberName);
        sf.k_2.f(typeOfT, typeName);
        sf.k_2.f(context, contextName);
        valid = json.g().u();
        return valid;
    }
}

/*
 * Reads and writes the auth SDK's JSON through one Gson with each custom adapter registered on its
 * base type, and checks the rules these adapters keep. A process's step field picks its subclass,
 * and an unknown or missing step throws UpdateRequiredException. A body that is not an object is a
 * syntax error, a response holding an error object becomes the error class, and a request is
 * written with its kind as a type field. The expected values are built with the model
 * constructors, so the equality checks rest on those classes' equals.
 */
package ru.evtatia.sdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;

import ru.evtatia.sdk.auth.enrollment.deserializer.EnrollmentProcessDeserializer;
import ru.evtatia.sdk.auth.enrollment.deserializer.SetPhoneResponseDeserializer;
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentIdentifierRequest;
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentLoginOauthRequest;
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest;
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneErrorResponse;
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneResponse;
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneSuccessResponse;
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess;
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmPhone;
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPhone;
import ru.evtatia.sdk.auth.enrollment.model.PrefilledPhone;
import ru.evtatia.sdk.auth.enrollment.serializer.EnrollmentRequestSerializer;
import ru.evtatia.sdk.auth.migration.deserializer.MigrationConfrimPhoneResponseDeserializer;
import ru.evtatia.sdk.auth.migration.deserializer.MigrationProcessDeserializer;
import ru.evtatia.sdk.auth.migration.deserializer.MigrationResponseDeserializer;
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneErrorResponse;
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResponse;
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneSuccessResponse;
import ru.evtatia.sdk.auth.migration.method.MigrationResponse;
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse;
import ru.evtatia.sdk.auth.migration.model.MigrationProcess;
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetYandexToken;
import ru.evtatia.sdk.auth.model.AuthError;
import ru.evtatia.sdk.auth.model.CountryCallingCode;
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.PasswordRecoveryProcessDeserializer;
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess;
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessChooseAccount;

/** The SDK's Gson adapters, registered as the SDK's caller registers them. */
public class AuthAdaptersTest {
    /**
     * Each adapter is bound to the abstract type the tests ask for, so fromJson with
     * EnrollmentProcess.class goes through the step switch rather than Gson's reflection.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(EnrollmentProcess.class, new EnrollmentProcessDeserializer())
            .registerTypeAdapter(MigrationProcess.class, new MigrationProcessDeserializer())
            .registerTypeAdapter(PasswordRecoveryProcess.class, new PasswordRecoveryProcessDeserializer())
            .registerTypeAdapter(EnrollmentSetPhoneResponse.class, new SetPhoneResponseDeserializer())
            .registerTypeAdapter(MigrationConfirmPhoneResponse.class, new MigrationConfrimPhoneResponseDeserializer())
            .registerTypeAdapter(MigrationResponse.class, new MigrationResponseDeserializer())
            .registerTypeAdapter(EnrollmentRequest.class, new EnrollmentRequestSerializer())
            .create();

    @Test
    public void eachProcessIsReadAsTheSubtypeOfItsStep() {
        // SET_PHONE selects the set-phone step, whose nested prefilled phone and calling code are
        // read as plain fields: 9001234567 with code 7.
        EnrollmentProcess enrollment = gson.fromJson(
                "{\"step\":\"SET_PHONE\",\"prefilledPhone\":{\"value\":\"9001234567\",\"countryCallingCode\":{\"value\":7}}}",
                EnrollmentProcess.class);
        assertEquals(new EnrollmentProcessSetPhone(new PrefilledPhone("9001234567", new CountryCallingCode(7))), enrollment);
        // For the other two process types only the class is checked, from a body that holds
        // nothing but the step.
        assertEquals(MigrationProcessSetYandexToken.class,
                gson.fromJson("{\"step\":\"SET_YANDEX_TOKEN\"}", MigrationProcess.class).getClass());
        assertEquals(PasswordRecoveryProcessChooseAccount.class,
                gson.fromJson("{\"step\":\"CHOOSE_ACCOUNT\"}", PasswordRecoveryProcess.class).getClass());
    }

    @Test
    public void anUnknownOrMissingStepAsksForAnUpdate() {
        // SET_AVATAR is a step none of the three types knows, and each refuses it with the same
        // exception rather than falling back to a default subtype.
        assertThrows(UpdateRequiredException.class, () -> gson.fromJson("{\"step\":\"SET_AVATAR\"}", EnrollmentProcess.class));
        assertThrows(UpdateRequiredException.class, () -> gson.fromJson("{\"step\":\"SET_AVATAR\"}", MigrationProcess.class));
        assertThrows(UpdateRequiredException.class, () -> gson.fromJson("{\"step\":\"SET_AVATAR\"}", PasswordRecoveryProcess.class));
        // A body without a step field is refused the same way.
        assertThrows(UpdateRequiredException.class, () -> gson.fromJson("{}", EnrollmentProcess.class));
    }

    @Test
    public void aBodyThatIsNoObjectIsASyntaxError() {
        // An array and a bare string both fail as syntax errors, so neither adapter hands back
        // null or a default for a non-object.
        assertThrows(JsonSyntaxException.class, () -> gson.fromJson("[1]", MigrationProcess.class));
        assertThrows(JsonSyntaxException.class, () -> gson.fromJson("\"x\"", EnrollmentSetPhoneResponse.class));
    }

    @Test
    public void aResponseWithAnErrorIsTheErrorClassAnyOtherTheSuccessClass() {
        // The same two bodies serve several response types: one holds an error object, the other a
        // process in the CONFIRM_PHONE step.
        String error = "{\"error\":{\"type\":\"invalid_phone\"}}";
        String success = "{\"process\":{\"step\":\"CONFIRM_PHONE\"}}";
        assertEquals(new EnrollmentSetPhoneErrorResponse(new AuthError("invalid_phone")),
                gson.fromJson(error, EnrollmentSetPhoneResponse.class));
        // The success response's process goes through the enrollment process adapter, so its step
        // again picks the subclass.
        EnrollmentSetPhoneSuccessResponse ok = (EnrollmentSetPhoneSuccessResponse) gson.fromJson(success, EnrollmentSetPhoneResponse.class);
        assertEquals(EnrollmentProcessConfirmPhone.class, ok.getProcess().getClass());
        // the migration deserializers ask isError, the enrollment ones isValid: both mean an error body
        assertEquals(MigrationConfirmPhoneErrorResponse.class, gson.fromJson(error, MigrationConfirmPhoneResponse.class).getClass());
        // A body with only a process gives the success class.
        assertEquals(MigrationConfirmPhoneSuccessResponse.class,
                gson.fromJson("{\"process\":{\"step\":\"CONFIRM_EMAIL\"}}", MigrationConfirmPhoneResponse.class).getClass());
        // the generic migration response has no error class
        assertEquals(MigrationSuccessResponse.class, gson.fromJson(error, MigrationResponse.class).getClass());
    }

    @Test
    public void aRequestIsWrittenAsItsKind() {
        // The serializer writes the request's own field before a type field naming its kind; the
        // comparison is on the exact string, so the field order is part of what is checked.
        assertEquals("{\"token\":\"tok\",\"type\":\"LOGIN_OAUTH\"}",
                gson.toJson(new EnrollmentLoginOauthRequest("tok"), EnrollmentRequest.class));
        // The identifier is written as given, leading plus included.
        assertEquals("{\"identifier\":\"+79001234567\",\"type\":\"IDENTIFIER\"}",
                gson.toJson(new EnrollmentIdentifierRequest("+79001234567"), EnrollmentRequest.class));
    }
}

package app.auth.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.zzpq;
import com.google.android.gms.internal.firebase_auth_api.zzrk;
import com.google.android.gms.internal.firebase_auth_api.zzro;
import com.google.android.gms.internal.firebase_auth_api.zzyu;
import com.google.firebase.auth.EmailAuthCredential;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
    @Test
    public void authorizedDomainsAreRead() throws Exception {
        AuthorizedDomainsParser parser = new AuthorizedDomainsParser();
        parser.parse("{\"authorizedDomains\":[\"a.example\",\"b.example\"]}");
        assertEquals(Arrays.asList("a.example", "b.example"), parser.domains);
        parser.parse("{}");
        assertEquals(Collections.emptyList(), parser.domains);
        ApiParseException e = assertThrows(ApiParseException.class, () -> parser.parse("not json"));
        assertEquals(JSONException.class, e.getCause().getClass());
    }

    private static Parcel parcel(Writer fields) {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        fields.write(parcel);
        SafeParcelWriter.writeString(parcel, 99, "unknown field", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        return parcel;
    }

    private interface Writer {
        void write(Parcel parcel);
    }

    @Test
    public void creatorsReadTheirFieldsAndSkipOthers() {
        zzpq pair = (zzpq) new StringPairCreator().createFromParcel(parcel(p -> {
            SafeParcelWriter.writeString(p, 2, "second", false);
            SafeParcelWriter.writeString(p, 1, "first", false);
        }));
        assertEquals(Arrays.asList("first", "second"), Arrays.asList(pair.first, pair.second));

        zzyu strings = (zzyu) new LongStringsCreator().createFromParcel(parcel(p -> {
            SafeParcelWriter.writeString(p, 1, "token", false);
            SafeParcelWriter.writeString(p, 3, "three", false);
            SafeParcelWriter.writeLong(p, 4, 77L);
        }));
        assertEquals(Arrays.asList(77L, "token", null, "three"),
                Arrays.asList(strings.lastTimeAccessed, strings.lastAccessToken, strings.secondString, strings.thirdString));

        zzro email = (zzro) new EmailCredentialCreator().createFromParcel(parcel(p -> {
            SafeParcelWriter.writeString(p, 1, "ann@example.com", false);
            SafeParcelWriter.writeString(p, 2, "pw", false);
            SafeParcelWriter.writeString(p, 3, "password", false);
            SafeParcelWriter.writeLong(p, 4, 5L);
            SafeParcelWriter.writeBoolean(p, 5, true);
            SafeParcelWriter.writeBoolean(p, 6, false);
            SafeParcelWriter.writeString(p, 7, "tenant", false);
            SafeParcelWriter.writeString(p, 8, "secret", false);
            SafeParcelWriter.writeBoolean(p, 9, true);
        }));
        assertEquals(Arrays.asList("ann@example.com", "pw", "password", 5L, true, false, "tenant", "secret", true),
                Arrays.asList(email.name, email.password, email.signInMethod, email.creationTimestamp, email.flag,
                        email.enforceSecondFactor, email.tenantId, email.clientSecret, email.value));

        zzrk request = (zzrk) new EmailAuthCredentialCreator().createFromParcel(parcel(p ->
                SafeParcelWriter.writeParcelable(p, 1, new EmailAuthCredential("ann@example.com", "pw"), 0, false)));
        assertEquals("ann@example.com", request.credential.email);
    }
}

package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.firebase_auth_api.zzrk;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.internal.zzt;

import app.auth.proto.ApiCallbacks;
import app.auth.proto.ExecutionContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkCredentialCallTest {
    static final class Answer extends ApiCallbacks {
        String token;
        zzt info;
        Exception failure;

        Answer() {
            super(null);
        }

        @Override
        public void onSuccess(String idToken, zzt accountInfo) {
            token = idToken;
            info = accountInfo;
        }

        @Override
        public void onFailure(Exception e) {
            failure = e;
        }
    }

    @Test
    public void theBackendLinksTheCredentialToTheTokensAccount() {
        zzt account = new zzt();
        AuthCredential[] linked = {null};
        ExecutionContext context = new ExecutionContext(new ApiClient((idToken, credential) -> {
            linked[0] = credential;
            return "token-1".equals(idToken) ? account : null;
        }));
        EmailAuthCredential credential = new EmailAuthCredential("a@b.cd", "secret");
        credential.f = "token-1";
        Answer answer = new Answer();

        context.linkEmailAuthCredential(new zzrk(credential), answer);

        assertSame(credential, linked[0]);
        assertEquals("token-1", answer.token);
        assertSame(account, answer.info);
    }

    @Test
    public void aBackendFailureReachesTheCallbacks() {
        IllegalStateException refused = new IllegalStateException("CREDENTIAL_TOO_OLD_LOGIN_AGAIN");
        ExecutionContext context = new ExecutionContext(new ApiClient((idToken, credential) -> {
            throw refused;
        }));
        Answer answer = new Answer();

        context.linkEmailAuthCredential(new zzrk(new EmailAuthCredential("a@b.cd", "secret")), answer);

        assertSame(refused, answer.failure);
        assertNull(answer.info);
    }
}

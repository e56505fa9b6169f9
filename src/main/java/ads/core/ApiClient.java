package ads.core;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.internal.zzt;

// Client of the auth backend: sends a call with the signed-in user's token. The backend is
// handed in by the auth instance that makes the client.
public class ApiClient {
    // The auth backend's operations that calls use.
    public interface Backend {
        // Links the credential to the account whose token is given; answers that account's info.
        zzt link(String idToken, AuthCredential credential) throws Exception;
    }

    public final Backend backend;

    public ApiClient(Backend backend) {
        this.backend = backend;
    }

    public void withToken(String token, LinkCredentialCall call) {
        call.onToken(token);
    }
}

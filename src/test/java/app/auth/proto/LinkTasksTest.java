package app.auth.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import ads.core.ApiClient;

import callbacks.UserUpdateListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.internal.zzx;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkTasksTest {
    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    private final List<zzx> updated = new ArrayList<>();
    private final ExecutionContext backend = new ExecutionContext(new ApiClient(FirebaseAuth::link));

    @After
    public void reset() {
        FirebaseAuth.reset();
    }

    private Task<AuthResult> run(AuthTask task) {
        task.app = auth.a;
        task.currentUser = auth.getCurrentUser();
        task.listener = (UserUpdateListener) (token, user) -> updated.add(user);
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        task.doExecute(source, backend);
        return source.getTask();
    }

    @Test
    public void linkingAnEmailLetsTheUserSignInWithIt() throws Exception {
        auth.createUserWithEmailAndPassword("ann@example.com", "secret1");
        String uid = auth.getCurrentUser().v();
        Task<AuthResult> linked = run(new LinkEmailCredentialTask(new EmailAuthCredential("ann@work.example", "secret2")));
        assertEquals(uid, linked.getResult().getUser().v());
        assertEquals(uid, updated.get(0).v());
        auth.d();
        assertEquals(uid, auth.signInWithEmailAndPassword("ann@work.example", "secret2").getResult().getUser().v());
    }

    @Test
    public void aCredentialOfAnotherAccountIsRefused() {
        auth.createUserWithEmailAndPassword("bob@example.com", "secret1");
        auth.createUserWithEmailAndPassword("ann@example.com", "secret1");
        Task<AuthResult> linked = run(new LinkFederatedCredentialTask(new EmailAuthCredential("bob@example.com", "secret1")));
        assertFalse(linked.isSuccessful());
        assertEquals(FirebaseAuthException.class, linked.getException().getClass());
        assertEquals(0, updated.size());
    }
}

/*
 * A stand-in for an anonymous sign-in service, written for this project: no sign-in service is
 * served here. The first sign-in in a process creates an anonymous user (a random UUID) that later
 * sign-ins reuse, and each sign-in hands back a new token string for that user. The answer comes
 * after the call returns, on the main thread, as a real service's answer would.
 */
package signin;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class AnonymousSignIn {

    /** Receives the token of the anonymous user. */
    public interface Callback {
        void onSignedIn(String token);
    }

    private static String userId;

    private AnonymousSignIn() {
    }

    /** Signs in the anonymous user and hands its token to the callback on the main thread. */
    public static void signInAnonymously(final Callback callback) {
        final String token;
        synchronized (AnonymousSignIn.class) {
            if (userId == null) {
                userId = UUID.randomUUID().toString();
            }
            token = "anonymous." + userId + "." + UUID.randomUUID();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSignedIn(token);
            }
        });
    }
}

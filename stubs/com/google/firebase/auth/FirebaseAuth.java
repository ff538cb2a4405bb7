/*
 * Stand-in for Firebase Authentication (not served by any registry here): a sign-in service that
 * keeps its accounts in memory, with the members that LoginActivity calls, and setProviderAccount
 * and signOut for tests.
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static final String PASSWORD_PROVIDER = "password";
    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;
    private String providerAccount;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        notify(listener);
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthUserCollisionException(email));
        }
        if (password.length() < 6) {
            // A short password fails with a plain Exception in this stub, unlike Firebase, which
            // raises FirebaseAuthWeakPasswordException.
            return Tasks.forException(new Exception("The password must have at least 6 characters"));
        }
        final FirebaseUser user = new FirebaseUser(email, PASSWORD_PROVIDER);
        users.put(email, user);
        passwords.put(email, password);
        return signIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!password.equals(passwords.get(email))) {
            // An unknown email or a wrong password gives a plain Exception here, while Firebase
            // raises FirebaseAuthInvalidUserException or FirebaseAuthInvalidCredentialsException.
            return Tasks.forException(new Exception("Wrong email or password"));
        }
        return signIn(users.get(email));
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!passwords.containsKey(email)) {
            return Tasks.forException(new Exception("No account for " + email));
        }
        // No mail is sent in this stub, unlike Firebase, which emails a reset link to the account.
        return Tasks.forResult(null);
    }

    /**
     * The credential's ID token is a JWT whose payload names the account's email.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            // Only the token's payload is decoded; its signature is never checked here, unlike
            // Firebase, which has its servers verify the token.
            final String payload = credential.idToken.split("\\.")[1];
            final String email = new JSONObject(new String(Base64.decode(payload, Base64.URL_SAFE)))
                    .getString("email");
            return signInWithProvider(credential.provider, email);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * No flow of a provider is ever left pending here.
     */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    /**
     * There is no browser to sign in at the provider: only the account that a test named with
     * setProviderAccount signs in.
     */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        if (providerAccount == null) {
            return Tasks.forException(new Exception("Sign-in at " + provider.getProviderId() + " failed"));
        }
        return signInWithProvider(provider.getProviderId(), providerAccount);
    }

    public void setProviderAccount(String email) {
        providerAccount = email;
    }

    public synchronized void signOut() {
        currentUser = null;
        listeners.forEach(this::notify);
    }

    /**
     * An email holds one account: one made under another provider is a collision.
     */
    private synchronized Task<AuthResult> signInWithProvider(String provider, String email) {
        final FirebaseUser user = users.computeIfAbsent(email, e -> new FirebaseUser(e, provider));
        if (!user.provider.equals(provider)) {
            return Tasks.forException(new FirebaseAuthUserCollisionException(email));
        }
        return signIn(user);
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        listeners.forEach(this::notify);
        return Tasks.forResult(() -> user);
    }

    private void notify(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }
}

/*
 * Abstract login screen built on Firebase Authentication; a subclass supplies the logo, a string
 * resource with the Google web client id, and the activity to open after login. Email/password,
 * Google and Microsoft sign-in each end in a Firebase sign-in call. Their success paths do no work
 * of their own, since the AuthStateListener, added in onStart and removed in onStop, reacts to a
 * signed-in user. Failures show a message and call lockAndLoad(false) to bring the form back.
 * Password reset and account creation run in dialogs built from a shared field layout.
 */
package br.com.draranix.apputils.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import br.com.draranix.apputils.R;
import br.com.draranix.apputils.util.BrowserUtil;
import br.com.draranix.apputils.util.ViewUtil;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.OAuthProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public abstract class LoginActivity extends AppCompatActivity {

    /**
     * Intent extra and saved-state key. When true, a successful login only finishes this activity
     * instead of also starting postLoginActivity.
     */
    public static final String KEY_JUST_LOGIN = "justLogin";

    private View layoutFields;
    private EditText textEmail, textPassword;

    private FirebaseAuth auth;
    private FirebaseAuth.AuthStateListener authListener;

    // Google
    private static final int RC_SIGN_IN = 45642;
    /**
     * Built in configureGoogleSignIn and used for the Google sign-in intent.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Set once an email sign-in is submitted and cleared when it completes; attemptEmailLogin
     * returns early while it is true.
     */
    private boolean running = false;
    private boolean justLogin = false;

    private ProgressBar progress;

    /**
     * App's logo
     * @return Logo as Drawable
     */
    public abstract Drawable appLogo();

    /**
     * default_web_client_id
     * @return Value for google-services.json
     */
    public abstract int googleLoginTokenId();

    /**
     * Activity started by the auth listener once a user is signed in, unless justLogin is set.
     */
    public abstract Class<? extends Activity> postLoginActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Must run before any sign-in can complete, because the auth listener reads justLogin.
        loadSavedInstanceState(savedInstanceState);

        // Set up the login form.
        layoutFields = findViewById(R.id.layoutFields);
        progress = findViewById(R.id.progress);
        textEmail =  findViewById(R.id.textEmail);
        textPassword = findViewById(R.id.textPassword);
        // The keyboard's Done action or an Enter key press submits the form; returning true
        // consumes the event.
        textPassword.setOnEditorActionListener((v, id, event) -> {
            if (id == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                attemptEmailLogin();
                return true;
            }
            return false;
        });

        final ImageView imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setImageDrawable(appLogo());

        // This screen shows its own progress bar and needs only one password field, so the shared
        // layout's inner progress and confirmation field are hidden.
        findViewById(R.id.loginProgress).setVisibility(View.GONE);
        findViewById(R.id.textPassword2).setVisibility(View.GONE);
        findViewById(R.id.btnAction).setOnClickListener(v -> attemptEmailLogin());
        findViewById(R.id.btnForgotPassword).setOnClickListener(v -> showForgotPasswordDialog());
        findViewById(R.id.btnNewUser).setOnClickListener(v -> createNewAccount());
        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(v ->
                BrowserUtil.launchPrivacyPolicy(LoginActivity.this));

        auth = FirebaseAuth.getInstance();

        authListener = new FirebaseAuth.AuthStateListener() {

            // Makes the launch-and-finish happen once, even if Firebase reports a signed-in user
            // several times. Firebase also calls the listener when it is added, so a user who is
            // already signed in moves on straight from onStart.
            private boolean logged;

            @Override
            public void onAuthStateChanged(@NonNull final FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    if (!logged) {
                        if (!justLogin) {
                            // Launch the post-login activity
                            final Intent intent = new Intent(getBaseContext(), postLoginActivity());
                            startActivity(intent);
                        }

                        logged = true;
                        finish();
                    }
                }
            }
        };

        configureGoogleSignIn();
        configureMsLogin();

        // Starts with the form visible and the progress bar hidden.
        lockAndLoad(false);
    }

    /**
     * Saved state wins over intent extras; a missing key gives false.
     */
    private void loadSavedInstanceState(final Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        if (bundle == null) bundle = getIntent().getExtras();
        if (bundle == null) return;

        justLogin = bundle.getBoolean(KEY_JUST_LOGIN);
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_JUST_LOGIN, justLogin);
    }

    /**
     * Requesting an ID token makes the returned Google account carry the token that
     * onActivityResult turns into a Firebase credential. enableAutoManage ties the client to this
     * activity's lifecycle, and a connection failure brings the form back.
     */
    private void configureGoogleSignIn() {
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(googleLoginTokenId()))
                .requestEmail()
                .build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this,
                        connectionResult -> ViewUtil.runSafe(this, () -> lockAndLoad(false)))
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Shows progress, then opens Google's sign-in screen; the answer comes back in
        // onActivityResult under RC_SIGN_IN.
        findViewById(R.id.btnGoogleSignIn).setOnClickListener(v -> {
            lockAndLoad(true);
            final Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            startActivityForResult(signInIntent, RC_SIGN_IN);
        });
    }

    private void configureMsLogin() {
        // Only failures are handled here; a successful Microsoft sign-in reaches the auth
        // listener.
        findViewById(R.id.bntMsSignIn).setOnClickListener(v -> {
            ViewUtil.runSafe(this, () -> lockAndLoad(true));
            final OAuthProvider.Builder provider = OAuthProvider.newBuilder("microsoft.com");
            // If Firebase already has a provider sign-in in progress, the code attaches to that
            // pending task instead of starting a second flow.
            if (auth.getPendingAuthResult() == null) {
                auth.startActivityForSignInWithProvider(this, provider.build())
                        .addOnFailureListener(this::resolveAuthFailure);
            }
            else auth.getPendingAuthResult().addOnFailureListener(this::resolveAuthFailure);
        });
    }

    /**
     * Shows a toast and brings the form back. A user-collision error names the email domain
     * instead of the generic failure text.
     */
    @SuppressWarnings("ConstantConditions")
    private void resolveAuthFailure(final Exception e) {
        String error = getString(R.string.auth_failed);

        if (e instanceof FirebaseAuthUserCollisionException) {
            final FirebaseAuthUserCollisionException exception = (FirebaseAuthUserCollisionException) e;

            String domain = "";
            // The domain is the trimmed text after the first '@' (up to any second '@'); an empty
            // email or one without '@' leaves it empty.
            if (!TextUtils.isEmpty(exception.getEmail()) && exception.getEmail().split("@").length>1) {
                domain = exception.getEmail().split("@")[1].trim();
            }

            error = getString(R.string.account_exists_another_provider, domain);
        }

        Toast.makeText(LoginActivity.this, error, Toast.LENGTH_LONG).show();
        ViewUtil.runSafe(this, () -> lockAndLoad(false));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so sign-in results are acted on only while the
        // activity is started.
        auth.addAuthStateListener(authListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (authListener != null) auth.removeAuthStateListener(authListener);
    }

    /**
     * Checks in order that the email is present, that it contains '@' and that the password is
     * present. The first failure marks its field and stops, so no sign-in starts.
     */
    private void attemptEmailLogin() {
        if (running) return;

        // Reset errors.
        textEmail.setError(null);
        textPassword.setError(null);

        // Store values at the time of the login attempt.
        final String email = textEmail.getText().toString();
        final String password = textPassword.getText().toString();

        // Check for a valid email address.
        int errorResId = 0;
        if (TextUtils.isEmpty(email)) errorResId = R.string.error_field_required;
        else if (!email.contains("@")) errorResId = R.string.error_invalid_email;
        // Resource ids are nonzero, so 0 means no email error was found.
        if (errorResId > 0) {
            textEmail.setError(getString(errorResId));
            textEmail.requestFocus();
            return;
        }

        // Check for a valid password
        if (TextUtils.isEmpty(password)){
            textPassword.setError(getString(R.string.error_field_required));
            textPassword.requestFocus();
            return;
        }

        lockAndLoad(true);

        // The sign-in call is made from a one-task executor that is shut down right after
        // submission, so its thread ends when the task is done. The completion listener is bound
        // to this activity, and UI changes are posted to the main looper. On success only running
        // is cleared and the auth listener does the rest; on failure the password field is marked
        // and the form comes back.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() ->
            auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(LoginActivity.this,
                    task -> {
                        handler.post(() -> {
                            if (!task.isSuccessful()) {
                                textPassword.setError(getString(R.string.error_invalid_email_or_pass));
                                textPassword.requestFocus();
                                lockAndLoad(false);
                            }
                        });
                        running = false;
                    })
        );
        executor.shutdown();
        // Set after submission; the completion callback runs later and clears it.
        running = true;
    }

    /**
     * The parameter only chooses which view is visible; it never changes the running field of the
     * same name.
     */
    private void lockAndLoad(final boolean running) {
        progress.setVisibility(running ? View.VISIBLE : View.GONE);
        layoutFields.setVisibility(running ? View.GONE : View.VISIBLE);
    }

    /**
     * The dialog is held in an AtomicReference because the button callback is created before the
     * dialog exists, and it is null-checked for that reason. The dialog stays open while the email
     * is sent. On success it shows a toast and dismisses; on failure it marks the field and brings
     * the fields back.
     */
    private void showForgotPasswordDialog() {
        final AtomicReference<AlertDialog> dialog = new AtomicReference<>();

        final View dlgLayout = getLayoutInflater().inflate(R.layout.frame_login_fields, null);
        final View progress = dlgLayout.findViewById(R.id.loginProgress);
        final View fields = dlgLayout.findViewById(R.id.loginLayoutFields);
        final Consumer<Boolean> lockAndLoad = loading -> {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            fields.setVisibility(loading ? View.GONE : View.VISIBLE);
        };
        lockAndLoad.accept(false);

        final EditText textEmail = dlgLayout.findViewById(R.id.textEmail);
        // Reset needs only the email, so both password fields are hidden.
        dlgLayout.findViewById(R.id.textPassword).setVisibility(View.GONE);
        dlgLayout.findViewById(R.id.textPassword2).setVisibility(View.GONE);
        final Button btnDone = dlgLayout.findViewById(R.id.btnAction);
        btnDone.setText(R.string.send_recovery_email);

        btnDone.setOnClickListener(v -> {
            final String email = textEmail.getText().toString();
            // Only the '@' check is made, so an empty entry is also rejected.
            if (!email.contains("@")) {
                textEmail.setError(getString(R.string.error_invalid_email));
                textEmail.requestFocus();
                return;
            }
            ViewUtil.runSafe(this, () -> lockAndLoad.accept(true));

            final ExecutorService executor = Executors.newSingleThreadExecutor();
            final Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() ->
                    auth.sendPasswordResetEmail(email)
                            .addOnCompleteListener(LoginActivity.this, task -> {

                                handler.post(() -> {
                                    if (task.isSuccessful()) {
                                        Toast.makeText(LoginActivity.this,
                                                getString(R.string.recovery_email_sent_to, email),
                                                Toast.LENGTH_SHORT).show();
                                        if (dialog.get() != null)
                                            dialog.get().dismiss();
                                    }
                                    else {
                                        textEmail.setError(getString(R.string.operation_failed));
                                        textEmail.requestFocus();
                                        lockAndLoad.accept(false);
                                    }
                                });
                            })
            );
            executor.shutdown();
        });

        dialog.set(new AlertDialog.Builder(this)
                .setTitle(R.string.password_reset)
                .setView(dlgLayout)
                .show());
    }

    /**
     * Checks in order that the email contains '@', that the password has at least 6 characters and
     * that both passwords match; each failure marks its field and stops. Firebase signs in a newly
     * created user, so success goes on through the auth listener.
     */
    private void createNewAccount() {
        final AtomicReference<AlertDialog> dialog = new AtomicReference<>();

        final View dlgLayout = getLayoutInflater().inflate(R.layout.frame_login_fields, null);
        final View progress = dlgLayout.findViewById(R.id.loginProgress);
        final View fields = dlgLayout.findViewById(R.id.loginLayoutFields);
        final Consumer<Boolean> lockAndLoad = loading -> {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            fields.setVisibility(loading ? View.GONE : View.VISIBLE);
        };
        lockAndLoad.accept(false);

        final EditText textEmail = dlgLayout.findViewById(R.id.textEmail);
        final EditText textPass = dlgLayout.findViewById(R.id.textPassword);
        final EditText textPass2 = dlgLayout.findViewById(R.id.textPassword2);
        final Button btnDone = dlgLayout.findViewById(R.id.btnAction);
        btnDone.setText(R.string.create_user);

        btnDone.setOnClickListener(v -> {
            final String email = textEmail.getText().toString();
            final String pass = textPass.getText().toString();
            final String pass2 = textPass2.getText().toString();

            if (!email.contains("@")) {
                textEmail.setError(getString(R.string.error_invalid_email));
                textEmail.requestFocus();
                return;
            }
            if (pass.length()<6) {
                textPass.setError(getString(R.string.password_minimum_length));
                textPass.requestFocus();
                return;
            }
            if (!pass.equals(pass2)) {
                textPass2.setError(getString(R.string.password_match_failed));
                textPass2.requestFocus();
                return;
            }

            ViewUtil.runSafe(this, () -> lockAndLoad.accept(true));

            final ExecutorService executor = Executors.newSingleThreadExecutor();
            final Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() ->
                    auth.createUserWithEmailAndPassword(email, pass)
                        .addOnCompleteListener(LoginActivity.this, task -> {
                            // getResult is only read on success, where it is available. The
                            // verification email is sent from the completion callback before the
                            // dialog's fields come back.
                            if (task.isSuccessful()) {
                                final FirebaseUser user = task.getResult().getUser();
                                if (user != null) user.sendEmailVerification();
                            }

                            handler.post(() -> {
                                lockAndLoad.accept(false);
                                if (!task.isSuccessful()) {
                                    Toast.makeText(getBaseContext(), R.string.create_user_failed,
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                        })
            );
            executor.shutdown();
        });

        dialog.set(new AlertDialog.Builder(this)
                .setTitle(R.string.create_new_user)
                .setView(dlgLayout)
                .show());
    }

    /**
     * Handles only RC_SIGN_IN. A successful Google result with an account has its ID token made
     * into a Firebase credential (no access token) and signed in. A failed or cancelled result
     * shows a toast and brings the form back. A successful Firebase sign-in is left to the auth
     * listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            final GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess() && result.getSignInAccount()!=null) {
                final AuthCredential credential = GoogleAuthProvider.getCredential(
                        result.getSignInAccount().getIdToken(), null);

                final ExecutorService executor = Executors.newSingleThreadExecutor();
                final Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(() ->
                        auth.signInWithCredential(credential)
                            .addOnCompleteListener(LoginActivity.this, task ->
                                handler.post(() -> {
                                    if (!task.isSuccessful()) {
                                        Toast.makeText(getBaseContext(), R.string.auth_failed,
                                                Toast.LENGTH_SHORT).show();
                                        lockAndLoad(false);
                                    }
                                }))
                );
                executor.shutdown();
            }
            else {
                Toast.makeText(LoginActivity.this, R.string.auth_failed, Toast.LENGTH_SHORT).show();
                lockAndLoad(false);
            }
        }
    }

}

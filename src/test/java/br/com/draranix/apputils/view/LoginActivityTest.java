/*
 * Drives LoginActivity through a minimal subclass against the FirebaseAuth instance the test gets.
 * It covers email sign-in, password recovery, account creation, Google and Microsoft sign-in, and
 * the privacy policy button. Every test starts signed out, with one known email account. Sign-in
 * results arrive asynchronously, so tests poll with await while idling the main looper. A
 * successful sign-in finishes the activity and starts postLoginActivity; when KEY_JUST_LOGIN is
 * set, it only finishes. The dialog flows open an AlertDialog whose own btnAction submits its
 * fields.
 */
package br.com.draranix.apputils.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.draranix.apputils.R;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Plays the app's subclass.
     */
    public static class AppLoginActivity extends LoginActivity {
        @Override
        public Drawable appLogo() {
            return new ColorDrawable(0xFF3F51B5);
        }

        @Override
        public int googleLoginTokenId() {
            return R.string.sign_in;
        }

        @Override
        public Class<? extends Activity> postLoginActivity() {
            // The plain Activity class is what awaitPostLoginActivity expects to be started after
            // sign-in.
            return Activity.class;
        }
    }

    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    private ActivityController<AppLoginActivity> controller;
    private AppLoginActivity activity;

    @Before
    public void startSignedOut() {
        // Signing out after creating the known account, and clearing any provider account, gives
        // each test the same signed-out start.
        auth.createUserWithEmailAndPassword("ana@mail.com", "secret1");
        auth.signOut();
        auth.setProviderAccount(null);
        start(new Intent());
    }

    @After
    public void stop() {
        // Also called by hand when a test restarts the activity.
        controller.pause().stop();
    }

    @Test
    public void emailSignInChecksFieldsThenOpensNextScreen() {
        // These field errors appear without waiting: first a missing email, then a malformed one,
        // then a missing password.
        assertEquals("This field is required.", signIn("", "secret1").getError().toString());
        assertEquals("This email is not valid.", signIn("ana", "secret1").getError().toString());
        final TextView password = activity.findViewById(R.id.textPassword);
        signIn("ana@mail.com", "");
        assertEquals("This field is required.", password.getError().toString());

        signIn("ana@mail.com", "wrong1");
        // A wrong password is only rejected once the sign-in call answers, so the test waits for
        // the error.
        await(() -> password.getError() != null);
        assertEquals("Wrong email or password.", password.getError().toString());
        // A failed sign-in starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        signIn("ana@mail.com", "secret1");
        awaitPostLoginActivity();
    }

    @Test
    public void justLoginOnlyFinishes() {
        stop();
        start(new Intent().putExtra(LoginActivity.KEY_JUST_LOGIN, true));
        // The flag is still honoured on the recreated instance, where signing in only finishes the
        // activity.
        activity = controller.recreate().get();
        signIn("ana@mail.com", "secret1");
        await(activity::isFinishing);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsMailToKnownEmail() {
        final AlertDialog dialog = openDialog(R.id.btnForgotPassword);
        final TextView email = dialog.findViewById(R.id.textEmail);
        // The recovery dialog checks the email format first. It then needs an email that has an
        // account, and on success it closes and confirms with a toast.
        assertEquals("This email is not valid.", submit(dialog, email, "ana").getError().toString());

        submit(dialog, email, "bob@mail.com");
        await(() -> email.getError() != null);
        assertEquals("The operation failed.", email.getError().toString());

        submit(dialog, email, "ana@mail.com");
        await(() -> !dialog.isShowing());
        assertEquals("Recovery email sent to ana@mail.com.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newAccountChecksFieldsThenSignsIn() {
        final AlertDialog dialog = openDialog(R.id.btnNewUser);
        final TextView email = dialog.findViewById(R.id.textEmail);
        final TextView password = dialog.findViewById(R.id.textPassword);
        final TextView password2 = dialog.findViewById(R.id.textPassword2);
        // The checks run in order: email format, then a password of at least 6 characters, then
        // the repeated password matching.
        assertEquals("This email is not valid.", submit(dialog, email, "new").getError().toString());

        email.setText("new@mail.com");
        assertEquals("The password needs at least 6 characters.",
                submit(dialog, password, "12345").getError().toString());
        password2.setText("654321");
        // The second field still holds 654321, so the mismatch error lands on it.
        submit(dialog, password, "123456");
        assertEquals("The passwords do not match.", password2.getError().toString());

        submit(dialog, password2, "123456");
        awaitPostLoginActivity();
        assertEquals("new@mail.com", auth.getCurrentUser().getEmail());
        // Creating the account also signs in and sends a verification mail.
        assertTrue(auth.getCurrentUser().isVerificationMailSent());
    }

    @Test
    public void googleSignInUsesTheAccountItsTokenNames() throws Exception {
        clickGoogleSignIn();
        final ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The payload is URL-safe Base64 without padding or line breaks, which is the form of a
        // JSON Web Token's middle segment, so the email inside the token can be read.
        final String payload = Base64.encodeToString("{\"email\":\"gina@gmail.com\"}".getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // GoogleSignInAccount.zab builds the account from JSON; the test then checks that the user
        // signed in has the email carried inside the token.
        final GoogleSignInAccount account = GoogleSignInAccount.zab("{\"tokenId\":\"h." + payload
                + ".s\",\"expirationTime\":\"0\",\"obfuscatedIdentifier\":\"g\",\"grantedScopes\":[]}");
        // Delivers the result as the sign-in screen would, with a success status plus the account.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
                .putExtra("googleSignInAccount", account));
        awaitPostLoginActivity();
        assertEquals("gina@gmail.com", auth.getCurrentUser().getEmail());
    }

    @Test
    public void googleSignInWithoutAnswerFails() {
        clickGoogleSignIn();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        // A cancelled result with no data gives a failure toast and leaves the fields visible.
        assertEquals("Sign-in failed.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutFields).getVisibility());
    }

    @Test
    public void microsoftSignInAndCollision() {
        // A provider account whose email already belongs to an email account collides, and a toast
        // tells the user which sign-in to use instead.
        auth.setProviderAccount("ana@mail.com");
        activity.findViewById(R.id.bntMsSignIn).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("An account with this email already exists. Sign in with mail.com.",
                ShadowToast.getTextOfLatestToast());

        // An address with no existing account signs in and moves on.
        auth.setProviderAccount("max@outlook.com");
        activity.findViewById(R.id.bntMsSignIn).performClick();
        awaitPostLoginActivity();
    }

    @Test
    public void privacyPolicyOpensInBrowserOrAsksForOne() {
        activity.findViewById(R.id.btnPrivacyPolicy).performClick();
        final Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://apps.example/privacy-policy"), view.getData());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, which sends BrowserUtil down its toast path.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btnPrivacyPolicy).performClick();
        assertEquals("Please install a web browser.", ShadowToast.getTextOfLatestToast());
    }

    private void start(Intent intent) {
        controller = Robolectric.buildActivity(AppLoginActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Returns the email field so that callers can read its error.
     */
    private TextView signIn(String email, String password) {
        final TextView textEmail = activity.findViewById(R.id.textEmail);
        textEmail.setText(email);
        ((TextView) activity.findViewById(R.id.textPassword)).setText(password);
        activity.findViewById(R.id.btnAction).performClick();
        return textEmail;
    }

    /**
     * A tap lands on the button inside SignInButton.
     */
    private void clickGoogleSignIn() {
        ((ViewGroup) activity.findViewById(R.id.btnGoogleSignIn)).getChildAt(0).performClick();
    }

    /**
     * The latest dialog is the one the button just opened.
     */
    private AlertDialog openDialog(int buttonId) {
        activity.findViewById(buttonId).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static TextView submit(AlertDialog dialog, TextView field, String text) {
        // Clearing the old error first means an await on a non-null error sees only the new one.
        field.setError(null);
        field.setText(text);
        dialog.findViewById(R.id.btnAction).performClick();
        return field;
    }

    private void awaitPostLoginActivity() {
        await(activity::isFinishing);
        // Checks the started component, not the intent action.
        assertEquals(Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void await(BooleanSupplier done) {
        // Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds in
        // all, so callbacks posted from other threads get to run; the final assert fails the test
        // on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}

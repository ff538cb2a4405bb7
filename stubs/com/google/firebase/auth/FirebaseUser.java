/*
 * Stand-in for Firebase Authentication's user (see FirebaseAuth): an account held in memory.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    final String provider;
    private final String email;
    private boolean verificationMailSent;

    FirebaseUser(String email, String provider) {
        this.email = email;
        this.provider = provider;
    }

    public String getEmail() {
        return email;
    }

    public Task<Void> sendEmailVerification() {
        // Only sets the flag in this stub; Firebase emails a verification link to the user.
        verificationMailSent = true;
        return Tasks.forResult(null);
    }

    public boolean isVerificationMailSent() {
        return verificationMailSent;
    }
}

/*
 * Stand-in for Firebase Authentication's collision error (see FirebaseAuth): the email already
 * holds an account.
 */
package com.google.firebase.auth;

/**
 * Extends Exception here; in Firebase it extends FirebaseAuthException.
 */
public class FirebaseAuthUserCollisionException extends Exception {

    private final String email;

    public FirebaseAuthUserCollisionException(String email) {
        super("An account already exists with " + email);
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}

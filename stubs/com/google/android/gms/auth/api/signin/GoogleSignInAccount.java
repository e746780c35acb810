// Stand-in for Google Sign-In's account: an id, an ID token and an e-mail (made by a test).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String email;

    public GoogleSignInAccount(String id, String idToken, String email) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }
}

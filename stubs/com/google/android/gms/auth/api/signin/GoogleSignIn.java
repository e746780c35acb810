// Stand-in for Google Sign-In: answers every sign-in as cancelled, unless a test's own call to setTestAccount gave an account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static volatile GoogleSignInAccount testAccount;

    private GoogleSignIn() {
    }

    // Stand-in only: the account that the next sign-ins answer with (null: cancelled).
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /**
     * The Intent is ignored here; Google Sign-In reads the result from it.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = testAccount;
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, "Sign in cancelled")));
        }
        return Tasks.forResult(account);
    }
}

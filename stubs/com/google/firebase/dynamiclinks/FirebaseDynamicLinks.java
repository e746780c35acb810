// Stand-in for Firebase Dynamic Links: reads the deep link of a long dynamic link (its "link" parameter) from the Intent; short links can't be resolved here and give none.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) instance = new FirebaseDynamicLinks();
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String link = null;
        if (data != null && data.isHierarchical()) link = data.getQueryParameter("link");
        return Tasks.forResult(link == null || link.isEmpty() ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}

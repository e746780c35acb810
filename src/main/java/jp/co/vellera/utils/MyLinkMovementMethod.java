package jp.co.vellera.utils;

import android.content.ActivityNotFoundException;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that swallows the error when no app can open a tapped link.
 */
public class MyLinkMovementMethod extends LinkMovementMethod {

    /**
     * Created on first use without synchronization, so call getInstance from the main thread.
     */
    private static MyLinkMovementMethod sInstance;

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try {
            // On ActivityNotFoundException true is returned, so the tap counts as handled and goes
            // no further.
            return super.onTouchEvent(widget, buffer, event);
        } catch (ActivityNotFoundException e) {
            // No app handles the link's url: the tap does nothing.
            return true;
        }
    }
}

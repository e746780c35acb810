// Stand-in for BlurView's RenderScriptBlur: the blur algorithm the app picks; the stand-in view does not blur.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    /**
     * Context unused; the library builds a RenderScript from it.
     */
    public RenderScriptBlur(Context context) {
    }
}

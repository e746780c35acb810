// Stand-in for InfiniteViewPager (not served): a plain ViewPager; the app's own adapter supplies the repeating pages.
package cc.cuichanghao.library;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class InfiniteViewPager extends ViewPager {
    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

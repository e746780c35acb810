package jp.co.vellera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.res.ResourcesCompat;

import jp.co.vellera.R;
import jp.co.vellera.utils.DimensionUtils;

/**
 * SeekBar for rating with ticks drawn along the bar.
 */
public class RatingSeekBar extends AppCompatSeekBar {
    public Drawable thumb;
    public Context context;

    public RatingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored before any drawing, since onDraw converts dp with this context.
        setContext(context);
    }

    /**
     * Get the starting position for drawing the progress line.
     * @return position in px
     */
    private float getStartPos() {
        return getPaddingLeft() + DimensionUtils.dpToPx(context, 0);
    }

    /**
     * Get a position for a circle.
     * @param i number of the circle in range 0 to 9
     * @return position in px
     */
    public final float getTickPosition(int i) {
        int paddingPx = DimensionUtils.dpToPx(context, 0); // Define a padding if needed
        // Width is split into ten equal steps, so with width 500 tick 9 sits at 450 plus left
        // padding, one step short of the right edge.
        float barLength = (getWidth() - (2 * paddingPx)) / 10f;
        return getPaddingLeft() + barLength * i + paddingPx;

    }

    /**
     * Set context
     * @param context context used for dimension conversion
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getThumb() {
        return thumb;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        Paint paintStrokeRed = new Paint();
        paintStrokeRed.setStyle(Paint.Style.FILL_AND_STROKE);
        paintStrokeRed.setStrokeWidth(DimensionUtils.dpToPx(context, 3));
        paintStrokeRed.setColor(getResources().getColor(R.color.synchroRed));
        Paint paintStrokeGray = new Paint();
        paintStrokeGray.setStyle(Paint.Style.FILL_AND_STROKE);
        paintStrokeGray.setStrokeWidth(DimensionUtils.dpToPx(context, 3));
        paintStrokeGray.setColor(getResources().getColor(R.color.lightGray));

        //Draw the horizontal line
        float verticalPos =  getHeight() / 2f - 1;
        int progress = getProgress();
        // Red runs from the start to the progress tick, gray from there to tick 9.
        canvas.drawLine(getStartPos(), verticalPos, getTickPosition(progress), verticalPos, paintStrokeRed);
        canvas.drawLine(getTickPosition(progress), verticalPos, getTickPosition(9), verticalPos, paintStrokeGray);

        // Draw last line for special rating
        if (progress == 9) {
            paintStrokeGray.setColor(getResources().getColor(R.color.specialYellow));
            // Paints the final segment yellow over the line drawn above, since progress 9 already
            // made it red.
            canvas.drawLine(getTickPosition(8), verticalPos, getTickPosition(9), verticalPos, paintStrokeGray);
        }

        //Draw the ticks
        for(int i = 0; i < 10; i++){
            // Alternate the radius on seek bar and make last radius bigger
            float circleRadius = 10 - (i % 2) * 5;
            if( i == 9) {
                // Even ticks get radius 10, odd ones 5, and the last tick is enlarged to 15.
                circleRadius = 15;
            }
            // Ticks up to and including the current progress are red, the rest gray.
            canvas.drawCircle(getTickPosition(i), verticalPos, circleRadius, progress >= i ? paintStrokeRed : paintStrokeGray);
        }
        // Called last so the thumb is drawn on top of the custom line and ticks.
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (progress == 9) {
            setBackgroundResource(R.drawable.post_special_seek_bg);
        } else {
            // Thumb drawable is looked up by name from the progress, so progress 3 loads
            // "post_seek_3"; a drawable must exist for every value reaching this branch.
            int thumbId = getResources().getIdentifier("post_seek_" + progress, "drawable", getContext().getPackageName());
            setThumb(ResourcesCompat.getDrawable(getResources(), thumbId, null));
            setBackgroundDrawable(null);
        }
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // Keeps the drawable so getThumb returns the one set here.
        this.thumb = thumb;
    }

}

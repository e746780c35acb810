// Stand-in for Android-Image-Cropper's CropImageView (not served): shows the image turned by its rotation and crops it for real to the largest centred window of the set aspect ratio.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CropImageView extends FrameLayout {
    private final ImageView imageView;
    private Bitmap bitmap;
    private int rotatedDegrees;
    private int aspectRatioX;
    private int aspectRatioY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Zero or negative values are kept here and make getCroppedImage return the whole rotated
     * image; the library's setter throws IllegalArgumentException for them and also fixes the
     * aspect ratio.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    // A new image starts unrotated.
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotatedDegrees = 0;
        imageView.setImageBitmap(bitmap);
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        rotatedDegrees = ((rotatedDegrees + degrees) % 360 + 360) % 360;
        imageView.setImageBitmap(rotated());
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        Bitmap source = rotated();
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
                width = (int) ((long) height * aspectRatioX / aspectRatioY);
            } else {
                height = (int) ((long) width * aspectRatioY / aspectRatioX);
            }
        }
        width = Math.max(width, 1);
        height = Math.max(height, 1);
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }

    private Bitmap rotated() {
        if (rotatedDegrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotatedDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

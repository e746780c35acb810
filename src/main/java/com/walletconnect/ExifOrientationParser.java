/*
 * Supplies image orientation to Glide from EXIF metadata, while reporting UNKNOWN as the type for
 * every stream or buffer, so it never claims an image format.
 */
package com.walletconnect;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RequiresApi(Build.VERSION_CODES.O_MR1)
public final class ExifOrientationParser implements ImageHeaderParser {

    @NonNull
    @Override
    public ImageType getType(@NonNull InputStream is) {
        return ImageType.UNKNOWN;
    }

    @NonNull
    @Override
    public ImageType getType(@NonNull ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(@NonNull InputStream is, @NonNull ByteArrayPool byteArrayPool)
            throws IOException {
        // Parses EXIF from the stream; an IOException from reading propagates to the caller.
        ExifInterface exifInterface = new ExifInterface(is);
        int orientation =
                exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // an undefined orientation is reported as -1 (unknown)
        if (orientation == ExifInterface.ORIENTATION_UNDEFINED) {
            return -1;
        } else {
            return orientation;
        }
    }
}

/*
 * Lets a Drawable decoder serve android.resource Uris as Bitmaps, using the bitmap pool given at
 * construction for the conversion.
 */
package com.walletconnect;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Decodes android.resource Uris to Bitmaps by decoding a {@link Drawable} first
 * and converting it.
 */
public class ResourceUriDecoder implements SourceDecoder<Uri, Bitmap> {
      public final DrawableUriDecoder resourceDecoder;
      public final BitmapPool bitmapPool;

    public ResourceUriDecoder(DrawableUriDecoder resourceDecoder,
        BitmapPool bitmapPool) {
      this.resourceDecoder = resourceDecoder;
      this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull Uri source, @NonNull LoadOptions options) {
      // The scheme comparison is exact and case-sensitive. A Uri with a null scheme returns false
      // because equals is called on the constant.
      return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(
        @NonNull Uri source, int width, int height, @NonNull LoadOptions options) {
      Resource<Drawable> drawableResource = resourceDecoder.decode(source, width, height, options);
      // A null result from the drawable decoder is passed straight through, so no conversion is
      // attempted.
      if (drawableResource == null) {
        return null;
      }
      Drawable drawable = drawableResource.get();
      return DrawableBitmapConverter.convert(bitmapPool, drawable, width, height);
    }
  }

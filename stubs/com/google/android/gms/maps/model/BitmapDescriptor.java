// Stand-in for Google Maps' BitmapDescriptor: the bitmap of a marker icon.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * The bitmap is public in this stub; Maps' BitmapDescriptor keeps its image hidden.
 */
public final class BitmapDescriptor {
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

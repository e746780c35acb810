package com.walletconnect

import com.google.android.gms.maps.model.LatLng
import jp.co.vellera.entity.area.AreaSearchEntity

/**
 * Where recommended shops are searched: around the user ([b]), in a chosen area ([a]), or within a
 * radius of a point on the map ([c]).
 */
sealed class u15 {

    object b : u15()

    class a(private val area: AreaSearchEntity) : u15() {
        fun a(): AreaSearchEntity = area
    }

    class c(private val latLng: LatLng, private val range: Float) : u15() {
        fun a(): LatLng = latLng

        fun b(): Float = range
    }
}

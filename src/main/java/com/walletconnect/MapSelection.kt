/*
 * Models what the map selects: nothing, a searched area, or a center point with a radius.
 */
package com.walletconnect

import com.google.android.gms.maps.model.LatLng
import jp.co.vellera.entity.area.AreaSearchEntity

sealed class MapSelection {
    object None : MapSelection()
    data class Area(val area: AreaSearchEntity) : MapSelection()
    data class MapDisplayArea(val latLng: LatLng, val radius: Float) : MapSelection()
}

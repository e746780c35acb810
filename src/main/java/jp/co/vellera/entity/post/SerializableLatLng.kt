package jp.co.vellera.entity.post

import java.io.Serializable

/**
 * A map position that can travel in an Intent extra (the map SDK's LatLng cannot).
 */
data class SerializableLatLng(
    val latitude: Double,
    val longitude: Double
) : Serializable

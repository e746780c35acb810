/*
 * Carries one area result as an id, a name, a tier and a latitude/longitude pair.
 */
package jp.co.vellera.entity.area

/**
 * All fields are var, so holders can mutate them, and data-class equality compares all five.
 */
data class AreaSearchEntity (
    var area_id: Long,
    var name: String,
    var tier: Int,
    var lat: Double,
    var lng: Double
)

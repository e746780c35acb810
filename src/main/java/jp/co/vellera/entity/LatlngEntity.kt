/*
 * Stores lat and lng as Strings, not numbers; unlike the other entities, it does not implement
 * Serializable.
 */
package jp.co.vellera.entity

data class LatlngEntity(
    var lat: String,
    var lng: String
)

/*
 * Mutable holder for a nullable url and image string; both may be null, and the class is
 * Java-serializable.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class FeedHeaderEntity(
    var url: String?,
    var image: String?
) : Serializable

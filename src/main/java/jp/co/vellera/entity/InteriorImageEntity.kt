/*
 * Mutable record holding an id, a url and an integer prioriy; Java-serializable.
 */
package jp.co.vellera.entity

import java.io.Serializable

data class InteriorImageEntity (
    var id:Long,
    var url:String,
    var prioriy:Int
):Serializable

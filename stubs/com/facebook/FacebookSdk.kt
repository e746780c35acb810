// Stand-in for the Facebook SDK's FacebookSdk: this stand-in reaches no Graph API, so it names no API version and dialog paths go unversioned.
package com.facebook

object FacebookSdk {
    @JvmStatic
    fun getGraphApiVersion(): String = ""
}

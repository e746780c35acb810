package com.walletconnect

import com.google.gson.Gson
import retrofit2.HttpException

/**
 * Reads the JSON error body of a failed call as the given class; null when there is no body or it
 * does not parse.
 */
fun <T> parseErrorBody(e: HttpException, clazz: Class<T>): T? {
    return try {
        // string() consumes the body, so parsing the same exception a second time fails and gives
        // null.
        val body = e.response()?.errorBody()?.string() ?: return null
        Gson().fromJson(body, clazz)
    } catch (ex: Exception) {
        null
    }
}

/**
 * Needed because this extension and the top-level parseErrorBody compile to the same JVM
 * signature.
 */
@JvmName("parseErrorBodyOf")
fun <T> HttpException.parseErrorBody(clazz: Class<T>): T? = parseErrorBody(this, clazz)

fun <T> HttpException.parse(clazz: Class<T>): T? = parseErrorBody(this, clazz)

/**
 * The same parser under its hidden name, as LoginViewModel calls it: p22.a(e, clazz).
 */
object p22 {
    fun <T> a(e: HttpException, clazz: Class<T>): T? = parseErrorBody(e, clazz)
}

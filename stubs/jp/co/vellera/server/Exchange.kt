package jp.co.vellera.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Server stand-in, plumbing: one request as the app sends it ([Call]: its path, its fields, whichever
 * way they came: query, form body, JSON body or multipart form fields, and the Bearer token), the
 * answers ([ok], [fail]) and a [Router] that hands each request to the handler of its method-free
 * path pattern ("/user/{id}"); MockWebServer's Dispatcher is the HTTP side.
 */
class Call(val request: RecordedRequest, val pathParams: Map<String, String>) {
    val path: String = request.requestUrl?.encodedPath ?: (request.path ?: "/").substringBefore('?')
    val body: String = request.body.clone().readUtf8()
    val json: JsonObject = parseJson()
    private val fields: Map<String, String> = collectFields()

    /** The bearer token of the Authorization header, if any. */
    val bearer: String? = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }

    fun header(name: String): String? = request.getHeader(name)

    /** The names of the fields the call carries. */
    fun fieldNames(): Set<String> = fields.keys

    /** A field by its wire name (snake_case); the JSON body may also carry it as camelCase. */
    fun str(name: String): String? = pathParams[name] ?: fields[name] ?: fields[camel(name)]

    fun int(name: String): Int? = str(name)?.toDoubleOrNull()?.toInt()

    fun long(name: String): Long? = str(name)?.toDoubleOrNull()?.toLong()

    fun bool(name: String): Boolean? = str(name)?.let { it == "true" || it == "1" }

    fun need(name: String): String = str(name) ?: throw HttpError(400, "MISSING_PARAMETER", mapOf("parameter" to name))

    private fun parseJson(): JsonObject {
        val type = request.getHeader("Content-Type") ?: ""
        if (!type.contains("json") && !body.trimStart().startsWith("{")) return JsonObject()
        return try {
            JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        } catch (e: Exception) {
            JsonObject()
        }
    }

    private fun collectFields(): Map<String, String> {
        val out = LinkedHashMap<String, String>()
        request.requestUrl?.let { url -> url.queryParameterNames.forEach { n -> url.queryParameter(n)?.let { out[n] = it } } }
        val type = request.getHeader("Content-Type") ?: ""
        when {
            type.startsWith("multipart/") -> parseMultipart(type, out)
            json.size() > 0 -> json.entrySet().forEach { (k, v) -> if (v.isJsonPrimitive) out[k] = v.asString }
            else -> body.split('&').filter { it.contains('=') }.forEach {
                // the app's base API joins its own form fields and the call's, so a later one wins
                out[decode(it.substringBefore('='))] = decode(it.substringAfter('='))
            }
        }
        return out
    }

    private fun parseMultipart(type: String, out: MutableMap<String, String>) {
        val boundary = type.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return
        body.split("--$boundary").forEach { part ->
            val name = Regex("name=\"([^\"]*)\"").find(part)?.groupValues?.get(1) ?: return@forEach
            if (part.contains("filename=")) { out[name] = "(file)"; return@forEach }
            out[name] = part.substringAfter("\r\n\r\n", "").removeSuffix("\r\n")
        }
    }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun camel(name: String) = name.split('_').mapIndexed { i, w -> if (i == 0) w else w.replaceFirstChar { it.uppercase() } }.joinToString("")
}

/** An answer other than 200: the status code and the error body the app's error parsers read. */
class HttpError(val code: Int, val error: String, val detail: Map<String, Any?>? = null) : RuntimeException(error)

private val gson = GsonBuilder().serializeNulls().create()

/** 200 with a JSON body (a map, a list, a JsonElement or a string of JSON); Unit gives an empty object. */
fun ok(body: Any? = Unit): MockResponse = MockResponse().setResponseCode(200)
    .setHeader("Content-Type", "application/json; charset=utf-8")
    .setBody(
        when (body) {
            Unit, null -> "{}"
            is JsonElement -> body.toString()
            else -> gson.toJson(body)
        }
    )

/**
 * An error answer in the shape the app's error classes read: AppErrorResponse (status, message),
 * ErrorBase (message, detail object) and CrmErrorResponse (message, error_code: the HTTP status unless given).
 */
fun fail(code: Int, message: String, detail: Map<String, Any?>? = null, errorCode: Int = code): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(mapOf("status" to code, "message" to message, "detail" to detail, "error_code" to errorCode)))

/** Routes by path pattern ("/user/{id}/detail"); every handler runs under the state's lock. */
class Router(private val name: String, private val lock: Any) : Dispatcher() {
    private class Route(val pattern: String, val regex: Regex, val names: List<String>, val handler: (Call) -> MockResponse)

    private val routes = ArrayList<Route>()

    fun on(pattern: String, handler: (Call) -> MockResponse) {
        val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
        val regex = Regex("^/?" + pattern.trimStart('/').replace(Regex("\\{\\w+}"), "([^/]+)") + "/?$")
        routes.add(Route(pattern, regex, names, handler))
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: (request.path ?: "/").substringBefore('?')
        for (route in routes) {
            val m = route.regex.find(path) ?: continue
            val params = route.names.zip(m.groupValues.drop(1)).toMap()
            return try {
                synchronized(lock) { route.handler(Call(request, params)) }
            } catch (e: HttpError) {
                fail(e.code, e.error, e.detail)
            } catch (e: Exception) {
                fail(500, "SERVER_ERROR", mapOf("where" to "$name ${route.pattern}", "error" to e.toString()))
            }
        }
        return fail(404, "NOT_FOUND", mapOf("where" to "$name $path"))
    }
}

/**
 * One page of [rows] as the app pages: pages count from 0, and the next page is -1 after the last.
 */
fun <T> pageOf(rows: List<T>, page: Int, size: Int): Pair<List<T>, Int> {
    val p = page.coerceAtLeast(0)
    val slice = rows.drop(p * size).take(size)
    return slice to if (rows.size > (p + 1) * size) p + 1 else -1
}

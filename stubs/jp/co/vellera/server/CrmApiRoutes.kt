package jp.co.vellera.server

/**
 * Server stand-in, the shop CRM and card API (R.string.shop_crm_base_url and card_api_url, port
 * 18082): the app signs in as a client (/api/client/login with the client name and secret of
 * strings_api.xml) and gets a client token with its expiry (epoch seconds), which AuthInterceptor
 * sends as "Authorization: Bearer ..." on the CRM calls.
 */
class CrmApiRoutes(private val s: ServerState) {

    fun router(): Router = Router("crm", s.lock).apply {
        on("/api/client/login") { c ->
            val name = c.need("client_name")
            if (s.crmClients[name] != c.need("client_secret")) throw HttpError(401, "INVALID_CLIENT")
            val token = s.token("crm.")
            val expire = (s.now() / 1000 + 3600).toInt()
            s.crmTokens[token] = expire
            ok(mapOf("status" to true, "auth_token" to token, "auth_expire" to expire, "message" to ""))
        }
    }

    /** The CRM client token of the call is known and not expired, or 401. */
    fun client(c: Call) {
        val expire = c.bearer?.let { s.crmTokens[it] } ?: throw HttpError(401, "UNAUTHORIZED")
        if (expire < s.now() / 1000) throw HttpError(401, "TOKEN_EXPIRED")
    }
}

package jp.co.vellera.server

/**
 * Server stand-in, the card token API (R.string.card_token_api_url, port 18084): VeriTrans 4G's
 * /4gtoken takes the card (number, expiry MM/YY, security code, holder) and answers a one-time token,
 * which the wallet API's /user/vt4g_credit_cards/save then turns into a saved card. A number that
 * fails the Luhn check, a past expiry or a security code that is not 3-4 digits is refused
 * (status "failure").
 */
class CardTokenRoutes(private val s: ServerState) {

    fun router(): Router = Router("card-token", s.lock).apply {
        on("/4gtoken") { c ->
            val number = c.need("card_number").filter { it.isDigit() }
            val expire = c.need("card_expire")
            val code = c.str("security_code").orEmpty()
            val problem = when {
                number.length !in 12..19 || !luhn(number) -> "card_number"
                !validExpiry(expire) -> "card_expire"
                !Regex("\\d{3,4}").matches(code) -> "security_code"
                else -> null
            }
            if (problem != null) {
                ok(mapOf("token" to null, "token_expire_data" to null, "req_card_number" to null, "status" to "failure",
                    "code" to "a_invalid_$problem", "message" to "$problem is invalid"))
            } else {
                val token = s.token("tok-", 24)
                val masked = number.take(6) + "*".repeat(number.length - 10) + number.takeLast(4)
                s.cardTokens[token] = ServerState.Card(s.token("card-", 12), masked, expire, c.str("cardholder_name").orEmpty(), false)
                ok(mapOf("token" to token, "token_expire_data" to s.isoTime(s.now() + 15 * 60 * 1000), "req_card_number" to masked,
                    "status" to "success", "code" to "success", "message" to ""))
            }
        }
    }

    private fun luhn(number: String): Boolean = number.reversed().mapIndexed { i, ch ->
        val d = ch - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    private fun validExpiry(expire: String): Boolean {
        val m = Regex("(\\d{2})/(\\d{2})").matchEntire(expire) ?: return false
        val month = m.groupValues[1].toInt()
        if (month !in 1..12) return false
        val cal = java.util.Calendar.getInstance().apply { timeInMillis = s.now() }
        val year = 2000 + m.groupValues[2].toInt()
        val nowYear = cal.get(java.util.Calendar.YEAR)
        return year > nowYear || (year == nowYear && month >= cal.get(java.util.Calendar.MONTH) + 1)
    }
}

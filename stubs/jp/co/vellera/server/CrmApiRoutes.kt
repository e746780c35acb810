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
        on("/api/drawer_menu_button") { c ->
            caller(c)
            ok(s.drawerMenuButtons.map { mapOf("title" to it.first, "url" to it.second) })
        }
        on("/api/shopcoupon/count") { c ->
            val u = caller(c)
            val coupons = u?.coupons ?: emptyMap<Int, Boolean>()
            ok(mapOf("read" to coupons.count { it.value }, "total" to coupons.size, "unread" to coupons.count { !it.value }))
        }
        // ---- member shop status cards (a stamp per SynchroPay payment at the brand's shops)
        on("/api/shop_status_cards") { c ->
            val u = caller(c) ?: throw HttpError(401, "UNAUTHORIZED")
            val (rows, next) = pageOf(u.statusCards, c.int("page") ?: 0, 20)
            ok(mapOf("nextPage" to next, "cards" to rows.map { card ->
                val rank = s.ranks[s.rankOf(card.stamps)]
                mapOf("shopStatusCardId" to card.id, "logoUrl" to "", "tier" to s.rankOf(card.stamps) + 1, "rankName" to rank.second,
                    "rankNameEnglish" to rank.third)
            }))
        }
        on("/api/shop_status_card/status") { c ->
            val u = caller(c) ?: throw HttpError(401, "UNAUTHORIZED")
            val card = u.statusCards.firstOrNull { it.id == c.int("shopStatusCardId") } ?: throw HttpError(404, "NOT_FOUND")
            val index = s.rankOf(card.stamps)
            val rank = s.ranks[index]
            val next = s.ranks.getOrNull(index + 1)
            val shops = s.shops.values.filter { it.brand == card.brand }
            ok(mapOf("brandName" to card.brand, "logoUrl" to "", "shopLpUrl" to null, "tier" to index + 1, "rankName" to rank.second,
                "rankNameEnglish" to rank.third, "currentStampCount" to card.stamps, "currentStampCountInRank" to card.stamps - rank.first,
                "velleraShops" to shops.groupBy { it.area }.map { (area, list) ->
                    mapOf("area" to area, "shops" to list.map { mapOf("velleraShopId" to it.id, "name" to it.name) })
                },
                "givenCoupons" to emptyList<Any>(), "existsMoreCountCoupon" to false, "moreCount" to ((next?.first ?: card.stamps) - card.stamps),
                "moreCountCoupon" to null,
                "stamps" to (1..((next?.first ?: card.stamps) - rank.first).coerceAtLeast(0)).map {
                    mapOf("stampCountInRank" to it, "existsCoupon" to false, "coupon" to null)
                }))
        }
        // after a SynchroPay payment: how many people it was for (the user of X-Cognito-Authorization)
        on("/api/synchro_pay/customer_count") { c ->
            client(c)
            val u = cognitoUser(c)
            val index = u.payments.indexOfFirst { it.id == c.need("synchro_pay_payment_id") }
            if (index < 0) throw HttpError(404, "NOT_FOUND")
            val p = u.payments[index]
            p.customerCount = c.int("customer_count")?.takeIf { it > 0 } ?: throw HttpError(400, "INVALID_CUSTOMER_COUNT")
            ok(mapOf("synchro_pay_payment_id" to p.id, "payment_id" to index + 1, "shop_name" to (s.shops[p.shopKey]?.name ?: p.shopKey),
                "price" to p.total.toString(), "reward" to p.reward, "scheduled_granting_time" to (p.rewardAt / 1000).toInt()))
        }
    }

    /**
     * Who calls a CRM endpoint: clients built with the Cognito interceptor send the user's ID token
     * as the Bearer; the others send the client token (and the user's ID token, if any, in
     * X-Cognito-Authorization). Null for a client call without a user; 401 for neither.
     */
    fun caller(c: Call): ServerState.User? {
        c.bearer?.let { s.idTokens[it] }?.let { return s.users[it] }
        client(c)
        return cognitoUserOrNull(c)
    }

    /** The user of the X-Cognito-Authorization header, or none. */
    fun cognitoUserOrNull(c: Call): ServerState.User? =
        c.header("X-Cognito-Authorization")?.removePrefix("Bearer ")?.trim()?.let { s.idTokens[it] }?.let { s.users[it] }

    /** The user of the X-Cognito-Authorization header ("Bearer <ID token>"), or 401. */
    fun cognitoUser(c: Call): ServerState.User {
        val id = c.header("X-Cognito-Authorization")?.removePrefix("Bearer ")?.trim()?.let { s.idTokens[it] }
            ?: throw HttpError(401, "UNAUTHORIZED")
        return s.users[id] ?: throw HttpError(401, "UNAUTHORIZED")
    }

    /** The CRM client token of the call is known and not expired, or 401. */
    fun client(c: Call) {
        val expire = c.bearer?.let { s.crmTokens[it] } ?: throw HttpError(401, "UNAUTHORIZED")
        if (expire < s.now() / 1000) throw HttpError(401, "TOKEN_EXPIRED")
    }
}

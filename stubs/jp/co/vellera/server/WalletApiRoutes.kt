package jp.co.vellera.server

import jp.co.vellera.server.ServerState.Lot
import jp.co.vellera.server.ServerState.User
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Server stand-in, the wallet API (R.string.wallet_api_url, port 18081): the caller's balance
 * (synchro points, review / return / campaign points with the amount that expires next and when),
 * point and SYC history pages, wallet settings, visible-balance time, the gifts held for payment at a
 * shop, credit cards (VeriTrans 4G: list, save from a card token of the card token API, default,
 * delete), the wallet mail address (register, then activate with the token that the server "mails",
 * kept in [outbox]) and two-factor sign-in (TOTP, RFC 6238, from the secret the server hands out).
 * The wallet tab's home (SYC rate, banners), ticket count and my tickets (gifts held, e-gifts, VIP
 * offers bought); a VelleRa gift held: its detail and its use at a shop by the shop's QR code. VIP
 * offers: their price in points, bought with points or by card; a bought one's detail; mobile order
 * items bought with points while on sale. The reward
 * select's exchange targets, the member's choice among them and the coin trade link status, and the
 * link itself (/cointrade/auth/parameters, then Coin Trade's sign-in /cointrade/login). The SMS check
 * of the phone number (4-digit codes) and its reset from a mailed link (/auth/sms/reset, then
 * check_user_auth, send and verify under it: the member's sign-in, a new number, its code). The caller
 * is the user of the Bearer ID token.
 */
class WalletApiRoutes(private val s: ServerState) {

    /** Mails the wallet "sent": address to the activation token. */
    val outbox = LinkedHashMap<String, String>()

    /** Text messages the wallet "sent": phone number to the code. */
    val smsOutbox = LinkedHashMap<String, String>()

    /** SMS reset links the wallet "mailed": address to the link's token. */
    val smsResetOutbox = LinkedHashMap<String, String>()

    fun router(): Router = Router("wallet", s.lock).apply {
        on("/user/balance") { c -> ok(balanceJson(s.caller(c).also { grantRewards(it) })) }
        on("/user/setting") { c ->
            val u = s.caller(c)
            ok(mapOf("registered" to u.isMember, "two_factor" to u.twoFactor, "visible_balance_time" to u.visibleBalanceUntil,
                "registered_email" to u.walletEmail, "vip_offers_available" to u.isMember, "vip_offers_button_show" to u.isMember,
                "vip_offers_alliances" to u.alliances.filterValues { it }.keys.toList(), "is_registered_tel" to (u.tel != null),
                "is_agreed_reward_terms" to u.agreedRewardTerms, "is_agreed_exchange_for_syc_notes" to u.agreedSycNotes))
        }
        // the wallet tab's home: the SYC rate (yen per SYC, from the points one SYC takes), its banners and guides
        on("/home") { c ->
            s.caller(c)
            val site = s.siteUrl
            ok(mapOf("rate" to java.math.BigDecimal.ONE.divide(s.sycPerPoint, 2, java.math.RoundingMode.HALF_UP).toDouble(),
                "comparison" to 0.0, "what_is_syc" to site + "whatissyc", "beginners_guide" to site + "beginners_guide",
                "banners" to s.banners.map { mapOf("image" to it[2], "url" to it[3]) }))
        }
        // the tickets the user holds (my tickets): the badge counts the good ones that the list shows first
        on("/user/items/count") { c -> ok(mapOf("count" to myItems(s.caller(c)).count { it.first })) }
        // expired 0: every good ticket; 1: a page of the used and expired ones
        on("/user/items") { c ->
            val items = myItems(s.caller(c))
            val (rows, next) = if (c.int("expired") == 1) pageOf(items.filter { !it.first }, c.int("page") ?: 0, PAGE)
                else items.filter { it.first } to -1
            ok(mapOf("next_page" to next, "items" to rows.map { it.second }))
        }
        on("/user/visible_balance/edit") { c ->
            s.caller(c).visibleBalanceUntil = c.int("visible_time") ?: 0
            ok()
        }
        on("/user/point_and_syc_history") { c ->
            val u = s.caller(c).also { grantRewards(it) }
            val (rows, next) = pageOf(u.history, c.int("page") ?: 0, (c.int("limit") ?: 20).coerceAtLeast(1))
            ok(mapOf("type" to "point", "next_page" to next, "history" to rows.map { h ->
                mapOf("id" to h.id, "title" to h.title, "time" to (h.time / 1000).toInt(), "amount" to h.amount.toString(),
                    "type" to h.type, "status" to h.status, "reason" to h.reason, "review_id" to h.reviewId,
                    "scheduled_granting_time" to 0, "scheduled_granting_time_title" to "", "icon" to "",
                    "amount_text_color" to if (h.amount < 0) "#FF5F6D" else "#47D07D")
            }))
        }
        // what the item is bought with: giftee e-gifts with SYC, the rest with points
        on("/user/available_points") { c ->
            val u = s.caller(c)
            ok(mapOf("point" to if (c.str("item_type") == "giftee") u.syc.toPlainString() else s.availablePoints(u).toString()))
        }
        on("/user/convert_to_synchro_point") { c ->
            val u = s.caller(c)
            val amount = u.pointsWaitingForExchange
            if (amount > 0) {
                u.pointsWaitingForExchange = 0
                u.synchroPoint += amount
                s.addHistory(u, "Exchange", amount, "point", "increased", "return")
            }
            ok()
        }
        on("/user/exchange_synchro_point_for_syc") { c ->
            val u = s.member(c)
            fun refuse(code: String): Nothing = throw HttpError(400, code, mapOf("error_code" to code))
            if (!u.agreedSycNotes) refuse("NOT_AGREED")
            val point = c.need("point").toBigDecimalOrNull()?.toInt()?.takeIf { it > 0 } ?: refuse("INVALID_AMOUNT")
            if (!Regex("0x[0-9a-fA-F]{40}").matches(c.need("address"))) refuse("INVALID_ADDRESS")
            if (!s.spendPoints(u, point)) refuse("INSUFFICIENT_POINT")
            // whole SYC: the app's result screen reads the answer's syc as an integer
            val syc = s.sycPerPoint.multiply(point.toBigDecimal()).setScale(0, java.math.RoundingMode.DOWN)
            val at = s.now() + s.sycDelayHours * 3600_000L
            u.pendingSyc.add(syc to at)
            s.addHistory(u, "SYC", -point, "point", "decreased", "purchased_item")
            ok(mapOf("syc" to syc.toPlainString(), "scheduled_granting_time" to at / 1000))
        }
        on("/user/agree_reward_terms") { c -> s.caller(c).agreedRewardTerms = true; ok() }
        on("/user/agree_exchange_for_syc_notes") { c -> s.caller(c).agreedSycNotes = true; ok() }
        // ---- reward select: the exchange targets, the member's choice, the coin trade link
        on("/point/exchange/targets/detail") { c ->
            val u = s.member(c)
            val t = exchangeTarget(c)
            ok(mapOf("id" to t.id, "name" to t.name, "image" to "", "commission" to t.commission, "code" to t.code,
                "grant_method_text" to "Your reward points are exchanged into ${t.name}.", "grant_rate_text" to rateText(t),
                "min_grant_unit_text" to "", "grant_timing_text" to "", "grant_target_text" to "", "receipt_method_text" to "",
                "notes" to "", "target_type" to t.targetType, "is_selected" to (u.exchangeTargetId == t.id)))
        }
        on("/point/exchange/targets/select") { c -> s.member(c).exchangeTargetId = exchangeTarget(c).id; ok() }
        on("/point/exchange/targets") { c ->
            val u = s.member(c)
            ok(mapOf("selected_target_id" to u.exchangeTargetId, "targets" to s.exchangeTargets.map { t ->
                mapOf("id" to t.id, "name" to t.name, "image" to "", "rate" to rateText(t), "commission" to t.commission)
            }))
        }
        on("/user/coin_trade/status") { c -> ok(mapOf("is_linked" to s.member(c).coinTradeLinked)) }
        // the coin trade link: the parameters the app opens Coin Trade's sign-in with (one use each), and that
        // sign-in itself (R.string.coin_trade_login_url, opened in the browser), which links the member's account
        on("/cointrade/auth/parameters") { c ->
            val u = s.member(c)
            val parameter = s.token("ct-", 24).also { s.coinTradeLinks[it] = u.id }
            ok(mapOf("media_code" to s.coinTradeMediaCode, "media_user_id" to u.id.toString(), "media_parameter" to parameter))
        }
        on("/cointrade/login") { c ->
            val id = s.coinTradeLinks[c.need("media_parameter")]
            val u = id?.takeIf { c.need("media_code") == s.coinTradeMediaCode && c.need("media_user_id") == it.toString() }?.let { s.users[it] }
                ?: throw HttpError(400, "INVALID_PARAMETER", mapOf("error_code" to "INVALID_PARAMETER"))
            s.coinTradeLinks.remove(c.need("media_parameter"))
            u.coinTradeLinked = true
            ok(mapOf("is_linked" to true))
        }
        // ---- gifts held for payment
        on("/user/vellera_gift_items_for_payment/detail") { c ->
            val u = s.caller(c)
            val g = u.gifts.firstOrNull { it.id == c.int("id") && !it.used } ?: throw HttpError(404, "NOT_FOUND")
            ok(mapOf("id" to g.id, "name" to g.name, "image" to "", "expires_at" to s.isoTime(g.expiresAt), "description" to g.name,
                "term_of_use" to "", "valid_shops" to g.shopKeys.joinToString(", "), "notes" to "", "brand_id" to g.brandId,
                "brand_name" to g.brandName, "brand_image" to "", "discount_amount" to g.discountYen, "discount_currency" to "yen"))
        }
        // a VelleRa gift held (my tickets): its detail, and its use at a shop whose QR code (a ServerState.shopQrs token) is read
        on("/user/vellera_gift_items/detail") { c ->
            val g = s.caller(c).gifts.firstOrNull { it.id == c.int("id") } ?: throw HttpError(404, "NOT_FOUND")
            ok(mapOf("id" to g.id, "name" to g.name, "image" to "", "expires_at" to s.isoTime(g.expiresAt), "description" to g.name,
                "term_of_use" to "", "valid_shops" to g.shopKeys.mapNotNull { s.shops[it]?.name }.joinToString(", "), "notes" to "",
                "used" to g.used, "used_at" to g.usedAt?.let { s.isoTime(it) }, "brand_id" to g.brandId, "brand_name" to g.brandName,
                "brand_image" to "", "method_of_use" to "qr_code", "coupon_code" to g.couponCode))
        }
        on("/user/vellera_gift_items/use") { c ->
            val u = s.member(c)
            fun refuse(code: String): Nothing = throw HttpError(400, code, mapOf("error_code" to code))
            val g = u.gifts.firstOrNull { it.id == c.int("id") } ?: throw HttpError(404, "NOT_FOUND")
            if (g.used) refuse("ALREADY_USED")
            if (g.expiresAt <= s.now()) refuse("EXPIRED")
            val shop = s.shops[c.need("shop_key")]?.takeIf { it.key in g.shopKeys } ?: refuse("INVALID_SHOP")
            val qr = c.str("qr_token")?.let { s.shopQrs[it] }?.takeIf { it.shopKey == shop.key } ?: throw HttpError(404, "INVALID_QR")
            if (qr.userId != null || qr.expiresAt < s.now() / 1000) refuse("ALREADY_USED_QR_TOKEN")
            qr.userId = u.id
            g.used = true
            g.usedAt = s.now()
            ok(mapOf("id" to g.id, "used" to true, "used_at" to s.isoTime(g.usedAt!!), "gift_id" to g.itemId, "gift_name" to g.name,
                "gift_image" to "", "gift_text" to g.name, "shop_id" to shop.id, "shop_name" to shop.name, "unavailable_payment_qr" to false))
        }
        on("/user/vellera_gift_items_for_payment") { c ->
            val u = s.caller(c)
            val shop = c.str("shop_key")
            ok(mapOf("items" to u.gifts.filter { !it.used && it.expiresAt > s.now() && (shop == null || shop in it.shopKeys) }
                .sortedBy { it.expiresAt }.map { g ->
                    mapOf("id" to g.id, "item_id" to g.itemId, "item_name" to g.name, "item_image" to "", "brand_id" to g.brandId,
                        "brand_name" to g.brandName, "limit_date" to s.isoTime(g.expiresAt), "discount_amount" to g.discountYen,
                        "discount_currency" to "yen")
                }))
        }
        // ---- SynchroPay (in-store payment) and its history
        on("/synchro_pay/payment_token") { c ->
            val u = s.caller(c)
            val shop = s.shops[c.need("shop_key")]?.takeIf { it.isMember } ?: throw HttpError(404, "UNKNOWN_SHOP")
            val token = ServerState.PaymentToken(s.token("pay-", 24), shop.key, u.id, (s.now() / 1000 + 300).toInt())
            s.paymentTokens[token.token] = token
            ok(mapOf("token" to token.token, "expiration_timestamp" to token.expiresAt, "shop_name" to shop.name, "shop_logo" to shop.logo))
        }
        on("/synchro_pay/pay") { c -> pay(c) }
        on("/user/synchro_pay/payment_history/detail") { c ->
            val u = s.caller(c)
            val p = u.payments.firstOrNull { it.id == c.need("payment_id") } ?: throw HttpError(404, "NOT_FOUND")
            val shop = s.shops[p.shopKey]
            ok(paymentJson(p) + mapOf("payment_paid_amount" to p.paid, "vellera_gift_item_discount_amount" to p.giftDiscount,
                "point_discount_amount" to p.point, "shop_logo" to (shop?.logo ?: ""), "point_amount_background_color" to null,
                "customer_count" to p.customerCount))
        }
        on("/user/synchro_pay/payment_history") { c ->
            val u = s.caller(c).also { grantRewards(it) }
            val (rows, next) = pageOf(u.payments.sortedByDescending { it.paidAt }, c.int("page") ?: 0, PAGE)
            ok(mapOf("next_page" to next, "history" to rows.map { paymentJson(it) }))
        }
        // ---- the gift catalogue: giftee e-gifts for SYC, VelleRa gifts for points
        on("/gift/brands") { c ->
            val brands = s.giftItems.groupBy { it.brandId }.values.map { items ->
                val first = items.minByOrNull { it.syc.toBigDecimal() }!!
                mapOf("id" to first.brandId, "name" to first.brandName, "item_image" to "", "item_name" to first.name,
                    "min_syc" to first.syc, "publisher_type" to first.publisher)
            }
            val (rows, next) = pageOf(brands, c.int("page") ?: 0, PAGE)
            ok(mapOf("next_page" to next, "brands" to rows))
        }
        on("/gift/items") { c ->
            val brand = c.int("brand_id")
            val publisher = c.str("publisher_type")
            val items = s.giftItems.filter { (brand == null || it.brandId == brand) && (publisher.isNullOrEmpty() || it.publisher == publisher) }
            val (rows, next) = pageOf(items, c.int("page") ?: 0, PAGE)
            ok(mapOf("next_page" to next, "items" to rows.map {
                mapOf("id" to it.id, "name" to it.name, "image" to "", "syc" to it.syc, "brand_id" to it.brandId,
                    "brand_name" to it.brandName, "publisher_type" to it.publisher)
            }))
        }
        on("/gift/item/want") { c -> val u = s.caller(c); val id = giftItem(c, "giftee").id; ok(mapOf("id" to id, "want_status" to toggleWant(u, id))) }
        on("/gift/item/purchase") { c ->
            val u = s.member(c)
            val item = giftItem(c, "giftee")
            fun refuse(code: String): Nothing = throw HttpError(400, code, mapOf("error_code" to code))
            val price = item.syc.toBigDecimal()
            if (c.need("syc").toBigDecimalOrNull()?.compareTo(price) != 0) refuse("CHANGED_PRICE")
            if (u.syc < price) refuse("INSUFFICIENT_POINT") // the code GiftPurchaseActivity reads
            u.syc = u.syc.subtract(price)
            val url = "http://127.0.0.1:18081/egift/" + s.token("", 16)
            u.eGifts.add(item.id to url)
            ok(mapOf("id" to u.eGifts.size, "item_id" to item.id, "item_name" to item.name, "item_image" to "",
                "limit_date" to s.dateText(s.now() + item.validDays * DAY), "url" to url, "brand_id" to item.brandId, "brand_name" to item.brandName))
        }
        on("/gift/item") { c ->
            val u = s.caller(c)
            val item = giftItem(c, "giftee")
            ok(mapOf("id" to item.id, "name" to item.name, "image" to "", "syc" to item.syc, "description" to item.name,
                "attention" to "", "limit_date" to s.dateText(s.now() + item.validDays * DAY), "receiving_method" to "url",
                "brand_id" to item.brandId, "brand_name" to item.brandName, "want" to (item.id in u.giftWants)))
        }
        on("/gift/item_by_vellera/want") { c -> val u = s.caller(c); val id = giftItem(c, "vellera").id; ok(mapOf("id" to id, "want_status" to toggleWant(u, id))) }
        on("/gift/item_by_vellera/purchase") { c ->
            val u = s.member(c)
            val item = giftItem(c, "vellera")
            fun refuse(code: String): Nothing = throw HttpError(400, code, mapOf("error_code" to code))
            if (c.need("point").toBigDecimalOrNull()?.toInt() != item.point) refuse("CHANGED_PRICE")
            if (!s.spendPoints(u, item.point)) refuse("INSUFFICIENT_POINT")
            s.addHistory(u, item.name, -item.point, "point", "decreased", "purchased_item")
            val gift = ServerState.Gift(s.nextId++, item.id, item.name, item.brandId, item.brandName, item.shopKeys, item.discountYen,
                s.now() + item.validDays * DAY)
            u.gifts.add(gift)
            ok(mapOf("id" to gift.id, "item_id" to item.id, "item_name" to item.name, "item_image" to "", "brand_id" to item.brandId,
                "brand_name" to item.brandName, "bran_image" to "", "expires_at" to s.isoTime(gift.expiresAt)))
        }
        on("/gift/item_by_vellera") { c ->
            val u = s.caller(c)
            val item = giftItem(c, "vellera")
            ok(mapOf("id" to item.id, "name" to item.name, "image" to "", "price" to item.discountYen, "point" to item.point.toString(),
                "expiration_date" to s.dateText(s.now() + item.validDays * DAY), "description" to item.name, "term_of_use" to "",
                "valid_shops" to item.shopKeys.mapNotNull { s.shops[it]?.name }.joinToString(", "), "notes" to "",
                "want_status" to (item.id in u.giftWants), "brand_id" to item.brandId, "brand_name" to item.brandName, "brand_image" to ""))
        }
        // ---- VIP offers: a price in points (a point a yen), bought with points
        on("/point/convert_yen_to_point") { c ->
            val u = s.caller(c)
            val point = c.int("yen")?.takeIf { it >= 0 } ?: throw HttpError(400, "INVALID_AMOUNT", mapOf("error_code" to "INVALID_AMOUNT"))
            val held = s.availablePoints(u)
            if (c.bool("check_user_balance") == true && point > held) throw HttpError(400, "INSUFFICIENT_POINT", mapOf("error_code" to "INSUFFICIENT_POINT"))
            ok(mapOf("point" to point.toString(), "user_total_point" to held.toString(), "user_remaining_point" to (held - point).toString()))
        }
        on("/vip_offers_items/purchase_by_point") { c -> buyByPoints(c, mobileOrder = false) }
        // bought by card: the member's saved card (vt4g_card_id) or a one-time card's token, with points for point_yen of the price
        on("/vip_offers_items/purchase_by_credit_card") { c ->
            val u = s.member(c)
            val (offer, shop) = offerToBuy(c, u, mobileOrder = false)
            val pointYen = c.int("point_yen") ?: 0
            if (pointYen < 0 || pointYen > offer.price) refuse("TOO_MANY_POINTS")
            val point = c.str("point")?.takeIf { it.isNotEmpty() }?.toBigDecimalOrNull()?.toInt() ?: 0
            if (point != pointYen) refuse("CHANGED_POINT_RATE")
            if (point > s.availablePoints(u)) refuse("INSUFFICIENT_POINT")
            val card = c.str("vt4g_card_id")?.let { id -> u.cards.firstOrNull { it.cardId == id } ?: refuse("INVALID_CARD") }
                ?: c.str("vt4g_card_token")?.let { s.cardTokens.remove(it) ?: refuse("INVALID_TOKEN") } ?: refuse("INVALID_CARD")
            if (point > 0) {
                s.spendPoints(u, point)
                s.addHistory(u, offer.name, -point, "point", "decreased", "purchased_item")
            }
            offer.stock = offer.stock?.minus(1)
            val bought = ServerState.VipPurchase(s.nextId++, offer.id, point, s.token("", 8).uppercase(), s.now() + offer.validDays * DAY,
                card.cardId, offer.price - point)
            u.vipPurchases.add(bought)
            ok(boughtJson(bought, offer, shop))
        }
        // a VIP offer bought (my tickets): its detail (the stand-in has no use of it yet: never used)
        on("/user/vip_offers_items/detail") { c ->
            val p = s.caller(c).vipPurchases.firstOrNull { it.id == c.int("id") } ?: throw HttpError(404, "NOT_FOUND")
            val offer = s.vipOffers.first { it.id == p.offerId }
            val shop = s.shops.getValue(offer.shopKey)
            ok(mapOf("id" to p.id, "name" to offer.name, "image" to "", "original_price" to offer.originalPrice, "price" to offer.price,
                "stock" to (offer.stock ?: 0L), "is_unlimited_stock" to (offer.stock == null),
                "available_at" to s.isoTime(p.expiresAt - offer.validDays * DAY), "expires_at" to s.isoTime(p.expiresAt),
                "description" to offer.name, "term_of_use" to "", "valid_shops" to shop.name, "notes" to "", "exchange_date_text" to null,
                "shop" to mapOf("id" to shop.id, "name" to shop.name, "display_area" to (s.areaOf(shop.areaId)?.name ?: shop.area),
                    "logo_image" to shop.logo),
                "code" to p.code, "used" to false, "used_at" to "", "is_mobile_order" to offer.mobileOrder, "reservation_type" to "none",
                "reservation_text" to null))
        }
        // a mobile order item, bought with points while it is on sale (its stock one less)
        on("/mobile_order_items/purchase_by_point") { c -> buyByPoints(c, mobileOrder = true) }
        // ---- SMS check of the phone number
        on("/auth/sms/send") { c ->
            val u = s.caller(c)
            val tel = c.need("tel").filter { it.isDigit() || it == '+' }
            if (tel.length < 8) throw HttpError(400, "INVALID_TEL", mapOf("error_code" to "INVALID_TEL", "remaining_verify_count" to 0))
            ok(mapOf("token" to sendSmsCode(u, tel)))
        }
        on("/auth/sms/verify") { c -> verifySmsCode(s.caller(c), c) }
        // the SMS reset of a member who lost the phone: a link mailed with a token, the member's sign-in, a new number and its code
        on("/auth/sms/reset") { c ->
            val u = s.member(c)
            val token = s.token("smsreset-", 20)
            s.smsResets[token] = u.id
            smsResetOutbox[u.walletEmail ?: u.email.orEmpty()] = token
            ok()
        }
        on("/auth/sms/reset/check_user_auth") { c ->
            val u = s.smsResets.remove(c.need("token"))?.let { s.users[it] }
                ?.takeIf { resetSignedIn(it, c) } ?: throw HttpError(400, "INVALID_AUTH", mapOf("error_code" to "INVALID_AUTH"))
            ok(mapOf("token" to s.token("smsreset-", 20).also { s.smsResets[it] = u.id }))
        }
        on("/auth/sms/reset/send") { c ->
            val u = s.smsResets.remove(c.need("token"))?.let { s.users[it] } ?: throw HttpError(400, "INVALID_TOKEN", mapOf("error_code" to "INVALID_TOKEN"))
            val tel = c.need("tel").filter { it.isDigit() || it == '+' }
            if (tel.length < 8) throw HttpError(400, "INVALID_TEL", mapOf("error_code" to "INVALID_TEL", "remaining_verify_count" to 0))
            if (s.users.values.any { it !== u && it.tel == tel }) throw HttpError(400, "ALREADY_USED_TEL", mapOf("error_code" to "ALREADY_USED_TEL"))
            val token = sendSmsCode(u, tel)
            s.smsResets[token] = u.id
            ok(mapOf("token" to token))
        }
        on("/auth/sms/reset/verify") { c ->
            val u = s.smsResets[c.need("token")]?.let { s.users[it] } ?: throw HttpError(400, "INVALID_TOKEN", mapOf("error_code" to "INVALID_TOKEN", "remaining_verify_count" to 0))
            verifySmsCode(u, c).also { s.smsResets.remove(c.need("token")) }
        }
        // ---- credit cards (VeriTrans 4G)
        on("/user/vt4g_credit_cards") { c -> ok(cardsJson(s.member(c))) }
        on("/user/vt4g_credit_cards/save") { c ->
            val u = s.member(c)
            val card = s.cardTokens.remove(c.need("token")) ?: throw HttpError(400, "INVALID_TOKEN", mapOf("error_code" to "INVALID_TOKEN"))
            if (u.cards.any { it.number == card.number && it.expire == card.expire }) throw HttpError(400, "INVALID_CARD", mapOf("error_code" to "INVALID_CARD"))
            card.isDefault = u.cards.isEmpty()
            u.cards.add(card)
            ok(mapOf("redirect_html" to "<html><body>Card ending ${card.number.takeLast(4)} registered.</body></html>"))
        }
        on("/user/vt4g_credit_cards/update_default") { c ->
            val u = s.member(c)
            val id = c.need("card_id")
            if (u.cards.none { it.cardId == id }) throw HttpError(404, "NOT_FOUND")
            u.cards.forEach { it.isDefault = it.cardId == id }
            ok()
        }
        on("/user/vt4g_credit_cards/delete") { c ->
            val u = s.member(c)
            val card = u.cards.firstOrNull { it.cardId == c.need("card_id") } ?: throw HttpError(404, "NOT_FOUND")
            u.cards.remove(card)
            if (card.isDefault) u.cards.firstOrNull()?.isDefault = true
            ok()
        }
        // ---- wallet mail address
        on("/user/email/register") { c ->
            val u = s.caller(c)
            val email = c.need("email")
            if (!email.contains('@')) throw HttpError(400, "INVALID_EMAIL")
            u.pendingWalletEmail = email
            u.walletEmailToken = s.token("", 16).also { outbox[email] = it }
            ok()
        }
        on("/user/email/activate") { c ->
            val u = s.caller(c)
            if (u.walletEmailToken == null || c.need("token") != u.walletEmailToken) throw HttpError(400, "INVALID_TOKEN")
            u.walletEmail = u.pendingWalletEmail
            u.pendingWalletEmail = null
            u.walletEmailToken = null
            ok()
        }
        // ---- two-factor sign-in
        on("/auth/two_factor/secret_key") { c ->
            val u = s.caller(c)
            if (u.twoFactorSecret == null) u.twoFactorSecret = base32(s.token("", 20).toByteArray())
            ok(mapOf("key" to u.twoFactorSecret))
        }
        on("/auth/two_factor/verify") { c ->
            val u = s.caller(c)
            if (!totpMatches(u, c.need("onetime"))) throw HttpError(400, "INVALID_ONETIME", mapOf("error_code" to "INVALID_ONETIME"))
            ok()
        }
        on("/auth/two_factor/change_status") { c ->
            val u = s.caller(c)
            if (!totpMatches(u, c.need("onetime"))) throw HttpError(400, "INVALID_ONETIME", mapOf("error_code" to "INVALID_ONETIME"))
            u.twoFactor = c.int("enable") == 1 || c.bool("enable") == true
            ok()
        }
    }

    /** A text message with a new 4-digit code (the app takes 4) to [tel], for [u]'s SMS check; the check's token. */
    private fun refuse(code: String): Nothing = throw HttpError(400, code, mapOf("error_code" to code))

    /**
     * The VIP offer (or mobile order item, on sale) that the member buys, and its shop, as the purchase
     * screens send them: refused when the balance is locked, out of stock or at a changed price.
     */
    private fun offerToBuy(c: Call, u: User, mobileOrder: Boolean): Pair<ServerState.VipOffer, ServerState.Shop> {
        val offer = s.vipOffers.firstOrNull { it.id == c.int("id") && it.mobileOrder == mobileOrder } ?: throw HttpError(404, "NOT_FOUND")
        val shop = s.shops[offer.shopKey]?.takeIf { it.id == c.long("shop_id") } ?: throw HttpError(404, "NOT_FOUND")
        if (u.balanceLocked) refuse("USER_BALANCE_LOCKED")
        if (mobileOrder && offer.sale?.contains(s.now()) != true) refuse("SALES_ENDED")
        if (offer.stock == 0L) refuse("NO_STOCK")
        if (c.int("price") != offer.price) refuse("CHANGED_PRICE")
        return offer to shop
    }

    /** A VIP offer or a mobile order item bought with points, its whole price (its stock one less). */
    private fun buyByPoints(c: Call, mobileOrder: Boolean): okhttp3.mockwebserver.MockResponse {
        val u = s.member(c)
        val (offer, shop) = offerToBuy(c, u, mobileOrder)
        val point = c.need("point").toBigDecimalOrNull()?.toInt()
        if (point != offer.price) refuse("CHANGED_POINT_RATE")
        if (!s.spendPoints(u, point)) refuse("INSUFFICIENT_POINT")
        offer.stock = offer.stock?.minus(1)
        s.addHistory(u, offer.name, -point, "point", "decreased", "purchased_item")
        val bought = ServerState.VipPurchase(s.nextId++, offer.id, point, s.token("", 8).uppercase(), s.now() + offer.validDays * DAY)
        u.vipPurchases.add(bought)
        return ok(boughtJson(bought, offer, shop))
    }

    private fun boughtJson(bought: ServerState.VipPurchase, offer: ServerState.VipOffer, shop: ServerState.Shop) =
        mapOf("id" to bought.id, "shop_id" to shop.id, "shop_name" to shop.name, "item_id" to offer.id, "item_name" to offer.name,
            "item_image" to "", "code" to bought.code, "expires_at" to s.isoTime(bought.expiresAt), "is_mobile_order" to offer.mobileOrder,
            "roulettes" to emptyList<Any>())

    private fun sendSmsCode(u: User, tel: String): String {
        val token = s.token("sms-", 20)
        val code = "%04d".format(java.security.SecureRandom().nextInt(10000))
        u.smsChecks[token] = Triple(tel, code, 5)
        smsOutbox[tel] = code
        return token
    }

    /**
     * The code of the call's SMS check: the right one registers the number; a wrong one answers
     * INVALID_SMS_CODE, the last wrong try EXPIRED_SMS_CODE (the check ends), as the app's screens read them.
     */
    private fun verifySmsCode(u: User, c: Call): okhttp3.mockwebserver.MockResponse {
        val token = c.need("token")
        val (tel, code, left) = u.smsChecks[token] ?: throw HttpError(400, "INVALID_TOKEN", mapOf("error_code" to "INVALID_TOKEN", "remaining_verify_count" to 0))
        if (c.need("code") != code) {
            if (left <= 1) u.smsChecks.remove(token) else u.smsChecks[token] = Triple(tel, code, left - 1)
            val error = if (left <= 1) "EXPIRED_SMS_CODE" else "INVALID_SMS_CODE"
            throw HttpError(400, error, mapOf("error_code" to error, "remaining_verify_count" to left - 1))
        }
        u.smsChecks.remove(token)
        u.tel = tel
        return ok()
    }

    /** The SMS reset's sign-in: by mail, an HMAC of an unused nonce + client nonce + the password hash (as /auth/login); else the linked SNS's token. */
    private fun resetSignedIn(u: User, c: Call): Boolean {
        val email = c.str("email").orEmpty()
        if (email.isEmpty()) return u.sns[c.int("type")] == c.need("auth")
        val hash = u.passwordHash?.takeIf { email == u.email } ?: return false
        val nonce = s.nonces.firstOrNull { n -> s.hmacKeys.any { ServerState.hmac(it, n + c.str("secret").orEmpty() + hash) == c.need("auth").lowercase() } }
        return nonce != null && s.nonces.remove(nonce)
    }

    private fun exchangeTarget(c: Call): ServerState.ExchangeTarget =
        s.exchangeTargets.firstOrNull { it.id == c.int("id") } ?: throw HttpError(404, "NOT_FOUND")

    /** SYC's rate from the points one SYC takes ("100 points = 1 SYC"); a partner's as it is set. */
    private fun rateText(t: ServerState.ExchangeTarget): String =
        if (t.id == 1) "${java.math.BigDecimal.ONE.divide(s.sycPerPoint).toPlainString()} points = 1 SYC" else t.rate

    /**
     * A payment: the token must be the caller's, of the shop, unused and not expired; pay amount =
     * total - points - gift discount; the gift held, unused and good at the shop; enough points; a
     * default card for what is left. Then the points and the gift are spent, and the reward is
     * planned as return points.
     */
    private fun pay(c: Call): okhttp3.mockwebserver.MockResponse {
        val u = s.caller(c)
        fun refuse(code: String): Nothing = throw HttpError(400, code, mapOf("error_code" to code))
        val shopKey = c.need("shop_key")
        val token = s.paymentTokens[c.need("token")]
        if (token == null || token.used || token.userId != u.id || token.shopKey != shopKey || token.expiresAt < s.now() / 1000) refuse("INVALID_PAYMENT_TOKEN")
        if (u.balanceLocked) refuse("USER_BALANCE_LOCKED")
        val total = c.int("total_amount") ?: 0
        val point = c.int("point") ?: 0
        val discount = c.int("vellera_gift_item_discount_amount") ?: 0
        val payAmount = c.int("pay_amount") ?: -1
        if (total <= 0 || point < 0 || discount < 0 || payAmount < 0 || payAmount != total - point - discount) refuse("INVALID_AMOUNT")
        val giftId = c.int("user_vellera_gift_item_id") ?: 0
        val gift = if (giftId > 0 || discount > 0) {
            u.gifts.firstOrNull { it.id == giftId && !it.used && it.expiresAt > s.now() && shopKey in it.shopKeys && it.discountYen == discount }
                ?: refuse("INVALID_USER_VELLERA_GIFT")
        } else null
        if (point > s.availablePoints(u)) refuse("INSUFFICIENT_POINT")
        if (payAmount > 0 && u.cards.none { it.isDefault }) refuse("INVALID_CARD")
        token.used = true
        if (point > 0) {
            s.spendPoints(u, point)
            s.addHistory(u, s.shops[shopKey]?.name ?: shopKey, -point, "point", "decreased", "purchased_item")
        }
        gift?.used = true
        val reward = payAmount * s.rewardPercent / 100
        val payment = ServerState.Payment(s.token("sp-", 16), shopKey, total, point, discount, payAmount, s.now(), reward,
            s.now() + s.rewardDelayDays * DAY)
        u.payments.add(payment)
        s.addStamp(u, shopKey)
        val shop = s.shops[shopKey]
        return ok(mapOf("shop_logo" to (shop?.logo ?: ""), "shop_name" to (shop?.name ?: shopKey), "total_amount" to total,
            "paid_at" to s.isoTime(payment.paidAt), "payment_id" to payment.id))
    }

    /** The reward points of a payment, granted once their day has come (a return-point lot valid 180 days). */
    fun grantRewards(u: User) {
        u.pendingSyc.filter { it.second <= s.now() }.forEach { u.syc = u.syc.add(it.first) }
        u.pendingSyc.removeAll { it.second <= s.now() }
        u.payments.filter { !it.granted && it.reward > 0 && it.rewardAt <= s.now() }.forEach { p ->
            p.granted = true
            u.returnPoints.add(Lot(p.reward, p.rewardAt + 180 * DAY))
            s.addHistory(u, s.shops[p.shopKey]?.name ?: p.shopKey, p.reward, "point", "increased", "return")
        }
    }

    private fun paymentJson(p: ServerState.Payment): Map<String, Any?> {
        val granted = p.granted
        val rewardAt = p.rewardAt
        return mapOf("payment_id" to p.id, "payment_total_amount" to p.total, "payment_currency" to "yen",
            "paid_timestamp" to (p.paidAt / 1000).toInt(), "point_amount" to p.reward.takeIf { it > 0 }?.toString(),
            "point_expiration_timestamp" to if (granted) ((rewardAt + 180 * DAY) / 1000).toInt() else null,
            "point_status" to when { p.reward == 0 -> "unknown"; granted -> "increased"; else -> "planning" },
            "scheduled_granting_point_timestamp" to if (granted) null else (rewardAt / 1000).toInt(),
            "scheduled_granting_point_time_title" to if (granted) null else s.dateText(rewardAt),
            "shop_name" to (s.shops[p.shopKey]?.name ?: p.shopKey), "point_amount_text_color" to null)
    }

    private fun giftItem(c: Call, publisher: String): ServerState.GiftItem =
        s.giftItems.firstOrNull { it.id == c.int("id") && it.publisher == publisher } ?: throw HttpError(404, "NOT_FOUND")

    /**
     * The user's tickets in the form of WalletUserApi.MyItem, each with whether it is still good (unused,
     * not expired): VelleRa gifts held, giftee e-gifts bought (the stand-in keeps no use or end of
     * them) and VIP offers bought.
     */
    private fun myItems(u: User): List<Pair<Boolean, Map<String, Any?>>> {
        fun item(id: Int, itemId: Int, name: String, shop: ServerState.Shop?, brandId: Int, brandName: String, orderId: String,
                 limit: Long?, url: String, type: String, used: Boolean) = mapOf("id" to id, "item_id" to itemId, "item_name" to name,
            "item_image" to "", "shop_id" to (shop?.id?.toString() ?: ""), "shop_name" to (shop?.name ?: ""), "brand_id" to brandId,
            "brand_name" to brandName, "order_id" to orderId, "limit_date" to (limit?.let { s.dateText(it) } ?: ""), "url" to url,
            "item_type" to type, "used" to used)
        val now = s.now()
        val gifts = u.gifts.map { g ->
            (!g.used && g.expiresAt > now) to item(g.id, g.itemId, g.name, null, g.brandId, g.brandName, "", g.expiresAt, "",
                "vellera_gift_purchase", g.used)
        }
        val eGifts = u.eGifts.mapIndexed { i, (itemId, url) ->
            val gi = s.giftItems.first { it.id == itemId }
            true to item(i + 1, itemId, gi.name, null, gi.brandId, gi.brandName, "", null, url, "gift_purchase", false)
        }
        val offers = u.vipPurchases.map { p ->
            val o = s.vipOffers.first { it.id == p.offerId }
            val shop = s.shops[o.shopKey]
            (p.expiresAt > now) to item(p.id, o.id, o.name, shop, 0, shop?.brand ?: "", p.code, p.expiresAt, "",
                if (o.mobileOrder) "mobile_order_purchase" else "vip_offers_purchase", false)
        }
        return gifts + eGifts + offers
    }

    private fun toggleWant(u: User, id: Int): Boolean = if (id in u.giftWants) { u.giftWants.remove(id); false } else u.giftWants.add(id)

    private fun balanceJson(u: User): Map<String, Any?> {
        fun lots(list: List<Lot>) = s.live(list).sortedBy { it.expiresAt }
        val review = lots(u.reviewPoints)
        val ret = lots(u.returnPoints)
        val campaign = lots(u.campaignPoints)
        return mapOf(
            "syc" to u.syc.toPlainString(),
            "point" to s.availablePoints(u).toString(),
            "review_point" to (review.firstOrNull()?.amount ?: 0).toString(),
            "review_point_expires_at" to (review.firstOrNull()?.let { s.isoTime(it.expiresAt) } ?: ""),
            "old_review_point" to "0", // points without expiry (the app's "No expiry date" row): every lot here expires
            "review_point_total" to s.sum(review).toString(),
            "return_point" to (ret.firstOrNull()?.amount ?: 0).toString(),
            "return_point_expires_at" to (ret.firstOrNull()?.let { s.isoTime(it.expiresAt) } ?: ""),
            "old_return_point" to "0",
            "return_point_total" to s.sum(ret).toString(),
            "recent_expiring_campaign_point" to (campaign.firstOrNull()?.amount ?: 0).toString(),
            "recent_campaign_point_expires_at" to (campaign.firstOrNull()?.let { s.isoTime(it.expiresAt) } ?: ""),
            "campaign_point_total" to s.sum(campaign).toString(),
            "waiting_for_exchange_point" to u.pointsWaitingForExchange.takeIf { it > 0 }?.let {
                mapOf("title" to "Waiting for exchange", "sub_title" to null, "icon" to null, "point" to it.toString(),
                    "expires_at" to s.isoTime(s.now() + 30L * DAY))
            },
            "campaign_points" to campaign.map { mapOf("title" to "Campaign", "sub_title" to null, "icon" to null,
                "point" to it.amount.toString(), "recent_expires_at" to s.isoTime(it.expiresAt)) },
            "special_campaign_points" to emptyList<Any>(),
            "latest_received_syc" to 0L
        )
    }

    private fun cardsJson(u: User) = mapOf("cards" to u.cards.map {
        mapOf("card_id" to it.cardId, "card_number" to it.number, "expire" to it.expire, "holder_name" to it.holderName,
            "icon" to null, "is_default" to it.isDefault)
    })

    /** The TOTP code (HMAC-SHA1, 30 s, 6 digits) of the user's secret, this step or the one before. */
    private fun totpMatches(u: User, code: String): Boolean {
        val secret = u.twoFactorSecret ?: return false
        val step = s.now() / 30000
        return (step - 1..step).any { totp(secret, it) == code }
    }

    companion object {
        const val DAY = 24L * 60 * 60 * 1000
        const val PAGE = 20

        fun totp(base32Secret: String, step: Long): String {
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(SecretKeySpec(unbase32(base32Secret), "HmacSHA1"))
            val h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array())
            val o = h[h.size - 1].toInt() and 0xf
            val bin = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or
                ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
            return "%06d".format(bin % 1000000)
        }

        private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

        fun base32(bytes: ByteArray): String {
            val out = StringBuilder()
            var buffer = 0
            var bits = 0
            for (b in bytes) {
                buffer = (buffer shl 8) or (b.toInt() and 0xff)
                bits += 8
                while (bits >= 5) { out.append(ALPHABET[(buffer shr (bits - 5)) and 31]); bits -= 5 }
            }
            if (bits > 0) out.append(ALPHABET[(buffer shl (5 - bits)) and 31])
            return out.toString()
        }

        fun unbase32(text: String): ByteArray {
            val out = java.io.ByteArrayOutputStream()
            var buffer = 0
            var bits = 0
            for (ch in text.uppercase()) {
                val v = ALPHABET.indexOf(ch).takeIf { it >= 0 } ?: continue
                buffer = (buffer shl 5) or v
                bits += 5
                if (bits >= 8) { out.write((buffer shr (bits - 8)) and 0xff); bits -= 8 }
            }
            return out.toByteArray()
        }
    }
}

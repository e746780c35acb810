package jp.co.vellera.server

import okhttp3.mockwebserver.MockResponse

/**
 * Server stand-in, the shop CRM and card API (R.string.shop_crm_base_url and card_api_url, port
 * 18082): the app signs in as a client (/api/client/login with the client name and secret of
 * strings_api.xml) and gets a client token with its expiry (epoch seconds), which AuthInterceptor
 * sends as "Authorization: Bearer ..." on the CRM calls. A shop's QR code for a payment at its
 * register: the member reads it and approves or rejects the payment, which earns reward points; a
 * shop that asks for a one-time token instead: the member has one issued and shows it, the register
 * enters it (ServerState.enterOnetimeToken) and the app finds the payment waiting for approval. After
 * a payment (approved, or SynchroPay's created at the CRM) the campaigns to show: an alliance's
 * popup at the first payment at its shop, the status card whose rank the payment's stamp changed.
 * A status card's ranks and what its brand tells its holders. A coupon's detail (read once opened);
 * a status card's stamps show the brand's coupons that sit at them. A campaign's roulette that the
 * member holds: read, then spun (api/campaign/roulette), and its wheel drawn from its prizes.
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
        on("/api/shopcoupon/detail") { c ->
            val u = caller(c) ?: throw HttpError(401, "UNAUTHORIZED")
            val id = u.coupons.keys.firstOrNull { s.couponUniqueId(u, it) == c.need("uniqueId") } ?: throw HttpError(404, "NOT_FOUND")
            val coupon = s.shopCoupons.first { it.id == id }
            val shop = s.shops[coupon.shopKey]
            u.coupons[id] = true
            ok(mapOf("couponId" to coupon.id.toString(), "uniqueId" to s.couponUniqueId(u, id), "detail" to couponDetailJson(coupon),
                "endDate" to coupon.endDate, "givenAt" to "", "velleraShopIds" to listOfNotNull(shop?.id?.toInt()),
                "targetShopsHtml" to (shop?.name ?: ""), "used" to 0, "usedAt" to null, "userId" to u.id, "photoContestReviewId" to 0,
                "givingTermTitle" to "", "issuingShop" to mapOf("id" to (shop?.id ?: 0), "name" to (shop?.name ?: ""), "logoUrl" to ""),
                "deeplink" to "${s.appScheme}://coupondetail?unique_id=${s.couponUniqueId(u, id)}"))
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
                    val coupon = s.shopCoupons.firstOrNull { cp -> cp.brand == card.brand && cp.stamp == rank.first + it }
                    mapOf("stampCountInRank" to it, "existsCoupon" to (coupon != null),
                        "coupon" to coupon?.let { cp -> mapOf("couponId" to cp.id.toString(), "detail" to couponDetailJson(cp)) })
                }))
        }
        on("/api/shop_status_card/detail") { c ->
            val u = caller(c) ?: throw HttpError(401, "UNAUTHORIZED")
            val card = u.statusCards.firstOrNull { it.id == c.int("shopStatusCardId") } ?: throw HttpError(404, "NOT_FOUND")
            ok(mapOf("brandName" to card.brand, "highestRankName" to s.ranks.last().third, "ranks" to s.ranks.mapIndexed { i, r ->
                val next = s.ranks.getOrNull(i + 1)
                mapOf("tier" to i + 1, "rankName" to r.second, "rankNameEnglish" to r.third,
                    "descriptionBenefits" to if (next == null) "The brand's best rank" else "${next.first - r.first} stamps to ${next.third}",
                    "descriptionRequirements" to "${r.first} stamps or more")
            }))
        }
        on("/api/shop_status_card/information") { c ->
            val u = caller(c) ?: throw HttpError(401, "UNAUTHORIZED")
            val card = u.statusCards.firstOrNull { it.id == c.int("shopStatusCardId") } ?: throw HttpError(404, "NOT_FOUND")
            val (rows, next) = pageOf(s.brandNews.filter { it.brand == card.brand && it.time <= s.now() }.sortedByDescending { it.time },
                c.int("page") ?: 0, 20)
            ok(mapOf("nextPage" to next, "information" to rows.map { n ->
                mapOf("id" to n.id, "type" to if (n.image != null) "image" else "message", "startAt" to s.isoTime(n.time),
                    "messageData" to n.message?.let { mapOf("message" to it, "metaData" to emptyList<Any>()) },
                    "imageData" to n.image?.let { mapOf("image" to it, "linkUrl" to n.link) })
            }))
        }
        // after a SynchroPay payment (the user of X-Cognito-Authorization): the payment made at the CRM too, with the
        // campaigns it brings; 601 no such payment, 602 another member's, 603 made already
        on("/api/synchro_pay/payment") { c ->
            client(c)
            val u = cognitoUserOrNull(c) ?: return@on fail(400, "INVALID_ID_TOKEN", errorCode = 801)
            val id = c.need("synchro_pay_payment_id")
            val owner = s.users.values.firstOrNull { o -> o.payments.any { it.id == id } } ?: return@on fail(400, "PAYMENT_NOT_FOUND", errorCode = 601)
            if (owner !== u) return@on fail(400, "OTHER_USERS_PAYMENT", errorCode = 602)
            val p = u.payments.first { it.id == id }
            if (p.crmCreated) return@on fail(400, "PAYMENT_EXISTS", errorCode = 603)
            p.crmCreated = true
            ok(mapOf("campaign" to campaignAfterPayment(u, p.shopKey)))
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
        // ---- a shop's QR code for a payment at its register: read it, then approve or reject the payment
        on("/api/payment/qr/read") { c ->
            client(c)
            val u = cognitoUserOrNull(c) ?: return@on fail(400, "INVALID_ID_TOKEN", errorCode = 801)
            val qr = s.shopQrs[c.need("qr_token")]?.takeIf { it.shopKey == c.need("shop_token") } ?: throw HttpError(404, "INVALID_QR")
            if (qr.userId != null || qr.expiresAt < s.now() / 1000) throw HttpError(400, "QR_ALREADY_USED")
            qr.userId = u.id
            qr.paymentToken = s.token("qrpay-", 24)
            ok(mapOf("status" to true, "price" to qr.price, "customer_count" to 1, "payment_token" to qr.paymentToken, "message" to ""))
        }
        // a shop that asks for a one-time token: the member's token (6 digits, 5 minutes), shown for the register to enter
        on("/api/payment/qr/token/issue") { c ->
            client(c)
            val u = c.long("vellera_user_id")?.let { s.users[it] } ?: throw HttpError(401, "UNAUTHORIZED")
            val shop = s.shops[c.str("shop_token")] ?: return@on ok(mapOf("status" to false, "onetime_token" to "", "message" to "Unknown shop"))
            var token: String
            do { token = (1..6).map { "0123456789"[java.security.SecureRandom().nextInt(10)] }.joinToString("") } while (token in s.onetimeTokens)
            s.onetimeTokens[token] = ServerState.OnetimeToken(token, shop.key, u.id, (s.now() / 1000 + 300).toInt())
            ok(mapOf("status" to true, "onetime_token" to token, "message" to ""))
        }
        // the member's payments that a register made and that wait for their approval (polled while the token shows)
        on("/api/payment/user/{vellera_user_id}/find/before/approval") { c ->
            client(c)
            val id = c.long("vellera_user_id")
            ok(mapOf("status" to true, "message" to "", "payments" to s.shopQrs.values
                .filter { it.userId == id && it.paymentToken != null && !it.approved && !it.rejected && it.expiresAt >= s.now() / 1000 }
                .map { mapOf("price" to it.price, "customer_count" to 1, "shop_token" to it.shopKey, "payment_token" to it.paymentToken) }))
        }
        on("/api/payment/approve") { c -> answerPayment(c, approve = true) }
        on("/api/payment/reject") { c -> answerPayment(c, approve = false) }
        // ---- a campaign's roulette the member holds (the rouletteinfo link, prizeIndex: which of the campaign's spins):
        // GET reads it, POST spins it; a spin done already is refused with the words the app looks for
        on("/api/campaign/roulette") { c ->
            val u = caller(c) ?: throw HttpError(401, "UNAUTHORIZED")
            val campaign = s.campaigns.firstOrNull {
                it.id == c.int("campaignId") && it.prizeId == c.int("prizeId") && it.rouletteId == c.int("rouletteId")
            } ?: throw HttpError(404, "NOT_FOUND")
            val roulette = s.userRoulettes.filter { it.userId == u.id && it.campaignId == campaign.id }.getOrNull(c.int("prizeIndex") ?: 0)
                ?: throw HttpError(404, "NOT_FOUND")
            if (roulette.prize != null) return@on fail(400, "GetRouletteInformation: already completed.")
            if (c.request.method == "GET") {
                return@on ok(mapOf("rouletteId" to campaign.rouletteId, "campaignId" to campaign.id, "prizeId" to campaign.prizeId,
                    "prizeIndex" to (c.int("prizeIndex") ?: 0), "title" to campaign.title, "headerImageUrl" to "",
                    "imageUrl" to c.request.requestUrl!!.newBuilder().encodedPath("/api/campaign/roulette/wheel").query(null)
                        .addQueryParameter("campaignId", campaign.id.toString()).build().toString(),
                    "backgroundImageUrl" to "", "giftCount" to campaign.prizes.size, "arrowImageUrl" to "", "buttonTextColor" to "",
                    "buttonBackgroundColor" to ""))
            }
            val prize = s.spin(roulette)
            ok(mapOf("angle" to prize.angle, "commonPopup" to mapOf("title" to prize.message, "subTitle" to prize.detail,
                "imageUrls" to emptyList<String>(), "annotation" to "", "backgroundImage" to "", "animation" to "", "deeplink" to "",
                "buttonText" to "", "negativeButtonText" to "", "positiveButtonText" to "", "campaignId" to campaign.id,
                "prizeId" to campaign.prizeId, "giftDetails" to emptyList<Any>())))
        }
        // the wheel of a campaign's roulette (PNG): a segment per prize, centred on the prize's angle
        on("/api/campaign/roulette/wheel") { c ->
            val campaign = s.campaigns.firstOrNull { it.id == c.int("campaignId") } ?: throw HttpError(404, "NOT_FOUND")
            val image = java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_ARGB)
            val g = image.createGraphics()
            val span = 360f / campaign.prizes.size
            campaign.prizes.forEachIndexed { i, prize ->
                g.color = if (i % 2 == 0) java.awt.Color(0xE60012) else java.awt.Color.WHITE
                g.fillArc(0, 0, 240, 240, (prize.angle - span / 2).toInt(), span.toInt().coerceAtLeast(1))
            }
            g.dispose()
            val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
            MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(png))
        }
    }

    /**
     * The member's answer to a payment of a shop's QR code that they read: 126 if it was approved
     * already, 127 if rejected, 128 if the token is not theirs. An approval makes it the member's
     * payment, whose reward (as SynchroPay's) is granted as points [ServerState.rewardDelayDays] later.
     */
    private fun answerPayment(c: Call, approve: Boolean): MockResponse {
        client(c)
        val u = cognitoUserOrNull(c) ?: return fail(400, "INVALID_ID_TOKEN", errorCode = 801)
        val qr = s.shopQrs.values.firstOrNull { it.paymentToken != null && it.paymentToken == c.str("payment_token") }
            ?.takeIf { it.userId == u.id && it.shopKey == c.str("shop_token") } ?: return fail(400, "INVALID_PAYMENT", errorCode = 128)
        if (qr.approved) return fail(400, "ALREADY_APPROVED", errorCode = 126)
        if (qr.rejected) return fail(400, "ALREADY_REJECTED", errorCode = 127)
        if (!approve) {
            qr.rejected = true
            return ok(mapOf("status" to true, "message" to ""))
        }
        qr.approved = true
        val payment = ServerState.Payment(qr.paymentToken!!, qr.shopKey, qr.price, 0, 0, qr.price, s.now(),
            qr.price * s.rewardPercent / 100, s.now() + s.rewardDelayDays * WalletApiRoutes.DAY)
        u.payments.add(payment)
        s.addStamp(u, qr.shopKey)
        val shop = s.shops[qr.shopKey]
        return ok(mapOf("status" to true, "message" to "", "reward" to payment.reward, "price" to qr.price,
            "vellera_shop_id" to (shop?.id ?: 0), "payment_id" to u.payments.size, "shop_name" to (shop?.name ?: qr.shopKey),
            "scheduled_granting_time" to (payment.rewardAt / 1000).toInt(),
            "campaign" to campaignAfterPayment(u, qr.shopKey)))
    }

    /**
     * The campaigns after the member's payment at the shop: the popup of each alliance of the shop
     * that the member has not joined, at their first payment there; the brand's status card, if the
     * payment's stamp moved it to a new rank.
     */
    private fun campaignAfterPayment(u: ServerState.User, shopKey: String): Map<String, Any?> {
        val shop = s.shops[shopKey]
        val first = u.payments.count { it.shopKey == shopKey } == 1
        val alliances = if (!first) emptyList() else shop?.alliances.orEmpty().filter { u.alliances[it] != true }
        val card = u.statusCards.firstOrNull { it.brand == shop?.brand }?.takeIf { it.stamps > 0 && s.rankOf(it.stamps) != s.rankOf(it.stamps - 1) }
        fun rank(i: Int) = s.ranks[i].let { mapOf("tier" to i + 1, "rankName" to it.second, "rankNameEnglish" to it.third, "stampRangeStartCount" to it.first) }
        return mapOf("commonPopup" to emptyList<Any>(), "selectGiftPopup" to emptyList<Any>(), "roulette" to emptyList<Any>(),
            "coupons" to emptyList<Any>(), "multiplePrizesPopup" to emptyList<Any>(),
            "alliancePopup" to alliances.mapNotNull { a -> s.alliancePopups[a]?.let { (image, code) ->
                mapOf("allianceIdentifier" to a, "promotionCode" to code, "mainImage" to image, "positiveButtonText" to "Join",
                    "negativeButtonText" to "Not now", "positiveButtonTextColor" to "#FFFFFF", "positiveButtonBackgroundColor" to "#E53935",
                    "backgroundImage" to image)
            } },
            "shopStatusCards" to listOfNotNull(card?.let {
                mapOf("shopStatusCardId" to it.id, "brandName" to it.brand, "shopLogoImage" to (shop?.logo ?: ""),
                    "currentRank" to rank(s.rankOf(it.stamps)), "ranks" to s.ranks.indices.map { i -> rank(i) })
            }))
    }

    /** A coupon's texts (ShopCouponEntity.Detail, ShopStatusApi.CouponDefDetail). */
    private fun couponDetailJson(coupon: ServerState.ShopCoupon) = mapOf("imageUrl" to "", "nameTitle" to coupon.title,
        "title" to coupon.title, "subTitle" to coupon.subTitle, "overview" to coupon.subTitle, "useTerms" to "",
        "targetShopsText" to (s.shops[coupon.shopKey]?.name ?: ""), "targetShopsUrl" to "")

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

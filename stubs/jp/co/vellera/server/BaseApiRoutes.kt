package jp.co.vellera.server

import jp.co.vellera.server.ServerState.User

/**
 * Server stand-in, the app's base API (R.string.base_url, port 18080): sign-in by mail (nonce, then
 * an HMAC of nonce + client nonce + the PBKDF2 password hash), registration, guests (temporary
 * users), logout, the password reset mail, account settings (password, mail address, linked sign-ins, alliances, popups),
 * the user's profile, push token, contact form and the genre list; and what the start path asks
 * for: the force-update check with the site's URLs, the main screen's popups, the feeds and their
 * reviews, member shops, the shop search of the search tab, a user's reviews, likes and wants, and
 * the VIP offers lists and an offer's detail; the mobile order items and an item's detail; the shop picker,
 * posting a review and editing one's own (its words, rating and photos); a review's comments; a shop's detail (the shop, its photos, interior photos and reviews, its want button); a
 * review by its id; adding a shop and suggesting an edit of one; new member shops; campaign roulettes (a review's
 * spin, a spin held); a user's follows, followers, emblems and titles (a profile's lists), the caller's shop history
 * and want list, my friends' tabs, SNS friends and invitation; a promotion code (a shop coupon or an alliance).
 * The app posts every call
 * (ApiManager as a form, AppApiManager as JSON) with its device fields, and the Cognito-like ID token
 * as "Authorization: Bearer ...".
 */
class BaseApiRoutes(private val s: ServerState) {

    fun router(): Router = Router("base", s.lock).apply {
        // ---- sign-in
        on("/auth/nonce") { ok(mapOf("nonce" to s.token("n.", 24).also { s.nonces.add(it) })) }
        on("/auth/id_check") { c ->
            val free = s.memberByEmail(c.need("id")) == null
            ok(mapOf("status" to free, "message" to if (free) "" else "ALREADY_REGISTERED"))
        }
        on("/auth/register") { c -> register(c) }
        on("/auth/login") { c -> login(c) }
        on("/auth/validate") { c ->
            val user = s.memberByEmail(c.need("email"))
            // 400, not 401 (as /setting/password); the nonce stays for /setting/email/edit, which sends the same signature
            if (user == null || !signedWithPassword(user, c.need("auth"), c.need("secret"), spend = false)) throw HttpError(400, "INVALID_AUTH")
            ok()
        }
        on("/auth/logout") { c ->
            val userId = c.bearer?.let { s.idTokens[it] } ?: c.str("token")?.let { s.appTokens[it] }
                ?: throw HttpError(401, "UNAUTHORIZED")
            s.endSessions(userId)
            ok(mapOf("status" to true, "message" to ""))
        }
        // ---- guests
        on("/temporary_user/create") { c ->
            val expected = s.temporaryUserApiToken
            if (expected != null && c.str("token") != expected) throw HttpError(403, "INVALID_TOKEN")
            val user = s.newUser(null, null, guestUuid = s.token("guest-", 20))
            ok(mapOf("uuid" to user.guestUuid, "user_id" to user.id))
        }
        on("/temporary_user/login") { c ->
            val user = s.guestByUuid(c.need("uuid")) ?: throw HttpError(401, "UNKNOWN_USER")
            val session = s.newSession(user)
            ok(mapOf("id_token" to session.idToken, "access_token" to session.accessToken, "expires_in" to 3600, "refresh_token" to session.refreshToken))
        }
        on("/temporary_user/info") { c -> ok(userJson(s.caller(c), null)) }
        // ---- settings
        on("/setting/get_auth_types") { c ->
            val u = s.member(c)
            ok(mapOf("email" to (u.passwordHash != null), "facebook" to u.sns.containsKey(SNS_FACEBOOK),
                "twitter" to u.sns.containsKey(SNS_TWITTER), "google" to u.sns.containsKey(SNS_GOOGLE)))
        }
        on("/setting/password") { c ->
            val u = s.member(c)
            // 400, not 401: the app signs out on a 401, and ChangePasswordActivity reads 400 as a wrong password
            if (u.passwordHash == null || !signedWithPassword(u, c.need("current"), c.need("secret"))) throw HttpError(400, "INVALID_PASSWORD")
            u.passwordHash = c.need("new")
            ok(status(true))
        }
        on("/setting/email/edit") { c ->
            val u = s.member(c)
            if (u.passwordHash == null || !signedWithPassword(u, c.need("current_auth"), c.need("current_secret"))) throw HttpError(400, "INVALID_PASSWORD")
            val newEmail = c.need("new_email")
            if (s.memberByEmail(newEmail)?.let { it.id != u.id } == true) throw HttpError(409, "ALREADY_REGISTERED")
            u.email = newEmail
            u.passwordHash = c.need("new_auth")
            ok()
        }
        on("/setting/get_sns") { c ->
            val u = s.member(c)
            ok(mapOf("facebook" to u.sns.containsKey(SNS_FACEBOOK), "twitter" to u.sns.containsKey(SNS_TWITTER), "google" to u.sns.containsKey(SNS_GOOGLE)))
        }
        on("/setting/sns") { c ->
            val u = s.member(c)
            u.sns[snsType(c.need("type"))] = c.need("auth")
            ok(status(true))
        }
        on("/setting/delete_sns") { c ->
            val u = s.member(c)
            val type = snsType(c.need("type"))
            // the last way to sign in stays
            if (u.passwordHash == null && u.sns.keys == setOf(type)) throw HttpError(400, "LAST_AUTH_TYPE")
            ok(status(u.sns.remove(type) != null))
        }
        on("/setting/alliance/status") { c ->
            val u = s.member(c)
            ok(mapOf("status" to s.allianceCatalogue.map { (id, key, name) ->
                mapOf("id" to id, "identifier" to key, "name" to name, "is_enable" to (u.alliances[key] == true))
            }))
        }
        on("/setting/alliance/update") { c ->
            val u = s.member(c)
            val key = c.need("alliance_identifier")
            val alliance = s.allianceCatalogue.firstOrNull { it.second == key } ?: throw HttpError(404, "UNKNOWN_ALLIANCE")
            val enable = c.bool("enable") ?: false
            u.alliances[key] = enable
            ok(mapOf("is_enabel" to enable, "alliance" to allianceJson(alliance)))
        }
        // ---- a promotion code (PromotionCodeActivity), once per user: its shop coupon, whose detail the answer's link
        // opens, or its alliance turned on (a design change) and a dialog link; 400 INVALID_CODE for an unknown code
        on("/promotion/code") { c ->
            val u = s.caller(c)
            val code = s.promotionCodes[c.need("promotion_code").trim().uppercase()] ?: throw HttpError(400, "INVALID_CODE")
            if (!code.usedBy.add(u.id)) return@on ok(mapOf("status" to false, "uri" to "", "designChangeFlg" to false, "alliances" to emptyList<Any>()))
            code.couponId?.let { u.coupons[it] = false }
            code.alliance?.let { u.alliances[it] = true }
            val uri = code.couponId?.let { "${s.appScheme}://coupondetail?unique_id=${s.couponUniqueId(u, it)}" }
                ?: "${s.appScheme}://dialog?title=${java.net.URLEncoder.encode(code.code, "UTF-8")}&message=${java.net.URLEncoder.encode(code.message, "UTF-8")}"
            ok(mapOf("status" to true, "uri" to uri, "designChangeFlg" to (code.alliance != null),
                "alliances" to s.allianceCatalogue.filter { u.alliances[it.second] == true }.sortedBy { it.second != code.alliance }.map { allianceJson(it) }))
        }
        // ---- user
        on("/user/detail") { c -> ok(userDetailJson(s.member(c))) }
        on("/user/edit") { c ->
            val u = s.member(c)
            c.str("name")?.takeIf { it.isNotEmpty() }?.let { u.name = it }
            c.str("self_introduction")?.let { u.introduction = it }
            c.str("birthday")?.let { u.birthday = it }
            c.int("sex")?.let { u.sex = it }
            c.long("frequent_areas[0][area_id]")?.let { u.frequentAreaId = it }
            val genres = c.request.body.clone().readUtf8().split('&')
                .filter { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") == "favorite_genres[]" }
                .mapNotNull { it.substringAfter('=').toIntOrNull() }
            if (genres.isNotEmpty()) u.genreIds = genres
            // the registration's genre step sends the genres before any name
            u.registrationComplete = u.name != null || u.genreIds.isNotEmpty()
            ok(userDetailJson(u))
        }
        on("/user/registration_check") { c ->
            val u = s.member(c)
            // the profile a review needs (ProfileRegisterActivity): a name and a frequent area
            ok(status(u.registrationComplete) + ("is_profile_complete" to (u.name != null && u.frequentAreaId != null)))
        }
        on("/user/setting") { c ->
            val u = s.caller(c)
            ok(mapOf("popup_status" to u.popupStatus, "alliance_id" to u.popupAllianceId))
        }
        on("/user/setting/update_popup_status") { c ->
            val u = s.caller(c)
            c.bool("popup_status")?.let { u.popupStatus = it }
            c.int("alliance_id")?.let { u.popupAllianceId = it }
            ok(mapOf("popup_status" to u.popupStatus, "alliance_id" to u.popupAllianceId))
        }
        on("/user") { c ->
            val me = s.caller(c)
            val other = s.users[c.need("user_id").toLong()]?.takeIf { !it.deleted } ?: throw HttpError(404, "UNKNOWN_USER")
            ok(userJson(other, me))
        }
        // ---- system
        on("/system/push_token") { c ->
            val u = s.caller(c)
            u.pushToken = c.need("push_token")
            ok(status(true))
        }
        on("/system/request_password") { c ->
            val email = c.need("email")
            // ResetPasswordActivity tells an unknown address by 422
            s.memberByEmail(email) ?: throw HttpError(422, "EMAIL_NOT_FOUND")
            s.passwordResetMails.add(email)
            ok(status(true))
        }
        on("/system/contact") { c ->
            val from = c.bearer?.let { s.idTokens[it] }
            contacts.add(Contact(from, c.str("email").orEmpty(), c.need("message")))
            ok(status(true, count = contacts.size))
        }
        // ---- areas (the frequent area of the sign-up and the profile)
        on("/area/countries") { ok(s.countries.map { countryJson(it) }) }
        on("/area/country") { c -> ok(countryJson(s.countries.first { it.first == nearest(c).countryId })) }
        on("/area/search/latlng") { c -> ok(areaSearchJson(nearest(c))) }
        on("/area/search") { c ->
            val keyword = c.need("keyword").lowercase()
            ok(s.areas.filter { it.name.lowercase().contains(keyword) }.map { areaSearchJson(it) })
        }
        on("/area") { c ->
            val country = c.int("country_id") ?: throw HttpError(400, "MISSING_PARAMETER", mapOf("parameter" to "country_id"))
            val parent = c.long("area_id")
            ok(s.areas.filter { it.countryId == country && it.parentId == parent }.map { a ->
                mapOf("area_id" to a.id, "name" to a.name, "tier" to a.tier, "has_next" to s.areas.any { it.parentId == a.id })
            })
        }
        on("/user/frequent_area") { c ->
            val u = s.member(c)
            val id = c.long("frequent_areas[0][area_id]") ?: throw HttpError(400, "MISSING_PARAMETER", mapOf("parameter" to "area_id"))
            if (s.areas.none { it.id == id }) throw HttpError(404, "UNKNOWN_AREA")
            u.frequentAreaId = id
            ok(status(true))
        }
        // ---- other users
        on("/user/search") { c ->
            val me = s.caller(c)
            val keyword = c.str("keyword").orEmpty().lowercase()
            val found = s.users.values.filter { it.isMember && !it.deleted && it.id != me.id && (it.name ?: "").lowercase().contains(keyword) }
            val (rows, next) = pageOf(found, c.int("page") ?: 0, 20)
            ok(mapOf("next_page" to next, "total" to found.size, "users" to rows.map { userListItem(it, me) }))
        }
        on("/user/follow") { c ->
            val me = s.member(c)
            val other = c.long("user_id")?.let { s.users[it] }?.takeIf { it.isMember && !it.deleted && it.id != me.id }
                ?: throw HttpError(404, "UNKNOWN_USER")
            if (me.id in other.blocked) throw HttpError(403, "BLOCKED")
            // follows, or unfollows when already following; the answer is the new state
            val now = if (other.id in me.following) { me.following.remove(other.id); false } else me.following.add(other.id)
            if (now) other.notifications.add(0, ServerState.Notice(s.nextId++.toLong(), 1, "${me.name ?: "Someone"} followed you", me.id, s.now()))
            ok(status(now))
        }
        on("/user/block") { c ->
            val me = s.member(c)
            val id = c.long("user_id") ?: throw HttpError(400, "MISSING_PARAMETER", mapOf("parameter" to "user_id"))
            me.blocked.add(id)
            me.following.remove(id)
            ok(status(true))
        }
        on("/user/unblock") { c ->
            val me = s.member(c)
            ok(status(me.blocked.remove(c.long("user_id") ?: -1)))
        }
        // ---- a user's follows and followers (a profile's counts: FollowListActivity), the caller's own (my friends' tabs), the
        // caller's friends on a linked SNS who use the app (AUTH_ERROR until it is linked), the invitation my friends' share sends
        on("/user/get_follow") { c -> followEntities(c) { follows(it) } }
        on("/user/get_follower") { c -> followEntities(c) { followers(it) } }
        on("/user/follow_list") { c -> followList(c, followerTab = false) }
        on("/user/follower_list") { c -> followList(c, followerTab = true) }
        on("/user/twitter/friends") { c -> snsFriends(c, SNS_TWITTER) }
        on("/user/facebook/friends") { c -> snsFriends(c, SNS_FACEBOOK) }
        on("/user/friends_invite_message") { c ->
            val me = s.member(c)
            ok(mapOf("message" to "${me.name ?: "A friend"} invites you to VelleRa: ${s.siteUrl}invite/${me.id}"))
        }
        on("/user/invited_friend") { c -> s.member(c).invitesShared++; ok() }
        // ---- notifications, banners, reports
        on("/notification/badge") { c ->
            val u = s.caller(c)
            val notification = (u.notifications.size - u.notificationsSeen).coerceAtLeast(0)
            val information = (s.information.size - u.informationSeen).coerceAtLeast(0)
            ok(mapOf("total" to notification + information, "notification" to notification, "interaction" to 0, "information" to information))
        }
        on("/notification/information") { c ->
            val u = s.caller(c)
            u.informationSeen = s.information.size
            ok(pageOf(s.information.sortedByDescending { it.time }, c.int("page") ?: 0, 20).first.map {
                mapOf("information_id" to it.id, "type" to it.type, "message" to it.message, "image" to "", "url" to it.url, "timestamp" to it.time / 1000)
            })
        }
        on("/notification/interaction") { c -> s.caller(c); ok(emptyList<Any>()) }
        // the notice tab (NotificationFragment through NotificationService, the only caller of this path): the
        // user's notifications and the news for everybody, newest first, a page at a time; all of them are seen then
        on("/notification") { c ->
            val u = s.caller(c)
            u.notificationsSeen = u.notifications.size
            u.informationSeen = s.information.size
            val (rows, next) = pageOf((u.notifications + s.information).sortedByDescending { it.time }, c.int("page") ?: 0, 20)
            ok(mapOf("next_page" to next, "records" to rows.map {
                mapOf("information_id" to it.id, "type" to it.type, "message" to it.message, "image" to "", "url" to it.url,
                    "timestamp" to it.time / 1000)
            }))
        }
        on("/banners/latest_timestamp") {
            val b = s.banners.lastOrNull()
            ok(mapOf("timestamp" to s.banners.size, "uri" to (b?.get(3) ?: ""), "banner_image" to (b?.get(2) ?: "")))
        }
        on("/banners") { ok(s.banners.map { mapOf("id" to it[0], "label" to it[1], "message" to null, "banner_image" to it[2], "uri" to it[3], "type" to "uri") }) }
        on("/system/report/user") { c ->
            val u = s.member(c)
            s.reports.add(Triple(u.id, "user:" + c.need("user_id"), c.int("reason_type") ?: 0))
            ok(status(true))
        }
        on("/system/report") { c ->
            val u = s.member(c)
            s.reports.add(Triple(u.id, "review:" + c.need("review_id"), 0))
            ok(status(true))
        }
        on("/user/set_area_history") { c ->
            val u = s.caller(c)
            val lat = c.str("lat")?.toDoubleOrNull() ?: throw HttpError(400, "MISSING_PARAMETER", mapOf("parameter" to "lat"))
            val lng = c.str("lng")?.toDoubleOrNull() ?: throw HttpError(400, "MISSING_PARAMETER", mapOf("parameter" to "lng"))
            u.areaHistory.add(Triple(lat, lng, s.now()))
            ok(mapOf("status" to true, "message" to ""))
        }
        on("/review/photo") { c ->
            val u = c.bearer?.let { s.idTokens[it] }
            s.uploads.add(u to c.fieldNames())
            // a photo of the uploader's own review joins its photos, by its order
            s.reviews.firstOrNull { it.id == c.long("review_id") && it.userId == u }?.let { r ->
                r.photos.add("${s.siteUrl}photos/${r.id}/${c.int("order") ?: 0}.jpg")
                r.photos.sortBy { it.substringAfterLast('/').substringBefore('.').toIntOrNull() ?: 0 }
            }
            ok()
        }
        // ---- start of the app: force update and the site's pages, push endpoint, popups of the main screen
        on("/system/endpoint_id") { c -> s.caller(c).endpointId = c.need("endpoint_id"); ok() }
        on("/system/popup") { c ->
            s.caller(c)
            val p = s.systemPopups.maxByOrNull { it.id }
            ok(mapOf("popup_id" to (p?.id ?: 0), "image" to (p?.image ?: ""), "button_title" to (p?.buttonTitle ?: ""),
                "button_title_color" to "#FFFFFF", "button_background_color" to "#E60012", "link" to (p?.link ?: "")))
        }
        on("/user/popup") { c ->
            // the user's own popups show once each, oldest first
            val p = s.caller(c).popups.let { if (it.isEmpty()) null else it.removeAt(0) }
            ok(mapOf("popup_id" to (p?.id ?: 0), "image" to p?.image, "button_title" to p?.buttonTitle, "link" to p?.link,
                "title" to p?.title, "text" to p?.text))
        }
        on("/system") { c ->
            val min = s.minAppVersion
            val force = min != null && older(c.str("version").orEmpty(), min)
            val site = s.siteUrl
            ok(mapOf("update" to mapOf("force" to force, "force_url" to "https://play.google.com/store/apps/details?id=jp.co.vellera"),
                "urls" to listOf("terms", "privacy", "company", "contact", "faq", "guideline", "share", "wallet_terms", "about_coin",
                    "terms_of_sale", "offers_terms", "vellera_gift_terms", "reward_terms", "exchange_for_syc_notes", "whatissyc",
                    "membershop", "metamask_setting").associateWith { site + it }))
        }
        // ---- the feed tab: its feeds (general ones, then the area's), a feed's reviews, member shops
        on("/feed/initial") { c -> ok(feedsJson(s.caller(c), s.feeds)) }
        on("/feed") { c ->
            val u = s.caller(c)
            val area = s.areaOf(c.need("area_id").toLong()) ?: throw HttpError(404, "UNKNOWN_AREA")
            ok(feedsJson(u, listOf(AREA_FEED to area.name)))
        }
        on("/feed/content") { c ->
            val u = s.caller(c)
            val feedId = c.int("feed_id") ?: throw HttpError(400, "MISSING_PARAMETER", mapOf("parameter" to "feed_id"))
            val areaId = c.long("area_id")
            val rows = s.reviews.filter { r ->
                val shop = s.shops[r.shopKey]
                r.userId !in u.blocked && s.users[r.userId]?.deleted == false && when (feedId) {
                    0 -> r.userId == u.id || r.userId in u.following
                    1 -> true
                    AREA_FEED -> shop != null && areaId != null && s.inArea(shop, areaId)
                    else -> false
                }
            }.sortedByDescending { it.time }
            val (page, next) = pageOf(rows, c.int("page") ?: 0, 20)
            val b = s.banners.lastOrNull()
            ok(mapOf("header" to mapOf("url" to b?.get(3), "image" to b?.get(2)), "next_page" to next,
                "reviews" to page.map { reviewJson(it, u) }))
        }
        // the home feed's recommendations: the area's shops (every shop without an area) and the members who wrote
        // reviews, most reviews first
        on("/feed/recommend") { c ->
            val area = c.long("area_id")?.let { s.areaOf(it) }
            val shops = s.shops.values.filter { area == null || s.inArea(it, area.id) }
                .sortedByDescending { shop -> s.reviews.count { it.shopKey == shop.key } }
            val writers = s.users.values.filter { u -> !u.deleted && s.reviews.any { it.userId == u.id } }
                .sortedByDescending { u -> s.reviews.count { it.userId == u.id } }
            ok(mapOf("lists" to listOf(
                mapOf("type" to "shop_list", "title" to mapOf("text" to "Shops in %s", "params" to listOf(area?.name ?: "Japan")),
                    "data" to shops.map { mapOf("id" to it.id, "name" to it.name, "image" to it.logo, "genre" to genreName(it),
                        "displayArea" to (s.areaOf(it.areaId)?.name ?: it.area)) }),
                mapOf("type" to "user_list", "title" to mapOf("text" to "Reviewers", "params" to emptyList<String>()),
                    "data" to writers.map { mapOf("id" to it.id, "name" to (it.name ?: ""), "image" to (it.image ?: "")) }))))
        }
        on("/feed/shop_members") { c -> ok(feedShopMembers(c)) }
        // new member shops (the new_member_shops link): the member shops that joined in the span (epoch seconds; the
        // last 30 days without one), in the area if given, nearest first
        on("/shop_members/new_members") { c ->
            val u = s.caller(c)
            val from = c.long("start_time")?.times(1000) ?: (s.now() - 30L * 24 * 3600_000)
            val to = c.long("end_time")?.times(1000) ?: s.now()
            val area = c.long("area_id")?.let { s.areaOf(it) }
            val shops = s.shops.values.filter { shop ->
                shop.isMember && s.memberSince[shop.key]?.let { it in from..to } == true && (area == null || s.inArea(shop, area.id))
            }.sortedBy { distance(c, it) }
            ok(mapOf("message" to "New member shops" + (area?.let { " in ${it.name}" } ?: ""), "new_shop_num" to shops.size,
                "banner_full_image" to "", "shops" to pageOf(shops, c.int("page") ?: 0, 20).first.map { searchRow(c, u, it) }))
        }
        on("/feed/shop_members_with_header") { c ->
            val b = s.banners.lastOrNull()
            ok(mapOf("header" to mapOf("image" to (b?.get(2) ?: ""), "url" to (b?.get(3) ?: "")), "feeds" to feedShopMembers(c)))
        }
        // ---- the search tab: shops near a place or in an area, by genre, alliance, take-out, want list
        on("/search/shop_members") { c -> searchAnswer(c) { it.isMember } }
        on("/search/shop") { c ->
            val genre = c.int("genre_id") ?: -1
            val areaId = c.long("area_id")
            // -1 (oh0.y.BEST_PICK) is every genre; with an area the area decides, else the radius (km)
            searchAnswer(c, byDistance = areaId == null) { shop ->
                (genre < 0 || shop.genreId == genre) && (if (areaId != null) s.inArea(shop, areaId) else within(c, shop))
            }
        }
        on("/search/shop_by_alliance") { c -> val id = c.need("identifier"); searchAnswer(c) { id in it.alliances } }
        on("/search/take_out") { c -> searchAnswer(c) { it.takeOut && within(c, it) } }
        on("/search/want") { c -> val u = s.caller(c); searchAnswer(c) { it.key in u.wantShops } }
        // ---- a shop's detail (ShopDetailActivity): the shop, its reviews' photos, its interior photos, its reviews
        on("/shop") { c ->
            val u = s.caller(c)
            val shop = s.shops.values.firstOrNull { it.id == c.long("shop_id") } ?: throw HttpError(404, "NOT_FOUND")
            val area = s.areaOf(shop.areaId)?.name ?: shop.area
            // the members the caller follows who reviewed the shop; one who came back (two visits or more)
            val friends = s.reviews.filter { it.shopKey == shop.key && it.userId in u.following }.mapNotNull { s.users[it.userId] }.distinct()
            val repeater = s.users.values.firstOrNull { !it.deleted && (s.visits(it)[shop.key] ?: 0) >= 2 }
            ok(shopJson(shop, u, 0.0) + mapOf("place_id" to "", "url" to "", "address" to area, "open_hours" to "", "closed_days" to "",
                "tel" to "", "access" to "", "want_count" to s.users.values.count { shop.key in it.wantShops },
                "review_count" to s.reviews.count { it.shopKey == shop.key }, "country" to listOf(country),
                "repeater" to repeater?.let { mapOf("user_id" to it.id, "name" to it.name, "image" to it.image, "follow_status" to (it.id in u.following)) },
                "friends" to friends.map { mapOf("user_id" to it.id, "name" to (it.name ?: ""), "image" to (it.image ?: ""), "follow_status" to true) },
                "external_url" to "", "closed" to 0, "campaign" to emptyMap<String, Any>()))
        }
        on("/shop/images") { c ->
            s.caller(c)
            val shop = s.shops.values.firstOrNull { it.id == c.long("shop_id") } ?: throw HttpError(404, "NOT_FOUND")
            val photos = s.reviews.filter { it.shopKey == shop.key }.sortedByDescending { it.time }.flatMap { r -> photosJson(r, "url") }
            ok(pageOf(photos, c.int("page") ?: 0, 30).first)
        }
        on("/shop/interior/images") { c ->
            s.caller(c)
            val shop = s.shops.values.firstOrNull { it.id == c.long("shop_id") } ?: throw HttpError(404, "NOT_FOUND")
            ok(shop.interiorImages.mapIndexed { i, url -> mapOf("id" to shop.id * 100 + i, "url" to url, "prioriy" to i) })
        }
        on("/shop/reviews") { c ->
            val u = s.caller(c)
            val shop = s.shops.values.firstOrNull { it.id == c.long("shop_id") } ?: throw HttpError(404, "NOT_FOUND")
            val rows = s.reviews.filter { it.shopKey == shop.key && it.userId !in u.blocked && s.users[it.userId]?.deleted == false }
                .sortedByDescending { it.time }
            val (page, next) = pageOf(rows, c.int("page") ?: 0, 20)
            ok(mapOf("next_page" to next, "reviews" to page.map { reviewJson(it, u) }))
        }
        // the detail's want button: toggles the caller's want of the shop (the wants of /review/want and /user/get_want)
        on("/shop/want") { c ->
            val u = s.member(c)
            val shop = s.shops.values.firstOrNull { it.id == c.long("shop_id") } ?: throw HttpError(404, "NOT_FOUND")
            val now = if (shop.key in u.wantShops) { u.wantShops.remove(shop.key); false } else u.wantShops.add(shop.key)
            ok(status(now, count = s.users.values.count { shop.key in it.wantShops }))
        }
        // ---- a user's reviews (my page, a user's page)
        on("/user/reviews") { c ->
            val me = s.caller(c)
            val userId = c.need("user_id").toLong()
            val rating = c.str("rating")?.toFloatOrNull() ?: 0f
            // rating 0 is every review; another rating the reviews of that rating and up
            val rows = s.reviews.filter { it.userId == userId && it.rating >= rating }.sortedByDescending { it.time }
            val (page, next) = pageOf(rows, c.int("page") ?: 0, 20)
            ok(mapOf("next_page" to next, "reviews" to page.map { reviewJson(it, me) }))
        }
        // ---- a review's row in the feed: like (toggles), want to go to its shop (toggles), delete one's own
        on("/review/like") { c ->
            val u = s.member(c)
            val r = s.reviews.firstOrNull { it.id == c.long("review_id") } ?: throw HttpError(404, "NOT_FOUND")
            val now = if (u.id in r.likes) { r.likes.remove(u.id); false } else r.likes.add(u.id)
            ok(status(now, count = r.likes.size))
        }
        on("/review/want") { c ->
            val u = s.member(c)
            val shop = s.shops.values.firstOrNull { it.id == c.long("shop_id") } ?: throw HttpError(404, "NOT_FOUND")
            val now = if (shop.key in u.wantShops) { u.wantShops.remove(shop.key); false } else u.wantShops.add(shop.key)
            ok(status(now, count = s.users.values.count { shop.key in it.wantShops }))
        }
        // ---- a review's detail (ReviewDetailActivity): a page of its comments, each with its replies; a comment, or a
        // reply to one of them (threads are one level deep)
        // a review by its id (a review's link): as the feed gives it; 404 when there is none (the screen says so)
        on("/review") { c ->
            val u = s.caller(c)
            val r = s.reviews.firstOrNull { it.id == c.long("review_id") } ?: throw HttpError(404, "NOT_FOUND")
            ok(reviewJson(r, u))
        }
        on("/review/get_comment") { c ->
            val u = s.caller(c)
            val r = s.reviews.firstOrNull { it.id == c.long("review_id") } ?: throw HttpError(404, "NOT_FOUND")
            ok(pageOf(r.comments.filter { it.parentId == 0L }, c.int("page") ?: 0, 20).first.map { commentJson(r, it, u) })
        }
        on("/review/comment") { c ->
            val u = s.member(c)
            val r = s.reviews.firstOrNull { it.id == c.long("review_id") } ?: throw HttpError(404, "NOT_FOUND")
            val parent = c.long("comment_id")?.let { id -> r.comments.firstOrNull { it.id == id && it.parentId == 0L } ?: throw HttpError(404, "NOT_FOUND") }
            val comment = ServerState.Comment(s.nextId++.toLong(), u.id, parent?.id ?: 0L, c.need("comment"), s.now())
            r.comments.add(comment)
            ok(commentJson(r, comment, u))
        }
        on("/review/delete") { c ->
            val u = s.member(c)
            val r = s.reviews.firstOrNull { it.id == c.long("review_id") } ?: throw HttpError(404, "NOT_FOUND")
            if (r.userId != u.id) throw HttpError(403, "NOT_OWNER")
            s.reviews.remove(r)
            ok(mapOf("status" to true, "message" to ""))
        }
        // editing one's review (PostActivity with the review): its words and rating, then each photo the member removed
        on("/review/edit") { c ->
            val u = s.member(c)
            val r = s.reviews.firstOrNull { it.id == c.long("review_id") } ?: throw HttpError(404, "NOT_FOUND")
            if (r.userId != u.id) throw HttpError(403, "NOT_OWNER")
            r.rating = c.str("rating")?.toFloatOrNull() ?: throw HttpError(400, "MISSING_PARAMETER", mapOf("parameter" to "rating"))
            r.text = c.need("review")
            ok(status(true))
        }
        on("/review/delete_photo") { c ->
            val u = s.member(c)
            val r = s.reviews.firstOrNull { it.id == c.long("review_id") && it.userId == u.id } ?: throw HttpError(404, "NOT_FOUND")
            val index = (c.need("photo_id").toLong() - r.id * 100).toInt()
            if (r.photos.getOrNull(index).isNullOrEmpty()) throw HttpError(404, "NOT_FOUND")
            r.photos[index] = ""
            ok(photosJson(r, "url"))
        }
        // ---- posting a review (PostActivity): the shop picker's shops (nearest first, or in the area; by name), the review
        on("/shop/select") { c ->
            s.caller(c)
            val keyword = c.str("keyword").orEmpty()
            val areaId = c.long("area_id")
            val found = s.shops.values.filter { (areaId == null || s.inArea(it, areaId)) && it.name.contains(keyword, ignoreCase = true) }
                .sortedBy { distance(c, it) }
            ok(pageOf(found, c.int("page") ?: 0, 20).first.map { shop ->
                mapOf("shop_id" to shop.id, "name" to shop.name, "genre" to genreName(shop), "display_area" to (s.areaOf(shop.areaId)?.name ?: shop.area),
                    "image" to shop.logo, "distance" to distance(c, shop).toInt(), "tags" to emptyList<Any>(), "third_party_type" to "", "thrid_party_id" to "")
            })
        }
        // a shop the picker lacks, added by a member (AddShopActivity): its name, area (a district or prefecture; tier 0 a
        // country), genre and a page about it; it is no member shop
        on("/shop/add") { c ->
            val u = s.member(c)
            val tier = c.int("area_tier") ?: 0
            val areaId = c.need("area_id").toLong()
            val area = s.areaOf(areaId)?.takeIf { it.tier == tier }
            val country = s.countries.firstOrNull { tier == 0 && it.first.toLong() == areaId }
            if (area == null && country == null) throw HttpError(404, "UNKNOWN_AREA")
            val id = (s.shops.values.maxOfOrNull { it.id } ?: 0) + 1
            val shop = ServerState.Shop("shop-$id", c.need("name"), "", area = area?.name ?: country!!.second, id = id,
                genreId = c.int("genre_id") ?: 0, areaId = area?.id ?: 0, lat = area?.lat ?: 0.0, lng = area?.lng ?: 0.0, isMember = false)
            s.shops[shop.key] = shop
            s.shopAdditions.add(ServerState.ShopAddition(shop.key, u.id, c.str("url").orEmpty()))
            ok(mapOf("shop_id" to shop.id, "name" to shop.name, "genre" to genreName(shop), "display_area" to shop.area,
                "image" to shop.logo, "distance" to distance(c, shop).toInt(), "tags" to emptyList<Any>()))
        }
        // what a member says is wrong in a shop's information (ShopEditActivity): each wrong item comes as 1, and a comment
        on("/shop/edit") { c ->
            val u = s.member(c)
            val shop = s.shops.values.firstOrNull { it.id == c.long("shop_id") } ?: throw HttpError(404, "NOT_FOUND")
            val items = listOf("name", "tel", "address", "access", "open_hours", "closed_days", "closed", "take_out").filter { c.int(it) == 1 }
            s.shopEdits.add(ServerState.ShopEditRequest(shop.key, u.id, items, c.str("comment").orEmpty()))
            ok(status(true, count = s.shopEdits.count { it.shopKey == shop.key }))
        }
        on("/review/post") { c ->
            val u = s.member(c)
            val shop = s.shops.values.firstOrNull { it.id == c.long("shop_id") } ?: throw HttpError(404, "NOT_FOUND")
            val rating = c.str("rating")?.toFloatOrNull() ?: throw HttpError(400, "MISSING_PARAMETER", mapOf("parameter" to "rating"))
            val r = s.addReview(u, shop.key, rating, c.need("review"))
            // a review at a shop of a running campaign wins a spin of its roulette
            r.campaignId = s.campaignFor(shop.key)?.id
            val roulette = r.campaignId?.let { ServerState.UserRoulette(s.token("ur-", 16), u.id, it, r.id) }
            roulette?.let { s.userRoulettes.add(it) }
            ok(mapOf("review_id" to r.id, "emblems" to emptyList<Any>(), "roulette" to roulette?.let { rouletteJson(it) }))
        }
        // ---- campaign roulettes: a spin the user holds (the rouletteinfo link) and its result; the result of a review's spin
        on("/campaign/roulette/info") { c ->
            val u = s.member(c)
            ok(rouletteJson(s.userRoulettes.firstOrNull { it.id == c.need("user_roulette_id") && it.userId == u.id } ?: throw HttpError(404, "NOT_FOUND")))
        }
        on("/campaign/roulette/result") { c ->
            val u = s.member(c)
            rouletteResult(c, s.userRoulettes.firstOrNull { it.id == c.need("user_roulette_id") && it.userId == u.id })
        }
        on("/campaign/roulette/review") { c ->
            val u = s.member(c)
            rouletteResult(c, s.userRoulettes.firstOrNull { it.reviewId == c.long("review_id") && it.userId == u.id })
        }
        // the text the app shares for a shop (type 1) or a review (type 2): its name and words, and its page on the site
        on("/system/share") { c ->
            s.caller(c)
            val id = c.need("target_id").toLong()
            val text = when (c.int("type")) {
                2 -> s.reviews.firstOrNull { it.id == id }?.let { r -> "${s.shops[r.shopKey]?.name}: ${r.text} ${s.siteUrl}review/$id" }
                else -> s.shops.values.firstOrNull { it.id == id }?.let { "${it.name} ${s.siteUrl}shop/$id" }
            } ?: throw HttpError(404, "NOT_FOUND")
            ok(mapOf("text" to text))
        }
        // ---- my page's tabs: the photos of a user's reviews, the shops the user came back to (twice or more)
        on("/user/images") { c ->
            s.caller(c)
            val userId = c.need("user_id").toLong()
            val photos = s.reviews.filter { it.userId == userId }.sortedByDescending { it.time }.flatMap { r -> photosJson(r, "image") }
            ok(pageOf(photos, c.int("page") ?: 0, 30).first)
        }
        on("/user/repeater") { c ->
            s.caller(c)
            val user = s.users[c.need("user_id").toLong()]?.takeIf { !it.deleted } ?: throw HttpError(404, "UNKNOWN_USER")
            val shops = s.visits(user).filterValues { it >= 2 }.keys.mapNotNull { s.shops[it] }
            ok(pageOf(shops, c.int("page") ?: 0, 20).first.map { shopDigestJson(it) })
        }
        // ---- a profile's emblems (all, the earned ones with when) and the caller's titles; the drawer's shop history
        // (shops reviewed or paid at, the latest first) and want list
        on("/user/emblem") { c ->
            s.caller(c)
            val user = s.users[c.need("user_id").toLong()]?.takeIf { !it.deleted } ?: throw HttpError(404, "UNKNOWN_USER")
            val earned = s.emblemsOf(user)
            ok(pageOf(s.emblems, c.int("page") ?: 0, 30).first.map { e ->
                mapOf("emblem_id" to e.id, "name" to e.name, "requirement" to e.requirement, "image" to e.image,
                    "acquired" to if (e.id in earned) 1 else 0, "acquired_date" to ((earned[e.id] ?: 0L) / 1000).toInt())
            })
        }
        on("/title") { c -> ok(s.titlesOf(s.caller(c)).map { titleJson(it) }) }
        on("/user/get_history") { c -> val u = s.caller(c); ok(pageOf(s.historyShops(u).mapNotNull { s.shops[it] }, c.int("page") ?: 0, 20).first.map { shopDigestJson(it) }) }
        on("/user/get_want") { c -> val u = s.caller(c); ok(pageOf(u.wantShops.mapNotNull { s.shops[it] }, c.int("page") ?: 0, 20).first.map { shopDigestJson(it) }) }
        // ---- VIP offers (JSON bodies): the lists by alliance, place, area, recommended or not, bookmarks; campaigns; detail
        on("/vip_offers_items/campaigns") { c ->
            s.caller(c)
            val now = s.now() / 1000
            ok(mapOf("campaigns" to s.vipCampaigns.filter { it.endTime > now }.map {
                mapOf("alliance" to it.alliance, "end_time" to it.endTime, "banner_image" to it.bannerImage, "show_countdown" to it.showCountdown)
            }))
        }
        on("/vip_offers_items/recommended") { c -> vipOffersAnswer(c, s.caller(c)) { it.recommended } }
        on("/vip_offers_items/others") { c -> vipOffersAnswer(c, s.caller(c)) { !it.recommended } }
        on("/vip_offers_items/bookmark_list") { c -> val u = s.caller(c); vipOffersAnswer(c, u) { it.id in u.vipBookmarks } }
        on("/vip_offers_items/bookmark") { c ->
            val u = s.member(c)
            val offer = s.vipOffers.firstOrNull { it.id == c.int("id") } ?: throw HttpError(404, "NOT_FOUND")
            val now = if (offer.id in u.vipBookmarks) { u.vipBookmarks.remove(offer.id); false } else u.vipBookmarks.add(offer.id)
            ok(status(now))
        }
        on("/vip_offers_items/detail") { c ->
            val u = s.caller(c)
            val offer = s.vipOffers.firstOrNull { it.id == c.int("id") && !it.mobileOrder } ?: throw HttpError(404, "NOT_FOUND")
            val shop = s.shops[offer.shopKey]?.takeIf { it.id == c.long("shop_id") } ?: throw HttpError(404, "NOT_FOUND")
            val campaign = s.vipCampaigns.firstOrNull { it.alliance in offer.alliances && it.endTime > s.now() / 1000 }
            val rate = s.rewardPercent / 100f
            ok(mapOf("id" to offer.id, "name" to offer.name, "image" to "", "original_price" to offer.originalPrice, "price" to offer.price,
                "stock" to (offer.stock ?: 0L), "is_unlimited_stock" to (offer.stock == null),
                "expiration_date" to s.isoTime(s.now() + offer.validDays * 24L * 3600_000L), "description" to offer.name, "term_of_use" to "",
                "valid_shops" to shop.name, "notes" to "", "bookmark_status" to (offer.id in u.vipBookmarks), "is_mobile_order" to false,
                "shop" to mapOf("id" to shop.id, "name" to shop.name, "lat" to shop.lat, "lng" to shop.lng, "address" to shop.area,
                    "genre" to genreName(shop), "display_area" to (s.areaOf(shop.areaId)?.name ?: shop.area), "logo_image" to shop.logo,
                    "alliances" to shop.alliances),
                "reward_rate" to mapOf("sum_rate" to rate + (if (campaign != null) 0.01f else 0f), "standard_rate" to rate, "condition_text" to null,
                    "campaign" to campaign?.let { mapOf("alliance" to it.alliance, "rate" to 0.01f, "end_time" to it.endTime) }),
                "is_purchasable" to (offer.stock != 0L), "purchasable_at" to null, "reservation_type" to "none", "reservation_text" to null))
        }
        on("/vip_offers_items") { c ->
            val u = s.caller(c)
            val alliance = c.str("alliance_identifier")?.takeIf { it.isNotEmpty() }
            val areaId = c.long("area_id")
            vipOffersAnswer(c, u, header = alliance?.let { a -> s.allianceCatalogue.firstOrNull { it.second == a }?.third }) { offer ->
                val shop = s.shops[offer.shopKey]
                (alliance == null || alliance in offer.alliances) && (areaId == null || (shop != null && s.inArea(shop, areaId)))
            }
        }
        // ---- mobile order (JSON bodies): the items sold for order ahead, a page of them, and one's detail
        on("/mobile_order_items") { c ->
            val u = s.caller(c)
            val rows = s.vipOffers.filter { it.mobileOrder && it.sale != null && s.shops.containsKey(it.shopKey) }
            val (page, next) = pageOf(rows, c.int("page") ?: 0, 20)
            ok(mapOf("total" to rows.size, "next_page" to next, "items" to page.map { offer ->
                val shop = s.shops[offer.shopKey]!!
                val good = goodReviews(shop)
                mobileOrderJson(offer, u) + mapOf("valid_shops_count" to 1,
                    "shop" to mapOf("id" to shop.id, "name" to shop.name, "lat" to shop.lat, "lng" to shop.lng, "distance" to distance(c, shop),
                        "genre" to genreName(shop), "display_area" to (s.areaOf(shop.areaId)?.name ?: shop.area),
                        "review_count" to s.reviews.count { it.shopKey == shop.key }, "good_review_count" to good.size,
                        "good_review_users" to good.mapNotNull { s.users[it.userId] }.distinct().take(3).map {
                            mapOf("user_id" to it.id, "name" to (it.name ?: ""), "image" to (it.image ?: ""))
                        }, "alliances" to shop.alliances))
            }))
        }
        on("/mobile_order_items/detail") { c ->
            val u = s.caller(c)
            val offer = s.vipOffers.firstOrNull { it.id == c.int("id") && it.mobileOrder && it.sale != null } ?: throw HttpError(404, "NOT_FOUND")
            val shop = s.shops[offer.shopKey]?.takeIf { it.id == c.long("shop_id") } ?: throw HttpError(404, "NOT_FOUND")
            val sale = offer.sale!!
            ok(mobileOrderJson(offer, u) + mapOf("original_price" to offer.originalPrice, "price" to offer.price,
                "expiration_date" to s.isoTime(sale.last + offer.validDays * 24L * 3600_000L), "description" to offer.name,
                "term_of_use" to "", "valid_shops" to shop.name, "notes" to "", "exchange_date_text" to null,
                "shop" to mapOf("id" to shop.id, "name" to shop.name, "lat" to shop.lat, "lng" to shop.lng, "address" to shop.area,
                    "genre" to genreName(shop), "display_area" to (s.areaOf(shop.areaId)?.name ?: shop.area), "logo_image" to shop.logo,
                    "alliances" to shop.alliances),
                "is_purchasable" to (s.now() in sale && offer.stock != 0L),
                "purchasable_at" to (if (s.now() < sale.first) s.isoTime(sale.first) else null),
                "reservation_type" to "none", "reservation_text" to null))
        }
        on("/genre") { ok(s.genres.map { (id, name) -> mapOf("genre_id" to id, "name" to name, "image" to "") }) }
        // the genres a shop can be filed under (posting a review, adding a shop)
        on("/genre/shop") { ok(s.genres.map { (id, name) -> mapOf("genre_id" to id, "name" to name, "image" to "") }) }
    }

    /** The feed list of the feed screen (FeedEntity): the campaign button, the feeds, and the VIP offers of the caller. */
    private fun feedsJson(u: User, feeds: List<Pair<Int, String>>) = mapOf(
        "is_campaign" to s.banners.isNotEmpty(),
        "campaign_button" to mapOf("url" to (s.banners.lastOrNull()?.get(3) ?: ""), "images" to s.banners.map { it[2] }),
        "feeds" to feeds.map { (id, title) -> mapOf("feed_id" to id, "title" to title) },
        "vip_offers_available" to u.isMember,
        "vip_offers_alliances" to u.alliances.filterValues { it }.keys.toList()
    )

    /**
     * What a mobile order item's row and detail share: its stock, its sale period (the app counts down to its end) and
     * whether it has ended (past the period or sold out), how many were bought, the reward rate (fractions) with a
     * campaign of its alliances.
     */
    private fun mobileOrderJson(offer: ServerState.VipOffer, u: User): Map<String, Any?> {
        val sale = offer.sale!!
        val campaign = s.vipCampaigns.firstOrNull { it.alliance in offer.alliances && it.endTime > s.now() / 1000 }
        val rate = s.rewardPercent / 100f
        val sold = s.users.values.sumOf { buyer -> buyer.vipPurchases.count { it.offerId == offer.id } }
        return mapOf("id" to offer.id, "name" to offer.name, "image" to "", "stock" to (offer.stock ?: 0L),
            "is_unlimited_stock" to (offer.stock == null), "bookmark_status" to (offer.id in u.vipBookmarks), "is_mobile_order" to true,
            "reward_rate" to mapOf("sum_rate" to rate + (if (campaign != null) 0.01f else 0f), "standard_rate" to rate,
                "campaign" to campaign?.let { mapOf("alliance" to it.alliance, "rate" to 0.01f, "end_time" to it.endTime) }),
            "is_end_of_sale" to (s.now() > sale.last || offer.stock == 0L), "is_new_item" to false,
            "is_selling_well_item" to (sold > 0), "selling_well_item_count" to sold, "is_display_remaining_time" to true,
            "is_display_remaining_quantity" to (offer.stock != null), "is_display_limited_icon" to false, "limited_quantity" to 0,
            "start_at" to s.isoTime(sale.first), "end_at" to s.isoTime(sale.last))
    }

    /** A shop's row in my page's and the drawer's shop lists (ShopSingleImageEntity, ShopDigestEntity). */
    private fun shopDigestJson(shop: ServerState.Shop) = mapOf("shop_id" to shop.id, "name" to shop.name, "genre" to genreName(shop),
        "display_area" to (s.areaOf(shop.areaId)?.name ?: shop.area), "image" to shop.logo, "distance" to 0, "tags" to emptyList<Any>())

    private fun follows(u: User) = u.following.mapNotNull { s.users[it] }.filter { !it.deleted }

    private fun followers(u: User) = s.users.values.filter { u.id in it.following && !it.deleted }

    /** One page of the users that a user ("user_id") follows or that follow the user (FollowEntity); follow_status is the caller's. */
    private fun followEntities(c: Call, rows: (User) -> List<User>): okhttp3.mockwebserver.MockResponse {
        val me = s.caller(c)
        val user = s.users[c.need("user_id").toLong()]?.takeIf { !it.deleted } ?: throw HttpError(404, "UNKNOWN_USER")
        return ok(pageOf(rows(user), c.int("page") ?: 0, 20).first.map { u ->
            mapOf("user_id" to u.id, "name" to (u.name ?: ""), "image" to (u.image ?: ""), "follow_status" to (u.id in me.following),
                "title" to s.titlesOf(u).last().let { mapOf("title_id" to it.id, "name" to it.name) })
        })
    }

    /** A tab of my friends (FollowListResponse): one page of the user's follows or followers, with both totals. */
    private fun followList(c: Call, followerTab: Boolean): okhttp3.mockwebserver.MockResponse {
        val me = s.member(c)
        val user = c.long("user_id")?.let { s.users[it] }?.takeIf { !it.deleted } ?: throw HttpError(404, "UNKNOWN_USER")
        val (page, next) = pageOf(if (followerTab) followers(user) else follows(user), c.int("page") ?: 0, 20)
        return ok(mapOf("next_page" to next, "follow_total" to follows(user).size, "follower_total" to followers(user).size,
            "users" to page.map { userListItem(it, me) }))
    }

    /** The caller's friends on an SNS who linked it too (SnsFriendsResponse); AUTH_ERROR while the caller has not linked it. */
    private fun snsFriends(c: Call, type: Int): okhttp3.mockwebserver.MockResponse {
        val me = s.member(c)
        if (!me.sns.containsKey(type)) throw HttpError(400, "AUTH_ERROR")
        val rows = me.snsFriends[type].orEmpty().mapNotNull { s.users[it] }.filter { it.isMember && !it.deleted && it.sns.containsKey(type) }
        val (page, next) = pageOf(rows, c.int("page") ?: 0, 20)
        return ok(mapOf("next_page" to next, "total" to rows.size, "users" to page.map { userListItem(it, me) }))
    }

    /** A user's row in the user lists (UserApi.UserListItem), as [me] sees it. */
    private fun userListItem(u: User, me: User) = mapOf("user_id" to u.id, "name" to u.name, "image" to u.image, "level" to 1,
        "title" to titleJson(s.titlesOf(u).last()), "follow_status" to (u.id in me.following), "followed_status" to (me.id in u.following),
        "block_status" to (u.id in me.blocked))

    private fun titleJson(t: ServerState.Title) = mapOf("title_id" to t.id, "name" to t.name, "image" to t.image)

    /** lat/lng of the call, or the shop's own place (distance 0) when the call has none. */
    private fun distance(c: Call, shop: ServerState.Shop): Double {
        val lat = c.str("lat")?.toDoubleOrNull() ?: return 0.0
        val lng = c.str("lng")?.toDoubleOrNull() ?: return 0.0
        return s.distanceKm(lat, lng, shop.lat, shop.lng)
    }

    /** The shop lies within the call's radius (km; 5 when the call gives none) of its lat/lng. */
    private fun within(c: Call, shop: ServerState.Shop): Boolean = distance(c, shop) <= (c.str("radius")?.toDoubleOrNull() ?: 5.0)

    private fun goodReviews(shop: ServerState.Shop) = s.reviews.filter { it.shopKey == shop.key && it.rating >= 4f }

    private fun memberJson(shop: ServerState.Shop) = if (!shop.isMember) null else mapOf(
        "sum_rate" to s.rewardPercent.toFloat(), "standard_rate" to s.rewardPercent.toFloat(), "extra_rate" to 0f,
        "promotion_rate" to 0f, "close_time" to 0.0, "promotion_remain" to 0)

    /** A shop as the base API gives it (ShopEntity). */
    private fun shopJson(shop: ServerState.Shop, viewer: User?, distance: Double) = mapOf(
        "shop_id" to shop.id, "name" to shop.name, "genre" to genreName(shop), "display_area" to (s.areaOf(shop.areaId)?.name ?: shop.area),
        "image" to shop.logo, "images" to emptyList<Any>(), "lat" to shop.lat.toString(), "lng" to shop.lng.toString(),
        "distance" to distance, "want_status" to (viewer != null && shop.key in viewer.wantShops), "tags" to emptyList<Any>(),
        "is_member" to shop.isMember, "is_new_member" to false, "reservation_url" to null, "campaign_icon" to "",
        "shop_member" to memberJson(shop), "is_synchro_pay_available" to shop.isMember, "synchro_pay" to memberJson(shop),
        "alliances" to shop.alliances, "delivery_list" to emptyList<Any>(), "take_out_list" to emptyList<Any>(),
        "approval" to 1, "awards" to emptyList<Any>())

    private fun genreName(shop: ServerState.Shop) = s.genres.firstOrNull { it.first == shop.genreId }?.second ?: ""

    /** Shops that pass [test], nearest first (or in catalogue order), one page of SearchShopEntity. */
    private fun searchAnswer(c: Call, byDistance: Boolean = true, test: (ServerState.Shop) -> Boolean): okhttp3.mockwebserver.MockResponse {
        val u = s.caller(c)
        val found = s.shops.values.filter(test).let { list -> if (byDistance) list.sortedBy { distance(c, it) } else list }
        val (page, _) = pageOf(found, c.int("page") ?: 0, 20)
        return ok(page.map { shop -> searchRow(c, u, shop) })
    }

    /** A shop as the searches list it (SearchShopEntity): with its reviews, the latest one, wants and good reviewers. */
    private fun searchRow(c: Call, u: User, shop: ServerState.Shop): Map<String, Any?> {
        val reviews = s.reviews.filter { it.shopKey == shop.key }
        val good = goodReviews(shop)
        val latest = reviews.maxByOrNull { it.time }
        return mapOf("special" to 0, "want_count" to s.users.values.count { shop.key in it.wantShops }, "review_count" to reviews.size,
            "good_review_count" to good.size, "shop" to shopJson(shop, u, distance(c, shop)),
            "review" to latest?.let { r -> mapOf("review_id" to r.id, "rating" to r.rating, "user" to s.users[r.userId]?.let { userJson(it, u) }) },
            "good_review_users" to good.mapNotNull { s.users[it.userId] }.distinct().take(3).map {
                mapOf("user_id" to it.id, "name" to (it.name ?: ""), "image" to (it.image ?: ""))
            })
    }

    /** A roulette the user holds as the app shows it (ReviewPostEntity.Roulette); the images are the app's own. */
    private fun rouletteJson(r: ServerState.UserRoulette): Map<String, Any?> {
        val campaign = s.campaigns.first { it.id == r.campaignId }
        return mapOf("roulette_id" to campaign.rouletteId, "roulette_image" to "", "background_image" to "", "header_image" to "",
            "title" to campaign.title, "arrow_image" to "")
    }

    /** The spin of the user's roulette [r] (of the call's roulette_id): the prize drawn, where the wheel stops (RouletteReview). */
    private fun rouletteResult(c: Call, r: ServerState.UserRoulette?): okhttp3.mockwebserver.MockResponse {
        if (r == null || s.campaigns.first { it.id == r.campaignId }.rouletteId.toLong() != c.long("roulette_id")) throw HttpError(404, "NOT_FOUND")
        val prize = s.spin(r)
        return ok(mapOf("image" to null, "angle" to prize.angle, "message" to prize.message, "detail" to prize.detail,
            "button_text" to "", "uri" to ""))
    }

    /** Member shops nearest the call's lat/lng, one page of FeedShopMemberEntity. */
    private fun feedShopMembers(c: Call): List<Map<String, Any?>> {
        val u = s.caller(c)
        val shops = s.shops.values.filter { it.isMember }.sortedBy { distance(c, it) }
        return pageOf(shops, c.int("page") ?: 0, 20).first.map { shop ->
            val area = s.areaOf(shop.areaId)
            mapOf("shop_id" to shop.id, "name" to shop.name, "image" to shop.logo, "tel" to "", "address" to (area?.name ?: shop.area),
                "lat" to shop.lat, "lng" to shop.lng, "distance" to distance(c, shop), "genre" to genreName(shop),
                "large_area_id" to (area?.parentId ?: 0L).toInt(), "medium_area_id" to shop.areaId.toInt(), "small_area_id" to 0,
                "want_count" to s.users.values.count { shop.key in it.wantShops }, "want_status" to (shop.key in u.wantShops),
                "is_member" to true, "is_new_member" to false, "display_area" to (area?.name ?: shop.area), "campaign_icon" to null,
                "alliances" to shop.alliances, "shop_member" to memberJson(shop), "is_synchro_pay_available" to true,
                "synchro_pay" to memberJson(shop))
        }
    }

    /** A review as the feed gives it (ShopReviewsEntity). */
    private fun reviewJson(r: ServerState.Review, viewer: User): Map<String, Any?> {
        val shop = s.shops[r.shopKey]!!
        return mapOf("review_id" to r.id, "type" to 1, "ad_url" to null, "rating" to r.rating, "review" to r.text, "checkin" to 0,
            "want_status" to (shop.key in viewer.wantShops), "like_status" to (viewer.id in r.likes),
            "want_count" to s.users.values.count { shop.key in it.wantShops }, "like_count" to r.likes.size, "comment_count" to r.comments.size,
            "timestamp" to r.time / 1000, "images" to photosJson(r, "url"),
            "comment" to r.comments.lastOrNull { it.parentId == 0L }?.let { commentJson(r, it, viewer) },
            "user" to s.users[r.userId]?.let { userJson(it, viewer) }, "shop" to shopJson(shop, viewer, 0.0), "title" to null,
            "campaign" to s.campaigns.firstOrNull { it.id == r.campaignId }?.let {
                mapOf("campaign_id" to it.id, "name" to it.title, "hash_tag" to it.hashTag, "color" to it.color) },
            "campaign_icon" to null, "eating_style" to null)
    }

    /** A comment on a review (CommentEntity) with its replies; tier 1 a comment, 2 a reply. */
    private fun commentJson(r: ServerState.Review, cm: ServerState.Comment, viewer: User): Map<String, Any?> {
        val replies = r.comments.filter { it.parentId == cm.id }
        return mapOf("comment_id" to cm.id, "tier" to if (cm.parentId == 0L) 1 else 2, "parent_id" to cm.parentId,
            "user" to s.users[cm.userId]?.let { userJson(it, viewer) }, "reply_count" to replies.size, "comment" to cm.text,
            "timestamp" to cm.time / 1000, "replies" to replies.map { commentJson(r, it, viewer) })
    }

    /** A review's photos (ImageEntity with the URL under "url", UserImageEntity under "image"); photo ids from the review's. */
    private fun photosJson(r: ServerState.Review, urlKey: String) = r.photos.mapIndexedNotNull { i, url ->
        if (url.isEmpty()) null else mapOf("review_id" to r.id, "photo_id" to r.id * 100 + i, "order" to i, urlKey to url)
    }

    /** One page of VIP offers that pass [test] (VipOffersItemsList), nearest first when the call gives lat/lng. */
    private fun vipOffersAnswer(c: Call, u: User, header: String? = null, test: (ServerState.VipOffer) -> Boolean): okhttp3.mockwebserver.MockResponse {
        val near = c.str("lat") != null
        val rows = s.vipOffers.filter(test).filter { s.shops.containsKey(it.shopKey) }
            .let { list -> if (near) list.sortedBy { distance(c, s.shops[it.shopKey]!!) } else list }
        val (page, next) = pageOf(rows, c.int("page") ?: 0, 20)
        return ok(mapOf("total" to rows.size, "next_page" to next, "is_recommend" to rows.any { it.recommended }, "header_text" to header,
            "items" to page.map { offer ->
                val shop = s.shops[offer.shopKey]!!
                val good = goodReviews(shop)
                mapOf("id" to offer.id, "name" to offer.name, "image" to "", "stock" to (offer.stock ?: 0L),
                    "is_unlimited_stock" to (offer.stock == null), "valid_shops_count" to 1, "bookmark_status" to (offer.id in u.vipBookmarks),
                    "is_mobile_order" to offer.mobileOrder, "is_end_of_sale" to (offer.stock == 0L),
                    "shop" to mapOf("id" to shop.id, "name" to shop.name, "lat" to shop.lat, "lng" to shop.lng, "distance" to distance(c, shop),
                        "genre" to genreName(shop), "display_area" to (s.areaOf(shop.areaId)?.name ?: shop.area),
                        "review_count" to s.reviews.count { it.shopKey == shop.key }, "good_review_count" to good.size,
                        "good_review_users" to good.mapNotNull { s.users[it.userId] }.distinct().take(3).map {
                            mapOf("user_id" to it.id, "name" to (it.name ?: ""), "image" to (it.image ?: ""))
                        }, "alliances" to shop.alliances),
                    "reward_rates" to offer.alliances.map { a ->
                        val campaign = s.vipCampaigns.firstOrNull { it.alliance == a && it.endTime > s.now() / 1000 }
                        mapOf("alliance" to a, "tag_text" to null, "sum_rate" to s.rewardPercent.toFloat() + (if (campaign != null) 1f else 0f),
                            "standard_rate" to s.rewardPercent.toFloat(),
                            "campaign" to campaign?.let { mapOf("alliance" to a, "rate" to 1f, "end_time" to it.endTime) })
                    })
            }))
    }

    /** The version [a] comes before [b] ("1.9.0" < "1.10.0"). */
    private fun older(a: String, b: String): Boolean {
        val x = a.split('.', '-').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.', '-').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d < 0
        }
        return false
    }

    /** A message of the contact form (an account deletion request is one), with the signed-in user who sent it. */
    class Contact(val userId: Long?, val email: String, val message: String)

    /** Messages sent through the contact form. */
    val contacts = ArrayList<Contact>()

    private fun register(c: Call): okhttp3.mockwebserver.MockResponse {
        val email = c.str("email").orEmpty()
        val auth = c.need("auth")
        val user = if (email.isNotEmpty()) {
            if (s.memberByEmail(email) != null) throw HttpError(409, "ALREADY_REGISTERED")
            s.newUser(email, auth)
        } else {
            val type = snsType(c.need("type"))
            if (s.users.values.any { it.sns[type] == auth && !it.deleted }) throw HttpError(409, "ALREADY_REGISTERED")
            s.newUser(null, null).also { it.sns[type] = auth }
        }
        val session = s.newSession(user)
        c.str("uuid")?.let { s.deviceMembers[it] = user.id }
        return ok(mapOf("user_id" to user.id, "token" to s.newAppToken(user), "cognito_auth" to cognitoJson(session)))
    }

    private fun login(c: Call): okhttp3.mockwebserver.MockResponse {
        val email = c.str("email").orEmpty()
        val auth = c.need("auth")
        val user = if (email.isNotEmpty()) {
            s.memberByEmail(email)?.takeIf { signedWithPassword(it, auth, c.str("secret").orEmpty()) }
        } else {
            val type = snsType(c.need("type"))
            s.users.values.firstOrNull { it.sns[type] == auth && !it.deleted }
        } ?: throw HttpError(401, "INVALID_AUTH")
        val session = s.newSession(user)
        c.str("uuid")?.let { s.deviceMembers[it] = user.id }
        return ok(mapOf("user_id" to user.id, "token" to s.newAppToken(user), "cognito_auth" to cognitoJson(session),
            "is_registration_complete" to user.registrationComplete))
    }

    /** The HMAC of an unused nonce + client nonce + the stored hash, under one of the app's keys; the nonce is used up. */
    private fun signedWithPassword(user: User, signature: String, clientNonce: String, spend: Boolean = true): Boolean {
        val hash = user.passwordHash ?: return false
        val nonce = s.nonces.firstOrNull { n -> s.hmacKeys.any { ServerState.hmac(it, n + clientNonce + hash) == signature.lowercase() } }
            ?: return false
        if (spend) s.nonces.remove(nonce)
        return true
    }

    private fun countryJson(c: Triple<Int, String, String>) =
        mapOf("country_id" to c.first, "name" to c.second, "code" to c.third, "image" to "", "contains_area" to if (s.areas.any { it.countryId == c.first }) 1 else 0)

    private fun areaSearchJson(a: ServerState.Area) = mapOf("area_id" to a.id, "name" to a.name, "tier" to a.tier, "lat" to a.lat, "lng" to a.lng)

    /** The area whose centre is nearest the call's lat/lng. */
    private fun nearest(c: Call): ServerState.Area {
        val lat = c.str("lat")?.toDoubleOrNull() ?: throw HttpError(400, "MISSING_PARAMETER", mapOf("parameter" to "lat"))
        val lng = c.str("lng")?.toDoubleOrNull() ?: throw HttpError(400, "MISSING_PARAMETER", mapOf("parameter" to "lng"))
        return s.areas.minByOrNull { (it.lat - lat) * (it.lat - lat) + (it.lng - lng) * (it.lng - lng) }!!
    }

    fun cognitoJson(session: ServerState.Session) = mapOf("id_token" to session.idToken, "access_token" to session.accessToken,
        "refresh_token" to session.refreshToken, "token_type" to "Bearer", "expires_in" to 3600)

    private fun status(ok: Boolean, message: String = "", count: Int = 0) = mapOf("status" to ok, "message" to message, "count" to count)

    private val country = mapOf("country_id" to 1, "name" to "Japan", "code" to "JP", "image" to "", "contains_area" to 1)

    private fun genresOf(u: User) = s.genres.filter { it.first in u.genreIds }.map { (id, name) -> mapOf("genre_id" to id, "name" to name, "image" to "") }

    private fun userDetailJson(u: User) = mapOf(
        "user_id" to u.id, "name" to u.name, "image" to u.image, "follow_status" to false, "background" to null,
        "self_introduction" to u.introduction, "country" to country, "level" to 1, "experience" to 0, "synchro_rate" to 0,
        "frequent_area" to u.frequentAreaId?.let { id -> s.areas.firstOrNull { it.id == id }?.let { mapOf("area_id" to it.id, "name" to it.name, "tier" to it.tier) } },
        "title" to titleJson(s.titlesOf(u).last()), "follower_status" to false, "follow_count" to u.following.size,
        "follower_count" to s.users.values.count { u.id in it.following }, "review_count" to 0,
        "received_like" to 0, "received_want" to 0, "special_review" to 0, "want_count" to 0, "like_count" to 0,
        "sex" to u.sex, "email" to (u.email ?: ""), "birthday" to u.birthday, "feed_countries" to country, "genre" to genresOf(u)
    )

    private fun userJson(u: User, viewer: User?) = mapOf(
        "user_id" to u.id, "name" to (u.name ?: ""), "image" to u.image, "follow_status" to (viewer != null && u.id in viewer.following),
        "block_status" to (viewer != null && u.id in viewer.blocked),
        "background" to null, "self_introduction" to u.introduction, "country" to country, "level" to 1, "experience" to 0,
        "synchro_rate" to 0, "frequent_area" to null, "title" to titleJson(s.titlesOf(u).last()), "follower_status" to (viewer != null && viewer.id in u.following),
        "follow_count" to u.following.size, "follower_count" to s.users.values.count { u.id in it.following }, "review_count" to s.reviews.count { it.userId == u.id }, "received_like_count" to 0, "received_want_count" to 0, "emblem_count" to s.emblemsOf(u).size,
        "special_review" to 0, "want_count" to 0, "like_count" to 0,
        "alliances" to s.allianceCatalogue.filter { u.alliances[it.second] == true }.map { allianceJson(it) }
    )

    /** An alliance (jp.co.vellera.entity.alliance.Alliance): a sports team with its colours and images. */
    fun allianceJson(a: Triple<Int, String, String>) = mapOf(
        "alliance_id" to a.first, "identifier" to a.second, "name" to a.third, "has_ai_picks_tab" to false,
        "has_vip_offers_tab" to true, "has_mobile_order" to s.vipOffers.any { it.mobileOrder && a.second in it.alliances }, "vip_offers_tag_background_color" to "#333333",
        "vip_offers_tag_text_color" to "#FFFFFF", "icon_image" to "", "pin_image" to "", "big_pin_image" to "",
        "mascot_image" to "", "thanks_image" to "", "emblem_image_s" to "", "emblem_image_l" to "",
        "team_color" to "#333333", "gradation_start_color" to "#333333", "gradation_end_color" to "#666666"
    )

    /** The sign-in type as the app sends it (oh0.l0's numbers: 1 mail, 2 Facebook, 3 Twitter, 4 Google). */
    private fun snsType(type: String): Int = when (type.lowercase()) {
        "2", "facebook" -> SNS_FACEBOOK
        "3", "twitter" -> SNS_TWITTER
        "4", "google" -> SNS_GOOGLE
        else -> SNS_MAIL
    }

    companion object {
        const val SNS_MAIL = 1
        const val SNS_FACEBOOK = 2
        const val SNS_TWITTER = 3
        const val SNS_GOOGLE = 4
        /** The area feed of the feed screen (after the general feeds 0-3): reviews of the shops in the area. */
        const val AREA_FEED = 4
    }
}

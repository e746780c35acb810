package jp.co.vellera.server

import jp.co.vellera.server.ServerState.User

/**
 * Server stand-in, the app's base API (R.string.base_url, port 18080): sign-in by mail (nonce, then
 * an HMAC of nonce + client nonce + the PBKDF2 password hash), registration, guests (temporary
 * users), logout, account settings (password, mail address, linked sign-ins, alliances, popups),
 * the user's profile, push token, contact form and the genre list. The app posts every call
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
            if (user == null || !signedWithPassword(user, c.need("auth"), c.need("secret"))) throw HttpError(401, "INVALID_AUTH")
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
        // ---- user
        on("/user/detail") { c -> ok(userDetailJson(s.member(c))) }
        on("/user/edit") { c ->
            val u = s.member(c)
            c.str("name")?.let { u.name = it }
            c.str("self_introduction")?.let { u.introduction = it }
            c.str("birthday")?.let { u.birthday = it }
            c.int("sex")?.let { u.sex = it }
            c.long("frequent_areas[0][area_id]")?.let { u.frequentAreaId = it }
            val genres = c.request.body.clone().readUtf8().split('&')
                .filter { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") == "favorite_genres[]" }
                .mapNotNull { it.substringAfter('=').toIntOrNull() }
            if (genres.isNotEmpty()) u.genreIds = genres
            u.registrationComplete = u.name != null
            ok(userDetailJson(u))
        }
        on("/user/registration_check") { c -> ok(status(s.member(c).registrationComplete)) }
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
            ok(mapOf("next_page" to next, "total" to found.size,
                "users" to rows.map { u ->
                    mapOf("user_id" to u.id, "name" to u.name, "image" to u.image, "level" to 1, "title" to null,
                        "follow_status" to (u.id in me.following), "followed_status" to (me.id in u.following),
                        "block_status" to (u.id in me.blocked))
                }))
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
                mapOf("information_id" to it.id, "type" to it.type, "message" to it.message, "image" to "", "url" to "", "timestamp" to it.time / 1000)
            })
        }
        on("/notification/interaction") { c -> s.caller(c); ok(emptyList<Any>()) }
        on("/notification") { c ->
            val u = s.caller(c)
            u.notificationsSeen = u.notifications.size
            ok(pageOf(u.notifications, c.int("page") ?: 0, 20).first.map {
                mapOf("notification_id" to it.id, "type" to it.type, "icon" to "", "message" to it.message, "image" to "",
                    "target_id" to it.targetId, "timestamp" to it.time / 1000, "uri" to "")
            })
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
            ok()
        }
        on("/genre") { ok(s.genres.map { (id, name) -> mapOf("genre_id" to id, "name" to name, "image" to "") }) }
        // the genres a shop can be filed under (posting a review, adding a shop)
        on("/genre/shop") { ok(s.genres.map { (id, name) -> mapOf("genre_id" to id, "name" to name, "image" to "") }) }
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
    private fun signedWithPassword(user: User, signature: String, clientNonce: String): Boolean {
        val hash = user.passwordHash ?: return false
        val nonce = s.nonces.firstOrNull { n -> s.hmacKeys.any { ServerState.hmac(it, n + clientNonce + hash) == signature.lowercase() } }
            ?: return false
        s.nonces.remove(nonce)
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
    private val title = mapOf("title_id" to 1, "name" to "Beginner", "image" to "")

    private fun genresOf(u: User) = s.genres.filter { it.first in u.genreIds }.map { (id, name) -> mapOf("genre_id" to id, "name" to name, "image" to "") }

    private fun userDetailJson(u: User) = mapOf(
        "user_id" to u.id, "name" to u.name, "image" to u.image, "follow_status" to false, "background" to null,
        "self_introduction" to u.introduction, "country" to country, "level" to 1, "experience" to 0, "synchro_rate" to 0,
        "frequent_area" to u.frequentAreaId?.let { id -> s.areas.firstOrNull { it.id == id }?.let { mapOf("area_id" to it.id, "name" to it.name, "tier" to it.tier) } },
        "title" to title, "follower_status" to false, "follow_count" to u.following.size,
        "follower_count" to s.users.values.count { u.id in it.following }, "review_count" to 0,
        "received_like" to 0, "received_want" to 0, "special_review" to 0, "want_count" to 0, "like_count" to 0,
        "sex" to u.sex, "email" to (u.email ?: ""), "birthday" to u.birthday, "feed_countries" to country, "genre" to genresOf(u)
    )

    private fun userJson(u: User, viewer: User?) = mapOf(
        "user_id" to u.id, "name" to (u.name ?: ""), "image" to u.image, "follow_status" to (viewer != null && u.id in viewer.following),
        "block_status" to (viewer != null && u.id in viewer.blocked),
        "background" to null, "self_introduction" to u.introduction, "country" to country, "level" to 1, "experience" to 0,
        "synchro_rate" to 0, "frequent_area" to null, "title" to title, "follower_status" to (viewer != null && viewer.id in u.following),
        "follow_count" to u.following.size, "follower_count" to s.users.values.count { u.id in it.following }, "review_count" to 0, "received_like_count" to 0, "received_want_count" to 0, "emblem_count" to 0,
        "special_review" to 0, "want_count" to 0, "like_count" to 0,
        "alliances" to s.allianceCatalogue.filter { u.alliances[it.second] == true }.map { allianceJson(it) }
    )

    /** An alliance (jp.co.vellera.entity.alliance.Alliance): a sports team with its colours and images. */
    fun allianceJson(a: Triple<Int, String, String>) = mapOf(
        "alliance_id" to a.first, "identifier" to a.second, "name" to a.third, "has_ai_picks_tab" to false,
        "has_vip_offers_tab" to true, "has_mobile_order" to false, "vip_offers_tag_background_color" to "#333333",
        "vip_offers_tag_text_color" to "#FFFFFF", "icon_image" to "", "pin_image" to "", "big_pin_image" to "",
        "mascot_image" to "", "thanks_image" to "", "emblem_image_s" to "", "emblem_image_l" to "",
        "team_color" to "#333333", "gradation_start_color" to "#333333", "gradation_end_color" to "#666666"
    )

    /** The sign-in type as the app sends it (oh0.l0's numbers: 1 Facebook, 2 Google, 3 mail, 4 Twitter). */
    private fun snsType(type: String): Int = when (type.lowercase()) {
        "1", "facebook" -> SNS_FACEBOOK
        "2", "google" -> SNS_GOOGLE
        "4", "twitter" -> SNS_TWITTER
        else -> SNS_MAIL
    }

    companion object {
        const val SNS_FACEBOOK = 1
        const val SNS_GOOGLE = 2
        const val SNS_MAIL = 3
        const val SNS_TWITTER = 4
    }
}

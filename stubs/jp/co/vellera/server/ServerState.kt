package jp.co.vellera.server

import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Server stand-in, state: everything the app's servers know, in memory: members and guest users,
 * their sessions (the app token, Cognito-like ID/access/refresh tokens), profile and settings, wallet
 * (points by kind with their expiry, history, gifts held for payment), credit cards, SMS resets and
 * coin trade link parameters under way, friends on SNS, one-time tokens shown at a shop, and the
 * catalogues (genres, alliances and their popups, gift items, titles and emblems earned by reviews,
 * what brands tell their status cards' holders). The route files compute every answer from this state.
 * Tests reach it through AppServer.state, and add members with [addMember] (as the app registers:
 * the password hash is PBKDF2-HMAC-SHA512 of the password, salted with the mail address).
 */
class ServerState {

    /** Every handler runs under this lock. */
    val lock = Any()

    /** The server's clock (ms); tests may move it. */
    @Volatile var now: () -> Long = System::currentTimeMillis

    /**
     * The HMAC keys that the app's mail sign-ins sign with (nonce + client nonce + password hash):
     * the app's screens use these key strings, so a signature made with any of them is accepted.
     */
    val hmacKeys = mutableListOf("HMAC_KEY_PLACEHOLDER", "synchro", "YOUR_HMAC_KEY")

    /** The shop CRM clients (client name to secret), as in the app's strings_api.xml. */
    val crmClients = mutableMapOf("vellera-app" to "local-client-secret")

    /** The temporary-user API token the app reads from raw/temporary_user_create_api_configuration.json; null takes any. */
    var temporaryUserApiToken: String? = null

    /**
     * A shop: its SynchroPay key, [id] (the base API's shop_id), genre, district ([areaId], an
     * [Area] of tier 2), position, whether it takes out, the alliances (sports teams) it supports and
     * whether it is a member shop (earns points, takes SynchroPay).
     */
    class Shop(
        val key: String, val name: String, val logo: String, val brand: String = name, val area: String = "Tokyo",
        val id: Long = 0, val genreId: Int = 1, val areaId: Long = 10101, val lat: Double = 35.66, val lng: Double = 139.70,
        val takeOut: Boolean = false, val alliances: List<String> = emptyList(), val isMember: Boolean = true
    ) {
        /** Photos of the shop's inside (URLs), in order; the detail of a member shop shows them under their own tab. */
        val interiorImages = ArrayList<String>()
    }

    /** A review of a shop (the feed's rows): who wrote it, the rating, the text, when (ms), who liked it. */
    class Review(val id: Long, val userId: Long, val shopKey: String, var rating: Float, var text: String, val time: Long) {
        val likes = LinkedHashSet<Long>()
        /** The review's photos (URLs), in order; a deleted one leaves an empty URL, so the others keep their photo ids. */
        val photos = ArrayList<String>()
        /** Comments on the review, oldest first; a reply's [Comment.parentId] is its comment's id (0: none). */
        val comments = ArrayList<Comment>()
        /** The campaign running at the shop when it was posted, if any. */
        var campaignId: Int? = null
    }

    class Comment(val id: Long, val userId: Long, val parentId: Long, val text: String, val time: Long)

    /**
     * A VIP offer: an item of a shop sold for points or by card ([price] yen, [originalPrice] before),
     * [stock] left (null: unlimited), for the fans of [alliances]; [recommended] ones head the list;
     * a ticket bought is good for [validDays]. A [mobileOrder] item (ordered ahead, picked up at the shop) is
     * sold in its [sale] period (ms); the mobile order list shows only those that have one.
     */
    class VipOffer(
        val id: Int, val name: String, val shopKey: String, val price: Int, val originalPrice: Int, var stock: Long?,
        val alliances: List<String> = emptyList(), val recommended: Boolean = false, val mobileOrder: Boolean = false,
        val validDays: Int = 90, val sale: LongRange? = null
    )

    /**
     * A VIP offer bought: the offer, the points paid, the code shown at the shop, when it expires (ms);
     * bought by card: the card charged ([cardId], a saved card's id or a one-time card's number) and the yen it paid.
     */
    class VipPurchase(val id: Int, val offerId: Int, val point: Int, val code: String, val expiresAt: Long,
        val cardId: String? = null, val cardAmount: Int = 0)

    /** A VIP offers campaign of an alliance: extra points until [endTime] (epoch seconds). */
    class VipCampaign(val alliance: String, val endTime: Long, val bannerImage: String = "", val showCountdown: Boolean = true)

    /** A popup of the main screen: for everybody (the newest one shows once), or for one user (shown once). */
    class Popup(val id: Int, val image: String, val buttonTitle: String, val link: String, val title: String = "", val text: String = "")

    /** A member shop status card: the stamps the user collected at one brand's shops (one per payment). */
    class StatusCard(val id: Int, val brand: String, var stamps: Int = 0)

    /** What a brand tells the holders of its status cards: an id, when (ms), a text or an image (with the link it opens). */
    class BrandNews(val id: Int, val brand: String, val time: Long, val message: String?, val image: String? = null, val link: String? = null)

    val brandNews = ArrayList<BrandNews>()

    /** The ranks of a status card: from this many stamps on, tier, name, English name. */
    val ranks = listOf(Triple(0, "レギュラー", "Regular"), Triple(5, "シルバー", "Silver"), Triple(10, "ゴールド", "Gold"))

    /** A payment token of a shop's QR code, good for one payment until [expiresAt] (epoch seconds). */
    class PaymentToken(val token: String, val shopKey: String, val userId: Long, val expiresAt: Int, var used: Boolean = false)

    /**
     * A shop's QR code for one payment at its register ([price] yen), read by the app as JSON
     * {"type": "1", "shop_token": <shop key>, "qr_token": [token]}: good until [expiresAt] (epoch
     * seconds); the member who read it gets a [paymentToken] to approve or reject it with.
     */
    class ShopQr(val token: String, val shopKey: String, val price: Int, val expiresAt: Int) {
        var userId: Long? = null
        var paymentToken: String? = null
        var approved = false
        var rejected = false
    }

    /**
     * A one-time token that a member shows at a shop that asks for one (its QR code has no qr_token):
     * the shop's register enters it and makes the payment ([shopQr]) that the member then approves.
     */
    class OnetimeToken(val token: String, val shopKey: String, val userId: Long, val expiresAt: Int) {
        var shopQr: ShopQr? = null
    }

    /** The shop's register enters a one-time token for a payment of [price] yen: a payment waiting for the member's approval. */
    fun enterOnetimeToken(onetime: String, price: Int): ShopQr = synchronized(lock) {
        val t = onetimeTokens[onetime]?.takeIf { it.shopQr == null && it.expiresAt >= now() / 1000 } ?: throw IllegalArgumentException("no such token")
        ShopQr(token("qr-"), t.shopKey, price, t.expiresAt).also {
            it.userId = t.userId
            it.paymentToken = token("qrpay-", 24)
            shopQrs[it.token] = it
            t.shopQr = it
        }
    }

    /** A SynchroPay payment: what was paid by card after points and a gift, and the points it earns. */
    class Payment(
        val id: String, val shopKey: String, val total: Int, val point: Int, val giftDiscount: Int, val paid: Int,
        val paidAt: Long, val reward: Int, val rewardAt: Long, var customerCount: Int? = null, var granted: Boolean = false,
        var crmCreated: Boolean = false
    )

    class Card(val cardId: String, val number: String, val expire: String, val holderName: String, var isDefault: Boolean)

    class Gift(
        val id: Int, val itemId: Int, val name: String, val brandId: Int, val brandName: String,
        val shopKeys: Set<String>, val discountYen: Int, val expiresAt: Long, var used: Boolean = false
    ) {
        /** When it was used at a shop (ms). */
        var usedAt: Long? = null
        /** The code shown to the shop, for a gift that has one. */
        var couponCode: String? = null
    }

    class HistoryEntry(
        val id: Int, val title: String, val time: Long, val amount: Int, val type: String,
        val status: String, val reason: String, val reviewId: Long = 0
    )

    /** Points that expire: an amount and the time (ms) it expires. */
    class Lot(var amount: Int, val expiresAt: Long)

    class User(val id: Long, var email: String?, var passwordHash: String?, val guestUuid: String?) {
        var snsType = 1
        var name: String? = null
        var image: String? = null
        var introduction = ""
        var sex = 0
        var birthday = ""
        var genreIds: List<Int> = emptyList()
        var frequentAreaId: Long? = null
        var registrationComplete = false
        var deleted = false
        val sns = LinkedHashMap<Int, String>()
        /** The user's friends on each SNS (by sign-in type), as that SNS would list them: other users' ids. */
        val snsFriends = HashMap<Int, LinkedHashSet<Long>>()
        /** How often the user shared the app's invitation (my friends' share button). */
        var invitesShared = 0
        val following = LinkedHashSet<Long>()
        val giftWants = LinkedHashSet<Int>()
        /** What happened to the user (a follow, ...): id, type, message, other user, time (ms); and how many were seen. */
        val notifications = ArrayList<Notice>()
        var notificationsSeen = 0
        var informationSeen = 0
        /** Shop coupons held: coupon id ([shopCoupons]) to read. */
        val coupons = LinkedHashMap<Int, Boolean>()
        /** Where the app reported the user was (lat, lng, time). */
        val areaHistory = ArrayList<Triple<Double, Double, Long>>()
        /** Giftee e-gifts bought: the catalogue item and the gift's URL. */
        val eGifts = ArrayList<Pair<Int, String>>()
        /** An SMS check under way: token to (tel, code, tries left). */
        val smsChecks = HashMap<String, Triple<String, String, Int>>()
        val blocked = LinkedHashSet<Long>()
        /** Shops the user wants to go to (shop keys), VIP offers bookmarked, popups waiting for the user. */
        val wantShops = LinkedHashSet<String>()
        val vipBookmarks = LinkedHashSet<Int>()
        val popups = ArrayList<Popup>()
        /** The push endpoint id the app reported. */
        var endpointId: String? = null
        // settings
        var popupStatus = true
        var popupAllianceId = 0
        val alliances = LinkedHashMap<String, Boolean>()
        var pushToken: String? = null
        // wallet
        var syc: java.math.BigDecimal = java.math.BigDecimal.ZERO
        /** SYC bought with points, credited at its time (ms). */
        val pendingSyc = ArrayList<Pair<java.math.BigDecimal, Long>>()
        var synchroPoint = 0
        val reviewPoints = ArrayList<Lot>()
        val returnPoints = ArrayList<Lot>()
        val campaignPoints = ArrayList<Lot>()
        var pointsWaitingForExchange = 0
        val history = ArrayList<HistoryEntry>()
        val gifts = ArrayList<Gift>()
        var visibleBalanceUntil = 0
        var walletEmail: String? = null
        var pendingWalletEmail: String? = null
        var walletEmailToken: String? = null
        var twoFactorSecret: String? = null
        var twoFactor = false
        var tel: String? = null
        var agreedRewardTerms = false
        var agreedSycNotes = false
        /** The exchange target the member's reward points go to (reward select), and whether the coin trade account is linked. */
        var exchangeTargetId = 1
        var coinTradeLinked = false
        val cards = ArrayList<Card>()
        val payments = ArrayList<Payment>()
        val statusCards = ArrayList<StatusCard>()
        val vipPurchases = ArrayList<VipPurchase>()
        /** Set while the wallet is locked (SynchroPay answers USER_BALANCE_LOCKED). */
        var balanceLocked = false
        val isMember: Boolean get() = guestUuid == null
    }

    /** A notice: id, type, message, the other user (or 0), time (ms), and the link its tap opens ("" for none). */
    class Notice(val id: Long, val type: Int, val message: String, val targetId: Long, val time: Long, val url: String = "")

    /** News for everybody (the information tab): id, message, url, time (ms). */
    val information = mutableListOf(Notice(1, 1, "Welcome to VelleRa", 0, 0L))
    /** Home banners: id, label, image, link. */
    val banners = mutableListOf(listOf("b1", "Campaign", "", "vellera://campaign"))
    val drawerMenuButtons = mutableListOf("Help" to "http://127.0.0.1:18080/help", "Terms" to "http://127.0.0.1:18080/terms")
    /** Reports of users and reviews: reporter, what (user:<id> or review:<id>), reason. */
    val reports = ArrayList<Triple<Long?, String, Int>>()
    /** Photos uploaded for reviews: uploader and the parts' names. */
    val uploads = ArrayList<Pair<Long?, Set<String>>>()

    class Session(val userId: Long, val idToken: String, val accessToken: String, val refreshToken: String)

    val users = LinkedHashMap<Long, User>()
    private var nextUserId = 1L
    var nextId = 1
    /** Cognito-like tokens (ID, access, refresh) and the app's own token, each to its user id. */
    val idTokens = HashMap<String, Long>()
    val accessTokens = HashMap<String, Long>()
    val refreshTokens = HashMap<String, Long>()
    val appTokens = HashMap<String, Long>()
    /** Nonces handed out by /auth/nonce and not used yet. */
    val nonces = HashSet<String>()
    /** CRM client tokens and their expiry (epoch seconds). */
    val crmTokens = HashMap<String, Int>()
    /** Card tokens from the card token API: token to the card it stands for. */
    val cardTokens = HashMap<String, Card>()
    /** The tokens of SMS resets under way (the mailed link's, then each step's): token to user id. */
    val smsResets = HashMap<String, Long>()

    val shops = linkedMapOf(
        "shop-a" to Shop("shop-a", "Shop A", "", brand = "Brand A", id = 1, genreId = 1, areaId = 10101, lat = 35.658, lng = 139.701,
            alliances = listOf("hawks")),
        "shop-b" to Shop("shop-b", "Shop B", "", brand = "Brand A", area = "Osaka", id = 2, genreId = 1, areaId = 10201,
            lat = 34.702, lng = 135.496, takeOut = true),
        "shop-c" to Shop("shop-c", "Shop C", "", brand = "Brand C", id = 3, genreId = 4, areaId = 10102, lat = 35.690, lng = 139.700,
            takeOut = true, alliances = listOf("giants")),
        "shop-d" to Shop("shop-d", "Shop D", "", id = 4, genreId = 2, areaId = 10101, lat = 35.661, lng = 139.698, isMember = false)
    )

    /** Reviews of shops, newest last; [addReview] adds one. */
    val reviews = ArrayList<Review>()

    /** Shops that members added (the shop picker's add button): the shop, who added it, the page about it they gave. */
    class ShopAddition(val shopKey: String, val userId: Long, val url: String)
    val shopAdditions = ArrayList<ShopAddition>()

    /** What a member said is wrong in a shop's information (ShopEditActivity): the items (the app's field names), a comment. */
    class ShopEditRequest(val shopKey: String, val userId: Long, val items: List<String>, val comment: String)
    val shopEdits = ArrayList<ShopEditRequest>()

    /** When each shop became a member shop (ms); the others have been members all along. */
    val memberSince = HashMap<String, Long>()

    /**
     * A campaign with a roulette, from [start] to [end] (ms): a review posted at one of [shopKeys] (any shop if none)
     * in that time wins a spin of it ([UserRoulette]). A spin draws one of the [prizes] by weight, which grants its
     * points; the wheel stops at the prize's angle. [prizeId] is the roulette's prize of the campaign (shop CRM). Its
     * reviews show [hashTag] in [color].
     */
    class Campaign(val id: Int, val title: String, val start: Long, val end: Long, val prizes: List<Prize>,
        val shopKeys: Set<String> = emptySet(), val rouletteId: Int = id, val prizeId: Int = id,
        val hashTag: String? = null, val color: String? = null)

    /** A prize of a roulette: its words, where it sits on the wheel (degrees), its weight in the draw, the points it grants. */
    class Prize(val id: Int, val message: String, val detail: String, val angle: Float, val weight: Int = 1, val point: Int = 0)

    /** A spin a user won ([id]: its user_roulette_id), by a review (0: otherwise), and the prize once spun. */
    class UserRoulette(val id: String, val userId: Long, val campaignId: Int, val reviewId: Long = 0) {
        var prize: Prize? = null
    }

    val campaigns = ArrayList<Campaign>()
    val userRoulettes = ArrayList<UserRoulette>()

    /** The campaign that a review posted now at the shop takes part in, if any. */
    fun campaignFor(shopKey: String): Campaign? =
        campaigns.firstOrNull { now() in it.start..it.end && (it.shopKeys.isEmpty() || shopKey in it.shopKeys) }

    /** Spins the user's roulette once: draws a prize by weight and grants its points (valid 180 days). */
    fun spin(roulette: UserRoulette): Prize {
        roulette.prize?.let { return it }
        val campaign = campaigns.first { it.id == roulette.campaignId }
        var n = random.nextInt(campaign.prizes.sumOf { it.weight })
        val prize = campaign.prizes.first { n -= it.weight; n < 0 }
        roulette.prize = prize
        val user = users[roulette.userId]!!
        if (prize.point > 0) {
            user.campaignPoints.add(Lot(prize.point, now() + 180L * 24 * 3600_000))
            addHistory(user, campaign.title, prize.point, "point", "increased", if (roulette.reviewId != 0L) "review" else "return")
        }
        return prize
    }

    /** The feeds (tabs) of the feed screen: id and title (ids 0-3 as oh0.j: home, for you, member shops, VIP offers). */
    val feeds = mutableListOf(0 to "Home", 1 to "For you", 2 to "Member shops", 3 to "VIP offers")

    val vipOffers = mutableListOf(
        VipOffer(1, "Lunch set", "shop-a", 1000, 1500, 20, alliances = listOf("hawks"), recommended = true),
        VipOffer(2, "Cake and coffee", "shop-c", 800, 1000, null, alliances = listOf("giants")),
        VipOffer(3, "Dinner course", "shop-b", 5000, 6000, 5)
    )
    val vipCampaigns = ArrayList<VipCampaign>()

    /**
     * A shop coupon of the CRM: its texts, the shop that issues it and the last day it is good for
     * (yyyy-MM-dd); a coupon of a brand's status card ([brand]) sits at the card's [stamp]-th stamp.
     */
    class ShopCoupon(val id: Int, val title: String, val subTitle: String, val shopKey: String, val endDate: String,
        val brand: String? = null, val stamp: Int? = null)

    val shopCoupons = mutableListOf(
        ShopCoupon(1, "Free drink", "One drink with your meal", "shop-a", "2099-12-31"),
        ShopCoupon(2, "10% off", "Off the whole bill", "shop-a", "2099-12-31", brand = "Brand A", stamp = 3)
    )

    /** The CRM's name of a coupon that a user holds (the unique_id of the coupon detail link). */
    fun couponUniqueId(user: User, couponId: Int) = "cp-${user.id}-$couponId"

    /** A promotion code: it gives a shop coupon ([couponId]) or turns on an alliance (a design change), once per user. */
    class PromotionCode(val code: String, val couponId: Int? = null, val alliance: String? = null, val message: String = "") {
        val usedBy = LinkedHashSet<Long>()
    }

    val promotionCodes = linkedMapOf(
        "WELCOME" to PromotionCode("WELCOME", couponId = 1),
        "HAWKS" to PromotionCode("HAWKS", alliance = "hawks", message = "The Hawks design is on")
    )

    /** The scheme of the app's links (its R.string.domain), for the links that answers carry. */
    var appScheme = "localhost"

    val systemPopups = ArrayList<Popup>()

    /** The oldest app version that may still run (a lower one is told to update); null: any. */
    var minAppVersion: String? = null

    /** The site's pages that the app opens (terms, privacy, FAQ, ...), under this address. */
    var siteUrl = "http://127.0.0.1:18080/site/"
    val paymentTokens = HashMap<String, PaymentToken>()
    /** The shops' QR codes for a payment (shop register), by their qr_token. */
    val shopQrs = HashMap<String, ShopQr>()
    val onetimeTokens = HashMap<String, OnetimeToken>()
    /** Points a payment earns: this many per 100 yen paid by card, granted [rewardDelayDays] later. */
    var rewardPercent = 1
    /** SYC that one synchro point buys, and the hours until it is credited. */
    var sycPerPoint = java.math.BigDecimal("0.01")
    var sycDelayHours = 24

    /**
     * What reward points may be exchanged into (reward select): the app's own coin SYC (id 1, as the
     * app's ExchangeTargetType has it; its rate follows [sycPerPoint]) and the coins of a partner
     * service that needs the member's account there linked first ([targetType] not empty).
     */
    class ExchangeTarget(val id: Int, val name: String, val code: String, val targetType: String, val rate: String, val commission: String? = null)

    val exchangeTargets = mutableListOf(
        ExchangeTarget(1, "SYC", "SYC", "", ""),
        ExchangeTarget(2, "Bitcoin (Coin Trade)", "BTC", "cointrade", "1 point = 1 yen", commission = "5%")
    )
    /** This app's media code at Coin Trade, and the link parameters handed out and not yet used: parameter to user id. */
    val coinTradeMediaCode = "vellera"
    val coinTradeLinks = HashMap<String, Long>()
    var rewardDelayDays = 7

    /**
     * A gift of the catalogue: a giftee e-gift bought with SYC ([syc]), or a VelleRa gift bought
     * with points ([point]) that the buyer then holds for a discount of [discountYen] at [shopKeys].
     */
    class GiftItem(
        val id: Int, val name: String, val brandId: Int, val brandName: String, val publisher: String,
        val syc: String = "0", val point: Int = 0, val discountYen: Int = 0, val shopKeys: Set<String> = emptySet(),
        val validDays: Int = 90
    )

    val giftItems = mutableListOf(
        GiftItem(1, "Coffee ticket", 10, "Cafe Chain", "giftee", syc = "5"),
        GiftItem(2, "Cake set", 10, "Cafe Chain", "giftee", syc = "12"),
        GiftItem(3, "Book card 1000", 11, "Book Store", "giftee", syc = "20"),
        GiftItem(4, "500 yen off", 20, "VelleRa", "vellera", point = 500, discountYen = 500, shopKeys = setOf("shop-a", "shop-b")),
        GiftItem(5, "1000 yen off", 20, "VelleRa", "vellera", point = 1000, discountYen = 1000, shopKeys = setOf("shop-a"))
    )

    /** An area: a prefecture (tier 1) or a district in it (tier 2), with its centre. */
    class Area(val id: Long, val countryId: Int, val parentId: Long?, val tier: Int, val name: String, val lat: Double, val lng: Double)

    val countries = listOf(Triple(1, "Japan", "JP"), Triple(2, "Taiwan", "TW"))
    val areas = listOf(
        Area(101, 1, null, 1, "Tokyo", 35.68, 139.76), Area(102, 1, null, 1, "Osaka", 34.69, 135.50),
        Area(10101, 1, 101, 2, "Shibuya", 35.66, 139.70), Area(10102, 1, 101, 2, "Shinjuku", 35.69, 139.70),
        Area(10201, 1, 102, 2, "Umeda", 34.70, 135.50), Area(201, 2, null, 1, "Taipei", 25.03, 121.56)
    )

    val genres = listOf(1 to "Japanese", 2 to "Italian", 3 to "Chinese", 4 to "Cafe", 5 to "Bar")
    val allianceCatalogue = listOf(Triple(1, "hawks", "Hawks"), Triple(2, "giants", "Giants"))
    /** The popup an alliance shows at a member's first payment at one of its shops: image and promotion code. */
    val alliancePopups = mutableMapOf("hawks" to Pair(PIXEL_PNG, "HAWKS2026"), "giants" to Pair(PIXEL_PNG, "GIANTS2026"))

    /** A title, held from [reviews] reviews on; a member's title is the highest one held. */
    class Title(val id: Int, val name: String, val image: String, val reviews: Int)

    val titles = listOf(Title(1, "Beginner", "", 0), Title(2, "Gourmet", "", 3), Title(3, "Master", "", 10))

    /** An emblem, earned by the review that first makes [reviews] reviews of [shops] different shops. */
    class Emblem(val id: Int, val name: String, val requirement: String, val image: String, val reviews: Int, val shops: Int)

    val emblems = listOf(
        Emblem(1, "First review", "Write a review", "", 1, 1),
        Emblem(2, "Explorer", "Review three different shops", "", 3, 3),
        Emblem(3, "Reviewer", "Write five reviews", "", 5, 1)
    )

    private val random = SecureRandom()

    fun token(prefix: String, length: Int = 32): String {
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        return prefix + (1..length).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    fun newUser(email: String?, passwordHash: String?, guestUuid: String? = null): User {
        val user = User(nextUserId++, email, passwordHash, guestUuid)
        allianceCatalogue.forEach { user.alliances[it.second] = false }
        users[user.id] = user
        return user
    }

    /** A member who signs in by mail with this password (a test's or the command line's seed). */
    fun addMember(email: String, password: String): User = synchronized(lock) {
        newUser(email, pbkdf2(email, password)).also { it.registrationComplete = true }
    }

    /** The addresses a password reset mail was sent to (/system/request_password), oldest first. */
    val passwordResetMails = ArrayList<String>()

    fun memberByEmail(email: String): User? = users.values.firstOrNull { it.isMember && !it.deleted && it.email == email }

    fun guestByUuid(uuid: String): User? = users.values.firstOrNull { it.guestUuid == uuid }

    /** New Cognito-like tokens (and a new app token) for the user. */
    fun newSession(user: User): Session {
        val s = Session(user.id, token("id."), token("ac."), token("rf."))
        idTokens[s.idToken] = user.id
        accessTokens[s.accessToken] = user.id
        refreshTokens[s.refreshToken] = user.id
        return s
    }

    fun newAppToken(user: User): String = token("app.").also { appTokens[it] = user.id }

    /** Forgets every token of the user (logout, deletion). */
    fun endSessions(userId: Long) {
        listOf(idTokens, accessTokens, refreshTokens, appTokens, deviceMembers).forEach { m -> m.values.removeAll { it == userId } }
    }

    /** The member signed in last on each device (the app's uuid field or X-Uuid header). */
    val deviceMembers = HashMap<String, Long>()

    /**
     * The user of the call: the one of its Bearer ID token; or, for the wallet clients that send the
     * shop CRM client token instead (ApiClient2's default AuthInterceptor), the device's user: the
     * member signed in last with the call's X-Uuid, else the guest of that uuid. Otherwise 401 (the
     * app then refreshes its token once).
     */
    fun caller(call: Call): User {
        val bearer = call.bearer ?: throw HttpError(401, "UNAUTHORIZED")
        val id = idTokens[bearer] ?: crmTokens[bearer]?.takeIf { it >= now() / 1000 }?.let {
            val device = call.header("X-Uuid") ?: call.str("uuid")
            device?.let { deviceMembers[it] ?: guestByUuid(it)?.id }
        } ?: throw HttpError(401, "UNAUTHORIZED")
        return users[id]?.takeIf { !it.deleted } ?: throw HttpError(401, "UNAUTHORIZED")
    }

    /** Like [caller], for what only members may do (403 for a guest). */
    fun member(call: Call): User = caller(call).also { if (!it.isMember) throw HttpError(403, "MEMBER_ONLY") }

    fun addReview(user: User, shopKey: String, rating: Float, text: String): Review = synchronized(lock) {
        Review(nextId++.toLong(), user.id, shopKey, rating, text, now()).also { reviews.add(it) }
    }

    fun areaOf(id: Long): Area? = areas.firstOrNull { it.id == id }

    /** The shop is in the area (a district, or the prefecture that holds the district). */
    fun inArea(shop: Shop, areaId: Long): Boolean = shop.areaId == areaId || areaOf(shop.areaId)?.parentId == areaId

    /** How often the user came to each shop: reviews written there and SynchroPay payments made there. */
    fun visits(user: User): Map<String, Int> =
        (reviews.filter { it.userId == user.id }.map { it.shopKey } + user.payments.map { it.shopKey }).groupingBy { it }.eachCount()

    /** The titles the user holds, lowest first. */
    fun titlesOf(user: User): List<Title> = reviews.count { it.userId == user.id }.let { n -> titles.filter { n >= it.reviews } }

    /** The emblems the user earned: emblem id to the time (ms) of the review that earned it. */
    fun emblemsOf(user: User): Map<Int, Long> {
        val mine = reviews.filter { it.userId == user.id }.sortedBy { it.time }
        return emblems.mapNotNull { e ->
            mine.indices.firstOrNull { i -> i + 1 >= e.reviews && mine.take(i + 1).map { it.shopKey }.distinct().size >= e.shops }
                ?.let { e.id to mine[it].time }
        }.toMap()
    }

    /** The shops the user came to (reviews written, SynchroPay payments made), the latest first. */
    fun historyShops(user: User): List<String> =
        (reviews.filter { it.userId == user.id }.map { it.shopKey to it.time } + user.payments.map { it.shopKey to it.paidAt })
            .sortedByDescending { it.second }.map { it.first }.distinct()

    /** Great-circle distance in km. */
    fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = Math.toRadians(1.0)
        val a = Math.sin((lat2 - lat1) * r / 2).let { it * it } +
            Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin((lng2 - lng1) * r / 2).let { it * it }
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    // ---- points

    fun live(lots: List<Lot>): List<Lot> = lots.filter { it.amount > 0 && it.expiresAt > now() }

    fun sum(lots: List<Lot>): Int = live(lots).sumOf { it.amount }

    /** The lot that expires first, or null. */
    fun nextLot(lots: List<Lot>): Lot? = live(lots).minByOrNull { it.expiresAt }

    fun availablePoints(user: User): Int = user.synchroPoint + sum(user.reviewPoints) + sum(user.returnPoints) + sum(user.campaignPoints)

    /** Takes points, the ones that expire first first; false if there are not enough. */
    fun spendPoints(user: User, amount: Int): Boolean {
        if (availablePoints(user) < amount) return false
        var left = amount
        val lots = (live(user.campaignPoints) + live(user.reviewPoints) + live(user.returnPoints)).sortedBy { it.expiresAt }
        for (lot in lots) {
            val take = minOf(lot.amount, left)
            lot.amount -= take
            left -= take
            if (left == 0) break
        }
        user.synchroPoint -= left
        return true
    }

    /** A stamp on the user's status card of the shop's brand (the card is made at the first). */
    fun addStamp(user: User, shopKey: String) {
        val brand = shops[shopKey]?.brand ?: return
        val card = user.statusCards.firstOrNull { it.brand == brand } ?: StatusCard(nextId++, brand).also { user.statusCards.add(it) }
        card.stamps++
    }

    /** The rank index (0 = first) of a number of stamps. */
    fun rankOf(stamps: Int): Int = ranks.indexOfLast { stamps >= it.first }

    fun addHistory(user: User, title: String, amount: Int, type: String, status: String, reason: String) {
        user.history.add(0, HistoryEntry(nextId++, title, now(), amount, type, status, reason))
    }

    // ---- formats and hashes

    /** "yyyy-MM-dd'T'HH:mm:ssZ" (+0900 style), the form the app's wallet screens parse. */
    fun isoTime(ms: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date(ms))

    fun dateText(ms: Long): String = SimpleDateFormat("yyyy/MM/dd", Locale.US).apply { timeZone = TimeZone.getDefault() }.format(Date(ms))

    companion object {
        /** A 1x1 PNG as a data URL (the stand-in serves no images). */
        const val PIXEL_PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="

        /** PBKDF2-HMAC-SHA512, 14096 rounds, 512 bits, lower-case hex: the app's CryptUtils.getPbkdf2SHA512(salt, password). */
        fun pbkdf2(salt: String, password: String): String {
            val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(), 14096, 512)
            return hex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512").generateSecret(spec).encoded)
        }

        /** HMAC-SHA512 in lower-case hex: the app's CryptUtils.getHmacSHA512(key, text). */
        fun hmac(key: String, text: String): String {
            val mac = Mac.getInstance("HmacSHA512")
            mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA512"))
            return hex(mac.doFinal(text.toByteArray()))
        }

        fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
    }
}

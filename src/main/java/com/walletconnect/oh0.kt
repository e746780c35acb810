/*
 * Gathers the app's fixed values in one object: a few top-level request codes, and enums that each
 * wrap one string or number behind accessors such as c(), value, key or type. Some enums are built
 * from others: v pairs an event category from m with an optional value from c, and k pairs an
 * action from l and a screen name with an event from v. Many enums expose one field under several
 * names. @JvmName renames property getters so they don't clash on the JVM with functions of the
 * same signature. Read the wrapped value rather than the ordinal, since some codes differ from
 * declaration order.
 */
package com.walletconnect

import android.graphics.Point
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.vellera.R

/**
 * The app's constants: request codes, analytics names and keys, and the small enums that screens
 * pass around. The readable names (AnalyticsConstants.SnsType, Constants.FeedTab, RequestCodes, ...)
 * are aliases of the same types: import this object as `import com.walletconnect.oh0 as AnalyticsConstants`.
 */
object oh0 {

    /**
     * These activity result codes are 3001 to 3005. The entries of a use 1001 and 1002 and its
     * companion uses 2001 to 2016, so no two request codes in this object are equal.
     */
    const val CAMERA_PERMISSION_REQUEST_CODE = 3001
    const val SELECT_PHOTO_CODE = 3002
    const val ADD_SHOP_CODE = 3003
    const val MY_AREA_LIST_CODE = 3004
    const val REQUEST_CODE_USE_VIP_OFFER = 3005

    /**
     * Returns 8 by calling the companion's a(); requestCodes.minPasswordLength() gives the same
     * value.
     */
    fun minPasswordLength(): Int = a.a()

    /**
     * Exposes a's companion object, so callers can write oh0.requestCodes.roulette() without
     * naming the enum.
     */
    val requestCodes = a.Companion

    /** request codes */
    enum class a(private val v: Int, private val token: String) {
        /**
         * Each entry carries a request code and a token: REGISTER.value is 1001 and REGISTER.c()
         * is "register".
         */
        REGISTER(1001, "register"),
        WENT_TO_GO(1002, "went_to_go");
        /** the attribution (Adjust) event token */
        fun c(): String = token
        /**
         * Java sees this getter as valueProp(), not getValue().
         */
        val value: Int @JvmName("valueProp") get() = v

        companion object {
            /** minimum password length */
            fun a(): Int = 8
            /** most photos in one post */
            fun b(): Int = 10
            /** photo selection */
            fun c(): Int = 2001
            /** common campaign popup */
            fun f(): Int = 2002
            /** coupon popup */
            fun g(): Int = 2003
            /** select-gift popup */
            fun o(): Int = 2004
            /** SMS verification */
            fun v(): Int = 2005
            /**
             * These are named forms of the popup codes: commonPopup() returns f(), which is 2002,
             * couponPopup() gives 2003 and selectGiftPopup() gives 2004. The companion's c()
             * returns 2001, while c() on an entry returns that entry's token, so the same call
             * name gives a code or a string depending on the receiver.
             */
            fun commonPopup(): Int = f()
            fun couponPopup(): Int = g()
            fun selectGiftPopup(): Int = o()
            /**
             * Codes 2006 to 2016 continue the companion's sequence with no gaps, ending at
             * favoriteGenreRequestCode().
             */
            fun roulette(): Int = 2006
            fun minPasswordLength(): Int = a()
            fun genreRequestCode(): Int = 2007
            fun locationRequestCode(): Int = 2008
            fun urlRequestCode(): Int = 2009
            fun editProfileRequestCode(): Int = 2010
            /**
             * Two codes are properties, not functions. Kotlin reads them as
             * requestCodes.photoEditRequestCode, and Java reads them through getters on the
             * companion.
             */
            val photoEditRequestCode: Int = 2011
            /** Google sign-in */
            val requestCode: Int = 2012
            fun coverRequestCode(): Int = 2013
            fun iconRequestCode(): Int = 2014
            fun frequentAreaRequestCode(): Int = 2015
            fun favoriteGenreRequestCode(): Int = 2016

            /** Releases the subscription on the io thread. */
            fun <T : Any> transformer(): ObservableTransformer<T, T> =
                ObservableTransformer { upstream -> upstream.unsubscribeOn(Schedulers.io()) }
        }
    }
    /**
     * RequestCodes names the same type as a, so RequestCodes.REGISTER and a.REGISTER are one
     * object.
     */
    typealias RequestCodes = a

    /** analytics attribute keys */
    enum class b(private val v: String) {
        /**
         * Keys for attributes sent with analytics events. Each maps to a lowercase snake_case
         * string, for example FOLLOW to "follow".
         */
        FOLLOW("follow"),
        GENRE("genre"),
        OPTION("option"),
        PHOTOS("photos"),
        REFERRER("referrer"),
        RESTAURANT_ID("restaurant_id"),
        SIGN_UP_SOURCE("sign_up_source"),
        SOURCE("source"),
        TEXT("text"),
        USER_ID("user_id"),
        COMMENTS("comments"),
        LIKES("likes"),
        FOLLOW_METHOD("follow_method");
        fun c(): String = v
        val value: String @JvmName("valueProp") get() = v
        fun value(): String = v
        fun getValue(): String = v
        val key: String @JvmName("keyProp") get() = v
    }
    typealias AnalyticsKey = b
    typealias EventParam = b

    /** analytics values */
    enum class c(private val v: String) {
        /**
         * Values sent with analytics attributes. FALSE and TRUE carry the strings "false" and
         * "true", so booleans travel as text.
         */
        AI_SEARCH("ai_search"),
        BOOKMARK("bookmark"),
        CREDIT_CARDS("credit_cards"),
        DEEP_LINK("deep_link"),
        DRAWER("drawer"),
        FALSE("false"),
        TRUE("true"),
        HISTORY("history"),
        MANAGE_FRIENDS("manage_friends"),
        MY_PAGE_FOLLOW("my_page_follow"),
        MY_PAGE_FOLLOWER("my_page_follower"),
        MY_PAGE_LINK("my_page_link"),
        PROMOTION_CODE("promotion_code"),
        PUSH_NOTIFICATION("push_notification"),
        QR_CODE("qr_code"),
        REWARDS("rewards"),
        SETTINGS("settings"),
        NEW_SHOP_LIST("new_shop_list"),
        NOTICE("notice"),
        WALLET("wallet"),
        TIME_LINE("time_line"),
        SHOP_SELECT("shop_select"),
        SUPER_REGULAR("super_regular"),
        USER_REVIEW_LIST("user_review_list"),
        FACEBOOK("facebook"),
        QR("qr"),
        TWITTER("twitter");
        /**
         * All four accessors return the wrapped string; the value getter is valueProp on the JVM
         * for the same clash as in b.
         */
        fun c(): String = v
        val value: String @JvmName("valueProp") get() = v
        fun value(): String = v
        fun getValue(): String = v
    }
    typealias AnalyticsValue = c
    typealias Referrer = c

    /** event names */
    enum class d(private val v: String) {
        /**
         * Event names, for example DRAWER_MENU_TAP.c() is "drawer_menu_tap". FEED_LIKE,
         * FEED_AD_LIKE and FEED_REVIEW_WANT carry the same strings as the screen names of the
         * matching entries in k.
         */
        DRAWER_MENU_CLOSE("drawer_menu_close"),
        DRAWER_MENU_TAP("drawer_menu_tap"),
        FAVOURITE_RESTAURANT("favourite_restaurant"),
        FOLLOW_USER("follow_user"),
        GOING_TO_MANAGE_FRIENDS_PAGE("going_to_manage_friends_page"),
        LOGOUT("logout"),
        LOGIN("login"),
        MAIN_LANDING_SCREEN("main_landing_screen"),
        MANAGE_FRIENDS_SEARCH("manage_friends_search"),
        MANAGE_FRIENDS_TAP_FOLLOW("manage_friends_tap_follow"),
        OPEN_FROM_NOTIFICATION("open_from_notification"),
        SEARCH_AREA("search_area"),
        SEND_PROMOTION_CODE("send_promotion_code"),
        START_SIGN_UP_WALLET("start_sign_up_wallet"),
        USER_SIGN_UP("user_sign_up"),
        VIEW_RANKING_GUIDELINE("view_ranking_guideline"),
        CALL_RESTAURANT("call_restaurant"),
        EDIT_PROFILE("edit_profile"),
        OPEN_DRAWER_MENU("open_drawer_menu"),
        SELECT_RESTAURANT("select_restaurant"),
        SHARE_RESTAURANT("share_restaurant"),
        VIEW_TABELOG("view_tabelog"),
        WELCOME("welcome"),
        VIEW_TIMELINE_HOME("view_timeline_home"),
        EXCHANGE_SYC_TO_COUPON("exchange_syc_to_coupon"),
        VIEW_MY_PAGE("view_my_page"),
        VIEW_USER_PROFILE("view_user_profile"),
        POST_LIKE("post_like"),
        FEED_AD_LIKE("feed_ad_like"),
        FEED_LIKE("feed_like"),
        FEED_REVIEW_WANT("feed_review_want"),
        OTHER_FOLLOW("other_follow"),
        OTHER_NOTIFICATION("other_notification"),
        USER_MY_PAGE("user_my_page"),
        USER_PHOTO("user_photo"),
        USER_PROFILE("user_profile"),
        USER_REPEATER("user_repeater"),
        USER_REVIEW("user_review"),
        USER_SPECIAL("user_special"),
        VIEW_OTHER_USER_PROFILE("view_other_user_profile"),
        SCREEN_VIEW("screen_view"),
        MANAGE_FRIENDS_FOLLOW("manage_friends_follow"),
        MANAGE_FRIENDS_SHARE("manage_friends_share");
        /**
         * Seven accessors return the same field. The eventName and event getters are named
         * eventNameProp and eventProp on the JVM, because getEventName() already exists here as a
         * function.
         */
        fun c(): String = v
        val value: String @JvmName("valueProp") get() = v
        fun value(): String = v
        fun getValue(): String = v
        val eventName: String @JvmName("eventNameProp") get() = v
        fun eventName(): String = v
        fun getEventName(): String = v
        val event: String @JvmName("eventProp") get() = v
    }
    /**
     * Five aliases, all naming this one enum d.
     */
    typealias AnalyticsEvent = d
    typealias Event = d
    typealias EventName = d
    typealias UserEventName = d
    typealias ViewEventName = d

    /** user list names */
    enum class i(private val v: String) {
        /**
         * The only list name, read through c().
         */
        USER_REVIEWS("user_reviews");
        fun c(): String = v
    }

    /** feed categories (feed ids) */
    enum class j(private val v: Int) {
        /**
         * Feed ids run from 0 to 3 in declaration order, so HOME.c(), HOME.id and HOME.id() are
         * all 0.
         */
        HOME(0),
        FOR_YOU(1),
        MEMBER_SHOP(2),
        VIP_OFFERS(3);
        fun c(): Int = v
        val id: Int @JvmName("idProp") get() = v
        fun id(): Int = v
    }
    typealias FeedCategory = j

    /** analytics actions */
    enum class l(private val v: String) {
        /**
         * Action strings. k takes CLICK or VIEW from here for each of its entries.
         */
        CHANGED_TAB("changed_tab"),
        CLOSED("closed"),
        SEARCHED("searched"),
        CLICK("click"),
        VIEW("view"),
        TAP_COUPON_MENU("tap_coupon_menu"),
        TAP_CREDIT_CARDS_MENU("tap_credit_cards_menu"),
        TAP_FOLLOW("tap_follow"),
        TAP_FOLLOWER_LIST("tap_follower_list"),
        TAP_FOLLOW_CANCEL("tap_follow_cancel"),
        TAP_FOLLOW_LIST("tap_follow_list"),
        TAP_HISTORY_MENU("tap_history_menu"),
        TAP_MY_FRIENDS_MENU("tap_my_friends_menu"),
        TAP_MY_PAGE_MENU("tap_my_page_menu"),
        TAP_PROMOTION_CODE_MENU("tap_promotion_code_menu"),
        TAP_QR_CODE_MENU("tap_qr_code_menu"),
        TAP_SEARCH_VIEW("tap_search_view"),
        TAP_SETTING_MENU("tap_setting_menu"),
        TAP_WANT_MENU("tap_want_menu"),
        TAP_USER_ICON("tap_user_icon"),
        TAP_CONNECT_SNS("tap_connect_sns"),
        TAP_QR_CODE("tap_qr_code"),
        TAP_SHARE_APP("tap_share_app"),
        TAP_SNS_FRIENDS("tap_sns_friends");
        fun c(): String = v
        val value: String @JvmName("valueProp") get() = v
    }
    typealias AnalyticsAction = l

    /** firebase event categories */
    enum class m(private val v: String) {
        /**
         * Event categories. DEEP_LINK has no entry in v, while every other entry here has a v
         * entry of the same name that wraps it.
         */
        DEEP_LINK("deep_link"),
        ACTION_APPLAUNCH("action_applaunch"),
        ACTION_COMMENT("action_comment"),
        ACTION_FOLLOW_USER_ALL("action_follow_user_all"),
        ACTION_FOOTER_REVIEW_OPEN("action_footer_review_open"),
        ACTION_PROFILE_BOOKMARK_ALL("action_profile_bookmark_all"),
        ACTION_SEARCH_IMAGE_SWIPE("action_search_image_swipe"),
        ACTION_SETTINGS_CLICK_GUIDELINES("action_settings_click_guidelines"),
        ACTION_WALLET_USE_POINT("action_wallet_use_point"),
        COGNITO_REFRESH_TOKEN_EXPIRED("cognito_refresh_token_expired"),
        VIEW_TIMELINE_RATING_DETAILS("view_timeline_rating_details"),
        ACTION_SEARCH_CLICK_SHOP_FROM_ALLIANCE("action_search_click_shop_from_alliance"),
        ACTION_SEARCH_CLICK_SHOP_FROM_BEST("action_search_click_shop_from_best"),
        ACTION_SEARCH_CLICK_SHOP_FROM_BOOKMARKS("action_search_click_shop_from_bookmarks"),
        ACTION_SEARCH_CLICK_SHOP_FROM_CUISINE("action_search_click_shop_from_cuisine"),
        ACTION_SEARCH_CLICK_SHOP_FROM_SYC_REWARDS("action_search_click_shop_from_syc_rewards"),
        ACTION_TIMELINE_CLICK_SHOP_HOME("action_timeline_click_shop_home"),
        REGISTER_AREA_COMPLETE("register_area_complete"),
        REGISTER_PROFILE_COMPLETE("register_profile_complete"),
        REGISTER_PROFILE("register_profile"),
        VIEW_MY_PAGE_PHOTOS("view_my_page_photos"),
        VIEW_TIMELINE_ALL("view_timeline_all"),
        VIEW_TIMELINE_BEST_PICKS("view_timeline_best_picks"),
        VIEW_TIMELINE_EVENT("view_timeline_event"),
        VIEW_TIMELINE_FOR_YOU("view_timeline_for_you"),
        VIEW_TIMELINE_FRIEND("view_timeline_friend"),
        VIEW_TIMELINE_ROOKIE("view_timeline_rookie"),
        VIEW_TIMELINE_SYC_REWARD("view_timeline_syc_reward"),
        VIEW_TIMELINE_VIP_OFFERS("view_timeline_vip_offers"),
        ACTION_AREA_SEARCH("action_area_search"),
        VIEW_AI_PICKS_ALLIANCE("view_ai_picks_alliance"),
        VIEW_AI_PICKS_BEST("view_ai_picks_best"),
        VIEW_AI_PICKS_BOOKMARKS("view_ai_picks_bookmarks"),
        VIEW_AI_PICKS_CUISINES("view_ai_picks_cuisines"),
        VIEW_AI_PICKS_SYC_REWARDS("view_ai_picks_syc_rewards"),
        ACTION_BANNER_CLICK_POINT_BANNER("action_banner_click_point_banner"),
        ACTION_TIMELINE_CLICK_SHOP_SYC_REWARD("action_timeline_click_shop_syc_reward"),
        ACTION_LIKE_ALL("action_like_all"),
        ACTION_TIMELINE_CLICK_INFEED_AD("action_timeline_click_infeed_ad"),
        ACTION_TIMELINE_CLICK_SHOP_ALL("action_timeline_click_shop_all"),
        ACTION_TIMELINE_CLICK_SHOP_BEST_PICKS("action_timeline_click_shop_best_picks"),
        ACTION_TIMELINE_CLICK_SHOP_EVENT("action_timeline_click_shop_event"),
        ACTION_TIMELINE_CLICK_SHOP_FOR_YOU("action_timeline_click_shop_for_you"),
        ACTION_TIMELINE_CLICK_SHOP_FRIEND("action_timeline_click_shop_friend"),
        ACTION_TIMELINE_CLICK_SHOP_ROOKIE("action_timeline_click_shop_rookie"),
        ACTION_TIMELINE_SWIPE_PHOTOS("action_timeline_swipe_photos"),
        ACTION_CLICK_CALL_SHOP("action_click_call_shop"),
        ACTION_CLICK_RESERVE("action_click_reserve"),
        ACTION_CLICK_SHARE_SHOP("action_click_share_shop"),
        ACTION_CLICK_SHOP("action_click_shop"),
        ACTION_CLICK_TABELOG_LINK("action_click_tabelog_link"),
        ACTION_SHOP_REVIEW_OPEN("action_shop_review_open"),
        REGISTER_FACEBOOK("register_facebook"),
        REGISTER_GOOGLE("register_google"),
        REGISTER_TWITTER("register_twitter"),
        SEARCH_MAP("search_map"),
        SCREEN_VIEW("screen_view"),
        // feed
        VIEW_TIMELINE_HOME("view_timeline_home");
        fun c(): String = v
    }

    /** analytics categories */
    enum class n(private val v: String) {
        /**
         * Category strings, read through c() or value. The two SHOP_DETAIL_TELL entries are
         * separate categories, with and without the _total suffix.
         */
        CATEGORY_DRAWER_MENU("category_drawer_menu"),
        CATEGORY_MY_FRIENDS("category_my_friends"),
        CATEGORY_MY_PAGE("category_my_page"),
        CATEGORY_FEED("category_feed"),
        CATEGORY_WALLET("category_wallet"),
        CATEGORY_AI_SELECT("category_ai_select"),
        CATEGORY_TIMELINE("category_timeline"),
        SCREEN_VIEW_SHOP_DETAIL("screen_view_shop_detail"),
        SHOP_DETAIL_TELL("shop_detail_tell"),
        SHOP_DETAIL_TELL_TOTAL("shop_detail_tell_total");
        fun c(): String = v
        val value: String @JvmName("valueProp") get() = v
    }
    typealias AnalyticsCategory = n
    typealias AnalyticsCategory2 = n
    typealias EventCategory = n

    /** analytics labels */
    enum class o(private val v: String) {
        /**
         * Two labels, read through c().
         */
        LABEL_FOLLOW("label_follow"),
        LABEL_FOLLOWER("label_follower");
        fun c(): String = v
    }

    /** bundle actions */
    enum class p(private val v: String) {
        /**
         * The only bundle action, "click", read through c().
         */
        CLICK("click");
        fun c(): String = v
    }

    /** bundle keys */
    enum class q(private val v: String) {
        /**
         * Bundle keys. value, key and c() return the same string, and the four aliases below name
         * this same enum.
         */
        ACTION("action"),
        AREA_ID("area_id"),
        AREA_TIER("area_tier"),
        DETAILS("details"),
        GENRE("genre"),
        ID("id"),
        LABEL("label"),
        NAME("name"),
        TARGET("target"),
        SHOP_ID("shop_id");
        fun c(): String = v
        val value: String @JvmName("valueProp") get() = v
        val key: String @JvmName("keyProp") get() = v
    }
    typealias AnalyticsKey2 = q
    typealias AnalyticsParam = q
    typealias BundleKey = q
    typealias FirebaseParam = q

    /** user profile property keys */
    enum class t(private val v: String) {
        /**
         * Keys of user profile properties, read through c(). All of them start with "profile_".
         */
        PROFILE_AVERAGE_BOOKMARKS_IKITAI("profile_average_bookmarks_ikitai"),
        PROFILE_AVERAGE_LIKES("profile_average_likes"),
        PROFILE_FOLLOWERS("profile_followers"),
        PROFILE_LOGIN_FREQUENCY("profile_login_frequency"),
        PROFILE_REGISTRATION_STATUS("profile_registration_status"),
        PROFILE_REVIEWS("profile_reviews"),
        PROFILE_TITLE_SHOGO("profile_title_shogo"),
        PROFILE_USER_ID("profile_user_id");
        fun c(): String = v
    }

    /** screen names */
    enum class w(private val v: String) {
        /**
         * Screen names. The feed entries all end in "_timeline", and the search entries all start
         * with "search_ai_picks_".
         */
        FEED_ALL_TIMELINE("feed_all_timeline"),
        FEED_BEST_PICKS_TIMELINE("feed_best_picks_timeline"),
        FEED_EVENT_TIMELINE("feed_event_timeline"),
        FEED_FOR_YOU_TIMELINE("feed_for_you_timeline"),
        FEED_FRIEND_TIMELINE("feed_friend_timeline"),
        FEED_ROOKIE_TIMELINE("feed_rookie_timeline"),
        FEED_SYC_REWARD_TIMELINE("feed_syc_reward_timeline"),
        FEED_VIP_OFFERS_TIMELINE("feed_vip_offers_timeline"),
        FEED_HOME_TIMELINE("feed_home_timeline"),
        SHOP_DETAIL("shop_detail"),
        SEARCH_AI_PICKS_ALLIANCE("search_ai_picks_alliance"),
        SEARCH_AI_PICKS_BEST("search_ai_picks_best"),
        SEARCH_AI_PICKS_BOOKMARKS("search_ai_picks_bookmarks"),
        SEARCH_AI_PICKS_CUISINES("search_ai_picks_cuisines"),
        SEARCH_AI_PICKS_SYC_REWARDS("search_ai_picks_syc_rewards");
        fun c(): String = v
    }
    typealias AnalyticsScreen = w

    /** follow list types (tab positions) */
    enum class x(private val v: Int) {
        /**
         * Values 0 to 3 match declaration order today, but callers should rely on c() or value,
         * not the ordinal.
         */
        FOLLOW(0),
        FOLLOWER(1),
        LIKE(2),
        WANT(3);
        fun c(): Int = v
        val value: Int @JvmName("valueProp") get() = v
    }
    typealias FollowType = x

    /** genre ids of the fixed search tabs */
    enum class y(private val v: Int) {
        /**
         * The ids are negative, -1 to -4, so a fixed tab can be told from a genre id by its sign
         * as long as genre ids are not negative.
         */
        BEST_PICK(-1),
        TAKE_OUT(-2),
        WANT_LIST(-3),
        MEMBER_SHOP(-4);
        fun c(): Int = v
    }

    /** gift list tabs */
    enum class z { HOME, ALL, WANTS }
    /**
     * z wraps no value, so its entries are told apart only by identity or ordinal. Both aliases
     * name it.
     */
    typealias GiftListTab = z
    typealias GiftListTabs = z

    /** item / service types */
    enum class c0(private val v: String) {
        /**
         * Service types as lowercase strings read through c(). The four aliases below all name
         * this enum.
         */
        VIP_OFFERS("vip_offers"),
        MOBILE_ORDER("mobile_order"),
        GIFTEE("giftee"),
        SYNCHRO_PAY("synchro_pay"),
        VELLERA_GIFT("vellera_gift");
        fun c(): String = v
    }
    typealias ItemType = c0
    typealias ServiceType = c0
    typealias Service = c0
    typealias GiftType = c0

    /** main tabs */
    enum class d0 { TIME_LINE, AI_SEARCH, NOTICE, WALLET, NONE }
    /**
     * d0 wraps no value, and NONE is a fifth entry beside the four tabs.
     */
    typealias FeedTab = d0

    /** ticket pager tabs */
    enum class e0 { MY_ITEM, COUPONS }
    typealias TicketTab = e0
    typealias PagerTab = e0

    /** token types for web views */
    enum class f(private val v: String) {
        /**
         * The token type string is read through type, whose JVM getter is typeProp.
         */
        CRM_TOKEN("crm_token"),
        COGNITO_TOKEN("cognito_token");
        val type: String @JvmName("typeProp") get() = v
    }
    typealias TokenType = f

    /** analytics labels */
    enum class AnalyticsLabel(private val v: String) {
        /**
         * The strings drop the LABEL_ prefix: LABEL_TWITTER.value is "twitter".
         */
        LABEL_TWITTER("twitter"),
        LABEL_FACEBOOK("facebook");
        val value: String @JvmName("valueProp") get() = v
    }

    /** photo edit modes: crop aspect (size), largest saved width and JPEG quality */
    enum class f0(val size: android.graphics.Point, val maxWidth: Int, val quality: Int) {
        /**
         * size is an aspect ratio, not pixels. MODE_PROFILE_COVER is 16:9 with a width of at most
         * 1080, so a full-width cover is 1080 × 9 / 16 = 607.5, about 608 pixels high.
         * MODE_PROFILE_ICON is square and capped at 400. Every mode uses quality 90.
         */
        MODE_OTHER(android.graphics.Point(1, 1), 1080, 90),
        MODE_INQUIRY_IMAGE(android.graphics.Point(1, 1), 1080, 90),
        MODE_PROFILE_COVER(android.graphics.Point(16, 9), 1080, 90),
        MODE_PROFILE_ICON(android.graphics.Point(1, 1), 400, 90)
    }
    typealias EditMode = f0
    typealias PhotoEditMode = f0

    /** payment methods */
    enum class g0 { CREDIT_CARD, POINT }
    typealias PaymentMethod = g0

    /** roulette states */
    enum class i0(private val v: Int) {
        /**
         * Values 0 to 5 equal the declaration order, with ERROR last at 5. c() and value return
         * the same number.
         */
        WAITING(0),
        LOADING_IMAGE(1),
        SPINNING(2),
        STOPPING(3),
        STOPPED(4),
        ERROR(5);
        fun c(): Int = v
        val value: Int @JvmName("valueProp") get() = v
    }
    typealias RouletteStatus = i0

    /** shop history list types */
    enum class k0(private val v: Int) {
        /**
         * Two list types: HISTORY is 0 and WANT is 1, read through c().
         */
        HISTORY(0),
        WANT(1);
        fun c(): Int = v
    }

    /** sign-in providers: the sns type code that the APIs take */
    enum class l0(private val v: Int) {
        /**
         * Codes are not in declaration order. FACEBOOK comes first but has code 2, MAIL has 1 and
         * NONE has 0, so send c(), code or value to the APIs and never the ordinal.
         */
        FACEBOOK(2),
        GOOGLE(4),
        MAIL(1),
        TWITTER(3),
        NONE(0);
        fun c(): Int = v
        /**
         * code and value return the same number as c(); their JVM getters are codeProp and
         * valueProp.
         */
        val code: Int @JvmName("codeProp") get() = v
        val value: Int @JvmName("valueProp") get() = v
    }
    typealias SnsType = l0
    typealias SocialProvider = l0

    /** wallet view states */
    enum class n0 { INIT, UNREGISTERED_WALLET, REGISTERED_WALLET_VISIBLE, REGISTERED_WALLET_LOCK_VISIBLE, REGISTERED_WALLET_LOCK_INVISIBLE }
    /**
     * n0 wraps no value, and INIT is one of its five states.
     */
    typealias WalletViewState = n0

    /** QR campaign popup steps, in order */
    enum class PopupStep(private val v: Int) {
        /**
         * Values run from NONE at 0 to DONE at 8 with no gaps, so comparing value orders the steps
         * the same way as comparing the entries.
         */
        NONE(0),
        SHOW_COUPON_POPUP(1),
        SHOW_ROULETTE(2),
        SHOW_SELECT_GIFT(3),
        SHOW_COMMON(4),
        SHOW_ALLIANCE(5),
        SHOW_MULTIPLE_PRIZES(6),
        SHOW_MEMBER_SHOP_STATUS_CARD(7),
        DONE(8);
        val value: Int @JvmName("valueProp") get() = v
    }

    /** user profile properties */
    enum class Profile(private val v: String) {
        /**
         * Property keys in lowercase, read through value.
         */
        AREA("area"),
        BIRTH_YEAR("birth_year"),
        EMBLEM("emblem"),
        EXPERIENCE("experience"),
        GENDER("gender"),
        GENRE("genre"),
        LEVEL("level");
        val value: String @JvmName("valueProp") get() = v
    }

    /** gift list contents */
    enum class GiftItemType { GIFTS, BRANDS, BRANDS_NEST, WANTS }

    /** web view request methods */
    enum class HttpMethod(private val v: String) {
        /**
         * method is the uppercase verb, "GET" or "POST".
         */
        GET("GET"),
        POST("POST");
        val method: String @JvmName("methodProp") get() = v
    }

    /** VIP offers list tabs */
    enum class VipOffersTabType(private val v: String) {
        /**
         * Tab type strings, read through type; CURRENT_LOCATION becomes "current_location".
         */
        ALL("all"),
        AREA("area"),
        BOOKMARK("bookmark"),
        CURRENT_LOCATION("current_location");
        val type: String @JvmName("typeProp") get() = v
    }

    /** shared content types */
    enum class ContentType(private val v: Int) {
        /**
         * ContentType and ShareType use the same codes, SHOP 1 and REVIEW 2, but they are separate
         * types, so one can't be passed where the other is expected.
         */
        SHOP(1),
        REVIEW(2);
        val value: Int @JvmName("valueProp") get() = v
    }

    /** share text types */
    enum class ShareType(private val v: Int) {
        SHOP(1),
        REVIEW(2);
        val value: Int @JvmName("valueProp") get() = v
    }

    /** share text options */
    enum class ShareOption(private val v: Int) {
        /**
         * NONE, with value 0, is the only option.
         */
        NONE(0);
        val value: Int @JvmName("valueProp") get() = v
    }

    /** attribution event tokens */
    enum class TrackingToken(private val v: String) {
        /**
         * WENT_TO_GO carries "went_to_go", the same string that a.WENT_TO_GO.c() returns.
         */
        WENT_TO_GO("went_to_go"),
        QR_COMPLETE("qr_complete");
        val value: String @JvmName("valueProp") get() = v
    }
    typealias TrackingEvent = TrackingToken

    /** remote config keys */
    enum class RemoteConfigKey(private val v: String) {
        /**
         * Three keys that together describe one banner: its id, its image and its URL, read
         * through key.
         */
        MEMBERSHOP_TIMELINE_BANNER_ID("membershop_timeline_banner_id"),
        MEMBERSHOP_TIMELINE_BANNER_IMAGE("membershop_timeline_banner_image"),
        MEMBERSHOP_TIMELINE_BANNER_URL("membershop_timeline_banner_url");
        val key: String @JvmName("keyProp") get() = v
    }

    /** feed fragment kinds */
    enum class FeedFragmentType(private val v: Int) {
        /**
         * Two kinds, 0 and 1, read through c().
         */
        FEED_CONTENT(0),
        FEED_MEMBER_SHOP(1);
        fun c(): Int = v
    }
    /** firebase events: the event name and an optional detail value */
    enum class v(private val event: m, private val details: c? = null) {
        /**
         * details defaults to null and no entry here passes one, so j() returns null for every
         * entry. c() returns the m entry of the same name, for example ACTION_LIKE_ALL.c() is
         * m.ACTION_LIKE_ALL.
         */
        ACTION_APPLAUNCH(m.ACTION_APPLAUNCH),
        ACTION_COMMENT(m.ACTION_COMMENT),
        ACTION_FOLLOW_USER_ALL(m.ACTION_FOLLOW_USER_ALL),
        ACTION_FOOTER_REVIEW_OPEN(m.ACTION_FOOTER_REVIEW_OPEN),
        ACTION_PROFILE_BOOKMARK_ALL(m.ACTION_PROFILE_BOOKMARK_ALL),
        ACTION_SEARCH_IMAGE_SWIPE(m.ACTION_SEARCH_IMAGE_SWIPE),
        ACTION_SETTINGS_CLICK_GUIDELINES(m.ACTION_SETTINGS_CLICK_GUIDELINES),
        ACTION_WALLET_USE_POINT(m.ACTION_WALLET_USE_POINT),
        COGNITO_REFRESH_TOKEN_EXPIRED(m.COGNITO_REFRESH_TOKEN_EXPIRED),
        VIEW_TIMELINE_RATING_DETAILS(m.VIEW_TIMELINE_RATING_DETAILS),
        ACTION_SEARCH_CLICK_SHOP_FROM_ALLIANCE(m.ACTION_SEARCH_CLICK_SHOP_FROM_ALLIANCE),
        ACTION_SEARCH_CLICK_SHOP_FROM_BEST(m.ACTION_SEARCH_CLICK_SHOP_FROM_BEST),
        ACTION_SEARCH_CLICK_SHOP_FROM_BOOKMARKS(m.ACTION_SEARCH_CLICK_SHOP_FROM_BOOKMARKS),
        ACTION_SEARCH_CLICK_SHOP_FROM_CUISINE(m.ACTION_SEARCH_CLICK_SHOP_FROM_CUISINE),
        ACTION_SEARCH_CLICK_SHOP_FROM_SYC_REWARDS(m.ACTION_SEARCH_CLICK_SHOP_FROM_SYC_REWARDS),
        ACTION_TIMELINE_CLICK_SHOP_HOME(m.ACTION_TIMELINE_CLICK_SHOP_HOME),
        REGISTER_AREA_COMPLETE(m.REGISTER_AREA_COMPLETE),
        REGISTER_PROFILE_COMPLETE(m.REGISTER_PROFILE_COMPLETE),
        REGISTER_PROFILE(m.REGISTER_PROFILE),
        VIEW_MY_PAGE_PHOTOS(m.VIEW_MY_PAGE_PHOTOS),
        VIEW_TIMELINE_ALL(m.VIEW_TIMELINE_ALL),
        VIEW_TIMELINE_BEST_PICKS(m.VIEW_TIMELINE_BEST_PICKS),
        VIEW_TIMELINE_EVENT(m.VIEW_TIMELINE_EVENT),
        VIEW_TIMELINE_FOR_YOU(m.VIEW_TIMELINE_FOR_YOU),
        VIEW_TIMELINE_FRIEND(m.VIEW_TIMELINE_FRIEND),
        VIEW_TIMELINE_ROOKIE(m.VIEW_TIMELINE_ROOKIE),
        VIEW_TIMELINE_SYC_REWARD(m.VIEW_TIMELINE_SYC_REWARD),
        VIEW_TIMELINE_VIP_OFFERS(m.VIEW_TIMELINE_VIP_OFFERS),
        ACTION_AREA_SEARCH(m.ACTION_AREA_SEARCH),
        VIEW_AI_PICKS_ALLIANCE(m.VIEW_AI_PICKS_ALLIANCE),
        VIEW_AI_PICKS_BEST(m.VIEW_AI_PICKS_BEST),
        VIEW_AI_PICKS_BOOKMARKS(m.VIEW_AI_PICKS_BOOKMARKS),
        VIEW_AI_PICKS_CUISINES(m.VIEW_AI_PICKS_CUISINES),
        VIEW_AI_PICKS_SYC_REWARDS(m.VIEW_AI_PICKS_SYC_REWARDS),
        ACTION_BANNER_CLICK_POINT_BANNER(m.ACTION_BANNER_CLICK_POINT_BANNER),
        ACTION_TIMELINE_CLICK_SHOP_SYC_REWARD(m.ACTION_TIMELINE_CLICK_SHOP_SYC_REWARD),
        ACTION_LIKE_ALL(m.ACTION_LIKE_ALL),
        ACTION_TIMELINE_CLICK_INFEED_AD(m.ACTION_TIMELINE_CLICK_INFEED_AD),
        ACTION_TIMELINE_CLICK_SHOP_ALL(m.ACTION_TIMELINE_CLICK_SHOP_ALL),
        ACTION_TIMELINE_CLICK_SHOP_BEST_PICKS(m.ACTION_TIMELINE_CLICK_SHOP_BEST_PICKS),
        ACTION_TIMELINE_CLICK_SHOP_EVENT(m.ACTION_TIMELINE_CLICK_SHOP_EVENT),
        ACTION_TIMELINE_CLICK_SHOP_FOR_YOU(m.ACTION_TIMELINE_CLICK_SHOP_FOR_YOU),
        ACTION_TIMELINE_CLICK_SHOP_FRIEND(m.ACTION_TIMELINE_CLICK_SHOP_FRIEND),
        ACTION_TIMELINE_CLICK_SHOP_ROOKIE(m.ACTION_TIMELINE_CLICK_SHOP_ROOKIE),
        ACTION_TIMELINE_SWIPE_PHOTOS(m.ACTION_TIMELINE_SWIPE_PHOTOS),
        ACTION_CLICK_CALL_SHOP(m.ACTION_CLICK_CALL_SHOP),
        ACTION_CLICK_RESERVE(m.ACTION_CLICK_RESERVE),
        ACTION_CLICK_SHARE_SHOP(m.ACTION_CLICK_SHARE_SHOP),
        ACTION_CLICK_SHOP(m.ACTION_CLICK_SHOP),
        ACTION_CLICK_TABELOG_LINK(m.ACTION_CLICK_TABELOG_LINK),
        ACTION_SHOP_REVIEW_OPEN(m.ACTION_SHOP_REVIEW_OPEN),
        REGISTER_FACEBOOK(m.REGISTER_FACEBOOK),
        REGISTER_GOOGLE(m.REGISTER_GOOGLE),
        REGISTER_TWITTER(m.REGISTER_TWITTER),
        SEARCH_MAP(m.SEARCH_MAP),
        SCREEN_VIEW(m.SCREEN_VIEW),
        // feed
        VIEW_TIMELINE_HOME(m.VIEW_TIMELINE_HOME);
        fun c(): m = event
        fun j(): c? = details
    }
    typealias AnalyticsEvent2 = v
    typealias ActionEvent = v
    typealias FirebaseEvent = v
    typealias FireBaseEvent = v
    typealias AnalyticsSearchEvent = v
    typealias RegistrationEvents = v

    /** screens and actions that are sent as events */
    enum class k(private val action: l, private val screenName: String, private val event: v) {
        /**
         * Every entry uses v.SCREEN_VIEW with either CLICK or VIEW. Example: for FEED_LIKE,
         * c().c() is "click", k() is "feed_like", and j().c() is m.SCREEN_VIEW, whose c() is
         * "screen_view".
         */
        FEED_COMMENT(l.CLICK, "feed_comment", v.SCREEN_VIEW),
        FEED_REPLY(l.CLICK, "feed_reply", v.SCREEN_VIEW),
        OTHER_FOLLOW(l.CLICK, "other_follow", v.SCREEN_VIEW),
        REGISTER_AREA(l.VIEW, "register_area", v.SCREEN_VIEW),
        REGISTER_COMPLETE(l.VIEW, "register_complete", v.SCREEN_VIEW),
        REGISTER_EMAIL(l.VIEW, "register_email", v.SCREEN_VIEW),
        SEARCH_SCREEN(l.VIEW, "search_screen", v.SCREEN_VIEW),
        SEARCH_SEARCH(l.CLICK, "search_search", v.SCREEN_VIEW),
        SEARCH_SEARCH_AREA(l.CLICK, "search_search_area", v.SCREEN_VIEW),
        USER_EMBLEM(l.VIEW, "user_emblem", v.SCREEN_VIEW),
        USER_FOLLOW(l.VIEW, "user_follow", v.SCREEN_VIEW),
        USER_FOLLOWER(l.VIEW, "user_follower", v.SCREEN_VIEW),
        USER_HISTORY(l.VIEW, "user_history", v.SCREEN_VIEW),
        USER_TITLE(l.VIEW, "user_title", v.SCREEN_VIEW),
        USER_WANT_LIST(l.VIEW, "user_want_list", v.SCREEN_VIEW),
        REVIEW_ADD_SHOP(l.CLICK, "review_add_shop", v.SCREEN_VIEW),
        FEED_AD_LIKE(l.CLICK, "feed_ad_like", v.SCREEN_VIEW),
        FEED_LIKE(l.CLICK, "feed_like", v.SCREEN_VIEW),
        FEED_REVIEW_WANT(l.CLICK, "feed_review_want", v.SCREEN_VIEW);
        /**
         * The three functions return the action, the screen name and the event. Inside this enum,
         * k() is the function and not the enum type k.
         */
        fun c(): l = action
        fun k(): String = screenName
        fun j(): v = event
    }
    typealias LogEvent = k
    typealias ReviewConstants = k

    /** eating styles of a review */
    enum class EatingStyle(val id: String, val labelRes: Int) {
        /**
         * id is a string, "1" or "2", not an int. labelRes is a string resource id that must be
         * resolved through a Context before it is shown.
         */
        TAKE_OUT("1", R.string.common_takeout),
        DELIVERY("2", R.string.common_delivery)
    }
}

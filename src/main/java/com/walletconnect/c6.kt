package com.walletconnect

import android.content.Context
import jp.co.vellera.utils.SLEncryptedSharedPreferences

/**
 * The signed-in user's session (SLApplication.account), kept in the encrypted preferences
 * "account": the app's user id and token, the login provider, the Cognito tokens, the temporary
 * (guest) user, the shop CRM token and the Twitter tokens.
 */
class c6(context: Context) {

    private val preferences: SLEncryptedSharedPreferences by lazy {
        // Opened on first use; the application context keeps the store from holding an Activity.
        SLEncryptedSharedPreferences.getInstance(context.applicationContext, "account")
    }

    private fun getString(key: String): String? = preferences.getString(key)

    private fun putString(key: String, value: String?) = preferences.putString(key, value)

    /** Reads the stored session once, so later reads do not wait for the preferences. */
    fun x() {
        // The result is thrown away; the call only loads the store.
        preferences.getString(KEY_TOKEN)
    }

    /** Signed in as a member: a user id and the app's token are stored. */
    fun u(): Boolean = r() != null && o() != null

    // the app's user
    fun r(): Long? = preferences.getLong(KEY_USER_ID, -1L).takeIf { it >= 0L }

    fun O(userId: Long) = preferences.putLong(KEY_USER_ID, userId)

    fun o(): String? = getString(KEY_TOKEN)

    fun K(token: String?) = putString(KEY_TOKEN, token)

    /** The login provider (oh0.l0 code). */
    fun m(): Int? = preferences.getInt(KEY_LOGIN_PROVIDER, -1).takeIf { it >= 0 }

    fun I(provider: Int?) = preferences.putInt(KEY_LOGIN_PROVIDER, provider ?: -1)

    // Cognito
    fun i(): String? = getString(KEY_ID_TOKEN)

    fun j(): String? = getString(KEY_REFRESH_TOKEN)

    fun E(idToken: String?, accessToken: String?, refreshToken: String?) {
        putString(KEY_ID_TOKEN, idToken)
        putString(KEY_ACCESS_TOKEN, accessToken)
        putString(KEY_REFRESH_TOKEN, refreshToken)
    }

    /** Forgets the Cognito tokens. */
    fun f() = E(null, null, null)

    // temporary (guest) user
    fun s(): String? = getString(KEY_UUID)

    fun P(uuid: String?) = putString(KEY_UUID, uuid)

    /**
     * This also overwrites the guest uuid with the given value, null included.
     */
    fun C(uuid: String?, idToken: String?, accessToken: String?) {
        P(uuid)
        putString(KEY_GUEST_ID_TOKEN, idToken)
        putString(KEY_GUEST_ACCESS_TOKEN, accessToken)
    }

    /** Forgets the guest tokens once a member signs in. */
    fun e() {
        putString(KEY_GUEST_ID_TOKEN, null)
        putString(KEY_GUEST_ACCESS_TOKEN, null)
    }

    // shop CRM
    fun l(): String? = getString(KEY_CRM_AUTH_TOKEN)

    fun H(token: String?) = putString(KEY_CRM_AUTH_TOKEN, token)

    /**
     * A null expiry is written as 0, and getCrmAuthExpire reads 0 as null, so a real expiry of 0
     * cannot be told apart from none.
     */
    fun G(expire: Int?) = preferences.putInt(KEY_CRM_AUTH_EXPIRE, expire ?: 0)

    // Twitter
    fun p(): String? = getString(KEY_TWITTER_TOKEN)

    fun q(): String? = getString(KEY_TWITTER_SECRET)

    fun M(token: String, secret: String) {
        putString(KEY_TWITTER_TOKEN, token)
        putString(KEY_TWITTER_SECRET, secret)
    }

    fun g() {
        putString(KEY_TWITTER_TOKEN, null)
        putString(KEY_TWITTER_SECRET, null)
    }

    /** Signs out: forgets the member's user, tokens and provider. The guest user stays. */
    fun d() {
        // -1 is written rather than removing the key; r() reads it as null.
        preferences.putLong(KEY_USER_ID, -1L)
        K(null)
        I(null)
        // This clears the member's Cognito id, access and refresh tokens; the guest uuid and guest
        // tokens are not touched.
        f()
        H(null)
        G(null)
        g()
    }

    // readable names used by other screens
    val isLoggedIn: Boolean @JvmName("isLoggedInProp") get() = u()
    fun isLoggedIn(): Boolean = u()
    val isSignedIn: Boolean @JvmName("isSignedInProp") get() = u()
    fun isSignedIn(): Boolean = u()
    val userId: Long? @JvmName("userIdProp") get() = r()
    val token: String? get() = o()
    /** The shop CRM client token and its expiry in seconds (the same as l()/H() and G()). */
    var authToken: String?
        @JvmName("crmAuthTokenProp") get() = l()
        @JvmName("setCrmAuthTokenProp") set(value) = H(value)
    var authExpire: Int?
        @JvmName("crmAuthExpireProp") get() = getCrmAuthExpire()
        @JvmName("setCrmAuthExpireProp") set(value) = G(value)
    /**
     * The property falls back to the guest id token, but idToken() below does not.
     */
    val idToken: String? @JvmName("idTokenProp") get() = getIdToken()
    val refreshToken: String? get() = j()
    val uuid: String? get() = s()
    val guestIdToken: String? get() = getString(KEY_GUEST_ID_TOKEN)
    fun idToken(): String? = i()
    fun guestIdToken(): String? = getString(KEY_GUEST_ID_TOKEN)
    /**
     * This returns the guest uuid, the same value as s().
     */
    fun guestPassword(): String? = s()
    fun saveGuestLogin(uuid: String?, idToken: String?, accessToken: String?) = C(uuid, idToken, accessToken)
    /** The device's id for the synchro services (SynchroUtils.getSuuid). */
    fun getSuuid(): String? = getString(KEY_SUUID)
    fun setSuuid(suuid: String?) = putString(KEY_SUUID, suuid)
    fun isUser(): Boolean = u()
    fun isMember(): Boolean = u()
    fun getWalletAddress(): String? = getString(KEY_WALLET_ADDRESS)
    fun setWalletAddress(address: String?) = putString(KEY_WALLET_ADDRESS, address)
    fun getUserId(): Long? = r()
    /**
     * This returns the app's token from o(); the shop CRM token is getCrmAuthToken() or authToken.
     */
    fun getAuthToken(): String? = o()
    fun getIdToken(): String? = i() ?: getString(KEY_GUEST_ID_TOKEN)
    fun isCognitoLogin(): Boolean = i() != null
    fun setCognitoTokens(idToken: String?, accessToken: String?, refreshToken: String?) =
        E(idToken, accessToken, refreshToken)
    fun clearCognitoToken() = f()
    fun getTemporaryUserToken(): String? = s()
    fun setTemporaryUserLogin(uuid: String?, idToken: String?, accessToken: String?) =
        C(uuid, idToken, accessToken)
    fun getCrmAuthToken(): String? = l()
    fun setCrmAuthToken(token: String?) = H(token)
    /**
     * 0 reads as null; see G().
     */
    fun getCrmAuthExpire(): Int? = preferences.getInt(KEY_CRM_AUTH_EXPIRE, 0).takeIf { it != 0 }
    fun setCrmAuthExpire(expire: Int?) = G(expire)
    // readable names of QrConfirmViewModel and FeedTopFragment
    val isLogin: Boolean get() = u()
    fun userId(): Long? = r()
    fun refreshToken(): String? = j()
    fun temporaryUserUuid(): String? = s()
    fun saveGuestTokens(uuid: String?, idToken: String?, accessToken: String?) = C(uuid, idToken, accessToken)
    fun saveTokens(idToken: String?, accessToken: String?, refreshToken: String?) = E(idToken, accessToken, refreshToken)

    private companion object {
        const val KEY_USER_ID = "user_id"
        const val KEY_TOKEN = "token"
        const val KEY_LOGIN_PROVIDER = "login_provider"
        const val KEY_ID_TOKEN = "id_token"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_UUID = "uuid"
        const val KEY_GUEST_ID_TOKEN = "guest_id_token"
        const val KEY_GUEST_ACCESS_TOKEN = "guest_access_token"
        const val KEY_CRM_AUTH_TOKEN = "crm_auth_token"
        const val KEY_CRM_AUTH_EXPIRE = "crm_auth_expire"
        const val KEY_TWITTER_TOKEN = "twitter_token"
        const val KEY_TWITTER_SECRET = "twitter_secret"
        const val KEY_WALLET_ADDRESS = "wallet_address"
        const val KEY_SUUID = "suuid"
    }
}

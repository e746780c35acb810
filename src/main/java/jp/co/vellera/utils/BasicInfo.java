/*
 * Keeps app-wide values in one process-wide instance: identifiers, a token, a push registration
 * id, several URL strings, a default location, social sign-in data and shop-crm auth data. The
 * instance is persisted as a serialized file named basic_info, written and read through FileUtils
 * and TFCipher. getInstance loads that file lazily and falls back to a default-filled object.
 * Setters only change memory, and save writes the whole object back. reset deletes the file and
 * drops the cached instance, and load swaps the cached instance for the file's contents.
 */
package jp.co.vellera.utils;

import android.content.Context;

import java.io.Serializable;

@SuppressWarnings("deprecation")
public class BasicInfo implements Serializable {
	private static final long serialVersionUID = -3928775224393591540L;

	/**
	 * volatile makes the fully built object visible to other threads that read it in the
	 * unsynchronized fast path of getInstance.
	 */
	private static volatile BasicInfo instance;

	/**
	 * Same name for every read, write and delete, so reset, load and save all act on the one
	 * app-private file.
	 */
	private static final String fileName = "basic_info";

	private String suuid = null;
	private String uuid = null;
	/**
	 * -1 and the empty registrationId below are the defaults a new instance starts with, unlike
	 * the null defaults of the other strings.
	 */
	private long userId = -1;
	private String registrationId = "";
	private String token = null;

	private String cc_termsUrl = null;
	private String termsUrl = null;
	private String privacyUrl = null;
	private String companyUrl = null;
	private String contactUrl = null;
	private String faqUrl = null;
	private String guidelineUrl = null;
	private String shareUrl = null;
	private String walletTermsUrl = null;
	private String aboutCoinUrl = null;

	// デフォルト位置情報
	private double latitude = 35.689939;
	private double longitude = 139.692176;

	// SNS情報
	private int snsType = 0;
	private String facebookToken = null;
	private String twitterToken = null;
	private String googleUserId = null;
	private String googleToken = null;
	private boolean completeEditProfile = true;

	// shop-crm認証情報
	private String shopCrmAuthToken = null;
	private int shopCrmAuthExpire = 0;

	// //////////////
	// constructor
	// //////////////

	private BasicInfo() {
	}

	// //////////////
	// singleton
	// //////////////

	public static BasicInfo getInstance(Context context) {
		// Fast path that skips the lock once an instance is cached.
		if (instance != null) {
			return instance;
		}

		synchronized (BasicInfo.class) {
			// Checked again under the lock, because another thread may have built the instance
			// while this one waited. Without the check, two threads could each load and publish a
			// different object.
			if (instance != null) {
				return instance;
			}

			// loadSerializable returns null when the file is missing or fails to read, decipher or
			// deserialize, because it catches every exception.
			BasicInfo basicInfo = (BasicInfo) FileUtils.loadSerializable(
					context, fileName);

			// With no usable file, the defaults from the field initializers apply, for example
			// Tokyo-area coordinates and userId -1.
			if (basicInfo == null) {
				basicInfo = new BasicInfo();
			}

			instance = basicInfo;
			return instance;
		}
	}

	// //////////////
	// public method
	// //////////////

	public static void reset(Context context) {
		// After the file is deleted and the cache cleared, the next getInstance finds no file and
		// builds a fresh default instance.
		FileUtils.deleteFile(context, fileName);
		BasicInfo.instance = null;
	}

	@Deprecated
	public String getAboutCoinUrl() {
		return aboutCoinUrl;
	}

	@Deprecated
	public String getCc_termsUrl() {
		return cc_termsUrl;
	}

	@Deprecated
	public String getCompanyUrl() {
		return companyUrl;
	}

	@Deprecated
	public String getContactUrl() {
		return contactUrl;
	}

	@Deprecated
	public String getFacebookToken() {
		return facebookToken;
	}

	@Deprecated
	public String getFaqUrl() {
		return faqUrl;
	}

	@Deprecated
	public String getGoogleToken() {
		return googleToken;
	}

	@Deprecated
	public String getGoogleUserId() {
		return googleUserId;
	}

	@Deprecated
	public String getGuidelineUrl() {
		return guidelineUrl;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Deprecated
	public String getPrivacyUrl() {
		return privacyUrl;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	@Deprecated
	public String getShareUrl() {
		return shareUrl;
	}

	@Deprecated
	public int getShopCrmAuthExpire() {
		return shopCrmAuthExpire;
	}

	@Deprecated
	public String getShopCrmAuthToken() {
		return shopCrmAuthToken;
	}

	public int getSnsType() {
		return snsType;
	}

	@Deprecated
	public String getSuuid() {
		return suuid;
	}

	@Deprecated
	public String getTermsUrl() {
		return termsUrl;
	}

	@Deprecated
	public String getToken() {
		return token;
	}

	@Deprecated
	public String getTwitterToken() {
		return twitterToken;
	}

	@Deprecated
	public long getUserId() {
		return userId;
	}

	@Deprecated
	public String getUuid() {
		return uuid;
	}

	@Deprecated
	public String getWalletTermsUrl() {
		return walletTermsUrl;
	}

	public boolean isCompleteEditProfile() {
		return completeEditProfile;
	}

	public void load(Context context) {
		// Replaces only the static cached instance and leaves this object unchanged, so callers
		// that still hold this object keep stale values. If the file cannot be read, the cache
		// becomes null, and the next getInstance rereads or rebuilds it.
		instance = (BasicInfo) FileUtils.loadSerializable(context, fileName);
	}

	public void save(Context context) {
		// Writes this object, which may not be the cached instance. Changes made through setters
		// survive a restart only after save runs. Failures are caught inside FileUtils, so the
		// caller gets no sign of them.
		FileUtils.saveSerializable(context, this, fileName);
	}

	@Deprecated
	public void setAboutCoinUrl(String aboutCoinUrl) {
		this.aboutCoinUrl = aboutCoinUrl;
	}

	@Deprecated
	public void setCc_termsUrl(String cc_termsUrl) {
		this.cc_termsUrl = cc_termsUrl;
	}

	@Deprecated
	public void setCompanyUrl(String companyUrl) {
		this.companyUrl = companyUrl;
	}

	public void setCompleteEditProfile(boolean completeEditProfile) {
		this.completeEditProfile = completeEditProfile;
	}

	@Deprecated
	public void setContactUrl(String contactUrl) {
		this.contactUrl = contactUrl;
	}

	@Deprecated
	public void setFacebookToken(String facebookToken) {
		this.facebookToken = facebookToken;
	}

	@Deprecated
	public void setFaqUrl(String faqUrl) {
		this.faqUrl = faqUrl;
	}

	@Deprecated
	public void setGoogleToken(String googleToken) {
		this.googleToken = googleToken;
	}

	@Deprecated
	public void setGoogleUserId(String googleUserId) {
		this.googleUserId = googleUserId;
	}

	@Deprecated
	public void setGuidelineUrl(String guidelineUrl) {
		this.guidelineUrl = guidelineUrl;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	@Deprecated
	public void setPrivacyUrl(String privacyUrl) {
		this.privacyUrl = privacyUrl;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}

	@Deprecated
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	@Deprecated
	public void setShopCrmAuthExpire(int shopCrmAuthExpire) {
		this.shopCrmAuthExpire = shopCrmAuthExpire;
	}

	@Deprecated
	public void setShopCrmAuthToken(String shopCrmAuthToken) {
		this.shopCrmAuthToken = shopCrmAuthToken;
	}

	public void setSnsType(int snsType) {
		this.snsType = snsType;
	}

	@Deprecated
	public void setSuuid(String suuid) {
		this.suuid = suuid;
	}

	@Deprecated
	public void setTermsUrl(String termsUrl) {
		this.termsUrl = termsUrl;
	}

	@Deprecated
	public void setToken(String token) {
		this.token = token;
	}

	@Deprecated
	public void setTwitterToken(String twitterToken) {
		this.twitterToken = twitterToken;
	}

	@Deprecated
	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Deprecated
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Deprecated
	public void setWalletTermsUrl(String walletTermsUrl) {
		this.walletTermsUrl = walletTermsUrl;
	}
}

/*
 * Keeps one process-wide wallet record (user id, passcode, touch flag) cached in a static field
 * and stored as a serialized file named per user id through FileUtils. getInstance reads the file
 * on first use or falls back to a blank record, save writes an object back, and reset deletes the
 * file and clears the cache. Once the cache is filled, getInstance ignores its userId argument, so
 * reset must run before switching users.
 */
package jp.co.vellera.utils;

import android.content.Context;

import java.io.Serializable;

/**
 * Wallet情報
 */
public class WalletInfo implements Serializable {
    private static final long serialVersionUID = -7749126434308992717L;
    private static final String fileNameSuffix = "wallet_info";

    private long userId;
    private String passcode;
    private boolean touchId;

    private static WalletInfo instance;

    /**
     * For userId 42 this gives "42_wallet_info".
     */
    private static String getFileName(long userId) {
        return String.format("%s_%s", userId, fileNameSuffix);
    }

    private WalletInfo() {
        // -1 marks a record not yet tied to a user.
        this.userId = -1;
        this.passcode = null;
        this.touchId = false;
    }

    public static WalletInfo getInstance(Context context, long userId) {
        if (WalletInfo.instance == null) {
            WalletInfo.instance = (WalletInfo) FileUtils.loadSerializable(context, WalletInfo.getFileName(userId));

            if (WalletInfo.instance == null) {
                WalletInfo.instance = new WalletInfo();
            }
        }

        return WalletInfo.instance;
    }

    public static void reset(Context context, long userId) {
        FileUtils.deleteFile(context, WalletInfo.getFileName(userId));
        WalletInfo.instance = null;
    }

    public long getUserId() {
        return userId;
    }

    public String getPasscode() {
        return passcode;
    }

    public boolean isTouchId() {
        return touchId;
    }

    public void load(Context context, long userId) {
        // Replaces the shared cached instance rather than this object's fields; a null load leaves
        // the cache empty, so the next getInstance retries the file.
        WalletInfo.instance = (WalletInfo) FileUtils.loadSerializable(context, WalletInfo.getFileName(userId));
    }

    public void save(Context context, long userId) {
        // Writes this object, which need not be the cached instance.
        FileUtils.saveSerializable(context, this, WalletInfo.getFileName(userId));
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public void setTouchId(boolean touchId) {
        this.touchId = touchId;
    }
}

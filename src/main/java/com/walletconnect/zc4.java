/*
 * Looks up string properties by key, turning them into BigInteger or boolean values. When the
 * thread-local a holds a Map for the current thread, that map is the only source. Otherwise the
 * value comes from System properties inside a privileged block.
 */
package com.walletconnect;

import org.spongycastle.util.Strings;

import java.math.BigInteger;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Map;

public class zc4 {
    public static final ThreadLocal a;
    static  {
        a = new ThreadLocal();
    }

    public static ThreadLocal a() {
        return zc4.a;
    }

    public static BigInteger b(String key) {
        String value = zc4.c(key);
        if(value != null) {
            // A value that is not a decimal integer makes the BigInteger constructor throw
            // NumberFormatException.
            return new BigInteger(value);
        }
        return null;
    }

    // Thread-local overrides take precedence over system properties
    public static String c(final String key) {
        return (String) AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                Map propOverride;
                Object absProperty2;

                // When a map is set, a key missing from it returns null; the lookup does not fall
                // back to System properties.
                propOverride = (Map) zc4.a().get();
                if ((propOverride == null)) {
                    absProperty2 = System.getProperty(key);
                } else {
                    absProperty2 = propOverride.get(key);
                }
                return absProperty2;
            }
        });
    }

    public static boolean d(String key) {
        boolean b = false;
        try {
            String value = zc4.c(key);
            if (value != null) {
                // The comparison ignores case: "TRUE" and "True" give true, and anything else
                // gives false. An AccessControlException also yields false.
                b = "true".equals(Strings.toLowerCase(value));
            }
        } catch (AccessControlException e) {
        }
        return b;
    }
}

package com.walletconnect;

import jp.co.vellera.R;

/**
 * Styleable arrays (R.styleable) under their hidden names, declared in res/values/attrs_core.xml.
 * A2: WalletHomeActionButton (index 1 the icon, index 2 the title); W1: SpeakBubbleArrowView
 * (index 0 the arrow colour).
 */
public final class pi4 {

    public static final int[] A2 = R.styleable.A2;
    public static final int[] W1 = R.styleable.W1;

    /**
     * Private constructor: only the static arrays are used, so no instance is made.
     */
    private pi4() {
    }
}

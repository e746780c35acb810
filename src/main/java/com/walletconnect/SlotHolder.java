/*
 * Serializable holder with one SlotState slot per JsonType constant, plus a Boolean flag that
 * starts as null.
 */
package com.walletconnect;

import java.io.Serializable;

public class SlotHolder implements Serializable {

    public static final int SLOT_COUNT = JsonType.values().length;

    public final SlotState[] slots = new SlotState[SLOT_COUNT];
    public Boolean flag = null;

}

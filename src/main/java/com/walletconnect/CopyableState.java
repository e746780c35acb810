package com.walletconnect;

/**
 * When applied on a state object, such object will be able to copy itself to a new one, or be reset by a copy.
 */
public interface CopyableState {

    /**
     * Creates a new instance with the same state of the original one.
     *
     * @return this state's copy
     */
    CopyableState copy();

    /**
     * Resets the object's state by the provide instance's state.
     *
     * @param state state to use for the reset operation
     */
    void reset(CopyableState state);
}

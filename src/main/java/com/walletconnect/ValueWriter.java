/*
 * Declares a fluent writer for named values. Each call returns a writer for chaining and may throw
 * IOException.
 */
package com.walletconnect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ValueWriter {

    @NonNull
    ValueWriter name(@Nullable String name) throws IOException;

    @NonNull
    ValueWriter value(boolean value) throws IOException;

}

/*
 * Copies an InputStream into a file in chunks through a buffer borrowed from a ByteArrayPool,
 * returning true only if every byte was written and the file closed with no IOException.
 */
package com.walletconnect;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the original bytes of the data from the provided {@link InputStream} to the provided
 * {@link File}.
 *
 */
public class StreamEncoder implements ResourceEncoder<InputStream> {
  private static final String TAG = "StreamEncoder";
  private static final int BUFFER_SIZE = 65536;
  public final ByteArrayPool byteArrayPool;

  public StreamEncoder(ByteArrayPool byteArrayPool) {
    this.byteArrayPool = byteArrayPool;
  }

  @Override
  public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull LoadOptions options) {
    boolean success = false;
    byte[] buffer = byteArrayPool.get(BUFFER_SIZE, byte[].class);
    OutputStream os = null;
    try {
      os = new FileOutputStream(file);
      int read;
      // read returns -1 only at end of stream; the input stream is left open for the caller.
      while ((read = data.read(buffer)) != -1) {
        os.write(buffer, 0 ,read);
      }
      // Closing here makes a close failure count as failure; the finally close then repeats on a
      // closed stream or closes after an error, and a failed copy leaves any partial file.
      os.close();
      success = true;
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          // Do nothing.
        }
      }
      // The borrowed buffer goes back to the pool on every path, success or failure.
      byteArrayPool.put(buffer);
    }
    return success;
  }
}

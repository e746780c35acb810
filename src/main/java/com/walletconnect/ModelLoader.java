package com.walletconnect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Turns a model into the keys and the {@link DataFetcher} needed to load its data.
 *
 * @param <Model> The type of the model object.
 * @param <Data> The type of data the fetcher produces.
 */
public interface ModelLoader<Model, Data> {

  /**
   * Holds the source key, any alternate keys and the {@link DataFetcher} for one load.
   *
   * @param <Data> The type of data that will be loaded.
   */
  class LoadData<Data> {
    public final CacheKey sourceKey;
    public final List<CacheKey> alternateKeys;
    public final DataFetcher<Data> fetcher;

    /**
     * With no alternate keys given, an empty immutable list is used.
     */
    public LoadData(@NonNull CacheKey sourceKey, @NonNull DataFetcher<Data> fetcher) {
      this(sourceKey, Collections.<CacheKey>emptyList(), fetcher);
    }

    public LoadData(
        @NonNull CacheKey sourceKey,
        @NonNull List<CacheKey> alternateKeys,
        @NonNull DataFetcher<Data> fetcher) {
      // Each argument goes through Preconditions.d before being stored in the final fields.
      this.sourceKey = Preconditions.d(sourceKey);
      this.alternateKeys = Preconditions.d(alternateKeys);
      this.fetcher = Preconditions.d(fetcher);
    }
  }

  /**
   * Returns the {@link LoadData} for the given model, or {@code null} if none can be made.
   *
   * @param model The model to load.
   * @param width The requested width.
   * @param height The requested height.
   * @param options The options for this load.
   */
  @Nullable
  LoadData<Data> load(@NonNull Model model, int width, int height, @NonNull LoadOptions options);

  /**
   * Returns whether this loader accepts the given model.
   *
   * @param model The model object to check.
   */
  boolean handles(@NonNull Model model);
}

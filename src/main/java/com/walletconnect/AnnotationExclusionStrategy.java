/*
 * Holds two static tables of Jackson annotation classes, one for methods and one for fields, plus
 * a reflection helper built once when the class loads. Each instance also keeps an on/off flag and
 * a transient LRU cache from class to boolean. readResolve restores that cache when it comes back
 * null.
 */
package com.walletconnect;

import java.lang.annotation.Annotation;

public class AnnotationExclusionStrategy extends BaseStrategy {
   public static final Class<? extends Annotation>[] fieldAnnotations;
   public static final Class<? extends Annotation>[] methodAnnotations;
   public static final ReflectionHelper defaultInstance;
   public transient LruCache<Class<?>, Boolean> cache = new LruCache<>(48, 48);
   public boolean enabled = true;

   static {
      methodAnnotations = new Class[]{JsonDeserialize.class, JsonView.class, JsonFormat.class, JsonTypeInfo.class, JsonUnwrapped.class, JsonBackReference.class, JsonManagedReference.class, JsonMerge.class};
      fieldAnnotations = new Class[]{JsonSerialize.class, JsonView.class, JsonFormat.class, JsonTypeInfo.class, JsonRawValue.class, JsonUnwrapped.class, JsonBackReference.class, JsonManagedReference.class};
      ReflectionHelper helper = null;

      try {
         // Any Throwable is caught here, including linkage errors, so a failure leaves
         // defaultInstance null and callers of it must check for null.
         helper = ReflectionHelper.getInstance();
      } catch (Throwable ignored) {
         // the helper stays unset when it cannot be created
      }

      defaultInstance = helper;
   }

   public Object readResolve() {
      // A transient field is null after Java deserialization, so the cache is rebuilt with the
      // same 48/48 sizes used at construction.
      if (this.cache == null) {
         this.cache = new LruCache<>(48, 48);
      }

      return this;
   }
}

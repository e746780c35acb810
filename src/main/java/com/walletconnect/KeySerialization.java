/*
 * Pairs a key class with its serialization class in two final fields. create builds an instance
 * from the two classes it is given.
 */
package com.walletconnect;

/**
 * Pairs a key class with the serialization class used for it.
 */
public abstract class KeySerialization<KeyT extends Key, SerializationT extends OfferDataSource> {
  public final Class<KeyT> keyClass;
  public final Class<SerializationT> serializationClass;

  public KeySerialization(Class<KeyT> keyClass, Class<SerializationT> serializationClass) {
      this.keyClass = keyClass;
      this.serializationClass = serializationClass;
  }

  public Class<KeyT> getKeyClass() {
      return keyClass;
  }

  public Class<SerializationT> getSerializationClass() {
      return serializationClass;
  }

  public interface KeyCreator<
      KeyT extends Key, SerializationT extends OfferDataSource> {
    }


  public static <KeyT extends Key, SerializationT extends  OfferDataSource>
      KeySerialization<KeyT, SerializationT> create(KeyCreator<KeyT, SerializationT> callable,
              Class<KeyT> keyClass,
              Class<SerializationT> serializationClass) {
      // The empty braces make an anonymous subclass, since an abstract class cannot be
      // instantiated directly.
      return new KeySerialization<KeyT, SerializationT>(keyClass, serializationClass) {
      };
  }

}

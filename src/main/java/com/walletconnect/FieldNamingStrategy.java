package com.walletconnect;

import java.lang.reflect.Field;

/**
 * An interface to export serializable field names to Json.
 *
 */
public interface FieldNamingStrategy {

  /**
   * Translates the field name into its Json field name representation.
   *
   * @param f the field to get its Json field name
   * @return the Json field name of the field
   */
  String translateName(Field f);
}

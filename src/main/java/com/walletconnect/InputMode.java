/*
 * Four input modes; AUTO is declared first, so its ordinal is zero.
 */
package com.walletconnect;

public enum InputMode {
  AUTO,
  TEXT,
  BYTE,
  NUMERIC,
}

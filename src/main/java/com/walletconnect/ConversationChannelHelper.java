/*
 * Reports whether a notification channel is marked as an important conversation.
 */
package com.walletconnect;

import android.app.NotificationChannel;

public final class ConversationChannelHelper {

  public static boolean isImportantConversation(NotificationChannel channel) {
      return channel.isImportantConversation();
  }

}

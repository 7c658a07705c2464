package com.melrovel.lvke.googlepush;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Callback for Firebase messaging events, letting a single implementation receive both token and
 * message notifications.
 */
public interface MyFirebaseCallback {
  /**
   * 得到firebase返回的token
   *
   * @param firstFlag true 首次获取；false：Token更新
   * @param token     token字符串
   */
  void onGetToken(boolean firstFlag, String token);

  void onNewToken(String s);

  /**
   * 收到了消息
   *
   * @param remoteMessage 消息对象
   */
  void onMessageReceived(RemoteMessage remoteMessage);

  void onDeletedMessages();

  void onMessageSent(String s);
}

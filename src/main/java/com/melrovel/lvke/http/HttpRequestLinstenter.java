/*
 * Receives request results. Only onSuccessful must be implemented; failure and download progress
 * default to doing nothing.
 */
package com.melrovel.lvke.http;

/**
 * 网络请求结果回调
 */
public interface HttpRequestLinstenter {

  void onSuccessful(Object model);

  /**
   * 网络请求失败
   */
  default void onFailure(int code, String message) {

  }

  /**
   * 下载进度
   */
  default void downloadProgress(int progress) {

  }
}

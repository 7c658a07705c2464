/*
 * Contract for the app's HTTP layer. Each request method takes a Context, an HttpConfig and a
 * listener: onPost sends form fields, onPostJson sends a JSON body, and onGet and onDownloadFile
 * fetch. Results come back through onSuccessfulResult and onFailureResult. cancelRequest stops the
 * calls of one Context.
 */
package com.melrovel.lvke.http;

import android.app.Application;
import android.content.Context;

/**
 * 网络请求接口
 */
public interface HttpRequest {

  void onPost(Context context, HttpConfig httpConfig, HttpRequestLinstenter requestLinstenter);


  void onPostJson(Context context, HttpConfig httpConfig, HttpRequestLinstenter requestLinstenter);

  void onGet(Context mContext, HttpConfig config, HttpRequestLinstenter httpRequestLinstenter);

  void onDownloadFile(Context mContext, HttpConfig config, HttpRequestLinstenter httpRequestLinstenter);

  void initOkGo(Application application);

  void cancelRequest(Context mContext);

  void cancelAllRequest();
  /**
   * 请求成功结果
   */
  void onSuccessfulResult(Context context, String url, Class<?> dataModel, HttpRequestLinstenter requestLinstenter);

  /**
   * 请求失败结果
   */
  void onFailureResult(Context context, int code, HttpRequestLinstenter requestLinstenter);


}

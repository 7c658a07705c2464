/*
 * Implements HttpRequest on the OkGo library as one shared instance. Form POST, JSON POST and GET
 * each build an uncached OkGo request tagged with the caller's Context. A success body goes to
 * onSuccessfulResult, which parses it with Gson into the config's data model. An error code goes
 * to onFailureResult, which maps it to a localized message. Downloads write to the cache directory
 * and report progress and the file directly. initOkGo configures the global client, and requests
 * can be cancelled per Context through their tag or all at once.
 */
package com.melrovel.lvke.http;

import android.app.Application;
import android.content.Context;

import cn.dlc.commonlibrary.utils.FileUtils;

import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

/**
 * 网络请求
 */
public class OkGoHttpRequest implements HttpRequest {
  /**
   * 无参数传递
   */
  public final static int HTTP_399 = 399;

  /**
   * 错误请求
   */
  public final static int HTTP_400 = 400;

  /**
   * 未授权失败
   */
  public final static int HTTP_401 = 401;

  /**
   * 请求要求付款
   */
  public final static int HTTP_402 = 402;

  /**
   * 禁止
   */
  public final static int HTTP_403 = 403;

  /**
   * 资源不存在
   */
  public final static int HTTP_404 = 404;

  /**
   * 请求方法(POST、GET)错误
   */
  public final static int HTTP_405 = 405;

  /**
   * 无法使用响应实体请求
   */
  public final static int HTTP_406 = 406;

  /**
   * 需要验证
   */
  public final static int HTTP_407 = 407;

  /**
   * 服务器等待时间超时
   */
  public final static int HTTP_408 = 408;

  /**
   * 服务器资源冲突
   */
  public final static int HTTP_409 = 409;

  /**
   * 表示资源不在服务器上。
   */
  public final static int HTTP_410 = 410;

  /**
   * 请传递数据(例：Content-Length)
   */
  public final static int HTTP_411 = 411;

  /**
   * 服务器异常
   */
  public final static int HTTP_500 = 500;

  /**
   * 请求方法未被定义
   */
  public final static int HTTP_501 = 501;

  /**
   * 当作代理使用,访问上游服务器超时或发生阻塞
   */
  public final static int HTTP_502 = 502;

  /**
   * 表示服务器暂时不能处理客户端的请求。
   */
  public final static int HTTP_503 = 503;

  /**
   * 网关超时
   */
  public final static int HTTP_504 = 504;

  /**
   * HTTP 版本不支持该请求
   */
  public final static int HTTP_505 = 505;


  /**
   * 网络异常
   */
  public final static int NET_FAIL = 600;

  /**
   * 解析Json失败
   */
  public final static int JSON_PARSE_FAIL = 601;

  /**
   * Created on the first getInstance call and then shared by every caller, so the download fields
   * below are shared too.
   */
  private static OkGoHttpRequest okGoHttpRequest;

  public static OkGoHttpRequest getInstance() {
    if (okGoHttpRequest == null) {
      synchronized (OkGoHttpRequest.class) {
        if (okGoHttpRequest == null) {
          okGoHttpRequest = new OkGoHttpRequest();
        }
      }
    }
    return okGoHttpRequest;
  }


  @Override
  public void onPost(Context context, HttpConfig httpConfig, HttpRequestLinstenter requestLinstenter) {
    // A missing config fails at once with code 399, and no request is sent.
    if (httpConfig == null) {
      onFailureResult(context, HTTP_399, requestLinstenter);
      return;
    }
    // Tagging with the context lets cancelRequest(context) cancel this call later.
    PostRequest postRequest = (PostRequest) OkGo.<String>post(httpConfig.getHttpUrl()).tag(context);
    postRequest.params(httpConfig.getHttpParams());
    postRequest.cacheMode(CacheMode.NO_CACHE);
    postRequest.execute(new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        // The body text is passed on as onSuccessfulResult's url argument and parsed into the
        // config's data model.
        onSuccessfulResult(context, response.body(), httpConfig.getDataModel(), requestLinstenter);

      }

      @Override
      public void onError(Response<String> response) {
        // A null response counts as a network failure, code 600. Otherwise the HTTP status picks
        // the message; for example, 404 gives the client-error text.
        if (response == null) {
          onFailureResult(context, NET_FAIL, requestLinstenter);
        } else {
          onFailureResult(context, response.code(), requestLinstenter);
        }
      }
    });
  }

  @Override
  public void onPostJson(Context context, HttpConfig httpConfig, HttpRequestLinstenter requestLinstenter) {
    if (httpConfig == null) {
      onFailureResult(context, HTTP_399, requestLinstenter);
      return;
    }
    PostRequest postRequest = (PostRequest) OkGo.<String>post(httpConfig.getHttpUrl()).tag(context);
    // The body is the config's json string, which the Builder makes by serializing the parameter
    // map with Gson. Form params are not sent here.
    postRequest.upJson(httpConfig.getJson());
    postRequest.cacheMode(CacheMode.NO_CACHE);
    postRequest.execute(new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        onSuccessfulResult(context, response.body(), httpConfig.getDataModel(), requestLinstenter);
      }

      @Override
      public void onError(Response<String> response) {
        if (response == null) {
          onFailureResult(context, NET_FAIL, requestLinstenter);
        } else {
          onFailureResult(context, response.code(), requestLinstenter);
        }
      }
    });
  }

  /**
   * Same flow as onPost, but the config's params are attached to a GET request.
   */
  @Override
  public void onGet(Context context, HttpConfig httpConfig, HttpRequestLinstenter requestLinstenter) {
    if (httpConfig == null) {
      onFailureResult(context, HTTP_399, requestLinstenter);
      return;
    }
    GetRequest getRequest = (GetRequest) OkGo.<String>get(httpConfig.getHttpUrl()).tag(context);
    getRequest.params(httpConfig.getHttpParams());
    getRequest.cacheMode(CacheMode.NO_CACHE);
    getRequest.execute(new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        onSuccessfulResult(context, response.body(), httpConfig.getDataModel(), requestLinstenter);
      }

      @Override
      public void onError(Response<String> response) {
        if (response == null) {
          onFailureResult(context, NET_FAIL, requestLinstenter);
        } else {
          onFailureResult(context, response.code(), requestLinstenter);
        }
      }
    });
  }

  /**
   * onDownloadFile sets these to the latest download's URL and cache directory, and each new
   * download overwrites them.
   */
  String downloadUrl;
  long taskId;
  String downloadPath;
  HttpRequestLinstenter requestLinstenter;

  /**
   * Results skip onSuccessfulResult and onFailureResult. On success the listener gets the saved
   * File itself, and on error it gets a fixed code.
   */
  @Override
  public void onDownloadFile(Context context, HttpConfig httpConfig, HttpRequestLinstenter httpRequestLinstenter) {
    downloadUrl = httpConfig.getHttpUrl();
    downloadPath = FileUtils.getCacheFilePath();
    OkGo.<File>get(httpConfig.getHttpUrl())
            .tag(context)
            .execute(new FileCallback(downloadPath, httpConfig.getFileName()) {
              @Override
              public void onSuccess(Response<File> response) {
                if (httpRequestLinstenter != null) {
                  httpRequestLinstenter.onSuccessful(response.body().getAbsoluteFile());
                }
              }

              @Override
              public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                if (httpRequestLinstenter != null) {
                  // OkGo reports progress as a fraction from 0 to 1. A fraction of 0.456 becomes
                  // 45 because the cast truncates.
                  httpRequestLinstenter.downloadProgress((int) (progress.fraction * 100));
                }
              }

              @Override
              public void onError(Response<File> response) {
                super.onError(response);
                if (httpRequestLinstenter != null) {
                  if (response != null) {
                    // Every download error is reported as 500 with a fixed message, whatever the
                    // real status. A null response reports nothing.
                    httpRequestLinstenter.onFailure(500, "网络异常，请稍后再试");
                    LogUtil.e("onSuccessful", response.code() + "--" + response.message());
                  }
                }
              }
            });

  }

  /**
   * Must run once with the Application before any request is sent. The requests here rely on its
   * client, including the database cookie store that keeps cookies across app restarts, and on
   * three automatic retries.
   */
  @Override
  public void initOkGo(Application application) {
    //todo 这里可以配置自己的网络请求引擎和https证书

    //创建OkHttpClient对象
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    //log拦截器
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
    //log打印级别，决定了log显示的详细程度
    loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
    //log颜色级别，决定了log在控制台显示的颜色
    loggingInterceptor.setColorLevel(Level.INFO);
    //添加拦截器
    builder.addInterceptor(loggingInterceptor);
    //超时时间配置
    builder.readTimeout(60000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
    builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
    builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间
    //cookie配置
    builder.cookieJar(new CookieJarImpl(new DBCookieStore(application)));

    //以下设置的所有参数是全局参数,同样的参数可以在请求的时候单独设置,则覆盖全局参数的值
    OkGo.getInstance().init(application)                                //必须调用初始化
            .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置将使用默认的
            .setCacheMode(CacheMode.NO_CACHE)        //全局统一缓存模式，默认不使用缓存，可以不传
            .setCacheTime(-1)                               //全局统一缓存时间，默认永不过期，可以不传
            .setRetryCount(3);
  }


  /**
   * Cancels every pending call tagged with this context, so callbacks stop for a screen that is
   * going away. Calls from other contexts continue.
   */
  @Override
  public void cancelRequest(Context mContext) {
    OkGo.getInstance().cancelTag(mContext);
  }

  @Override
  public void cancelAllRequest() {
    OkGo.getInstance().cancelAll();
  }

  /**
   * The url parameter holds the response body text, which Gson parses into dataModel. Any
   * exception, even one thrown by the listener's own onSuccessful, is reported as a JSON parse
   * failure, 601. An empty body parses to null, so the listener then gets a null model.
   */
  @Override
  public void onSuccessfulResult(Context context, String url, Class<?> dataModel, HttpRequestLinstenter requestLinstenter) {
    try {
      Gson gson = new Gson();
      Object o = gson.fromJson(url, dataModel);
      if (requestLinstenter != null) {
        requestLinstenter.onSuccessful(o);
      }
    } catch (Exception e) {
      onFailureResult(context, JSON_PARSE_FAIL, requestLinstenter);
    }

  }

  /**
   * Picks a string resource by code and passes it to the listener with the code unchanged. 600
   * gives the network text, 601 the parse text, 399 the no-parameter text, 400–411 the client text
   * and 500–505 the server text. context is read only when a listener is present.
   */
  @Override
  public void onFailureResult(Context context, int code, HttpRequestLinstenter requestLinstenter) {
    // Codes that match no case, such as 412 or 506, are reported through the default branch.
    switch (code) {
      case NET_FAIL:
        if (requestLinstenter != null) {
          requestLinstenter.onFailure(code, context.getResources().getString(R.string.net_fial));
        }
        break;
      case JSON_PARSE_FAIL:
        if (requestLinstenter != null) {
          requestLinstenter.onFailure(code, context.getResources().getString(R.string.json_parse_fial));
        }
        break;
      case HTTP_399:
        if (requestLinstenter != null) {
          requestLinstenter.onFailure(code, context.getResources().getString(R.string.no_parameter_fial));
        }
        break;
      case HTTP_400:
      case HTTP_401:
      case HTTP_402:
      case HTTP_403:
      case HTTP_404:
      case HTTP_405:
      case HTTP_406:
      case HTTP_407:
      case HTTP_408:
      case HTTP_409:
      case HTTP_410:
      case HTTP_411:
        if (requestLinstenter != null) {
          requestLinstenter.onFailure(code, context.getResources().getString(R.string.http_client_fial));
        }
        break;
      case HTTP_500:
      case HTTP_501:
      case HTTP_502:
      case HTTP_503:
      case HTTP_504:
      case HTTP_505:
        if (requestLinstenter != null) {
          requestLinstenter.onFailure(code, context.getResources().getString(R.string.http_service_fial));
        }
        break;
      default:
        if (requestLinstenter != null) {
          requestLinstenter.onFailure(code, context.getResources().getString(R.string.net_fial));
        }
        break;
    }
  }

}

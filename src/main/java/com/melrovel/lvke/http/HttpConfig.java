/*
 * Holds what one HTTP call needs: the URL, the raw parameter map, the same parameters as OkGo
 * HttpParams and as a JSON string, the class to parse the response into, and a file name for
 * downloads. When the map is set, the Builder derives the form and JSON versions from it. create
 * copies every builder field into a new config.
 */
package com.melrovel.lvke.http;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.Map;

public class HttpConfig {

  /**
   * 文件名
   */
  private String fileName;

  /**
   * json
   */
  private String json;
  private String httpUrl;       //接口url
  private Map<String, Object> mapParameter;
  private HttpParams httpParams;
  private Class<?> dataModel;


  /**
   * 保存文件的文件名
   */
  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getJson() {
    return json;
  }

  public void setJson(String json) {
    this.json = json;
  }

  public String getHttpUrl() {
    return httpUrl;
  }

  public void setHttpUrl(String httpUrl) {
    this.httpUrl = httpUrl;
  }

  public Map<String, Object> getMapParameter() {
    return mapParameter;
  }

  public void setMapParameter(Map<String, Object> mapParameter) {
    this.mapParameter = mapParameter;
  }

  public Class<?> getDataModel() {
    return dataModel;
  }

  public void setDataModel(Class<?> dataModel) {
    this.dataModel = dataModel;
  }

  public HttpParams getHttpParams() {
    return httpParams;
  }

  public void setHttpParams(HttpParams httpParams) {
    this.httpParams = httpParams;
  }

  public static class Builder {
    private String fileName;
    private String httpUrl;       //接口url
    private Map<String, Object> mapParameter;
    private HttpParams httpParams;
    private Class<?> dataModel;
    private String json;

    public Builder setFileName(String fileName) {
      this.fileName = fileName;
      return this;
    }

    public Builder setHttpUrl(String httpUrl) {
      this.httpUrl = httpUrl;
      return this;
    }

    /**
     * Setting the map also rebuilds httpParams and json from it, so both follow the last map set.
     * Calling setJson or setHttpParams afterwards replaces them.
     */
    public Builder setMapParameter(Map<String, Object> mapParameter) {
      this.mapParameter = mapParameter;
      setHttpParams(mapParameter);
      setJson(mapParameter);
      return this;
    }

    public Builder setDataModel(Class<?> dataModel) {
      this.dataModel = dataModel;
      return this;
    }

    public Builder setJson(Map<String, Object> params) {
      Gson gson = new Gson();
      String jsonStr = gson.toJson(params);
      this.json = jsonStr;
      return this;
    }

    /**
     * Each value becomes a string form field, except File values, which are added as files. For
     * {age=5, avatar=File}, the result holds age as "5" and avatar as a file. A null value is sent
     * as the text "null", and a null or empty map leaves an empty HttpParams.
     */
    public HttpParams setHttpParams(Map<String, Object> params) {
      httpParams = new HttpParams();
      if (params != null && params.size() > 0) {
        for (String key : params.keySet()) {
          if (params.get(key) instanceof File) {
            httpParams.put(key, (File) params.get(key));
          } else {
            httpParams.put(key, "" + params.get(key));
          }
        }
      }
      return httpParams;
    }

    public HttpConfig create() {
      HttpConfig httpConfig = new HttpConfig();
      httpConfig.setDataModel(dataModel);
      httpConfig.setHttpUrl(httpUrl);
      httpConfig.setMapParameter(mapParameter);
      httpConfig.setHttpParams(httpParams);
      httpConfig.setJson(json);
      httpConfig.setFileName(fileName);
      return httpConfig;
    }

  }
}

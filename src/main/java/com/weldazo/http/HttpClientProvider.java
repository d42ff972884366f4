/*
 * Hands out Apache HttpClient instances through a replaceable static factory. By default it builds
 * a fresh DefaultHttpClient on every getClient call, with its user agent set to "geoviewer".
 * setFactory changes what every later getClient call returns.
 */
package com.weldazo.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

public class HttpClientProvider {
  private static HttpClientFactory factory = new HttpClientFactory() {
    @Override
    public HttpClient createClient() {
      DefaultHttpClient res =  new DefaultHttpClient();
      HttpParams params = res.getParams();
      params.setParameter(CoreProtocolPNames.USER_AGENT, "geoviewer");
      return res;
    }
  };
  
  public static void setFactory(HttpClientFactory factory) {
    // The factory is a single static shared by all callers, so a replacement applies process-wide.
    HttpClientProvider.factory = factory;
  }
  
  public static HttpClient getClient() {
    return factory.createClient();
  }
}

/*
 * Creates Apache HttpClient instances, letting HttpClientProvider swap how clients are built.
 */
package com.weldazo.http;

import org.apache.http.client.HttpClient;

public interface HttpClientFactory {

  HttpClient createClient();
}

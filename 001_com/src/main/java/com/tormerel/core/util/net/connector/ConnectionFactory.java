/*
 * Contract that accepts a request of type T, returns a pending connection, and reports a status
 * text.
 */
package com.tormerel.core.util.net.connector;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;

public interface ConnectionFactory<T> {


    Future<HttpURLConnection> submit(T request);

    String getStatus();
}

package com.tormerel.core.util.net.connector;

import java.net.HttpURLConnection;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Produces connections asynchronously for a request of type T.
 */
public interface ConnectionFactory<T> {


    Future<HttpURLConnection> getConnection(T request) throws InterruptedException, ExecutionException;

    String getName();
}

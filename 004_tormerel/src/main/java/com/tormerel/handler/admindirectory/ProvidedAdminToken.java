/*
 * Wraps a caller-supplied token as an IToken without sending any request; getToken returns it
 * unchanged. The referer is the endpoint's service base URL, unlike the generated token, which
 * uses the service URL. Expiry is always reported as -1.
 */
package com.tormerel.handler.admindirectory;

import com.tormerel.comm.IToken;
import com.tormerel.comm.endpoint.EndpointAdmin;

final class ProvidedAdminToken implements IToken {

  private String token;
  private String username;
  private EndpointAdmin endpoint;

  ProvidedAdminToken(String token, String username, EndpointAdmin endpoint) {
    this.token = token;
    this.username = username;
    this.endpoint = endpoint;
  }

  @Override
  public final String getToken() {
    return this.token;
  }

  public final String getUsername() {
    return this.username;
  }

  @Override
  public final String getReferer() {
    return this.endpoint.getServiceBaseUrl();
  }

  @Override
  public final long getExpires() {
    return -1L;
  }
}

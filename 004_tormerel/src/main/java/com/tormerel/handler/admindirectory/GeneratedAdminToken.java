/*
 * Presents a token obtained by a CommAdminToken request as an IToken. The token string is read
 * from that request's parsed reply on each getToken call, so the request must have been processed
 * first. The referer is the endpoint's service URL, and expiry is always reported as -1.
 */
package com.tormerel.handler.admindirectory;

import com.tormerel.comm.IToken;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.comm.tokens.CommAdminToken;

final class GeneratedAdminToken implements IToken {

  private CommAdminToken adminToken;
  private String username;
  private EndpointAdmin endpoint;

  GeneratedAdminToken(AdminHandlerBase handler, CommAdminToken adminToken, String username,
    EndpointAdmin endpoint) {
    this.adminToken = adminToken;
    this.username = username;
    this.endpoint = endpoint;
  }

  @Override
  public final String getToken() {
    return this.adminToken.getResponseREST().getToken();
  }

  public final String getUsername() {
    return this.username;
  }

  @Override
  public final String getReferer() {
    return this.endpoint.getServiceURL();
  }

  @Override
  public final long getExpires() {
    return -1L;
  }
}

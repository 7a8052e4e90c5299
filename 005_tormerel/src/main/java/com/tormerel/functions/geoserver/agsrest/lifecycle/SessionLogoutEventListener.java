/*
 * Spring listener that, on each session logout, runs the named-user token cleanup and then the
 * OAuth token cleanup. Each runs only when the session holds the matching token.
 */
package com.tormerel.functions.geoserver.agsrest.lifecycle;

import com.tormerel.core.sessionmanagement.subsession.event.SessionLogoutEvent;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.nameduser.LoginTokenHolder;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthLoginTokens;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * Listens to logout events and attaches appropriate logic on them
 *
 */
@Component
public class SessionLogoutEventListener {

  @EventListener
  public void handle(SessionLogoutEvent e) {
    // The two lookups are independent, so a session holding both kinds of token gets both
    // cleanups.
    LoginTokenHolder.findIn(e.getSession()).ifPresent(AuthTokenCleanup::cleanUp);
    OAuthLoginTokens.findIn(e.getSession()).ifPresent(OAuthTokenCleanup::cleanUp);
  }
}

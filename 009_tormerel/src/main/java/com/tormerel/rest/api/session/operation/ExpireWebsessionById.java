/*
 * REST operation that gets the web session manager from the application injector and asks it to
 * expire the session whose identifier was given at construction. The identifier is converted
 * through WebsessionIds first, and the manager's Boolean result is returned.
 */
package com.tormerel.rest.api.session.operation;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.sessionmanagement.websession.WebsessionIds;
import com.tormerel.rest.api.IRestOperation;

public class ExpireWebsessionById implements IRestOperation {

  private final String id;

  public ExpireWebsessionById(final String identifier) {
    this.id = identifier;
  }

  @Override
  public Boolean run() {
    return ApplicationLifecycle.getInjector().getInstance(WebSessionManager.class).expire(WebsessionIds.fromIdentifier(id));
  }
}

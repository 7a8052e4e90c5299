/*
 * Looks up one web session by identifier and returns its detailed DTO. It streams the sessions
 * that the injector's web session manager returns from getAll and keeps the first whose identifier
 * equals the stored one exactly. It then maps that session with the detailed adapter, and an empty
 * Optional means no session matched.
 */
package com.tormerel.rest.api.session.operation;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.rest.api.IRestOperation;
import com.tormerel.rest.api.session.dto.WebsessionDto;
import com.tormerel.rest.api.session.dto.WebsessionDtoAdapter;

import java.util.Optional;

public class GetWebsessionById implements IRestOperation {

  private final String id;

  public GetWebsessionById(final String identifier) {
    this.id = identifier;
  }

  @Override
  public Optional<WebsessionDto> run() {
    return ApplicationLifecycle.getInjector().getInstance(WebSessionManager.class).getAll()
        .stream()
        .filter(session -> session.getIdentifier().equals(id))
        .findFirst()
        .map(WebsessionDtoAdapter::toDtoWithDetails);
  }
}

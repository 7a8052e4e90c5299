/*
 * Lists the sessions from the injector's web session manager as summary DTOs, in the order getAll
 * yields them. Each DTO carries only its identifier, so client software and subsession count stay
 * null; the by-id lookup is the way to get those details.
 */
package com.tormerel.rest.api.session.operation;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.rest.api.IRestOperation;
import com.tormerel.rest.api.session.dto.WebsessionDto;
import com.tormerel.rest.api.session.dto.WebsessionDtoAdapter;

import java.util.List;
import java.util.stream.Collectors;

public class GetWebsessions implements IRestOperation {

  @Override
  public List<WebsessionDto> run() {
    return ApplicationLifecycle.getInjector().getInstance(WebSessionManager.class).getAll()
        .stream()
        .map(WebsessionDtoAdapter::toDto)
        .collect(Collectors.toList());
  }
}

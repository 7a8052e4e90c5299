/*
 * Builds websession DTOs from a session registry in two forms: a summary form with only the
 * identifier, and a detailed form that also copies the client's user agent and the registry's size
 * as the subsession count.
 */
package com.tormerel.rest.api.session.dto;

import com.tormerel.core.sessionmanagement.SessionRegistry;

public class WebsessionDtoAdapter {

  private WebsessionDtoAdapter() {
  }

  public static WebsessionDto toDto(final SessionRegistry session) {
    WebsessionDto dto = new WebsessionDto();
    dto.setId(session.getIdentifier());
    return dto;
  }
  
  public static WebsessionDto toDtoWithDetails(final SessionRegistry session) {
    WebsessionDto dto = new WebsessionDto();
    dto.setId(session.getIdentifier());
    dto.setClientSoftware(session.getClient().getUserAgent());
    dto.setSubsessionsCount(session.size());
    return dto;
  }
}

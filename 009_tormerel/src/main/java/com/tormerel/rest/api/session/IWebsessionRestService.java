/*
 * Declares listing all web sessions, looking one up by identifier as an Optional, and expiring one
 * with a boolean result.
 */
package com.tormerel.rest.api.session;

import com.tormerel.rest.api.session.dto.WebsessionDto;
import com.tormerel.rest.session.IRestServiceWithSession;

import java.util.List;
import java.util.Optional;

public interface IWebsessionRestService extends IRestServiceWithSession {

   public List<WebsessionDto> getAll();

   public Optional<WebsessionDto> getWebsession(String websessionId);

   public boolean expireWebsession(String websessionId);
}

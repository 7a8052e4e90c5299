/*
 * Implements the web session service by handing each call to a new operation object and returning
 * its result unchanged. Every call runs inside a LogScope opened with try-with-resources, so the
 * scope is closed both when run returns and when it throws.
 */
package com.tormerel.rest.api.session;

import com.google.inject.Singleton;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.rest.api.session.dto.WebsessionDto;
import com.tormerel.rest.api.session.operation.ExpireWebsessionById;
import com.tormerel.rest.api.session.operation.GetWebsessionById;
import com.tormerel.rest.api.session.operation.GetWebsessions;

import java.util.List;
import java.util.Optional;

/**
 * Guice creates one shared instance; the class holds no fields, so concurrent calls share no state
 * here.
 */
@Singleton
public class WebsessionRestService implements IWebsessionRestService {

   @Override
   public Optional<WebsessionDto> getWebsession(final String websessionId) {
      try (LogScope scope = new LogScope(String.format("Getting web session %s...", websessionId), Logs.CONTROLLER)) {
         final GetWebsessionById action = new GetWebsessionById(websessionId);
         return action.run();
      }
   }

   @Override
   public List<WebsessionDto> getAll() {
      try (LogScope scope = new LogScope("Getting all active web sessions...", Logs.CONTROLLER)) {
         final GetWebsessions action = new GetWebsessions();
         return action.run();
      }
   }

   @Override
   public boolean expireWebsession(final String websessionId) {
      try (LogScope scope = new LogScope(String.format("Expiring web session %s...", websessionId), Logs.CONTROLLER)) {
         final ExpireWebsessionById action = new ExpireWebsessionById(websessionId);
         return action.run();
      }
   }
}

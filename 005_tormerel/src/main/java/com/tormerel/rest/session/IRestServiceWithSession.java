/*
 * Gives REST services default methods that set up a session context for a call that has no real
 * HTTP request, and tear it down again. createSubsessionReference builds a web session from a
 * synthetic RestfulApiHttpRequest, asks the subsession manager for a subsession on the given
 * instance path, stores a freshly created user and returns a subsession bound to that registry.
 * removeSubsession is the counterpart to call with that result.
 */
package com.tormerel.rest.session;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.authorization.user.UserFactory;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.SubsessionImpl;
import com.tormerel.core.sessionmanagement.subsession.SubsessionFactory;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.rest.api.IRestService;

public interface IRestServiceWithSession extends IRestService {

  default SubsessionImpl createSubsessionReference(final String instancePath) {
    final RestfulApiHttpRequest request = new RestfulApiHttpRequest();
    final SessionRegistry sessionRegistry = ApplicationServer.getInjector().getInstance(WebSessionManager.class).createWebSession(request);
    // The factory's return value is discarded, so only the call's side effects matter here.
    ApplicationServer.getInjector().getInstance(WebSessionManager.class).getSubsessionManager().subsessionFactory(request, instancePath);
    SessionUserResolver.storeUser(UserFactory.create());
    return SubsessionFactory.create(sessionRegistry);
  }

  default void removeSubsession(final SubsessionImpl subsession) {
    ApplicationServer.getInjector().getInstance(WebSessionManager.class).unregisterSubsession(subsession);
    // Releases the project lock held through LogContext and clears the current subsession holder,
    // so the thread carries none of this call's state into later work.
    LogContext.release(LockType.PROJECT);
    SubsessionManager.clearCurrentHolder();
  }
}

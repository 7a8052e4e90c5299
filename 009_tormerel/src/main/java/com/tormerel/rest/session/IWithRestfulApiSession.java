/*
 * Provides default methods that open and close a server-side subsession for work that has no
 * incoming HTTP call, using a synthetic RestfulApiHttpRequest. ACallableTaskWithRestfulApiSession
 * calls createSubsessionReference and removeSubsession as a pair around its work. Both methods
 * look up WebSessionManager from the application injector on each call.
 */
package com.tormerel.rest.session;

import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.authorization.user.UserContext;
import com.tormerel.core.authorization.user.UserProvider;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SubsessionReference;
import com.tormerel.core.sessionmanagement.request.SessionRequestReleaser;
import com.tormerel.core.sessionmanagement.subsession.SubsessionCleanup;
import com.tormerel.core.sessionmanagement.subsession.SubsessionFactory;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.thread.ThreadContext;
import com.tormerel.core.thread.ThreadScope;

public interface IWithRestfulApiSession {

    default SubsessionReference createSubsessionReference(final String name) {
        // Each call builds a new request, so each subsession starts from a newly generated
        // websession id.
        final RestfulApiHttpRequest httpRequest = new RestfulApiHttpRequest();
        Session session = null;

        final WebSessionManager webSessionManager = ApplicationContext.getInjector()
                .getInstance(WebSessionManager.class);
        // The session is created before the try block, so if createSession throws, the request
        // release in finally is never reached.
        session = webSessionManager.createSession(httpRequest);

        try {
            ApplicationContext.getInjector().getInstance(WebSessionManager.class).getSubsessionCreator()
                    .create(httpRequest, name);
            // Binds the thread's UserContext to whatever UserProvider returns once the subsession
            // exists.
            UserContext.setUser(UserProvider.getUser());
        } finally {
            // Releases the request even when subsession creation or the user lookup throws.
            SessionRequestReleaser.release(httpRequest);
        }

        return SubsessionFactory.create(session);
    }

    default void removeSubsession(final SubsessionReference subsessionReference) {
        final WebSessionManager webSessionManager = ApplicationContext.getInjector().getInstance(WebSessionManager.class);

        webSessionManager.closeSubsession(subsessionReference);

        // Runs after the subsession is closed: it first ends the thread's PROJECT scope, then runs
        // SubsessionCleanup.
        ThreadContext.endScope(ThreadScope.PROJECT);

        SubsessionCleanup.cleanup();
    }
}

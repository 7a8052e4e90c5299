/*
 * Expires one web session through the session manager taken from the application injector. It
 * returns the manager's boolean result unchanged.
 */
package com.tormerel.rest.api.session.operation;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.sessionmanagement.websession.WebSessionFactory;
import com.tormerel.rest.api.IRestOperation;

/**
 * Provides expire web session operation.
 *
 */
public class ExpireWebsessionById implements IRestOperation<Boolean>
{
    private final String websessionId;

    public ExpireWebsessionById(String websessionId)
    {
        this.websessionId = websessionId;
    }

    @Override
    public Boolean run()
    {
        // A session object is built from the bare identifier by the factory rather than looked up
        // among the active sessions. The manager decides from that object what to expire.
        return ApplicationServer.getInjector().getInstance(WebSessionManager.class).expire(WebSessionFactory.create(websessionId));
    }
}

/*
 * Supplies a ClientFactory from the application's Guice injector on each call.
 */
package com.tormerel.factory;

import com.tormerel.core.application.ApplicationLifecycle;

public interface ClientFactoryAccess
{
    default ClientFactory getClientFactory()
    {
        return ApplicationLifecycle.getInjector().getInstance( ClientFactory.class );
    }
}

/*
 * Gives any implementing class the UserTocSessionFactory, fetched from the application's Guice
 * injector on every call.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.core.application.ApplicationLifecycle;

public interface UserTocServiceAccess {
    default UserTocSessionFactory getTocService() {
        return ApplicationLifecycle.getInjector().getInstance(UserTocSessionFactory.class);
    }
}

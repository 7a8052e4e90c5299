package com.tormerel.functions.impl.k5;

import com.google.inject.Singleton;

/**
 * The {@link K5ServiceFactory} that the application binds (see core/controller/ServiceBindings); one
 * instance serves all sessions.
 */
@Singleton
public class SelectionMode implements K5ServiceFactory {
}

package com.tormerel.functions.impl.k5.module.core;

import com.google.inject.Singleton;

/**
 * The application's {@link CoreService}; one instance serves all sessions.
 */
@Singleton
public class CoreServiceImpl implements CoreService {
}

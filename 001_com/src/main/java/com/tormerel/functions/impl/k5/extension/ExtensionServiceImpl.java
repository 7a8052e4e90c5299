package com.tormerel.functions.impl.k5.extension;

import com.google.inject.Singleton;

/**
 * The application's {@link ExtensionService}; one instance serves all sessions.
 */
@Singleton
public class ExtensionServiceImpl implements ExtensionService {
}

package com.tormerel.functions.impl.k5.extension;

/**
 * The K5 extension module as the application injects it (bound in core/controller/ServiceBindings).
 */
public interface ExtensionService {
}

package com.tormerel.functions.impl.k5.module.core;

/**
 * The K5 core module as the application injects it (bound in core/controller/ServiceBindings).
 */
public interface CoreService {
}

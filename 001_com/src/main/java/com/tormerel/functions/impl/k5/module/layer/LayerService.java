package com.tormerel.functions.impl.k5.module.layer;

/**
 * The K5 layer module as the application injects it (bound in core/controller/ServiceBindings).
 */
public interface LayerService {
}

package com.tormerel.functions.impl.k5.module.feature;

/**
 * The K5 feature module as the application injects it (bound in core/controller/ServiceBindings).
 */
public interface FeatureService {
}

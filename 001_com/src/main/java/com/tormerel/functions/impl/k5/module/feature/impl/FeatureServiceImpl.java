package com.tormerel.functions.impl.k5.module.feature.impl;

import com.google.inject.Singleton;
import com.tormerel.functions.impl.k5.module.feature.FeatureService;

/**
 * The application's {@link FeatureService}; one instance serves all sessions.
 */
@Singleton
public class FeatureServiceImpl implements FeatureService {
}

package com.tormerel.functions.impl.k5.module.layer.impl;

import com.google.inject.Singleton;
import com.tormerel.functions.impl.k5.module.layer.LayerService;

/**
 * The application's {@link LayerService}; one instance serves all sessions.
 */
@Singleton
public class LayerServiceImpl implements LayerService {
}

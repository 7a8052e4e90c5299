/*
 * Functional interface that supplies a `FeatureExportSource` on demand, for lambdas.
 */
package com.tormerel.functions.controller;

import com.tormerel.functions.impl.export.FeatureExportSource;

@FunctionalInterface
public interface ServiceSupplier {

    FeatureExportSource get();
}

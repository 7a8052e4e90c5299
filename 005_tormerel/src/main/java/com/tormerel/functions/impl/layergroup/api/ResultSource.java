/*
 * Functional source that may or may not find a result item.
 */
package com.tormerel.functions.impl.layergroup.api;

import java.util.Optional;

@FunctionalInterface
public interface ResultSource {
    Optional<? extends ResultItem> find();
}

/*
 * Single-method source of an optional query result.
 */
package com.tormerel.functions.impl.layergroup;

import java.util.Optional;

@FunctionalInterface
public interface ResultProvider {
	Optional<? extends QueryResult> find();
}

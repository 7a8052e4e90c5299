/*
 * Base for the extraction scopes. It holds an optional projection that subclasses share through
 * the constructor and answers the projection queries from it. Without a projection,
 * getTransformation returns FORWARD and transformSpatialReference returns its argument unchanged.
 */
package com.tormerel.functions.impl.extract.scope;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.functions.geoserver.CoordinateTransform.Direction;
import com.tormerel.functions.impl.crs.TransformProjection;
import com.tormerel.functions.impl.extract.ExtractContext;

import java.util.Optional;

/**
 * Common implementation of the {@link ExtractContext} interface. Field methods
 * are forwarded to the {@link TransformProjection} instance, which is optional.
 */
abstract class AbstractScope implements ExtractContext {
	private final Optional<TransformProjection> projection;

	AbstractScope(final Optional<TransformProjection> projection) {
		this.projection = projection;
	}

	@Override
	public Optional<TransformProjection> getCrs() {
		return projection;
	}

	@Override
	@Deprecated
	public ISpatialReference transformSpatialReference(final ISpatialReference sr) {
		// With a projection, the opposite reference is looked up for the direction that
		// getTransformation derives for the same reference.
		return projection
				.map(proj -> proj.getOppositeReference(getTransformation(sr)))
				.orElse(sr);
	}

	@Override
	@Deprecated
	public Direction getTransformation(final ISpatialReference sr) {
		// FORWARD is passed to the projection as its default and is also the result when no
		// projection is set.
		return projection
				.map(proj -> proj.getDirection(sr, Direction.FORWARD))
				.orElse(Direction.FORWARD);
	}
}

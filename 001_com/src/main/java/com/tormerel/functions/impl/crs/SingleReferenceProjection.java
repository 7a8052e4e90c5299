/*
 * A descriptor with no configuration and no transform that uses one spatial reference for both
 * sides, so getSpatialReference returns that reference when it equals the primary one.
 */
package com.tormerel.functions.impl.crs;

import com.tormerel.comm.geometry.ISpatialReference;

@Deprecated
public class SingleReferenceProjection extends TransformProjection {

    public SingleReferenceProjection(ISpatialReference spatialReference) {
        super(null, spatialReference, spatialReference, null);
    }
}

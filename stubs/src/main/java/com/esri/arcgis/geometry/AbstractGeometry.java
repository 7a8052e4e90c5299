/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/** A geometry holding its coordinates and spatial reference. */
abstract class AbstractGeometry extends ComObject implements IGeometry, IGeometry3, ITopologicalOperator2, IMAware {

	private ISpatialReference spatialReference;
	private boolean mAware;
	private boolean knownSimple;

	@Override
	public ISpatialReference getSpatialReference() {
		return spatialReference;
	}

	@Override
	public void setSpatialReferenceByRef(ISpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}

	@Override
	public void project(ISpatialReference target) throws IOException, AutomationException {
		if (target == null) {
			throw new AutomationException(AutomationException.E_POINTER, "No spatial reference to project to");
		}
		if (spatialReference != null && !isEmpty()) {
			transform(spatialReference, target);
		}
		spatialReference = target;
	}

	/**
	 * The stand-in's transformations need no datum shift, so the transformation and densification
	 * arguments do not change the result.
	 */
	@Override
	public void projectEx(ISpatialReference target, int direction, IGeoTransformation transformation,
			boolean angularDensify, double maxSegmentLength, double maxDeviation) throws IOException, AutomationException {
		project(target);
	}

	/** Transform the coordinates from one spatial reference into another. */
	abstract void transform(ISpatialReference from, ISpatialReference to) throws IOException;

	public boolean isMAware() {
		return mAware;
	}

	@Override
	public void setMAware(boolean mAware) {
		this.mAware = mAware;
	}

	@Override
	public void setIsKnownSimple(boolean knownSimple) {
		this.knownSimple = knownSimple;
	}

	public boolean isKnownSimple() {
		return knownSimple;
	}

	@Override
	public boolean isSimple() {
		// Always true; ArcObjects checks the topology, and its simplify can change coordinates,
		// unlike the one below.
		return true;
	}

	@Override
	public void simplify() throws IOException {
		knownSimple = true;
	}
}

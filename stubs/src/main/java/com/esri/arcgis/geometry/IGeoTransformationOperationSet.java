/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

/** Transformations with their direction (0 forward, 1 reverse), to be used between coordinate systems. */
public interface IGeoTransformationOperationSet {

	void set(int direction, IGeoTransformation transformation);

	void remove(int direction, IGeoTransformation transformation);

	int getCount();

	/** Rewind the enumeration of {@link #next(int[], Object)}. */
	void reset();

	/** Fill direction[0] and transformation[0] (an IGeoTransformation[]) with the next entry; null at the end. */
	void next(int[] direction, Object transformation);

	/** Fill direction[0] and transformation[0] with the entry between the two systems; null if none. */
	void get(IGeographicCoordinateSystem from, IGeographicCoordinateSystem to, int[] direction,
			IGeoTransformation[] transformation);
}

/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.coverage.grid.io;

import org.geotools.gce.geotiff.GeoTiffWriteParams;
import org.geotools.parameter.DefaultParameterDescriptor;
import org.geotools.parameter.ParameterGroup;

/** A grid coverage format with its write parameters. */
public abstract class AbstractGridFormat {

	/** The image writing parameters (compression, ...) handed to the writer. */
	public static final DefaultParameterDescriptor<GeoTiffWriteParams> GEOTOOLS_WRITE_PARAMS =
			new DefaultParameterDescriptor<>("WriteParameters", GeoTiffWriteParams.class, null, false);

	/** @return a new group of the parameters that the writer of this format takes */
	public abstract ParameterGroup getWriteParameters();
}

/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.gce.geotiff;

import java.util.Collections;

import org.geotools.coverage.grid.io.AbstractGridFormat;
import org.geotools.parameter.DefaultParameterDescriptor;
import org.geotools.parameter.DefaultParameterDescriptorGroup;
import org.geotools.parameter.ParameterGroup;

/** The GeoTIFF format. */
public class GeoTiffFormat extends AbstractGridFormat {

	private static final DefaultParameterDescriptorGroup WRITE_PARAMETERS = new DefaultParameterDescriptorGroup(
			"GeoTIFF write parameters",
			Collections.<DefaultParameterDescriptor<?>>singletonList(GEOTOOLS_WRITE_PARAMS));

	@Override
	public ParameterGroup getWriteParameters() {
		return new ParameterGroup(WRITE_PARAMETERS);
	}
}

/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.gce.geotiff;

import java.util.Locale;

import javax.imageio.ImageWriteParam;

/** The compression of a GeoTIFF: none, LZW, JPEG (with quality), Deflate or PackBits. */
public class GeoTiffWriteParams extends ImageWriteParam {

	public GeoTiffWriteParams() {
		super(Locale.getDefault());
		this.canWriteCompressed = true;
		this.compressionTypes = new String[] { "None", "LZW", "JPEG", "Deflate", "PackBits" };
		// Tiling is off, so setTilingMode throws UnsupportedOperationException, unlike GeoTools,
		// whose GeoTiffWriteParams takes tile sizes.
		this.canWriteTiles = false;
	}

	@Override
	public boolean isCompressionLossless() {
		return !"JPEG".equals(getCompressionType());
	}
}

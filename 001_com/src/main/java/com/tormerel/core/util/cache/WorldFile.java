package com.tormerel.core.util.cache;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.util.TextEncoding;

import java.io.IOException;
import java.io.Writer;

/**
 * A world file is a plain text file providing geographic information about the corresponding raster image, like a
 * GeoTIFF (with the *.tfw extension).
 *
 */
public final class WorldFile extends TextOutputResource {
	/**
	 * describes the horizontal resolution of the map
	 */
	private final double pixelSize;

	/**
	 * describes the coordinate of the top left corner of the map in target coordinate system
	 */
	private final ICoordinate<Double> origin;


	/**
	 * The pixel size is used for both axes, so pixels are assumed square.
	 */
	WorldFile(OutputFolder type, String fileName, long timeoutMillis, double pixelSize, ICoordinate<Double> origin) {
		super(type, fileName, timeoutMillis);

		this.pixelSize = pixelSize;
		this.origin = origin;
	}

	@Override
	protected void writeContent(Writer writer) throws IOException {
		/*
		pixel size in x direction
		rotation term (always 0)
		rotation term (always 0)
		negative pixel size in y direction
		x-coordinate of the top left corner
		y-coordinate of the top left corner
		 */
		writer.write(String.valueOf(this.pixelSize));
		// Lines are separated with a single newline regardless of platform.
		writer.write('\n');
		writer.write("0");
		writer.write('\n');
		writer.write("0");
		writer.write('\n');
		// The y pixel size is negated because image rows run downward while map y runs upward;
		// example: 0.5 is written as -0.5.
		writer.write(String.valueOf(-this.pixelSize));
		writer.write('\n');
		writer.write(String.valueOf(this.origin.getX()));
		writer.write('\n');
		writer.write(String.valueOf(this.origin.getY()));
		writer.write('\n');
	}

	@Override
	protected TextEncoding getEncoding() {
		// Only numbers and line breaks are written, so the system default encoding is sufficient.
		return TextEncoding.SYSTEM_DEFAULT;
	}

}

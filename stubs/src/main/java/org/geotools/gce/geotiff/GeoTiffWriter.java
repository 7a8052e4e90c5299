/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.gce.geotiff;

import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.geotools.coverage.grid.GridCoverage2D;
import org.geotools.coverage.grid.io.AbstractGridFormat;
import org.geotools.coverage.grid.io.imageio.geotiff.GeoTiffException;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.parameter.Parameter;
import org.geotools.referencing.CRS;
import org.geotools.referencing.crs.WKTCoordinateReferenceSystem;
import org.opengis.parameter.GeneralParameterValue;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import com.twelvemonkeys.imageio.metadata.Entry;
import com.twelvemonkeys.imageio.metadata.tiff.Rational;
import com.twelvemonkeys.imageio.metadata.tiff.TIFF;
import com.twelvemonkeys.imageio.metadata.tiff.TIFFEntry;
import com.twelvemonkeys.imageio.plugins.tiff.TIFFImageMetadata;
import com.twelvemonkeys.imageio.plugins.tiff.TIFFImageWriterSpi;

/**
 * Writes a grid coverage as GeoTIFF: the image through TwelveMonkeys' TIFF writer, with the
 * GeoTIFF tags ModelPixelScale (33550), ModelTiepoint (33922) and GeoKeyDirectory (34735)
 * that place it in its CRS, and the TIFF tags set by {@link #setMetadataValue(String, String)}.
 */
public class GeoTiffWriter {

	private static final int TAG_MODEL_PIXEL_SCALE = 33550;
	private static final int TAG_MODEL_TIEPOINT = 33922;
	private static final int TAG_GEO_KEY_DIRECTORY = 34735;
	private static final int TAG_GEO_ASCII_PARAMS = 34737;

	private static final int KEY_MODEL_TYPE = 1024;
	private static final int KEY_RASTER_TYPE = 1025;
	private static final int KEY_CITATION = 1026;
	private static final int KEY_GEOGRAPHIC_TYPE = 2048;
	private static final int KEY_PROJECTED_CS_TYPE = 3072;
	private static final int MODEL_TYPE_PROJECTED = 1;
	private static final int MODEL_TYPE_GEOGRAPHIC = 2;
	private static final int RASTER_PIXEL_IS_AREA = 1;
	private static final int USER_DEFINED = 32767;

	private final Object destination;

	/** TIFF tag number to value, as set by setMetadataValue */
	private final Map<Integer, String> metadata = new LinkedHashMap<>();

	/**
	 * @param destination
	 *            an ImageOutputStream, OutputStream or File (an output stream is not closed)
	 */
	public GeoTiffWriter(Object destination) throws IOException {
		if (!(destination instanceof ImageOutputStream || destination instanceof OutputStream
				|| destination instanceof File)) {
			throw new IOException("Cannot write a GeoTIFF to " + destination);
		}
		this.destination = destination;
	}

	public GeoTiffFormat getFormat() {
		return new GeoTiffFormat();
	}

	/**
	 * Set a TIFF tag of the image.
	 *
	 * @param name
	 *            the number of the tag (e.g. "282" for XResolution)
	 * @param value
	 *            its value; XResolution and YResolution in dots per inch
	 */
	public void setMetadataValue(String name, String value) throws IOException {
		try {
			metadata.put(Integer.parseInt(name.trim()), value);
		} catch (NumberFormatException ex) {
			throw new GeoTiffException("Not a TIFF tag number: " + name, ex);
		}
	}

	/**
	 * @return the EPSG code of the coverage's CRS, 0 if unknown (the CRS is written as user
	 *         defined). Subclasses that know the code otherwise return it here.
	 */
	protected int getEPSGCode(GridCoverage2D coverage) {
		CoordinateReferenceSystem crs = coverage.getCoordinateReferenceSystem();
		if (crs instanceof WKTCoordinateReferenceSystem && ((WKTCoordinateReferenceSystem) crs).getEpsgCode() != null) {
			try {
				return Integer.parseInt(((WKTCoordinateReferenceSystem) crs).getEpsgCode().trim());
			} catch (NumberFormatException ex) {
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Write the coverage.
	 *
	 * @param params
	 *            the write parameters of {@link #getFormat()}; the value of
	 *            {@link AbstractGridFormat#GEOTOOLS_WRITE_PARAMS} gives the compression
	 */
	public void write(GridCoverage2D coverage, GeneralParameterValue[] params) throws IOException {
		GeoTiffWriteParams writeParams = findWriteParams(params);
		RenderedImage image = coverage.getRenderedImage();

		ImageWriter writer = new TIFFImageWriterSpi().createWriterInstance(null);
		ImageOutputStream out = destination instanceof ImageOutputStream ? (ImageOutputStream) destination
				: ImageIO.createImageOutputStream(destination);
		try {
			ImageWriteParam tiffParams = writer.getDefaultWriteParam();
			applyCompression(writeParams, tiffParams);
			writer.setOutput(out);
			writer.write(null, new IIOImage(image, null, new TIFFImageMetadata(createEntries(coverage))), tiffParams);
			out.flush();
		} finally {
			writer.dispose();
			if (out != destination) {
				out.close();
			}
		}
	}

	private static GeoTiffWriteParams findWriteParams(GeneralParameterValue[] params) {
		if (params == null) {
			return null;
		}
		for (GeneralParameterValue p : params) {
			if (p instanceof Parameter && ((Parameter<?>) p).getDescriptor() == AbstractGridFormat.GEOTOOLS_WRITE_PARAMS) {
				return (GeoTiffWriteParams) ((Parameter<?>) p).getValue();
			}
		}
		return null;
	}

	private static void applyCompression(GeoTiffWriteParams from, ImageWriteParam to) throws GeoTiffException {
		if (from == null || from.getCompressionMode() != ImageWriteParam.MODE_EXPLICIT || from.getCompressionType() == null) {
			return;
		}
		String type = from.getCompressionType();
		if ("None".equalsIgnoreCase(type)) {
			to.setCompressionMode(ImageWriteParam.MODE_DISABLED);
			return;
		}
		to.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		for (String known : to.getCompressionTypes()) {
			if (known.equalsIgnoreCase(type)) {
				to.setCompressionType(known);
				if (!to.isCompressionLossless()) {
					to.setCompressionQuality(from.getCompressionQuality());
				}
				return;
			}
		}
		throw new GeoTiffException("The TIFF writer has no compression " + type);
	}

	private List<Entry> createEntries(GridCoverage2D coverage) throws GeoTiffException {
		RenderedImage image = coverage.getRenderedImage();
		ReferencedEnvelope envelope = coverage.getEnvelope();
		CoordinateReferenceSystem crs = coverage.getCoordinateReferenceSystem();
		boolean northFirst = CRS.getAxisOrder(crs) == CRS.AxisOrder.NORTH_EAST;
		int eastAxis = northFirst ? 1 : 0;
		int northAxis = northFirst ? 0 : 1;
		double minEast = envelope.getMinimum(eastAxis);
		double maxNorth = envelope.getMaximum(northAxis);
		double scaleX = envelope.getSpan(eastAxis) / image.getWidth();
		double scaleY = envelope.getSpan(northAxis) / image.getHeight();

		List<Entry> entries = new ArrayList<>();
		entries.add(new TIFFEntry(TAG_MODEL_PIXEL_SCALE, TIFF.TYPE_DOUBLE, new double[] { scaleX, scaleY, 0.0 }));
		entries.add(new TIFFEntry(TAG_MODEL_TIEPOINT, TIFF.TYPE_DOUBLE, new double[] { 0.0, 0.0, 0.0, minEast, maxNorth, 0.0 }));

		boolean geographic = crs instanceof WKTCoordinateReferenceSystem && ((WKTCoordinateReferenceSystem) crs).isGeographic();
		int code = getEPSGCode(coverage);
		List<int[]> keys = new ArrayList<>();
		keys.add(new int[] { KEY_MODEL_TYPE, 0, 1, geographic ? MODEL_TYPE_GEOGRAPHIC : MODEL_TYPE_PROJECTED });
		keys.add(new int[] { KEY_RASTER_TYPE, 0, 1, RASTER_PIXEL_IS_AREA });
		// A CRS without a usable EPSG code is written as user defined, with only its name as the
		// citation, where GeoTools writes its full definition as GeoKeys.
		if (code <= 0) {
			// user defined: the CRS name is the citation
			String citation = (crs == null ? "unknown" : crs.getName().getCode()) + "|";
			keys.add(new int[] { KEY_CITATION, TAG_GEO_ASCII_PARAMS, citation.length(), 0 });
			entries.add(new TIFFEntry(TAG_GEO_ASCII_PARAMS, TIFF.TYPE_ASCII, citation));
		}
		keys.add(new int[] { geographic ? KEY_GEOGRAPHIC_TYPE : KEY_PROJECTED_CS_TYPE, 0, 1, code > 0 ? code : USER_DEFINED });
		short[] directory = new short[4 + 4 * keys.size()];
		directory[0] = 1; // key directory version
		directory[1] = 1; // revision 1.0
		directory[2] = 0;
		directory[3] = (short) keys.size();
		for (int i = 0; i < keys.size(); i++) {
			for (int j = 0; j < 4; j++) {
				directory[4 + 4 * i + j] = (short) keys.get(i)[j];
			}
		}
		entries.add(new TIFFEntry(TAG_GEO_KEY_DIRECTORY, TIFF.TYPE_SHORT, directory));

		for (Map.Entry<Integer, String> m : metadata.entrySet()) {
			int tag = m.getKey();
			if (tag == TIFF.TAG_X_RESOLUTION || tag == TIFF.TAG_Y_RESOLUTION) {
				entries.add(new TIFFEntry(tag, TIFF.TYPE_RATIONAL, new Rational(Math.round(Double.parseDouble(m.getValue().trim())), 1)));
			} else {
				entries.add(new TIFFEntry(tag, TIFF.TYPE_ASCII, m.getValue()));
			}
		}
		if (metadata.containsKey(TIFF.TAG_X_RESOLUTION) || metadata.containsKey(TIFF.TAG_Y_RESOLUTION)) {
			entries.add(new TIFFEntry(TIFF.TAG_RESOLUTION_UNIT, TIFF.TYPE_SHORT, (short) 2)); // inch
		}
		return entries;
	}

	@Override
	public String toString() {
		return "GeoTiffWriter[" + destination + "]";
	}
}

/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.datasourcesraster;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import com.esri.arcgis.geodatabase.IPixelBlock;
import com.esri.arcgis.geodatabase.IPnt;
import com.esri.arcgis.geodatabase.IRaster;
import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IGeoTransformationOperationSet;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/**
 * The raster of an image file and its world file: the image's bands (red, green, blue and, where it has one, alpha) of
 * 8-bit cells (pixel type PT_UCHAR) by column and row, placed by the world file's cell size and the centre of its upper
 * left cell. Pixel blocks read the bands' cells from a column and row on, 0 outside the image.
 */
public class ImageRaster extends ComObject implements IRaster, IRaster2, IRasterProps {

	/** The pixel type of the cells (rstPixelType PT_UCHAR). */
	private static final int PT_UCHAR = 3;

	private final byte[][][] bands;
	private final double left;
	private final double top;
	private final double cellSize;

	/**
	 * Reads the image and its world file beside it (the image's name with the extension of its first and last letter and
	 * "w", its extension and "w", or "wld").
	 */
	public ImageRaster(final String path) throws IOException {
		final File image = new File(path);
		final BufferedImage picture = ImageIO.read(image);
		if (picture == null) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "Not an image: " + path);
		}
		final String name = image.getName();
		final String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
		final String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
		File world = null;
		for (final String candidate : new String[] { extension.isEmpty() ? "" : "" + extension.charAt(0) + extension.charAt(extension.length() - 1) + "w",
				extension + "w", "wld" }) {
			final File file = new File(image.getParentFile(), base + "." + candidate);
			if (world == null && file.isFile()) {
				world = file;
			}
		}
		if (world == null) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "No world file beside " + path);
		}
		final List<String> lines = Files.readAllLines(world.toPath(), StandardCharsets.US_ASCII);
		// ArcGIS also applies the world file's rotation terms (its second and third lines). Here
		// they are ignored, and rows use the first line's cell size too.
		this.cellSize = Double.parseDouble(lines.get(0).trim());
		// the world file places the centre of the upper left cell
		this.left = Double.parseDouble(lines.get(4).trim()) - cellSize / 2;
		this.top = Double.parseDouble(lines.get(5).trim()) - Double.parseDouble(lines.get(3).trim()) / 2;
		// ArcGIS reads a grey or palette image as one band. Here every image gives three or four
		// bands, since getRGB turns each pixel into sRGB.
		final int count = picture.getColorModel().hasAlpha() ? 4 : 3;
		this.bands = new byte[count][picture.getWidth()][picture.getHeight()];
		for (int x = 0; x < picture.getWidth(); x++) {
			for (int y = 0; y < picture.getHeight(); y++) {
				final int argb = picture.getRGB(x, y);
				bands[0][x][y] = (byte) (argb >> 16);
				bands[1][x][y] = (byte) (argb >> 8);
				bands[2][x][y] = (byte) argb;
				if (count == 4) {
					bands[3][x][y] = (byte) (argb >>> 24);
				}
			}
		}
	}

	@Override
	public IPixelBlock createPixelBlock(final Object size) {
		final Object[] planes = new Object[bands.length];
		for (int band = 0; band < bands.length; band++) {
			planes[band] = new byte[(int) ((IPnt) size).getX()][(int) ((IPnt) size).getY()];
		}
		return new PixelBlock(planes);
	}

	@Override
	public void read(final Object topLeftCorner, final IPixelBlock pixelBlock) {
		final int column = (int) ((IPnt) topLeftCorner).getX();
		final int row = (int) ((IPnt) topLeftCorner).getY();
		for (int band = 0; band < bands.length; band++) {
			final byte[][] pixels = (byte[][]) ((IPixelBlock3) pixelBlock).getPixelData(band);
			for (int x = 0; x < pixels.length; x++) {
				for (int y = 0; y < pixels[x].length; y++) {
					final boolean inside = column + x >= 0 && column + x < getWidth() && row + y >= 0 && row + y < getHeight();
					pixels[x][y] = inside ? bands[band][column + x][row + y] : 0;
				}
			}
		}
	}

	@Override
	public void setResampleMethod(final int method) {
		set("ResampleMethod", method);
	}

	/** The column and row of the cell that the point (x, y) lies in, counted from the upper left corner. */
	@Override
	public void mapToPixel(final Double x, final Double y, final int[] column, final int[] row) {
		column[0] = (int) Math.floor((x - left) / cellSize);
		row[0] = (int) Math.floor((top - y) / cellSize);
	}

	@Override
	public void setGeoTransformationsByRef(final IGeoTransformationOperationSet geoTransformations) {
		set("GeoTransformations", geoTransformations);
	}

	@Override
	public IEnvelope getExtent() throws IOException {
		final Envelope extent = new Envelope();
		extent.putCoords(left, top - getHeight() * cellSize, left + getWidth() * cellSize, top);
		extent.setSpatialReferenceByRef(getSpatialReference());
		return extent;
	}

	@Override
	public int getWidth() {
		return bands[0].length;
	}

	@Override
	public int getHeight() {
		return bands[0].length == 0 ? 0 : bands[0][0].length;
	}

	@Override
	public Object getNoDataValue() {
		return get("NoDataValue");
	}

	@Override
	public void setNoDataValue(final Object value) {
		set("NoDataValue", value);
	}

	@Override
	public int getPixelType() {
		return PT_UCHAR;
	}

	@Override
	public ISpatialReference getSpatialReference() {
		return (ISpatialReference) get("SpatialReference");
	}

	@Override
	public void setSpatialReference(final ISpatialReference spatialReference) {
		set("SpatialReference", spatialReference);
	}
}

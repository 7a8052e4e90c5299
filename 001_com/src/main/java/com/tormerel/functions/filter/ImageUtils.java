/*
 * Collects static image helpers: format lookup by name, encoding a buffered image as PNG, JPEG or
 * any other ImageIO format into memory or a file, reading images from files, streams and URLs,
 * reading TIFF metadata, mapping font styles to AWT constants, and checking memory before
 * allocating large images. It can also draw a polygon outline onto a tile and publish the result
 * as a PNG through OutputManager. Both toByteArray overloads and saveImage go through writeImage,
 * which picks the encoder by format and rethrows any exception wrapped by ThrowableUtil.create.
 */
package com.tormerel.functions.filter;

import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.Fontstyle_List;
import com.tormerel.core.util.FileInfo;
import com.tormerel.core.util.GarbageCollector;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.cache.CacheException;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.drawing.feature.FeatureRenderer;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.symbology.FillPattern;
import com.tormerel.functions.impl.symbology.LineStyle;
import com.tormerel.functions.impl.serviceraster.TileImage;
import com.tormerel.functions.impl.style.paint.SimpleFillSymbol;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.region.MapExtent;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.stream.FileImageInputStream;
import javax.imageio.stream.ImageOutputStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class ImageUtils {

	/**
	 * Private so no instance can be created; every member of the class is static.
	 */
	private ImageUtils() {
	}

	/**
	 * @param format the file format name
	 * @return enum image format found or null
	 */
	public static EImageFormat findFormat(String format) {

		// Null or blank names return null; otherwise the name is compared case-insensitively with
		// each format's own file format string in the order below, and the first match wins.
		if (StringUtils.isBlank(format))
			return null;

		if (StringUtils.equalsIgnoreCase(EImageFormat.PNG.getFileFormat(), format))
			return EImageFormat.PNG;

		if (StringUtils.equalsIgnoreCase(EImageFormat.JPEG.getFileFormat(), format))
			return EImageFormat.JPEG;

		if (StringUtils.equalsIgnoreCase(EImageFormat.JPG.getFileFormat(), format))
			return EImageFormat.JPG;

		if (StringUtils.equalsIgnoreCase(EImageFormat.GIF.getFileFormat(), format))
			return EImageFormat.GIF;

		if (StringUtils.equalsIgnoreCase(EImageFormat.BMP.getFileFormat(), format))
			return EImageFormat.BMP;

		if (StringUtils.equalsIgnoreCase(EImageFormat.TIF.getFileFormat(), format))
			return EImageFormat.TIF;

		if (StringUtils.equalsIgnoreCase(EImageFormat.TIFF.getFileFormat(), format))
			return EImageFormat.TIFF;

		return null;
	}

	/**
	 * @param image
	 * @param imageFormat defines the image encoding
	 * @param imageQuality only applicable for JPEG images
	 * @return byte representation
	 */
	public static final byte[] toByteArray(ImageCanvas image, EImageFormat imageFormat, float imageQuality) {

		try {
			// The whole encoded image is built in an in-memory buffer before its bytes are copied
			// out and returned.
			try (ByteArrayOutputStream os = new ByteArrayOutputStream();) {
				writeImage(image.getImage(), os, imageFormat, imageQuality);
				return os.toByteArray();
			}

		} catch (Exception e) {
			throw ThrowableUtil.create("Failed to get image bytes (target: byteArray).", e);
		}
	}

	/**
	 * @param image
	 * @param imageFormat defines the image encoding
	 * @param imageQuality only applicable for JPEG images
	 * @return byte representation
	 */
	public static final byte[] toByteArray(BufferedImage image, EImageFormat imageFormat, float imageQuality) {

		try {
			try (ByteArrayOutputStream os = new ByteArrayOutputStream();) {
				writeImage(image, os, imageFormat, imageQuality);
				return os.toByteArray();
			}

		} catch (Exception e) {
			throw ThrowableUtil.create("Failed to get image bytes (target: byteArray).", e);
		}
	}

	/**
	 * Saves the given {@link ImageCanvas} to the given file
	 * 
	 * @param image
	 * @param outFile
	 * @param imageFormat
	 * @param imageQuality
	 */
	public static final void saveImage(ImageCanvas image, File outFile, EImageFormat imageFormat, float imageQuality) {

		try {
			// FileOutputStream creates the file or truncates an existing one, and
			// try-with-resources closes it even when encoding fails, so a failed encode can leave
			// a partly written or empty file behind.
			try (FileOutputStream os = new FileOutputStream(outFile);) {
				writeImage(image.getImage(), os, imageFormat, imageQuality);
			}

		} catch (Exception e) {
			throw ThrowableUtil.create("failed to persist the resource (target: " + outFile.getAbsolutePath() + ")", e);
		}
	}

	/**
	 * 
	 * @param style the style of the font
	 * @return the index used for the font
	 */
	public static int styleIndex(Fontstyle_List style) {
		// AWT style flags are bit values (PLAIN 0, BOLD 1, ITALIC 2), so BOLD + ITALIC gives 3,
		// the combined bold-italic style; a null style throws NullPointerException at the switch.
		switch (style) {
		case REGULAR: {
			return Font.PLAIN;
		}
		case BOLD: {
			return Font.BOLD;
		}
		case ITALIC: {
			return Font.ITALIC;
		}
		case BOLDITALIC: {
			return Font.BOLD + Font.ITALIC;
		}
		default:
			return Font.PLAIN;
		}
	}

	/**
	 * @param width  in pixel
	 * @param height in pixel
	 * @param factor multiplier applied to the 4 bytes per pixel
	 */
	public static void checkPixelMemory(int width, int height, int factor) {

		// Assumes 4 bytes per pixel; for example 1000 x 1000 with factor 2 asks for 8,000,000
		// bytes. The product is a long, and amounts beyond the int range are refused.
		long bytes = ((long) width * height) * 4 * factor;

		try {
			// Both a size beyond the int range (ArithmeticException from Math.toIntExact) and a
			// refusal from ensureAvailable end in the catch below, reported with the requested
			// dimensions.
			GarbageCollector.getInstance().ensureAvailable(Math.toIntExact(bytes));

		} catch (Throwable t) {
			throw ThrowableUtil.create("Can not generate an image having a width of " + width + " and an height of " + height + " pixel", t);
		}
	}

	/**
	 * @param width  in pixel
	 * @param height in pixel
	 */
	public static void checkByteMemory(int width, int height) {

		// Counts one byte per pixel, so 2000 x 1500 asks for 3,000,000 bytes; the long product
		// avoids int overflow before toIntExact rejects values beyond the int range.
		long bytes = (long) width * height;

		try {
			GarbageCollector.getInstance().ensureAvailable(Math.toIntExact(bytes));

		} catch (Throwable t) {
			throw ThrowableUtil.create("Can not generate an image of " + bytes + " bytes", t);
		}
	}

	/**
	 * Reads the TIFF metadata if avaliable
	 * 
	 * @param tiffImagePath the TIFF image path
	 * @return the related tiff metadata
	 * @throws FileNotFoundException if image in the given path not exists
	 * @throws IOException
	 */
	public static FileInfo readTiffMetadata(Path tiffImagePath) throws FileNotFoundException, IOException {

		// A null path returns null rather than throwing; a missing file surfaces from
		// FileImageInputStream as FileNotFoundException.
		if (tiffImagePath == null) {
			return null;
		}

		try (FileImageInputStream istream = new FileImageInputStream(tiffImagePath.toFile());) {

			// Tries each reader that claims the stream in ImageIO's order, binding it with
			// seekForwardOnly set to true; the first reader whose format name is TIF or TIFF
			// supplies the metadata of image 0.
			Iterator<ImageReader> readers = ImageIO.getImageReaders(istream);

			ImageReader match = null;
			while (readers.hasNext() && match == null) {

				ImageReader r = readers.next();
				r.setInput(istream, true);

				String format = r.getFormatName().toLowerCase();

				if (format.equalsIgnoreCase(EImageFormat.TIF.getFileFormat()) || format.equalsIgnoreCase(EImageFormat.TIFF.getFileFormat())) {

					IIOMetadata metaData = r.getImageMetadata(0);

					// read all kind of Tiff Metadata
					return new FileInfo(metaData);
				}
			}

			// No reader with a TIFF format name was found, so there is no metadata to return.
			return null;
		}
	}

	/**
	 * @param tile
	 * @param poly
	 * @param center
	 * @param lengthUnit
	 */
	public static void renderPolygon(TileImage tile, IPointCollPolygon poly, Center center, LengthUnit lengthUnit) {
		// Hollow fill pattern with a red dotted outline of width 4.0, wrapped below as the single
		// feature to render.
		SimpleFillSymbol sfs = new SimpleFillSymbol(FillPattern.HOLLOW, ArgbColor.GREEN, LineStyle.DOT, ArgbColor.RED, 4.0);
		GenericFeature feature = new GenericFeature(poly, sfs);
		List<Feature2<?>> features = new ArrayList<>();
		features.add(feature);
		// The render context spans the tile's pixel width and height around the given center,
		// using Resolution.LOW and the given length unit.
		MapExtent mapExtent = new MapExtent(center, tile.getWidth(), tile.getHeight(), Resolution.LOW, lengthUnit);

		// Nothing is drawn or written when the tile has no image.
		tile.getImage().ifPresent(canvas -> {

			//render AOI polygon
			new FeatureRenderer()
					.setContext(mapExtent)
					.setFeatures(features)
					.render(canvas);
			
			// The rendered canvas is then written out as a PNG at quality 1.0 into the output
			// folder through OutputManager.
			OutputManager.getUrl(OutputManager.createImage(canvas, EImageFormat.PNG, 1.0f, 3600000L, OutputFolder.OUTPUT));
		});

	}

	public static BufferedImage readImage(File f) throws CacheException {

		// A null file fails fast; otherwise both a null result from ImageIO.read (no registered
		// reader recognizes the data) and an IOException become a CacheException, thrown from one
		// place after the try.
		if (f == null)
			throw new NullPointerException("file");

		BufferedImage img = null;
		CacheException ce = null;

		try {
			img = ImageIO.read(f);

			if (img == null) {
				ce = new CacheException("image not available :: file: " + f);
			}
		} catch (IOException e) {
			ce = new CacheException("unable to read image from file: " + f, e);
		}

		if (ce != null)
			throw ce;

		return img;
	}

	public static BufferedImage readImage(InputStream is) throws CacheException {

		// Validate.notNull throws NullPointerException for a null stream; unlike the file and URL
		// overloads, a null from ImageIO.read, which occurs when no reader recognizes the data, is
		// returned as is.
		Validate.notNull(is);

		BufferedImage img = null;
		CacheException ce = null;

		try {
			img = ImageIO.read(is);
		} catch (IOException e) {
			throw new CacheException("unable to read image from stream", e);

		}

		return img;
	}

	public static BufferedImage readImage(URL url) throws CacheException {

		// Same contract as the file overload: both an undecodable image and a read error become a
		// CacheException.
		Validate.notNull(url);

		BufferedImage img = null;
		CacheException ce = null;

		try {
			img = ImageIO.read(url);

			if (img == null) {
				ce = new CacheException("image not available @ URL: " + url);
			}
		} catch (IOException e) {
			ce = new CacheException("unable to read image from URL: " + url, e);
		}

		if (ce != null)
			throw ce;

		return img;
	}

	private static void writePng(BufferedImage i, OutputStream os) throws IOException {
		ImageIO.write(i, EImageFormat.PNG.getFileFormat(), os);
	}

	private static void writeJpeg(BufferedImage i, OutputStream os, float jpegQuality) throws IOException {

		// Takes the first registered JPEG writer; if there is none, the else branch throws.
		Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(EImageFormat.JPG.getFileFormat());

		if (writers.hasNext()) {

			// we need this temp image to determine jpg colour model
			final BufferedImage b = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
			// A one-pixel TYPE_INT_RGB image supplies a three-channel color and sample model
			// without alpha, used as the destination type so that an ARGB source is written as
			// plain RGB.
			final ImageTypeSpecifier imageTypeSpecifier = new ImageTypeSpecifier(b.getColorModel(), b.getSampleModel());

			// These parameters are used for flushing
			FileDescriptor outFd = null;
			// Only a file-backed stream exposes a descriptor; it is synced after flushing so the
			// bytes reach the storage device before the method returns.
			if (os instanceof FileOutputStream)
				outFd = ((FileOutputStream) os).getFD();

			ImageWriter writer = writers.next();

			try (ImageOutputStream ios = ImageIO.createImageOutputStream(os)) {
				{
					writer.setOutput(ios);
					JPEGImageWriteParam iwp = new JPEGImageWriteParam(Locale.getDefault());
					iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
					// Quality runs from 0.0, the smallest file, to 1.0, the best quality.
					iwp.setCompressionQuality(jpegQuality);
					// Keeps bands 0, 1 and 2 and drops any fourth band, such as alpha in an ARGB
					// raster, to match the RGB destination type.
					iwp.setSourceBands(new int[] { 0, 1, 2 });
					iwp.setDestinationType(imageTypeSpecifier);
					writer.write(null, new IIOImage(i, null, null), iwp);
					ios.flush();
					os.flush();
					if (outFd != null) {
						outFd.sync();
					}
					writer.dispose();
				}

			}

		} else {
			throw ThrowableUtil.create("no jpg writer found", null);
		}
	}

	private static final void writeImage(BufferedImage image, OutputStream outStream, EImageFormat imageFormat, float imageQuality) {

		try {
			TimedAction a = new TimedAction("writing image resource, target: " + outStream + ", imageformat: " + imageFormat + ", imagequality: " + imageQuality, Logs.UTIL);
			a.mark("before writing...");
			switch (imageFormat) {
			// Every PNG variant goes through the same default PNG writer, so the chosen variant
			// does not change the output.
			case PNG:
				writePng(image, outStream);
				break;
			case PNG8:
				writePng(image, outStream);
				break;
			case PNG24:
				writePng(image, outStream);
				break;
			case PNG32:
				writePng(image, outStream);
				break;
			// JPG and JPEG share the JPEG path, the only path that uses imageQuality.
			case JPG:
				writeJpeg(image, outStream, imageQuality);
				break;
			case JPEG:
				writeJpeg(image, outStream, imageQuality);
				break;
			default:
				// ImageIO.write returns false when no writer takes the image, e.g. BMP with alpha
				if (!ImageIO.write(image, imageFormat.getFileFormat(), outStream)) {
					throw new IOException("no image writer available for format " + imageFormat.getFileFormat());
				}
				break;
			}

			a.mark("written");
			a.report();

		} catch (Exception e) {
			// Any exception, including the IOException for a format with no writer, is wrapped
			// with the target stream named in its message.
			throw ThrowableUtil.create("failed to persist the resource (target: " + outStream + ")", e);
		}
	}

}

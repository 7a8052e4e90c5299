/*
 * Static helpers for image input and output: parsing format names, encoding a BufferedImage to
 * bytes or to a file, mapping font styles to AWT style bits, reserving memory before large images
 * are allocated, reading TIFF metadata, and reading images from a file, stream or URL.
 * imageToBytes, resourceToBytes and writeResource all go through the private writeImage, which
 * picks a writer by format. The two byte variants pass no write options, extent or spatial
 * reference, so their TIFF output is never geo-referenced. The class holds no state, and its
 * constructor is private.
 */
package com.tormerel.functions.image;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.config.project.Fontstyle_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.jvm.MemoryGuard;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.exec.ExecutionLogger;
import com.tormerel.core.util.time.Expiry;
import com.tormerel.core.util.url.TemporaryResources;
import com.tormerel.core.util.url.UrlBuilder;
import com.tormerel.functions.common.image.tiff.GeoTiffWriter;
import com.tormerel.functions.common.image.tiff.TiffWriter;
import com.tormerel.functions.common.image.tiff.WriteOptions;
import com.tormerel.functions.common.image.tiff.metadata.TiffMetadata;
import com.tormerel.functions.common.map.MapExtent;
import com.tormerel.functions.common.style.StyleColors;
import com.tormerel.functions.impl.display.DisplayTarget;
import com.tormerel.functions.impl.io.ImageReadException;
import com.tormerel.functions.impl.render.FillType;
import com.tormerel.functions.impl.render.LineStyle;
import com.tormerel.functions.impl.render.entity.StyledPolygon;
import com.tormerel.functions.impl.render.entity.drawing.MapRenderer;
import com.tormerel.functions.impl.render.style.polygon.PolygonStyle;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.pointcoll.Center;
import com.tormerel.geom.pointcoll.IPointCollPolygon;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.unit.IResolution;
import com.tormerel.unit.resolution.Resolutions;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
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
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.FileImageInputStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class ImageUtil {

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private ImageUtil() {
    }

    /**
     * Parses an image format raw string.
     *
     * @param format the raw format string
     * @return the parsed image format, if it can be recognized; otherwise {@code null}
     */
    public static EImageFormat parseFormat(final String format) {
        // Null, empty and whitespace-only input all return null before any comparison.
        if (StringUtils.isBlank(format)) {
            return null;
        }
        // Comparisons ignore case, and only seven formats are recognized here; PNG8, PNG24 and
        // PNG32, which writeImage does handle, are never returned.
        if (StringUtils.equalsIgnoreCase(EImageFormat.PNG.getFileFormat(), format)) {
            return EImageFormat.PNG;
        }
        if (StringUtils.equalsIgnoreCase(EImageFormat.JPEG.getFileFormat(), format)) {
            return EImageFormat.JPEG;
        }
        if (StringUtils.equalsIgnoreCase(EImageFormat.JPG.getFileFormat(), format)) {
            return EImageFormat.JPG;
        }
        if (StringUtils.equalsIgnoreCase(EImageFormat.GIF.getFileFormat(), format)) {
            return EImageFormat.GIF;
        }
        if (StringUtils.equalsIgnoreCase(EImageFormat.BMP.getFileFormat(), format)) {
            return EImageFormat.BMP;
        }
        if (StringUtils.equalsIgnoreCase(EImageFormat.TIF.getFileFormat(), format)) {
            return EImageFormat.TIF;
        }
        if (StringUtils.equalsIgnoreCase(EImageFormat.TIFF.getFileFormat(), format)) {
            return EImageFormat.TIFF;
        }
        return null;
    }

    /**
     * Encodes into an in-memory buffer at Resolutions.LOW with no write options or georeference; a
     * failure already wrapped by writeImage is wrapped a second time here.
     */
    public static final byte[] imageToBytes(final BufferedImage image, final EImageFormat imageFormat, final float imageQuality) {
        try (ByteArrayOutputStream targetStream = new ByteArrayOutputStream()) {
            writeImage(image, targetStream, imageFormat, imageQuality, Resolutions.LOW, null, null, null);
            return targetStream.toByteArray(); // target is byteArray
        } catch (final Exception e) {
            throw ThrowableUtil.wrap("Failed to get image bytes (target: " + "byteArray" + ").", e); // target is byteArray
        }
    }

    /**
     * Same as imageToBytes, but the resolution comes from the resource instead of the fixed low
     * value.
     */
    public static final byte[] resourceToBytes(final ImageResource resource, final EImageFormat imageFormat, final float imageQuality) {
        try (ByteArrayOutputStream targetStream = new ByteArrayOutputStream()) {
            writeImage(resource.getImage(), targetStream, imageFormat, imageQuality, resource.getResolution(), null, null, null);
            return targetStream.toByteArray(); // target is byteArray
        } catch (final Exception e) {
            throw ThrowableUtil.wrap("Failed to get image bytes (target: " + "byteArray" + ").", e); // target is byteArray
        }
    }

    /**
     * The ExecutionLogger sits in try-with-resources, so it is closed even when writing fails. A
     * null imageFormat makes the switch throw NullPointerException, which the catch below wraps
     * like any other failure.
     */
    private static final void writeImage(final BufferedImage image, final OutputStream targetStream, final EImageFormat imageFormat, final float imageQuality, final IResolution dpi, final WriteOptions writeOptions, final MapExtent mapExtent, final ISpatialReference spatialReference) {
        try (final ExecutionLogger executionLogger = new ExecutionLogger("writing image resource, target: " + targetStream + ", imageformat: " + imageFormat + ", imagequality: " + imageQuality, Logs.UTIL)) {
            executionLogger.log("before writing...");
            switch (imageFormat) {
                // All PNG variants share one writer; imageQuality is ignored for PNG.
                case PNG:
                case PNG8:
                case PNG24:
                case PNG32: {
                    PngWriter.write(image, targetStream, dpi);
                    break;
                }
                // Only the JPEG and TIFF writers receive imageQuality.
                case JPG:
                case JPEG: {
                    JpegWriter.write(image, targetStream, imageQuality, dpi);
                    break;
                }
                case TIF:
                case TIFF: {
                    // geo-referenced TIFF only when both the extent and the spatial reference are known
                    if (mapExtent == null || spatialReference == null) {
                        TiffWriter.write(image, targetStream, imageQuality, dpi, writeOptions);
                    } else {
                        GeoTiffWriter.write(image, targetStream, imageQuality, dpi, writeOptions, mapExtent, spatialReference);
                    }
                    break;
                }
                default: {
                    // Formats without a dedicated writer fall back to ImageIO. ImageIO.write
                    // returns false without throwing when no writer exists for the name, so
                    // that case is reported as an error.
                    if (!ImageIO.write(image, imageFormat.getFileFormat(), targetStream)) {
                        throw new IOException("no image writer available for format " + imageFormat.getFileFormat());
                    }
                }
            }
            // Logged only when the chosen writer returned without throwing.
            executionLogger.log("written");
        } catch (final Exception e) {
            throw ThrowableUtil.wrap("failed to persist the resource (target: " + targetStream + ")", e);
        }
    }

    public static final void writeResource(final ImageResource resource, final File targetFile, final EImageFormat imageFormat, final float imageQuality, final WriteOptions writeOptions, final MapExtent mapExtent, final ISpatialReference spatialReference) {
        // FileOutputStream creates the file or truncates an existing one, and try-with-resources
        // closes it after the write. The error message reports the absolute path, not the stream's
        // toString.
        try (final FileOutputStream targetStream = new FileOutputStream(targetFile)) {
            writeImage(resource.getImage(), targetStream, imageFormat, imageQuality, resource.getResolution(), writeOptions, mapExtent, spatialReference); // target is targetFile
        } catch (final Exception e) {
            throw ThrowableUtil.wrap("failed to persist the resource (target: " + targetFile.getAbsolutePath() + ")", e); // target is targetFile
        }
    }

    /**
     * Unknown constants fall back to PLAIN; a null argument throws NullPointerException from the
     * switch, which is not caught here.
     */
    public static int styleToIndex(final Fontstyle_List fontstyleList) {
        switch (fontstyleList) {
            case REGULAR:
                return Font.PLAIN;
            case BOLD:
                return Font.BOLD;
            case ITALIC:
                return Font.ITALIC;
            case BOLDITALIC:
                // The style bits combine, so bold italic is BOLD | ITALIC, a value distinct from
                // either style alone.
                return Font.BOLD | Font.ITALIC;
            default:
                return Font.PLAIN;
        }
    }

    /**
     * Asks the memory guard for width*height*4*copyCount bytes before allocating, for example
     * 1000x1000 with 2 copies gives 8,000,000 bytes. The product is computed as a long, and
     * amounts beyond the int range are refused.
     */
    public static void reserveImageMemory(final int width, final int height, final int copyCount) {
        final int bpp = 4; // full color image
        // Casting to long before multiplying avoids int overflow, for example 50000 x 50000 x 4 =
        // 10,000,000,000, which an int cannot hold.
        final long byteCount = (((long) width * height) * bpp) * copyCount;
        try {
            // The ArithmeticException from toIntExact is caught by the same handler as a memory
            // refusal and reported with the width and height.
            MemoryGuard.getInstance().ensureAvailable(Math.toIntExact(byteCount));
        } catch (final Throwable t) {
            throw ThrowableUtil.wrap("Can not generate an image having a width of " + width + " and an height of " + height + " pixel", t);
        }
    }

    /**
     * Like reserveImageMemory but for a raw byte count; amounts beyond the int range are refused as well.
     */
    public static void reserveImageBytes(final int numbersOfByte, final int copyCount) {
        // For example, 1,500,000,000 bytes with 2 copies gives 3,000,000,000, above
        // Integer.MAX_VALUE (2,147,483,647), so toIntExact throws and the request is refused.
        final long byteCount = (long) numbersOfByte * copyCount;
        try {
            MemoryGuard.getInstance().ensureAvailable(Math.toIntExact(byteCount));
        } catch (final Throwable t) {
            throw ThrowableUtil.wrap("Can not generate an image of " + byteCount + " bytes", t);
        }
    }

    /**
     * Reads the metadata of a TIFF file from a specific path.
     *
     * @param tiffFilePath the absolute path of the file
     * @return the metadata, if successful; otherwise {@code null}
     * @throws IOException if the metadata can not be retrieved without problems
     */
    public static TiffMetadata readTiffMetadata(final Path tiffFilePath) throws IOException {

        // A null path gives null instead of an exception.
        if (tiffFilePath == null) {
            return null;
        }

        try (FileImageInputStream fis = new FileImageInputStream(tiffFilePath.toFile())) {
            // Each registered reader able to decode the stream is tried in turn; the first whose
            // format name is tif or tiff supplies the metadata of image index 0.
            final Iterator<ImageReader> readers = ImageIO.getImageReaders(fis);
            while (readers.hasNext()) {
                final ImageReader reader = readers.next();
                // The second argument, true, sets the reader to seek-forward-only on the shared
                // stream.
                reader.setInput(fis, true);
                // The English locale keeps lower-casing independent of the default locale; the
                // comparison below ignores case anyway.
                final String readerFormatName = reader.getFormatName().toLowerCase(Locale.ENGLISH);
                // check if it is a TIFF-File
                if (readerFormatName.equalsIgnoreCase(EImageFormat.TIF.getFileFormat())
                        || readerFormatName.equalsIgnoreCase(EImageFormat.TIFF.getFileFormat())) {
                    // retrieve the metadata
                    final IIOMetadata metadata = reader.getImageMetadata(0);
                    return new TiffMetadata(metadata);
                }
            }
        }
        // Reached when no reader reports a TIFF format name. The stream is closed by
        // try-with-resources on this path and on the early return alike.
        return null;
    }

    /**
     * Only for development/debugging.
     *
     * <p>Draw the given polygon with the given center point onto an image (as the only content) and publish the image.</p>
     */
    public static void debugDrawPolygon(final DisplayTarget displayTarget, final IPointCollPolygon polygon, final Center centerPoint, final ILengthUnit destinationUnit) {
        // A hollow dotted outline of width 4 leaves the polygon's interior visible.
        final PolygonStyle polygonStyle = new PolygonStyle(FillType.HOLLOW, StyleColors.FILL, LineStyle.DOT, StyleColors.OUTLINE, 4d);
        final StyledPolygon styledPolygon = new StyledPolygon(polygon, polygonStyle);
        final List styledEntities = new ArrayList<>();
        styledEntities.add(styledPolygon);
        // The extent is centered on the given point, uses the display's pixel size at
        // Resolutions.LOW, and is expressed in the destination unit.
        final MapExtent mapExtent = new MapExtent(centerPoint, displayTarget.getDisplayWidth(), displayTarget.getDisplayHeight(), Resolutions.LOW, destinationUnit);
        // Nothing is drawn or opened when the display target has no image resource.
        displayTarget.getImageResource().ifPresent(image -> {
            new MapRenderer().withExtent(mapExtent).withEntities(styledEntities).render(image);
            // The rendered image is stored as a PNG at quality 1 that expires after one hour, and
            // its URL is opened.
            UrlBuilder.open(TemporaryResources.store(image, EImageFormat.PNG, 1f, Expiry.ONE_HOUR, "debug"));
        });
    }

    public static BufferedImage readImageFromPath(final String path) throws ImageReadException {
        // The path goes straight to the File constructor, so a null path throws
        // NullPointerException there.
        return readImageFromFile(new File(path));
    }

    public static BufferedImage readImageFromFile(final File file) throws ImageReadException {
        Objects.requireNonNull(file, "file");
        BufferedImage image = null;
        ImageReadException error = null;
        try {
            // ImageIO.read returns null rather than throwing when no registered reader can decode
            // the file.
            image = ImageIO.read(file);
            if (image == null) {
                // reader not available ==> cause is not `IOException` such that error object will be null
                error = new ImageReadException("image not available :: file: " + file);
            }
        } catch (IOException e) {
            error = new ImageReadException("unable to read image from file: " + file, e);
        }

        // The null-result case and the IOException case leave through this single throw.
        if (error != null) { // NOSONAR
            throw error;
        }
        return image;
    }

    public static BufferedImage readImageFromStream(final InputStream in) throws ImageReadException {
        Validate.notNull(in);
        try {
            // Unlike the file and URL variants, a null result from ImageIO.read is returned to the
            // caller rather than turned into an exception.
            return ImageIO.read(in);
        } catch (IOException e) {
            throw new ImageReadException("unable to read image from stream", e);
        }
    }

    public static BufferedImage readImageFromUrl(final URL url) throws ImageReadException {
        // Validate.notNull throws NullPointerException for a null URL, before any read is
        // attempted.
        Validate.notNull(url);
        BufferedImage image = null;
        ImageReadException error = null;
        try {
            // Same null handling as readImageFromFile: no decoder leads to an ImageReadException
            // without a cause, and an IOException becomes the cause of one.
            image = ImageIO.read(url);
            if (image == null) {
                // reader not available ==> cause is not `IOException` such that error object will be null
                error = new ImageReadException("image not available @ URL: " + url);
            }
        } catch (IOException e) {
            error = new ImageReadException("unable to read image from URL: " + url, e);
        }
        if (error != null) { // NOSONAR
            throw error;
        }
        return image;
    }
}

/*
 * Writes a BufferedImage as a plain TIFF through the TwelveMonkeys TIFF writer found among the
 * registered ImageIO writers. writeTiff chooses the writer, builds a write param with the
 * requested compression, starts from the writer's default image metadata, merges XResolution and
 * YResolution entries into it, then writes the single image and flushes. Each call uses a fresh
 * writer and stream and keeps no shared state.
 */
package com.tormerel.functions.export.image;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.unit.IResolution;
import com.twelvemonkeys.imageio.metadata.Entry;
import com.twelvemonkeys.imageio.metadata.tiff.Rational;
import com.twelvemonkeys.imageio.metadata.tiff.TIFFEntry;
import com.twelvemonkeys.imageio.plugins.tiff.TIFFImageMetadata;
import com.twelvemonkeys.imageio.plugins.tiff.TIFFImageWriteParam;
import com.twelvemonkeys.imageio.plugins.tiff.TIFFImageWriter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Exports image to TIFF.
 *
 */
public class TiffExporter {

    /**
     * Private constructor.
     */
    private TiffExporter() {}

    /**
     * Writes TIFF to output stream.
     *
     * @param image input image
     * @param out output stream to write to
     * @param quality JPEG quality
     * @param resolution resolution
     * @param compression compression
     * @throws IOException in case of error
     */
    public static void writeTiff(final BufferedImage image, final OutputStream out, final float quality, final IResolution resolution,
            final ImageCompression compression) throws IOException {
        // The writer is looked up before the stream opens, so a missing TIFF plugin throws
        // IOException without creating an ImageOutputStream.
        TIFFImageWriter writer = createWriter();

        try (final ImageOutputStream ios = ImageIO.createImageOutputStream(out);
                LogScope logScope = new LogScope("CREATE TIFF IMAGE...", Logs.UTIL)) {
            writer.setOutput(ios);

            logScope.log("setting compression: " + compression);

            TIFFImageWriteParam param = createWriteParam(writer, compression, quality);
            // The default metadata is built for TYPE_INT_RGB whatever the image's real type, using
            // the same param so the compression fields match.
            TIFFImageMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_RGB),
                    param);
            String nativeFormat = meta.getNativeMetadataFormatName();
            List<Entry> entries = new ArrayList<>();

            logScope.log("setting resolution: " + resolution);

            entries.addAll(resolutionEntries(resolution));
            // The resolution entries are turned into a native-format tree and merged over the
            // defaults, which keeps the other default tags in place.
            meta.mergeTree(nativeFormat, new TIFFImageMetadata(entries).getAsTree(nativeFormat));

            logScope.log("writing image...");

            // No stream metadata is given; the merged image metadata and the param decide the tags
            // and the compression.
            writer.write(null, new IIOImage(image, null, meta), param);

            ios.flush();

            logScope.log("done.");
        }
    }

    private static TIFFImageWriter createWriter() throws IOException {
        TIFFImageWriter writer = null;
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("tif");
        // The loop goes through all writers registered for "tif", and when more than one is a
        // TIFFImageWriter the last one found wins.
        while (writers.hasNext()) {
            ImageWriter imageWriter = writers.next();
            if (imageWriter instanceof TIFFImageWriter) {
                writer = (TIFFImageWriter) imageWriter;
            }
        }
        if (writer == null) {
            throw new IOException("FAILED :: finding TIFF image writer");
        }

        return writer;
    }

    private static TIFFImageWriteParam createWriteParam(final TIFFImageWriter writer, final ImageCompression compression, final float quality) {
        TIFFImageWriteParam param = (TIFFImageWriteParam) writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // Every constant's label is set as the type, NONE included, and only JPEG then adds a
        // quality, scaled from 0 to 100 down to 0 to 1.
        param.setCompressionType(compression.getLabel());
        switch (compression) {
        case JPEG:
            param.setCompressionQuality(quality / 100f);
            break;
        default:
            break;
        }
        return param;
    }

    /**
     * The DPI is rounded to a whole number before it becomes a Rational, so 299.7 is stored as
     * 300/1 for both axes.
     */
    private static List<Entry> resolutionEntries(final IResolution resolution) {
        List<Entry> entries = new ArrayList<>();
        // TIFF tags 282 (XResolution) and 283 (YResolution)
        entries.add(new TIFFEntry(282, new Rational(Math.round(resolution.getDpiValue()))));
        entries.add(new TIFFEntry(283, new Rational(Math.round(resolution.getDpiValue()))));
        return entries;
    }
}

package com.tormerel.functions.image.tiff;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.trace.Log;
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
 * TIFF writer based on the Twelvemonkeys IO library
 */
public class TiffWriter {

    /**
     * Private constructor - prevents instantiation
     */
    private TiffWriter() {
    }

    /**
     * Write TIFF image to output stream
     * 
     * @param bufferedImage
     *            Buffered image to write as TIFF image
     * @param outStream
     *            Output stream (will not be closed automatically)
     * @param compressionQuality
     *            Compression quality (0-100)
     * @param imageResolution
     *            Image resolution
     * @param compression
     *            Compression method
     * @throws IOException
     *             General IO exception
     */
    public static void write(BufferedImage bufferedImage, OutputStream outStream, float compressionQuality, IResolution imageResolution, Compression compression)
            throws IOException {
        // The writer is found before the stream is opened, so a missing TIFF plugin fails without
        // creating an ImageOutputStream.
        TIFFImageWriter writer = createWriter();
        /** create output stream **/
        try (ImageOutputStream imageOutStream = ImageIO.createImageOutputStream(outStream)) {
            /** set up logger **/
            try (Log log = new Log("CREATE TIFF IMAGE...", Logs.UTIL)) {
                /** set output stream **/
                writer.setOutput(imageOutStream);
                /** 1) Set compression quality **/
                log.log("setting compression: " + compression);
                TIFFImageWriteParam writeParam = createWriteParam(writer, compression, compressionQuality);
                /** 2) Set resolution **/
                TIFFImageMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_RGB),
                        writeParam);
                String metadataFormat = metadata.getNativeMetadataFormatName();
                List<com.twelvemonkeys.imageio.metadata.Entry> metaDataNode = new ArrayList<>();
                log.log("setting resolution: " + imageResolution);
                metaDataNode.addAll(createResolutionEntries(imageResolution));
                // The 282/283 resolution entries are merged into the writer's default metadata
                // rather than replacing it.
                metadata.mergeTree(metadataFormat, new TIFFImageMetadata(metaDataNode).getAsTree(metadataFormat));
                /** 3) Write image **/
                log.log("writing image...");
                // Metadata defaults come from TYPE_INT_RGB whatever the image type. Only the
                // resolution entries are merged into it.
                writer.write(null, new IIOImage(bufferedImage, null, metadata), writeParam);
                imageOutStream.flush();
                log.log("done.");
            }
        }
    }

    /**
     * Create TIFF writer
     * 
     * @return TIFF image writer
     * @throws IOException
     *             Throws IOException if no TIFF writer can be found
     */
    private static TIFFImageWriter createWriter() throws IOException {
        TIFFImageWriter writer = null;
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("tif");
        // Keeps the last matching Twelvemonkeys writer found. Writers of other types registered
        // for "tif" are skipped.
        while (writers.hasNext()) {
            ImageWriter imageWriter = writers.next();
            if (imageWriter instanceof TIFFImageWriter) {
                writer = (TIFFImageWriter) imageWriter;
            }
        }
        /** no TIFF writer could be found **/
        if (writer == null) {
            throw new IOException("FAILED :: finding TIFF image writer");
        }
        return writer;
    }

    /**
     * Create image write parameters (compression)
     * 
     * @param writer
     *            TIFF Writer
     * @param compression
     *            Compression type
     * @param quality
     *            Compression quality value
     * @return TIFF image write parameters
     */
    private static TIFFImageWriteParam createWriteParam(TIFFImageWriter writer, Compression compression, float quality) {
        TIFFImageWriteParam writeParam = (TIFFImageWriteParam) writer.getDefaultWriteParam();
        // Explicit mode is needed so the compression type applies. Every Compression value sets
        // its type here, unlike GeoTiffWriter.
        writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        /** set compression type **/
        writeParam.setCompressionType(compression.getType());
        switch (compression) {
        case JPEG:
            /** scaled from 0..1 **/
            writeParam.setCompressionQuality(quality / 100f);
            break;
        default:
            /** no parameters to set **/
            break;
        }
        return writeParam;
    }

    /**
     * Create resolution metadata entries
     * 
     * @param resolution
     *            Resolution
     * @return List of metadata entries
     */
    private static List<Entry> createResolutionEntries(IResolution resolution) {
        List<Entry> resolutionEntries = new ArrayList<>();
        // TIFF tags 282 (XResolution) and 283 (YResolution)
        resolutionEntries.add(new TIFFEntry(282, new Rational(Math.round(resolution.getDpiValue()))));
        resolutionEntries.add(new TIFFEntry(283, new Rational(Math.round(resolution.getDpiValue()))));
        return resolutionEntries;
    }
}

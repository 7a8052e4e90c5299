/*
 * Wraps a BufferedImage as a georeferenced coverage and streams it out as GeoTIFF through a
 * CoverageTiffWriter. writeGeoTiff drives the steps in order: it builds GeoTiffWriteParams with
 * the chosen compression, turns the spatial reference and map extent into a GridCoverage2D, sets
 * the resolution tags and then writes the coverage with those params. The helpers keep no state of
 * their own; everything passes through method arguments and the single ImageOutputStream opened
 * for the call.
 */
package com.tormerel.functions.export.image;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.export.image.tiff.writer.CoverageTiffWriter;
import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.unit.IResolution;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.stream.ImageOutputStream;

import org.apache.commons.lang3.StringUtils;
import org.geotools.api.parameter.GeneralParameterValue;
import org.geotools.api.parameter.ParameterValueGroup;
import org.geotools.api.referencing.FactoryException;
import org.geotools.api.referencing.NoSuchAuthorityCodeException;
import org.geotools.api.referencing.crs.CoordinateReferenceSystem;
import org.geotools.coverage.grid.GridCoverage2D;
import org.geotools.coverage.grid.GridCoverageFactory;
import org.geotools.coverage.grid.io.AbstractGridFormat;
import org.geotools.coverage.grid.io.imageio.geotiff.GeoTiffException;
import org.geotools.gce.geotiff.GeoTiffWriteParams;
import org.geotools.geometry.Envelope2DArchived;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.metadata.iso.citation.Citations;
import org.geotools.referencing.CRS;
import org.geotools.referencing.wkt.Formattable;

/**
 * Exports image to GeoTIFF file
 *
 */
public class GeoTiffExporter {

    /**
     * Private constructor.
     */
    private GeoTiffExporter() {}

    /**
     * Writes GeoTiff to output stream.
     *
     * @param image input image
     * @param out output stream to write to
     * @param quality JPEG quality
     * @param resolution resolution
     * @param compression compression
     * @throws IOException in case of error
     */
    public static void writeGeoTiff(final BufferedImage image, final OutputStream out, final float quality, final IResolution resolution,
            final ImageCompression compression, final MapExtent mapExtent, final ISpatialReference sr) throws IOException, FactoryException {
        // Resources close in reverse order, so the log scope ends before the image stream is
        // closed; the explicit flush further down runs while the stream is still open.
        try (final ImageOutputStream ios = ImageIO.createImageOutputStream(out);
                LogScope logScope = new LogScope("GEOTOOLS ::  CREATE GEOTIFF IMAGE...", Logs.UTIL);) {

            CoverageTiffWriter tiffWriter = new CoverageTiffWriter(ios, sr.getEPSGCode());
            GeoTiffWriteParams wp = new GeoTiffWriteParams();

            logScope.log("setting compression: " + compression);

            applyCompression(wp, compression, quality);

            logScope.log("decode CRS for SR: " + sr);

            // The coverage must exist before the write call, because its envelope carries the
            // georeferencing that the writer encodes.
            GridCoverage2D gc = createCoverage(image, sr, mapExtent, logScope);

            logScope.log("setting resolution: " + resolution);

            // Tags 282 and 283 are the TIFF XResolution and YResolution fields; the cast
            // truncates, so a DPI of 299.7 is written as "299".
            tiffWriter.setMetadataValue(Integer.toString(282), String.valueOf((int) resolution.getDpiValue()));
            tiffWriter.setMetadataValue(Integer.toString(283), String.valueOf((int) resolution.getDpiValue()));

            ParameterValueGroup wparams = tiffWriter.getFormat().getWriteParameters();
            // The compression settings reach the writer only through the GEOTOOLS_WRITE_PARAMS
            // entry of the format's parameter group, so applyCompression's result goes nowhere
            // without this line.
            wparams.parameter(AbstractGridFormat.GEOTOOLS_WRITE_PARAMS.getName().toString()).setValue(wp);
            // toArray copies every parameter in the group, so the array grows to fit even though
            // it is sized for one element.
            tiffWriter.write(gc, wparams.values().toArray(new GeneralParameterValue[1]));
            ios.flush();
        }
    }

    /**
     * The mode is always MODE_EXPLICIT. Only JPEG and LZW set a type, and NONE sets none at all.
     * JPEG quality comes in on a 0 to 100 scale, so 75 becomes 0.75.
     */
    private static void applyCompression(final GeoTiffWriteParams wp, final ImageCompression compression, final float quality) {
        wp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        switch (compression) {
        case JPEG:
            wp.setCompressionType(compression.getLabel());
            wp.setCompressionQuality(quality / 100f);
            break;
        case LZW:
            wp.setCompressionType(compression.getLabel());
            break;
        default:
            break;
        }
    }

    private static GridCoverage2D createCoverage(final BufferedImage image,
                                                 final ISpatialReference sr,
                                                 final MapExtent mapExtent,
                                                 final LogScope logScope) throws NoSuchAuthorityCodeException, FactoryException, GeoTiffException {

        String wktValue = sr.getWKT();
        // A stored WKT is preferred. Only when it is blank is the CRS decoded from the EPSG code,
        // with longitude first forced, and formatted as single-line WKT using ESRI naming.
        if (StringUtils.isBlank(wktValue)) {
            wktValue = ((Formattable) CRS.decode("EPSG:" + sr.getEPSGCode(), true)).toWKT(Citations.ESRI, 0);
        }
        logScope.log("EPSG: " + sr.getEPSGCode());
        logScope.log("WKT: " + wktValue);

        // Parsing the WKT string again gives one CRS object whichever source supplied the text,
        // and the axis-order check below relies on that object.
        CoordinateReferenceSystem crs = CRS.parseWKT(wktValue);
        logScope.log("CRS parsed from WKT: " + crs.getName());

        ReferencedEnvelope re = null;
        Envelope2DArchived env2d = null;
            // For a north-east CRS the envelope takes northing first, so an extent with min X
            // 500000, min Y 4000000, width 1000 and height 2000 becomes origin (4000000, 500000)
            // with spans 2000 by 1000. Every other axis order keeps the X, Y layout.
            switch (CRS.getAxisOrder(crs)) {
                 case NORTH_EAST:
                     env2d = new Envelope2DArchived(crs, mapExtent.getMinValue(EAxis.Y), mapExtent.getMinValue(EAxis.X), mapExtent.getEnvelope().getHeight(), mapExtent.getEnvelope().getWidth());
                    break;
                default:
                    env2d = new Envelope2DArchived(crs, mapExtent.getMinValue(EAxis.X), mapExtent.getMinValue(EAxis.Y), mapExtent.getEnvelope().getWidth(), mapExtent.getEnvelope().getHeight());
            }
            re = new ReferencedEnvelope(env2d);

            GridCoverageFactory factory = new GridCoverageFactory();
            // The image pixels are stretched over the referenced envelope, which gives the
            // grid-to-world mapping; "IMG" is the coverage name.
            GridCoverage2D gc2d = factory.create("IMG", image, re);

        return gc2d;
    }
}

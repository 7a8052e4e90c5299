package com.tormerel.functions.image.tiff;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.trace.Log;
import com.tormerel.functions.graphics.geometry.Extent;
import com.tormerel.functions.graphics.image.tiff.geotiff.GeoTiffImageWriter;
import com.tormerel.geom.EAxis;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.unit.IResolution;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageOutputStream;

import org.apache.commons.lang3.StringUtils;
import org.geotools.coverage.grid.GridCoverage2D;
import org.geotools.coverage.grid.GridCoverageFactory;
import org.geotools.coverage.grid.io.AbstractGridFormat;
import org.geotools.coverage.grid.io.imageio.geotiff.GeoTiffException;
import org.geotools.gce.geotiff.GeoTiffWriteParams;
import org.geotools.geometry.Envelope2D;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.metadata.iso.citation.Citations;
import org.geotools.referencing.CRS;
import org.geotools.referencing.wkt.Formattable;
import org.opengis.parameter.GeneralParameterValue;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.NoSuchAuthorityCodeException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * GeoTIFF writer based on the GeoTools library
 */
public class GeoTiffWriter {

    /**
     * Private constructor - prevents instantiation
     */
    private GeoTiffWriter() {
    }

    /**
     * Write GeoTIFF image to output stream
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
     * @param extent
     *            Spatial extent
     * @param spatialRef
     *            Spatial reference
     * @throws IOException
     *             General IO exception
     * @throws FactoryException
     *             General transformation factory exception (for spatial
     *             reference)
     */
    public static void write(BufferedImage bufferedImage, OutputStream outStream, float compressionQuality, IResolution imageResolution, Compression compression,
            Extent extent, ISpatialReference spatialRef)
            throws IOException, FactoryException {
        /** create output stream **/
        try (ImageOutputStream imageOutStream = ImageIO.createImageOutputStream(outStream)) {
            /** set up logger **/
            try (Log log = new Log("GEOTOOLS ::  CREATE GEOTIFF IMAGE...", Logs.UTIL)) {
                /** create writer **/
                GeoTiffImageWriter writer = new GeoTiffImageWriter(imageOutStream, spatialRef.getEPSGCode());
                // Compression and TIFF metadata are set on the writer before the coverage is
                // written. Values set after write() would not reach the output.
                GeoTiffWriteParams writeParams = new GeoTiffWriteParams();
                /** 1) Set compression quality **/
                log.log("setting compression: " + compression);
                applyCompression(writeParams, compression, compressionQuality);
                /** 2) Set geospatial references **/
                log.log("decode CRS for SR: " + spatialRef);
                // A failure in CRS parsing or decoding here ends the method before any bytes are
                // written, apart from what the stream setup has already emitted.
                GridCoverage2D coverage = createCoverage(bufferedImage, spatialRef, extent, log);
                /** 3) Set resolution **/
                log.log("setting resolution: " + imageResolution);
                // TIFF tags 282 (XResolution) and 283 (YResolution)
                writer.setMetadataValue(Integer.toString(282), String.valueOf((int) imageResolution.getDpiValue()));
                // Resolution is cast to int, which truncates. 299.9 dpi is written as 299.
                // TiffWriter rounds the same value instead.
                writer.setMetadataValue(Integer.toString(283), String.valueOf((int) imageResolution.getDpiValue()));
                /** prepare write params for image writer **/
                ParameterValueGroup writeParameters = writer.getFormat().getWriteParameters();
                writeParameters.parameter(AbstractGridFormat.GEOTOOLS_WRITE_PARAMS.getName().toString())
                        .setValue(writeParams);
                /** write image **/
                writer.write(coverage,
                        writeParameters.values().toArray(new GeneralParameterValue[1]));
                // Flushes the buffered ImageOutputStream into outStream. The caller's stream is
                // left open on purpose.
                imageOutStream.flush();
            }
        }
    }

    /**
     * Apply compression
     * 
     * @param geoTiffWriteParams
     *            GeoTiff Write Parameters
     * @param compression
     *            Compression type
     * @param quality
     *            Compression quality
     */
    private static void applyCompression(GeoTiffWriteParams geoTiffWriteParams, Compression compression, float quality) {
        // Explicit mode is needed, otherwise the compression type and quality set below are
        // ignored by ImageIO.
        geoTiffWriteParams.setCompressionMode(GeoTiffWriteParams.MODE_EXPLICIT);
        switch (compression) {
        case JPEG:
            /** set type **/
            geoTiffWriteParams.setCompressionType(compression.getType());
            /** scaled from 0..1 **/
            geoTiffWriteParams.setCompressionQuality(quality / 100f);
            break;
        case LZW:
            /** set type **/
            geoTiffWriteParams.setCompressionType(compression.getType());
            break;
        // Any other Compression value leaves the type unset while the mode stays explicit.
        default:
            /** no parameters to set **/
            break;
        }
    }

    /**
     * Create georefrenced grid coverage
     * 
     * @param bufferedImage
     *            Buffered image
     * @param spatialReference
     *            Spatial reference
     * @param extent
     *            Extent
     * @param log
     *            Logger
     * @return Grid coverage 2D with referenced envelope
     * @throws NoSuchAuthorityCodeException
     *             NoSuchAuthorityCodeException
     * @throws FactoryException
     *             FactoryException
     * @throws GeoTiffException
     *             GeoTiffException
     */
    private static GridCoverage2D createCoverage(BufferedImage bufferedImage, ISpatialReference spatialReference, Extent extent, Log log)
            throws NoSuchAuthorityCodeException, FactoryException, GeoTiffException {
        /** define CRS (WKT has priority over SRS) **/
        String wkt = spatialReference.getWKT();
        // A WKT carried by the spatial reference wins. Only when it is blank is one built from the
        // EPSG code.
        if (StringUtils.isBlank(wkt)) {
            /** WKT is blank: create default WKT for SR **/
            wkt = ((Formattable) CRS.decode("EPSG:" + spatialReference.getEPSGCode(), true)).toWKT(Citations.ESRI, 0);
        }
        log.log("EPSG: " + spatialReference.getEPSGCode());
        log.log("WKT: " + wkt);
        final CoordinateReferenceSystem sourceCRS = CRS.parseWKT(wkt);
        log.log("CRS parsed from WKT: " + sourceCRS.getName());
        /** define envelope **/
        Envelope2D referencedEnvelope = null;
        // Envelope2D takes the corner and spans in CRS axis order. For a north/east CRS, Y and X
        // are swapped.
        switch (CRS.getAxisOrder(sourceCRS)) {
        case NORTH_EAST:
        	/** north/east axis order **/
        	referencedEnvelope = new Envelope2D(sourceCRS, 
        			extent.getMinValue(EAxis.Y), // Y
        			extent.getMinValue(EAxis.X), // X
        			extent.getYSpan(),
        			extent.getXSpan());
        	break;
        default:
        	referencedEnvelope = new Envelope2D(sourceCRS,
        			extent.getMinValue(EAxis.X), // X
        			extent.getMinValue(EAxis.Y), // Y
        			extent.getXSpan(),
        			extent.getYSpan());
        }
        
        // The envelope is wrapped as a ReferencedEnvelope so the coverage factory receives bounds
        // bound to sourceCRS.
        final ReferencedEnvelope bounds = new ReferencedEnvelope(referencedEnvelope);
        /** create grid coverage **/
        GridCoverageFactory gridCoverageFactory = new GridCoverageFactory();
        return gridCoverageFactory.create("IMG", bufferedImage, bounds);
    }
}

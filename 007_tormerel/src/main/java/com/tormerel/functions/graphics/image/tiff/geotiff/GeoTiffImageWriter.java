package com.tormerel.functions.graphics.image.tiff.geotiff;

import java.io.IOException;

import javax.imageio.stream.ImageOutputStream;

import org.geotools.coverage.grid.GridCoverage2D;
import org.geotools.gce.geotiff.GeoTiffWriter;

/**
 * GeoTIFF writer that keys the image with the EPSG code of the map's spatial reference, also
 * when the CRS of the coverage was parsed from a WKT that names no authority code.
 */
public class GeoTiffImageWriter extends GeoTiffWriter {

    private final int epsgCode;

    /**
     * @param output
     *            Image output stream (not closed by the writer)
     * @param epsgCode
     *            EPSG code of the spatial reference; 0 or less: the code of the coverage CRS
     * @throws IOException
     *             General IO exception
     */
    public GeoTiffImageWriter(ImageOutputStream output, int epsgCode) throws IOException {
        super(output);
        this.epsgCode = epsgCode;
    }

    @Override
    protected int getEPSGCode(GridCoverage2D coverage) {
        // Example: 4326 keys the image with that code; 0 or -1 falls back to the GeoTools lookup
        // on the coverage CRS.
        return epsgCode > 0 ? epsgCode : super.getEPSGCode(coverage);
    }
}

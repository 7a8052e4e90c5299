package com.tormerel.functions.export.image.tiff.writer;

import java.io.IOException;

import javax.imageio.stream.ImageOutputStream;

import org.geotools.coverage.grid.GridCoverage2D;
import org.geotools.gce.geotiff.GeoTiffWriter;

/**
 * Writes a grid coverage as GeoTIFF, keyed with the EPSG code of the export's spatial reference
 * (also when the coverage CRS was parsed from a WKT without authority code).
 */
public class CoverageTiffWriter extends GeoTiffWriter {

    private final int epsgCode;

    /**
     * @param output image output stream, left open
     * @param epsgCode EPSG code of the spatial reference; 0 or less: the code of the coverage CRS
     * @throws IOException in case of error
     */
    public CoverageTiffWriter(final ImageOutputStream output, final int epsgCode) throws IOException {
        super(output);
        this.epsgCode = epsgCode;
    }

    @Override
    protected int getEPSGCode(final GridCoverage2D coverage) {
        // Only a positive code replaces the coverage's own. Zero or a negative code falls back to
        // the coverage CRS, while e.g. 4326 is written as given.
        return epsgCode > 0 ? epsgCode : super.getEPSGCode(coverage);
    }
}

/*
 * Captures a raster's pixel width and pixel height once, as immutable doubles read through the
 * raster's analysis properties.
 */
package com.tormerel.handler.terrain;

import com.esri.arcgis.datasourcesraster.IRasterAnalysisProps;
import com.esri.arcgis.datasourcesraster.IRasterAnalysisPropsProxy;
import com.esri.arcgis.geodatabase.IRaster;

import java.io.IOException;

/**
 * Basic information of a grid.
 */
public final class CellSize {

    private final double pixelWidth;
    private final double pixelHeight;

    /**
     * Private, so instances come only from fromRaster.
     */
    private CellSize(double pixelWidth, double pixelHeight) {
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;
    }

    /**
     * Reads both sizes at call time; the returned object keeps copies, so later changes to the
     * raster don't alter it.
     */
    public static CellSize fromRaster(IRaster raster) throws IOException {
        IRasterAnalysisProps props = new IRasterAnalysisPropsProxy(raster);
        return new CellSize(props.getPixelWidth(), props.getPixelHeight());
    }

    public final double getPixelWidth() {
        return pixelWidth;
    }

    public final double getPixelHeight() {
        return pixelHeight;
    }
}

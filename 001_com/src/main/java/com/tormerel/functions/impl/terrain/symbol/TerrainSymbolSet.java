/*
 * Holds the three symbols used to draw terrain measurements: an elevation fill, a surface fill and
 * a segment marker line. The no-argument constructor takes the static defaults, and the other
 * constructor stores whatever it is given, nulls included. Both kinds of set are read only through
 * getters.
 */
package com.tormerel.functions.impl.terrain.symbol;

import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.impl.symbology.FillPattern;
import com.tormerel.functions.impl.symbology.LineStyle;
import com.tormerel.functions.impl.style.LineSymbol;
import com.tormerel.functions.impl.style.paint.SimpleFillSymbol;

public class TerrainSymbolSet {
    /**
     * Every default-constructed set shares these same instances. Outline widths are 2.0 for
     * elevation and 1.0 for surface, and the marker line width is 5.0.
     */
    private static final SimpleFillSymbol DEFAULT_ELEVATION_SYMBOL = new SimpleFillSymbol(
        FillPattern.SOLID,
        new ArgbColor(100, 43, 134, 255),
        LineStyle.SOLID,
        new ArgbColor(255, 43, 134, 255),
        2.0
    );

    private static final SimpleFillSymbol DEFAULT_SURFACE_SYMBOL = new SimpleFillSymbol(
        FillPattern.SOLID,
        new ArgbColor(100, 23, 132, 74),
        LineStyle.SOLID,
        new ArgbColor(255, 23, 132, 74),
        1.0
    );

    private static final LineSymbol DEFAULT_MARKER_SYMBOL = new LineSymbol(
        LineStyle.SOLID,
        new ArgbColor(255, 241, 156, 21),
        5.0
    );

    private SimpleFillSymbol elevationSymbol;
    private SimpleFillSymbol surfaceSymbol;
    private LineSymbol markerSymbol;

    public TerrainSymbolSet() {
        elevationSymbol = DEFAULT_ELEVATION_SYMBOL;
        surfaceSymbol = DEFAULT_SURFACE_SYMBOL;
        markerSymbol = DEFAULT_MARKER_SYMBOL;
    }

    public TerrainSymbolSet(SimpleFillSymbol elevationSymbol, SimpleFillSymbol surfaceSymbol, LineSymbol markerSymbol) {
        this.elevationSymbol = elevationSymbol;
        this.surfaceSymbol = surfaceSymbol;
        this.markerSymbol = markerSymbol;
    }

    public SimpleFillSymbol getElevationSymbol() {
        return elevationSymbol;
    }

    public SimpleFillSymbol getSurfaceSymbol() {
        return surfaceSymbol;
    }

    public LineSymbol getMarkerSymbol() {
        return markerSymbol;
    }
}

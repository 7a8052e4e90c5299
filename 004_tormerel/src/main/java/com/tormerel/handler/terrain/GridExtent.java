package com.tormerel.handler.terrain;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.f.transform.SpatialReferenceUtil;
import com.tormerel.f.cleanup.schedule.CleanupWindow;

/**
 * Represents geographic and index extent (number of rows and columns) of a grid.
 */
public final class GridExtent {

    private final EnvelopeSyn envelope;
    /**
     * The raster's row index grows downward, so the minimum row belongs to the maximum Y.
     */
    private final CleanupWindow indexRange; // (minColumn, maxColumn), (minRow, maxRow)

    private GridExtent(final EnvelopeSyn envelope, CleanupWindow indexRange) {
        this.envelope = envelope;
        this.indexRange = indexRange;
    }

    /**
     * Creates a grid extent from a geometry and an index calculator.
     *
     * @param geom the geometry to create the grid extent from
     * @param indexCalculator the index calculator to use
     * @return a grid extent for the given geometry and index calculator
     */
    public static GridExtent fromPoints(IPointColl geom, SpatialReferenceUtil indexCalculator) {
        // check requirements
        checkNotNull(geom, "geometry must not be null");
        checkNotNull(indexCalculator, "indexCalculator must not be null");
        // extract bounds
        final EnvelopeSyn bounds = geom.getEnvelope();
        final double minX = (double) bounds.getMin().getX();
        final double maxY = (double) bounds.getMax().getY();
        final double maxX = (double) bounds.getMax().getX();
        final double minY = (double) bounds.getMin().getY();
        // calculate index-min and -max
        final int currentMinIm = indexCalculator.columnOf(minX);
        // maxY gives the minimum row and minY the maximum row, because row indices increase as Y
        // decreases.
        final int currentMinJm = indexCalculator.rowOf(maxY);
        final int currentMaxIm = indexCalculator.columnOf(maxX);
        final int currentMaxJm = indexCalculator.rowOf(minY);
        // The constructor order is (minColumn, maxColumn, minRow, maxRow); getFirstLength counts
        // columns and getSecondLength counts rows, as RasterMask relies on.
        final CleanupWindow indexRange = new CleanupWindow(currentMinIm, currentMaxIm, currentMinJm, currentMaxJm);
        // create envelope
        final double envelopeMinX = indexCalculator.columnMinX(currentMinIm);
        final double envelopeMaxY = indexCalculator.rowMaxY(currentMinJm);
        final double envelopeMaxX = indexCalculator.columnMaxX(currentMaxIm);
        final double envelopeMinY = indexCalculator.rowMinY(currentMaxJm);
        final ICoordinate envelopeLowerLeftCornerCoord = Coordinate.xy(envelopeMinX, envelopeMinY);
        final ICoordinate envelopeUpperRightCornerCoord = Coordinate.xy(envelopeMaxX, envelopeMaxY);
        // The spatial reference of the input bounds is kept unchanged on the snapped envelope.
        final EnvelopeSyn env = new EnvelopeSyn(envelopeLowerLeftCornerCoord, envelopeUpperRightCornerCoord, bounds.getSpatialReference());
        return new GridExtent(env, indexRange);
    }

    /**
     * @return the envelope of this terrain-grid
     */
    public final EnvelopeSyn getEnvelope() {
        return envelope;
    }

    /**
     * @return the index-range of this terrain-grid, i.e. the min/max-values of the column/row-indices
     */
    public final CleanupWindow getIndexRange() {
        return indexRange;
    }

    private static void checkNotNull(Object reference, String errorMessage) {
        if(reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }
}

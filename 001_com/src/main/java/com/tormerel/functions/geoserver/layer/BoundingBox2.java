/*
 * Holds an extent in an EPSG reference, with two optional numeric bounds kept alongside; the
 * corners become an envelope at construction and are only read afterwards.
 */
package com.tormerel.functions.geoserver.layer;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;

public class BoundingBox2 {
    private final EpsgReference crs;
    private final EnvelopeSyn envelope;
    private final Double lowerBound;
    private final Double upperBound;

    public BoundingBox2(EpsgReference crs,
                        double minx, double miny, double maxx, double maxy,
                        Double lowerBound, Double upperBound) {
        this.crs = crs;
        // The same crs object is shared with the envelope, and the corner values are passed in as
        // given.
        this.envelope = new EnvelopeSyn(Coordinate.xy(minx, miny), Coordinate.xy(maxx, maxy), crs);
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public EpsgReference getCrs() {
        return crs;
    }

    public EnvelopeSyn getEnvelope() {
        return envelope;
    }

    public Double getLowerBound() {
        return lowerBound;
    }

    public Double getUpperBound() {
        return upperBound;
    }

}

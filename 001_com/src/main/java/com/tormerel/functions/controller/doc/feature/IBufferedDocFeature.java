package com.tormerel.functions.controller.doc.feature;

import com.tormerel.comm.measure.Distance;
import com.tormerel.functions.controller.doc.util.EOeiFeatureLayer;

/**
 * A feature found in the buffer around the selected base feature, with what the document service
 * result is completed with: name, centroid and distance to the base feature.
 */
public interface IBufferedDocFeature {

    /**
     * @return the layer of the document service the feature belongs to
     */
    EOeiFeatureLayer getLayer();

    /**
     * @return the feature id in the map layer (its primary key)
     */
    long getId();

    /**
     * @return the feature id the document service knows the feature by
     */
    long getRestFeatureId();

    /**
     * Name, centroid and distance are completed after the document service result arrives, so they
     * may be unset until then.
     */
    String getName();

    void setName(String name);

    double getCoordX();

    void setCoordX(double coordX);

    double getCoordY();

    void setCoordY(double coordY);

    /**
     * @return the distance to the buffered base feature, or null while unknown
     */
    Distance getDistance();

    /**
     * Passing null marks the distance as unknown again.
     */
    void setDistance(Distance distance);

    /**
     * @return a one-line description for logs
     */
    String toStringSimple();
}

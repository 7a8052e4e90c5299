package com.tormerel.functions.geoserver;

import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.unit.ILengthUnit;

import java.util.Optional;

/**
 * Interface for mapping services.
 */
public interface MapServiceView {

    /**
     * Get the map service spatial reference.
     * @return SpatialReference map service spatial reference
     */
    ISpatialReference getSpatialReference();

    /**
     * Refresh the GIS server service.
     */
    void refresh();

    /**
     * Dispose the GIS server service.
     */
    void dispose();

    /**
     * Reset the services properties.
     */
    void reset();

    /**
     * Initialize the service.
     */
    void initialize();

    /**
     * Get the unit.
     * @return Unit unit
     */
    ILengthUnit getUnits();

    /**
     * Get the map service initial extent.
     * @return EnvelopeSyn map service initial extent or empty if initial extent is unknown e.g. when only full extent exists
     */
    Optional<EnvelopeSyn> getInitialExtent();

    /**
     * Get the map service full extent.
     * @return EnvelopeSyn map service full extent or empty if full extent is unknown
     */
    Optional<EnvelopeSyn> getFullExtent();

    /**
     * @return the spatial reference as enclosed in the underlying map service's metadata.
     */
    ISpatialReference getNativeSpatialReference();

}

package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;

import java.util.stream.Stream;

/**
 * A group of input fields shown as one parent field with the given parameters as children, of
 * which the client may add the group repeatedly.
 */
public interface FieldGroup {

    /**
     * The identifier, display name and description belong to the parent field, and streamLayers
     * gives its children.
     */
    String getIdentifier();

    boolean isRequired();

    String getDisplayName();

    String getDescription();

    /**
     * @return how many times the group must be filled at least
     */
    int getMinCount();

    /**
     * @return the child parameters, in display order
     */
    Stream<GpParameter2> streamLayers();

}

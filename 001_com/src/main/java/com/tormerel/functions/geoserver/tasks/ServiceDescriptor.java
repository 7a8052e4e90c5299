/*
 * Describes an identifiable service with a size estimate, a description, a center coordinate for a
 * given resolution, its element specs and a lookup by layer.
 */
package com.tormerel.functions.geoserver.tasks;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.Identifiable;

import java.util.List;

public interface ServiceDescriptor<F extends ElementSpec<?>> extends Identifiable {

    @Override
    String getIdentifier();

    String getEstimatedSize();

    String getDescription();

    ICoordinate<Integer> getCenter(Resolution resolution);

    List<? extends F> getElements();

    F findLayer(String layer);

}

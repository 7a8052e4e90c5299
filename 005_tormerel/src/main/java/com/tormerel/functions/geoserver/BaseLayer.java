/*
 * Declares the shared contract for a layer tied to a service kind T: identity (uid, root, parent
 * and config ids), type, naming, scale-based visibility, an extent in a requested spatial
 * reference, and whether each LayerAction is enabled. getScaleRange and isVisible are redeclared
 * with @Override from a supertype. The two prepare methods are hooks left entirely to
 * implementers.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.reference.Resource2;
import com.tormerel.core.util.ApplicationLayer;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

@ApplicationLayer(level = ApplicationLayer.ComponentLevel.APPLI_LONG, name = "Layers")
public interface BaseLayer<T extends ServiceMarker> extends Resource2, Displayable {

    /**
     * Separator between layer identifiers in a layer path.
     */
    String PATH_SEPARATOR = "//";

    String ROOT_PARENT_ID = "-1";

    enum LayerAction {

        /**
         * These are the values that isEnabledFor is asked about, one action at a time.
         */
        FIND, IDENTIFY, SELECT, SCALESYMBOLS;

    }

    String getUid();

    Layer_Type_List getType();

    String getRootLayerID();

    String getParentLayerID();

    String getConfigID();

    String getName();

    /**
     * Returns null unless an implementer overrides it, so callers must treat a missing alias as
     * null rather than as an empty string.
     */
    default String getAlias() {
        return null;
    }

    boolean isComposite();

    String getDescription();

    @Override
    ScaleRange<Double> getScaleRange();

    @Override
    boolean isVisible(double targetScale);

    EnvelopeSyn getExtent(ISpatialReference targetSpatialReference);

    boolean isFeatureLayer();

    boolean isEnabledFor(LayerAction action);

    void prepareToAcceptQueries();

    void prepareToQueryDistinctValues();

}

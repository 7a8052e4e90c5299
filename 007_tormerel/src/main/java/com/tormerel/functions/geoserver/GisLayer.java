package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.UserContext;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.model.Identifiable;
import com.tormerel.core.util.cache.CacheRegion;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.geoserver.agsrest.layer.resolver.LayerConfigId;
import com.tormerel.functions.geoserver.types.ServerKind;
import com.tormerel.functions.impl.toc.user.TocLayer;
import com.tormerel.functions.impl.toc.user.TocUserItem;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.measure.ScaleRange;

/**
 * Describes a layer of a GIS service.
 * @param <T> GisServerType
 */
@CacheRegion(scope = CacheRegion.Scope.APPLI_LONG, name = "Layers")
public interface GisLayer<T extends ServerKind> extends Identifiable, LayerBase, TocUserItem {

    public enum LayerAction {
        FIND,
        IDENTIFY,
        SELECT,
        SCALESYMBOLS
    }

    /** The path separator for composite layers. */
    static final String PATH_SEPARATOR = "//";

    /** The id for parent layers that have no parent. */
    static final String NO_PARENT_ID = "-1";

    /**
     * @return scale range for this layer.
     */
    @Override
    ScaleRange<Double> getScaleRange();

    /**
     * @param scale scale to evaluate layers visibility at
     * @return whether layer is visible at the specified scale
     */
    @Override
    default boolean isVisibleAtScale(double scale) {
        // A layer with no scale limit is visible at every scale, skipping the range check.
        if (ScaleRange.NO_LIMIT.equals(getScaleRange())) {
            return true;
        }

        return getScaleRange().contains(scale);
    }

    /**
     * Unique identifier.
     * @return unique identifier
     */
    String getUid();

    /**
     * @return the type
     */
    Layer_Type_List getType();

    /**
     * @return root layerID
     */
    String getRootLayerID();

    /**
     * @return ID
     */
    String getParentLayerID();

    /**
     * @return configID
     */
    LayerConfigId getConfigID();

    /**
     * @return the name
     */
    String getName();

    /**
     * @return description
     */
    String getDescription();

    /**
     * @return a value indicating whether this layer is a composite layer (TRUE) or not.
     */
    boolean isComposite();

    /**
     * @return a value indicating whether this layer is feature edit layer (TRUE) or not (FALSE).
     */
    boolean isFeatureEditLayer();

    /**
     * @param spatialReference expected reference system
     * @return the geographic extent for the dataset of this layer in the specified spatial reference system or null if no extent is associated with the layer.
     */
    EnvelopeSyn getExtent(ISpatialReference spatialReference);

    /**
     * Evaluate whether provided action is enabled for this layer.
     * @param action action (capability) to check for
     * @return true if action is enabled for this layer
     */
    public boolean isEnabledFor(LayerAction action);

    /**
     * Prepare the (cached) layer for complex query operations
     */
    void prepareToAcceptQueries();

    /**
     * Prepare the (cached) layer for query attributes and queryDistinct operations
     */
    void prepareToQueryDistinctValues();

    /**
     * @return the verbose layer name
     */
    String getVerboseLayerName();

    /**
     * @return the verbose layer and service name
     */
    String getVerboseLayerAndServiceName();

    /**
     * @return title override, otherwise null
     */
    default String getTitleOverride() {
        return null;
    }

    /**
     * Finds the UserLayer displayed for the given GisServiceConfig, which belongs to the same configuration and has
     * the same {@link LayerConfigId} value as this GisLayer.
     * @param displayedServiceConfig
     *            config of service to check
     * @return instance of UserLayer or null if none is found
     */
    default UserLayer findDisplayedUserLayer(GisServiceConfig<?> displayedServiceConfig) {
        for (UserLayer layer : UserContext.current().getLayers(EAuthorizableAction.DISPLAY, displayedServiceConfig)) {
            // Reference equality: the layer must share the same configuration object, not an equal
            // copy.
            if (layer.getServiceConfig().getConfiguration() == displayedServiceConfig.getConfiguration()) {
                // Config ids are compared by value, so the first matching user layer in iteration
                // order wins.
                if (this.getConfigID().getValue().equals(layer.getGisLayer().getConfigID().getValue())) {
                    return layer;
                }
            }
        }
        return null;
    }

    /**
     * @return TocLayer if current TocLayer for the DisplayModelBase exist otherwise null
     */
    default TocLayer<?> getTocLayer() {
        // getMapServiceConfig returns null by default, so implementations that do not override it
        // throw NullPointerException here.
        return getTocUser().getTocLayers().find(getMapServiceConfig().getIdentifier(), getIdentifier());
    }

    default GisServiceConfig<T> getMapServiceConfig() {
        return null;
    }

    default LayerRenderer<T> getRenderer() {
        return null;
    }

    default Type_Dynamic_Layer_Syn getDynamicLayer() {
        return null;
    }
}

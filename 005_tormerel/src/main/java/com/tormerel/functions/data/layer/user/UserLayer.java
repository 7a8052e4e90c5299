/*
 * Contract for a user's view of a configured layer. It gives access to the config, access rule,
 * map service, service layer and geo layer, and to the permission flags, envelope, filter
 * collection and axis statuses. asData exposes the feature layer as the data source.
 */
package com.tormerel.functions.data.layer.user;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.core.authorization.check.rule.AccessRule;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataSource;
import com.tormerel.functions.data.ConfigurableContainer;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.impl.filter.builder.layer.FilterCollection;
import com.tormerel.functions.impl.querying.user.QueryableUserLayer;

public interface UserLayer<C extends ConfigParameter> extends ConfigurableContainer<C>, QueryableUserLayer {

    /**
     * Return the authorization rules of this layer.
     */
    AccessRule getAuthorization();


    String getConfigId();


    boolean isFeatureAware();


    LayerSource<?> getMapService();


    SpatialLayer<?> getServiceLayer();


    /**
     * A delegate is meant to take part in the layer's own checks; AUserLayerImpl consults it only
     * in isEnabled.
     */
    void setDelegate(UserLayer<C> l);


    BaseLayer<?> getGeoLayer();


    GeoserverLayer<?> getFeatureLayer();


    boolean isEnabled();


    boolean hasAuthorization();


    boolean isSelectable();


    boolean isFindable();


    boolean isIdentifiable();


    EnvelopeSyn getEnvelope();


    FilterCollection getFilters();


    IAxisAware.EGeometryStatus getZStatus();


    IAxisAware.EGeometryStatus getMStatus();


    IAxisAware.EGeometryStatus getIDStatus();


    @Override
    default DataSource asData() {
        // Whatever getFeatureLayer returns, null included, is handed on as the data source.
        return getFeatureLayer();
    }

}

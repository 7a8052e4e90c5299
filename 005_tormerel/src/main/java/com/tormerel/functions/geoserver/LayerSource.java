/*
 * Configuration contract for a layer source of kind T: data source, network connection settings,
 * map service info, the layer type class, a refresh call, editability and default visibility.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.util.net.header.ConnectionSettings;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceInfo;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.datasource.DataSourceHandle;

public interface LayerSource<T extends ServiceMarker> extends ServiceConfig<T> {

    default boolean hasDataSource() {
        // This is only a null check, so a source counts as having data whenever getDataSource
        // returns any non-null handle.
        return getDataSource() != null;
    }

    DataSourceHandle<T> getDataSource();

    ConnectionSettings getNetConnection();

    MapServiceInfo getMapService();

    Class<T> getLayerType();

    void refresh();

    boolean isEditable();

    boolean isVisibleByDefault();

    default boolean isAuthorizedFor(EAuthorizableAction action) {
        // Denies every action unless an implementer overrides it.
        return false;
    }

}

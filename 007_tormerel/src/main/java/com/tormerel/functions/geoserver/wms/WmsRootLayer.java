/*
 * Root layer of a WMS server that uses the shared ExternalAppContainer.PK_INSTANCE as its default
 * container, as its service and as its primary column. Querying it always yields an empty data
 * set.
 */
package com.tormerel.functions.geoserver.wms;

import java.util.Collection;

import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.dataset.DataSet;
import com.tormerel.core.data.dataset.DataSets;
import com.tormerel.functions.geoserver.ogc.AbstractOgcService;
import com.tormerel.functions.geoserver.ogc.OgcRootLayer;
import com.tormerel.functions.impl.querying.Query;

public class WmsRootLayer extends OgcRootLayer {

    public WmsRootLayer(String identifier, String serverpath, Collection<ExternalAppContainer> containers) {
        // The shared instance is passed as the default alongside the given containers.
        super(identifier, serverpath, containers, ExternalAppContainer.PK_INSTANCE);
    }

    public ExternalAppContainer getDefaultAppContainer() {
        return ExternalAppContainer.PK_INSTANCE;
    }

    @Override
    public DataSet query(Query query) {
        // The query is ignored, and a new empty data set is created on each call.
        return DataSets.create();
    }

    @Override
    public AbstractOgcService asService() {
        return getDefaultAppContainer();
    }

    @Override
    public DataSource getPrimaryColumn() {
        return getDefaultAppContainer();
    }
}

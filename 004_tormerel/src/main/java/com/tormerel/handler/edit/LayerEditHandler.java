/*
 * Base class for handlers that edit one layer of another map service. The constructor checks the
 * service and map names, resolves the map through the registry and finds the layer by id. It then
 * opens a FeatureTable over that layer's feature class, which subclasses use as editSession.
 * Subclasses call closeEditSession when they finish. The static helpers validate ids and turn
 * request attributes into maps.
 */
package com.tormerel.handler.edit;

import com.esri.arcgis.carto.IGeoFeatureLayer;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.json.JsonFieldKeyValuesUtil;
import com.tormerel.comm.util.Objects;
import com.tormerel.e.table.FeatureTable;
import com.tormerel.e.table.WorkspaceCredentials;
import com.tormerel.handler.BaseHandler;
import com.tormerel.handler.ISoeContext;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.layer.MapWrapper;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.log.ELogCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LayerEditHandler extends BaseHandler {

    protected final MapWrapper workspace;

    /**
     * Assigned only by the constructor, which throws if the table cannot be opened.
     */
    protected FeatureTable editSession;

    public LayerEditHandler(Type_Subrequest_Ssc subrequestSsc, ISoeContext context, Type_Layer_Info_Remote layerInfoRemote) {
        super(subrequestSsc, context);

        final String service_name = layerInfoRemote.getService_Name();
        final String map_name = layerInfoRemote.getMap_Name();
        final int layer_id = layerInfoRemote.getLayerId();
        if (Objects.isVoid(service_name))
            throw getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS
                    , "service name is missing)");

        if (Objects.isVoid(map_name))
            throw getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS
                    , "name of the map (dataframe) is missing)");

        workspace = MapWrapperRegistry.getOtherServiceWrapper(getContext(), service_name, map_name);
        // The layer lookup and cast run outside the try below, so their failures are not wrapped
        // as ERROR_WORKSPACE.
        ConfigurableLayer layer = (ConfigurableLayer) workspace.getLayerTree().getNode(layer_id);
        try {
            IGeoFeatureLayer geoFeatureLayer = (IGeoFeatureLayer) layer.getLayer(getContext());
            editSession = new FeatureTable(geoFeatureLayer.getFeatureClass(), geoFeatureLayer.getDisplayFeatureClass(),
                    WorkspaceCredentials.fromLayerInfo(layerInfoRemote), getContext());
        } catch (Exception e) {
            if (editSession != null) editSession.release(getContext());
            throw getContext().getUncheckedException(e, ELogCode.ERROR_WORKSPACE
                    , "failed to get a feature class for editing, service '%s', map '%s'"
                    , service_name, map_name);
        }
    }

    /**
     * Rejects only negative ids; zero passes.
     */
    public static void checkFeatureId(int id, ISoeContext context) {
        if (id < 0) {
            throw context.getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS
                    , "feature identifier '%d' is invalid or missing", id);
        }
    }

    /**
     * Does nothing when editSession is null.
     */
    protected final void closeEditSession() {
        if (editSession != null) editSession.release(getContext());
    }

    /**
     * Returns a new map from request attribute names to parsed values, empty when the feature has
     * no attributes. Keys keep their request spelling, and for a repeated key the last value wins.
     */
    protected static Map getAttributeMap(final Feature feature) {
        final Map attributes = new HashMap();
        if (null == feature.getAttributes())
            return attributes;

        for (Type_Kv kv : (List<Type_Kv>) (List) feature.getAttributes().getKvs()) {
            attributes.put(kv.getKey(), JsonFieldKeyValuesUtil.parseValue(kv.getValue()));
        }
        return attributes;
    }
}

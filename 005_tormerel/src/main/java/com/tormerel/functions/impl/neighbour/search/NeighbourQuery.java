/*
 * Turns a client neighbour request into a call to NeighbourSearch.findNeighbour. It resolves the
 * layer id through the current group project's layer map to a configurable user layer. Distance
 * and result limits come from NEIGHBOURS_Config unless the request sets them, and the selection
 * geometry is parsed in the current map's spatial reference.
 */
package com.tormerel.functions.impl.neighbour.search;

import com.tormerel.comm.beans.wocomm_cs.GET_NEIGHBOUR_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.NEIGHBOURS_Config;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.impl.LayerResultQueryDesc;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.querying.user.UserQueryLookup;
import com.tormerel.functions.units.length.LengthValue;

public class NeighbourQuery extends NeighbourSearch {
        
    private final GET_NEIGHBOUR_RESULTS_Client query;
        
    public NeighbourQuery(final GET_NEIGHBOUR_RESULTS_Client query) {
        this.query = query;
    }
    
    public NeighbourResult execute() {
        final TextIdentifier layerId = IdentifierFactory.ofText(query.getNeighbour_Layerid());

        // If no user layer matches, null is passed on to the request description and to the
        // search.
        final ConfigurableUserLayer configurableUserLayer = UserQueryLookup.findByDataLayer(
                LayerLookup.findLayer(LayerMappingFactory.create(GroupProjectSession.requireGroupProject()
                        .getProject().getConfiguration().getLayerLocation().getLayerMap(layerId))))
                .orElse(null);

        // The config values are defaults; a non-null Max_Distance or Result_Count in the request
        // replaces them. The config result count is narrowed to int by the cast.
        LengthValue maxDistance = 
                LengthValue.of(new NEIGHBOURS_Config().getMax_Distance());

        int maxResultCount = (int) new NEIGHBOURS_Config().getResult_Count();

        if (query.getMax_Distance() != null) {
            maxDistance = LengthValue.of(query.getMax_Distance());
        }

        if (query.getResult_Count() != null) {
            maxResultCount = query.getResult_Count();
        }

        final ISpatialReference spatialReference = MapContext.current().getSpatialReference2();

        // The selection geometry is parsed with the map's spatial reference and the default
        // AgsRestConfig; findNeighbour later requires it to hold exactly one point.
        final IPointColl geometry = 
            PointColl.parseCommGeometry(query.getSELECTION().getGEOMETRY(), spatialReference, 
                    AgsRestConfig.getDefault());
        
        final LayerResultQueryDesc request = 
                new LayerResultQueryDesc(configurableUserLayer, Selection_Type_List.NEW, QueryKind.RESULTS);
        
        // With ForceSynCentroid set, the result fields of the description are reset before the
        // search.
        if (query.isForceSynCentroid()) {
            request.resetResultFields();
        }
        
        return NeighbourSearch.findNeighbour(geometry, request, configurableUserLayer, maxDistance, maxResultCount);
    }

}

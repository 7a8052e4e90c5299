/*
 * Turns a request that names a service id, a record set id and a fidset into one LayerQueryResult.
 * queryDescriptors checks the three values, then splits the record set id into a service part and
 * a native part. It searches the current user's accessible UserLayers for the first one whose
 * service identifier equals the service id and whose native identifier equals that service part.
 * The matching layer becomes a descriptor carrying the fidset selection. The request's SELECTION
 * is then cleared, so getSelection returns null afterwards.
 */
package com.tormerel.functions.controller.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTSET_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.data.ConfigurableContainer;
import com.tormerel.functions.data.references.RecordsetRefParser;
import com.tormerel.functions.data.references.SelectionItem;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Handles recordsets, which are identified through a layer id (resp. service) and a recordset id together with a
 * fidset selection. The selection is consumed by the handler and removed from the request.
 */
public class ResultSetHandler extends AbstractFeatureQueryController<GET_RESULTSET_Client, LayerQueryResult> {

    private static final long serialVersionUID = 8178350193559463804L;

    @Override
    protected List<LayerQueryResult> queryDescriptors(GET_RESULTSET_Client client) {
        // Either id being void aborts with an exception that shows both values.
        if (Objects.isVoid(client.getService_Id()) || Objects.isVoid(client.getRecordset_Id())) {
            throw ThrowableUtil.createException(
                    "service_id (" + client.getService_Id() + ") and/or recordset_id (" + client.getRecordset_Id()
                            + ") missing in request");
        }
        String serviceId = client.getService_Id();
        String recordsetId = client.getRecordset_Id();
        // A missing SELECTION or a void fidset aborts before any layer lookup.
        if (client.getSELECTION() == null || Objects.isVoid(client.getSELECTION().getFidset())) {
            throw ThrowableUtil.createException("fidset missing in request");
        }
        // The service part of the parsed id is compared with a layer's native identifier. The
        // native part selects the query result config in createDescriptor.
        SelectionItem alias = RecordsetRefParser.parse(recordsetId);
        String serviceRef = alias.getServiceId();
        String nativeRef = alias.getNativeId();
        // Only layers the current user may access for any action are searched. The first match in
        // the returned order wins, and having no match throws.
        return SessionUserResolver
                .getCurrentUserOrThrow()
                .findAccessible(UserLayer.class, EAuthorizableAction.ANY)
                .stream()
                .filter(user -> matchesLayer(user, serviceId, serviceRef))
                .findFirst()
                .map(user -> createDescriptor(user, client, nativeRef))
                .orElseThrow(() -> ThrowableUtil.createException(
                        "could not find a resource (layer, table) for the given parameters " +
                                "service_id (" + serviceId +
                                ") and recordset_id (" + recordsetId + ")"));
    }

    private static boolean matchesLayer(UserLayer layer, String serviceId, String serviceRef) {
        return matchesService(layer, serviceId) && matchesNativeId(layer, serviceRef);
    }

    private static boolean matchesService(UserLayer layer, String serviceId) {
        // A query layer without layer config is matched by its geo layer's identifier. Every other
        // layer is matched through its layer mapping's map service, and a null mapping counts as
        // no match.
        if (layer.getLayerConfig() == null && layer instanceof AbstractQueryLayer) {
            return ((AbstractQueryLayer) layer).getGeoLayer().getIdentifier().equals(serviceId);

        }
        return Optional.ofNullable(LayerMappingFactory.create(layer.getLayerConfig()))
                .map(x -> x.getMapService().getIdentifier().equals(serviceId))
                .orElse(false);
    }

    private static boolean matchesNativeId(UserLayer layer, String ref) {
        return layer.asData().getNativeIdentifier().equals(ref);
    }

    private static List<LayerQueryResult> createDescriptor(UserLayer layer, GET_RESULTSET_Client client,
                                                           String layerRef) {
        QUERYRESULT_Config queryResultConfig = findConfig(layer, layerRef);
        // The descriptor is treated as a GIS view only when a config was found and it lists at
        // least one join; getJOINS must not return null.
        boolean isMainTableGisView = queryResultConfig != null && !queryResultConfig.getJOINS().isEmpty();
        LayerQueryResult queryDescriptor = new LayerQueryResult(layer.asData(), configOf(layer), queryResultConfig,
                Arrays.asList(SelectionUtil.toSelection(client.getSELECTION())), isMainTableGisView);
        // Result fields are initialized here, before the descriptor is returned to the query path.
        queryDescriptor.getResultFields().initialize();
        // The selection was converted into the descriptor on the line above, so it has to be read
        // before this clears it from the request.
        client.setSELECTION(null);
        return Collections.singletonList(queryDescriptor);
    }

    /**
     * Only ConfigurableContainer layers supply a parameter; all other layers give null.
     */
    private static ConfigParameter configOf(UserLayer layer) {
        if (layer instanceof ConfigurableContainer) {
            return ((ConfigurableContainer) layer)
                    .getConfigParameter();
        }
        return null;
    }

    /**
     * Only AbstractQueryLayer instances can provide a config for the native reference. Any other
     * layer gets null, which also makes the descriptor a non-GIS-view.
     */
    private static QUERYRESULT_Config findConfig(UserLayer layer, String layerRef) {
        QUERYRESULT_Config queryResultConfig = null;
        if (layer instanceof AbstractQueryLayer) {
            queryResultConfig = ((AbstractQueryLayer) layer).getQueryResultConfig(layerRef);
        }
        return queryResultConfig;
    }

    @Override
    protected SELECTION_Client getSelection(GET_RESULTSET_Client client) {
        return client.getSELECTION();
    }

    @Override
    protected boolean isJoinEnabled(GET_RESULTSET_Client client) {
        // Joins are always disabled for this handler.
        return false;
    }
}

/*
 * Restores the dynamic layers of a saved state. It reads the single upload container reference
 * from the state's representation model and looks the container up for the tenant. It then walks
 * the container's upload items in reversed order and validates each item's upload protocol. For
 * each item that passes, the map service's layer factory builds a dynamic layer and the layer is
 * registered. Each item visited, whether it passes or not, also adds a query name to the
 * controller's init client. The owning SavedStateRestorer supplies the controller context, and
 * restore() runs loading before registration.
 */
package com.tormerel.functions.controller.lifecycle.restore;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Upload_Protocol_Entry;
import com.tormerel.comm.beans.wocomm_cs.INIT_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERY_NAME_Client;
import com.tormerel.comm.beans.wocomm_cs.Query_List;
import com.tormerel.comm.beans.wocomm_cs.SAVED_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.User_Upload_Reference;
import com.tormerel.comm.beans.woupload_container.Type_Upload_Item;
import com.tormerel.comm.beans.woupload_container.UPLOAD_CONTAINER;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.core.util.storage.documents.upload.UploadContainerLookup;
import com.tormerel.functions.controller.upload.protocol.UploadProtocolException;
import com.tormerel.functions.controller.upload.protocol.UploadProtocolValidator;
import com.tormerel.functions.data.layer.LayerRegistry;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeoServerHub;
import com.tormerel.functions.geoserver.agsrest.map.RestMapService;
import com.tormerel.functions.geoserver.agsrest.context.RestContextHolder;
import com.tormerel.functions.geoserver.layers.LayerFactory;
import com.tormerel.functions.impl.savestate.UploadItemKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Restoration of dynamic layers.
 *
 */
class DynamicLayerRestorer extends RestContextHolder<SavedStateRestorer> {
    /**
     * Supplies the state id for the protocol lookup and the representation model that holds the
     * upload references.
     */
    private final SAVED_STATE_Client savedState;

    /**
     * Its service is cast to RestMapService, and its service context supplies the layer factory
     * used in addLayers.
     */
    private final GeoServerHub<?> mapService;

    /**
     * Combined with the container document id to find the upload container.
     */
    private final String tenant;

    /**
     * @param h context holder
     * @param savedState saved state data
     * @param mapService GeoServerHub<?>
     * @param tenant tenant
     * @param logger restoring logger
     */
    protected DynamicLayerRestorer(
            final SavedStateRestorer h, final SAVED_STATE_Client savedState, final GeoServerHub<?> mapService, final String tenant,
            final ExecutionLogger logger) {
        super(h);
        this.savedState = savedState;
        this.mapService = mapService;
        this.tenant = tenant;
        this.logger = logger;
    }

    /**
     * Execution log of the restore. Most messages are written only when it is enabled, but a
     * protocol failure is always written to it.
     */
    private final ExecutionLogger logger;

    /**
     * Restore dynamic layers.
     */
    void restore() {
        // Loading also writes query names into the init client as a side effect, so this happens
        // even when no item ends up restorable.
        final Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> layerItems = loadDynamicLayers();
        restoreLayers(layerItems);
    }

    /**
     * Load dynamic layers.
     *
     * @return Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>>
     */
    Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> loadDynamicLayers() {
        final Collection<User_Upload_Reference> userUploadReferences = getUploadReferences();

        // With no reference, the query list is left untouched and nothing is registered.
        if (userUploadReferences.isEmpty()) {
            return new LinkedHashMap<>();
        }

        if (userUploadReferences.size() > 1) {
            // AssertionError is an Error, not an Exception, so the catch (Exception) in
            // SavedStateRestorer.restoreClientState does not intercept it.
            throw new AssertionError("only 0 or 1 upload container reference is expected."); //$NON-NLS-1$
        }

        final String docId = userUploadReferences.iterator().next().getId_Upload_Container();

        if (this.logger.isEnabled()) {
            this.logger.log(String.format("Restoring dynamic layers for upload container reference: %s...", docId)); //$NON-NLS-1$
        }

        // A null result means no items: the loop is skipped, an empty query-name list is appended,
        // and an empty map is returned.
        final UPLOAD_CONTAINER uploadContainerReference = UploadContainerLookup.find(this.tenant, docId);

        final Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> uploadedItems = new LinkedHashMap<>();
        final List<QUERY_NAME_Client> queryNames = new ArrayList<>();
        if (uploadContainerReference != null) {
            final List<Type_Upload_Item> allUploadedItems = uploadContainerReference.getUPLOAD_ITEMS();
            // Reversal sets the map's iteration order. Items [A, B, C] give keys C, B, A, and
            // query names and layer registration follow that order. If two items yield equal keys,
            // the later put replaces the value but keeps the first insertion position.
            Collections.reverse(allUploadedItems);
            for (final Type_Upload_Item item : allUploadedItems) {
                uploadedItems.put(new UploadItemKey(item), item.getDynamic_Layers());
            }
        }

        // Keeps only the items that passed validation, in the same reversed order.
        final Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> restorableItems = new LinkedHashMap<>();

        for (final Map.Entry<UploadItemKey, List<Type_Dynamic_Layer_Syn>> entry : uploadedItems.entrySet()) {
            final UploadItemKey itemKey = entry.getKey();
            final List<Type_Dynamic_Layer_Syn> itemLayers = entry.getValue();

            // validate upload protocol
            final List<Type_Upload_Protocol_Entry> protocol = UploadProtocolValidator.getProtocol(itemLayers, this.savedState.getState_Id());
            // A blank origin node name is shown as "n/a" both in the log and as the query name.
            final String originNodeName = StringUtils.isBlank(itemKey.getOriginNodeName()) ? "n/a" : itemKey.getOriginNodeName(); //$NON-NLS-1$
            if (this.logger.isEnabled()) {
                this.logger.log("###################################################################################################"); //$NON-NLS-1$
                this.logger
                        .log(String.format("Upload Protocol :: validate upload item %s :: %s :: %s", itemKey.getId(), itemKey.getType().name(), originNodeName)); //$NON-NLS-1$
                this.logger.log("Upload Protocol :: validate dynamic layers :: checking SOE protocol entries..."); //$NON-NLS-1$
            }

            // When validate throws UploadProtocolException, the item is left out of
            // restorableItems. The failure is logged as a warning and the loop goes on with the
            // next item.
            try {
                final Collection<Type_Upload_Protocol_Entry> relevantProtocolEntries = UploadProtocolValidator.validate(protocol);
                if (this.logger.isEnabled()) {
                    for (final Type_Upload_Protocol_Entry protocolEntry : relevantProtocolEntries) {
                        this.logger.log(String.format("Upload protocol :: found: %s", UploadProtocolValidator.describe(protocolEntry))); //$NON-NLS-1$
                    }
                }
                // OK
                restorableItems.put(itemKey, itemLayers);
            } catch (final UploadProtocolException e) {
                final String message = String.format("Upload protocol :: FAILED :: %s", e.getMessage()); //$NON-NLS-1$
                this.logger.log(message);
                ThrowableUtil.logWarning(Logs.UTIL, message, e);
            }
            // Add query name
            final QUERY_NAME_Client queryName = new QUERY_NAME_Client();
            queryName.setId(Long.valueOf(itemKey.getId()));
            queryName.setName(originNodeName);
            queryNames.add(queryName);
        }
        // Query names include items whose protocol failed, because they are added after the
        // try/catch.
        addQueryNames(queryNames);
        return restorableItems;
    }

    /**
     * @param queryNames List<QUERY_NAME_Client>
     */
    private void addQueryNames(final List<QUERY_NAME_Client> queryNames) {
        // Set query list
        final INIT_Client init = getContext().getController().getInitClient();
        // The query list is created and attached lazily. Names are appended rather than replacing
        // earlier entries, so a second restore adds them again.
        Query_List queryList = init.getUPLOAD_QUERY_LIST();
        if (queryList == null) {
            queryList = new Query_List();
            init.setUPLOAD_QUERY_LIST(queryList);
        }
        queryList.getQUERY_NAMES().addAll(queryNames);
    }

    /**
     * @return List<User_Upload_Reference>
     */
    private List<User_Upload_Reference> getUploadReferences() {
        // No representation model means no upload references, so loading returns an empty map.
        if (this.savedState.getSTATE_REPMODEL() == null) {
            return new ArrayList<>();
        }
        return this.savedState.getSTATE_REPMODEL().getUSER_UPLOAD_REFERENCES();
    }

    /**
     * @param layerItems Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>>
     */
    private void restoreLayers(final Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> layerItems) {
        /*
         * Add layers to the LayerRegistry.
         */
        if (layerItems.isEmpty()) {
            // Returns before the registry, server context or map service is touched.
            return;
        }
        addLayers(layerItems);
    }

    /**
     * @param layerItems Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>>
     */
    private void addLayers(final Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> layerItems) {
        final LayerRegistry registry = LayerRegistry.getInstance();

        // Raw list of additional query infos, passed unchanged to the factory for each item.
        final List additionalInfo = getContext().getController().getServerContext().getAdditionalQueryInfos();
        // Requires the hub's service to be a RestMapService, otherwise the cast throws
        // ClassCastException.
        final RestMapService restMapService = (RestMapService) this.mapService.getService();
        final LayerFactory factory = this.mapService.getServiceContext().getLayerFactory();
        for (final Map.Entry<UploadItemKey, List<Type_Dynamic_Layer_Syn>> layerItem : layerItems.entrySet()) {
            final UploadItemKey key = layerItem.getKey();
            final List<Type_Dynamic_Layer_Syn> layerDefs = layerItem.getValue();
            // Each key's upload item and its layer definitions produce at most one dynamic layer.
            final DynamicLayer generatedDynamicLayer = factory.createDynamicLayer(key.getUploadItem(), layerDefs, additionalInfo, restMapService);
            // A null result means the factory built no layer, and that item is silently skipped.
            if (generatedDynamicLayer != null) {
                // Registered against the REST map service under the generated layer's own id.
                registry.register(restMapService, generatedDynamicLayer, generatedDynamicLayer.getId());
            }
        }
    }
}

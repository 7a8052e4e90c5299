/*
 * Answers service collection requests with one of two paths chosen by the subaction. The INIT
 * subaction builds the first map view: it applies any requested representation and basemap model
 * ids to the user's TOC filter and resolves the center with the project's main map service. It
 * also registers the resulting extent with MapViewRegistry. Any other subaction, or none, resolves
 * the center from the request alone. Both paths build a service collection with
 * ServiceDefaults.DEFAULT and return center and scale, the converted collection and the basemap
 * model info, dumping the TOC when GUI debugging is enabled.
 */
package com.tormerel.functions.controller.servicecollection;

import com.google.inject.Inject;
import com.tormerel.comm.beans.wocomm_cs.GET_SERVICE_COLLECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.client.gui.ClientGuiContext;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.controller.BaseController;
import com.tormerel.functions.controller.ServiceCollectionRequestHandler;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceDefaults;
import com.tormerel.functions.geoserver.ServiceRecord;
import com.tormerel.functions.impl.mapview.MapViewRegistry;
import com.tormerel.functions.impl.toc.debug.TocBuilder;
import com.tormerel.functions.impl.toc.user.TocFilter;
import com.tormerel.functions.model.map.MapExtent;
import com.tormerel.geom.pointcoll.Center;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Processes calls to fetch the service collection for provided coordinates.
 */
public class GetServiceCollectionProcessor extends BaseController
        implements ServiceCollectionRequestHandler {

    /**
     * Field-injected and read only for the debug flag that triggers the TOC dump.
     */
    @Inject
    private ClientGuiContext guiContext;

    /**
     * Processes the call and generates and returns the TOC in a serialized form.
     */
    public void processServiceCollection(final GET_SERVICE_COLLECTION_Client client, final RES_Client responseClient) {
        Validate.notNull(client);
        Validate.notNull(responseClient);
        final Subaction_List subaction = client.getSubaction();
        // A null subaction, or any value other than INIT, takes the requested-extent path.
        if (subaction != null && subaction == Subaction_List.GET___SERVICE___COLLECTION___INIT) {
            processInitialExtent(client, responseClient);
        } else {
            processRequestedExtent(client, responseClient);
        }
    }

    private void processInitialExtent(final GET_SERVICE_COLLECTION_Client client, final RES_Client responseClient) {
        try (final ExecutionLogger log = new ExecutionLogger(
                "CLIENTJS :: GET_SERVICE_COLLECTION :: processing with initial extent...", Logs.CLIENT)) {
            // - project features
            final Project project = AuthorizationContext.current().getProject();
            final TocFilter groupHandle = getTocContext().getUserToc();
            // The main map service is looked up in the user's TOC filter and passed to
            // CenterResolver for the initial center.
            final ServiceRecord mapServiceRec = groupHandle.findService(project.getMapSettings().getMainMapServiceKey());
            // - set service allocation
            final String repModelId = client.getId_Repmodel();
            // Blank ids leave the filter's current models untouched. The ids are applied before
            // createServiceCollection, so the collection built below already reflects them.
            if (StringUtils.isNotBlank(repModelId)) {
                groupHandle.setRepModelId(repModelId);
            }
            final String basemapModelId = client.getId_Basemap_Model();
            if (StringUtils.isNotBlank(basemapModelId)) {
                groupHandle.setBasemapModelId(basemapModelId);
            }
            // - center
            final Center center = CenterResolver.resolveInitialCenter(client, mapServiceRec)
                    .orElseThrow(() -> ThrowableUtil.newException("FAILED :: unresolvable initial center", (Throwable) null));
            // - create service collection
            final MapExtent ext = MapExtent.of(center, client);
            // If no initial center can be resolved, the exception is thrown before any response
            // field is set.
            final ServiceCollection serviceCollection = createServiceCollection(ServiceDefaults.DEFAULT,
                    groupHandle, ext);
            // Only the initial path registers its extent; the requested-extent path does not.
            MapViewRegistry.getInstance().register(ext);
            // - transfer
            responseClient.setCENTERPOINT_SCALE(getClientConverter().toCenterpointScale(center));
            responseClient.setSERVICE_COLLECTION(
                    getServiceCollectionConverter().convert(groupHandle, serviceCollection, false, false));
            // The basemap model may be null, and it is wrapped so the converter receives an empty
            // Optional instead.
            responseClient.setBASEMAP_MODEL_INFO(getClientConverter()
                    .toBasemapModelInfo(Optional.ofNullable(groupHandle.getBasemapModel())));
            // -log
            if (guiContext.isDebugEnabled()) {
                TocBuilder.dump(serviceCollection, groupHandle);
            }
        }
    }

    private void processRequestedExtent(final GET_SERVICE_COLLECTION_Client client,
            final RES_Client responseClient) {
        try (final ExecutionLogger log = new ExecutionLogger(
                "CLIENTJS :: GET_SERVICE_COLLECTION :: processing with requested extent...", Logs.CLIENT)) {
            // - extract request parms
            final Center center = CenterResolver.resolveRequestedCenter(client)
                    .orElseThrow(() -> ThrowableUtil.newException("FAILED :: unresolvable requested center", (Throwable) null));
            // - project features
            final TocFilter groupHandle = getTocContext().getUserToc();
            // - create service collection
            final MapExtent extent = MapExtent.of(center, client);
            // Unlike the initial path, request model ids are not applied here, so the collection
            // uses whatever models the TOC filter already holds.
            final ServiceCollection serviceCollection = createServiceCollection(ServiceDefaults.DEFAULT,
                    groupHandle, extent);
            // - transfer
            responseClient.setSERVICE_COLLECTION(
                    getServiceCollectionConverter().convert(groupHandle, serviceCollection, false, false));
            responseClient.setCENTERPOINT_SCALE(getClientConverter().toCenterpointScale(center));
            responseClient.setBASEMAP_MODEL_INFO(getClientConverter()
                    .toBasemapModelInfo(Optional.ofNullable(groupHandle.getBasemapModel())));
            // - debug
            if (guiContext.isDebugEnabled()) {
                // The dump runs after all response fields are set, so it has no effect on what the
                // client receives.
                TocBuilder.dump(serviceCollection, groupHandle);
            }
        }
    }

    @Override
    public void process(final Request client, final RES_Client response) {
        processServiceCollection((GET_SERVICE_COLLECTION_Client) client, response);
    }

}

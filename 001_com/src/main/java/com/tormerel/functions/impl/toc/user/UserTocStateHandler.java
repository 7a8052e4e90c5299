/*
 * Saves and restores the user table of contents as State_Repmodel and State_Basemap_Model beans.
 * getRepmodelState walks every group and root node twice. The first pass records user-added
 * services with their server, type, encrypted credentials and predecessor id. The second pass
 * records the state references of groups and of every flattened node. updateRepmodelState reverses
 * this in a fixed order: it first re-creates the user services from the saved references, then
 * refreshes and clears the model. It then matches each saved reference to a group, service or
 * layer by identifier and reapplies flags, display settings, custom names and styles. WMS resource
 * layers are the exception; their states are collected and restored in one call at the end.
 * Basemap state is read from the model directly and restored through the injected lookup and
 * change handler.
 */
package com.tormerel.functions.impl.toc.user;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.comm.beans.wocomm_cs.AUTHENTICATION_Client;
import com.tormerel.comm.beans.wocomm_cs.State_Base_Reference;
import com.tormerel.comm.beans.wocomm_cs.State_Basemap_Model;
import com.tormerel.comm.beans.wocomm_cs.State_Layer_Reference;
import com.tormerel.comm.beans.wocomm_cs.State_Repmodel;
import com.tormerel.comm.beans.wocomm_cs.State_Service_Reference;
import com.tormerel.comm.beans.wocomm_cs.State_Servicegroup_Reference;
import com.tormerel.comm.beans.wocomm_cs.User_Service_List;
import com.tormerel.comm.beans.wocomm_cs.User_Service_Reference;
import com.tormerel.comm.measure.Range;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.functions.controller.AddAgsRestHandler;
import com.tormerel.functions.controller.wms.AddWmsController;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.authorization.AuthorizationFactory;
import com.tormerel.functions.geoserver.agsrest.imageservice.UserImageService;
import com.tormerel.functions.geoserver.agsrest.map.RestUserService;
import com.tormerel.functions.geoserver.agsrest.map.UserRestService;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsCustomService;
import com.tormerel.functions.impl.discretescale.ScaleUtil;
import com.tormerel.functions.impl.thematic.FixedStyleUpdater;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.nodes.TocStateHelper;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.project.TocNode.ServiceType;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;

@Singleton
public class UserTocStateHandler implements UserTocStateStore {

    /**
     * Both injected collaborators are used only by updateBasemapState.
     */
    private final UserTocBasemapLookup basemapLookup;
    private final UserTocChangeHandler changeHandler;

    @Inject
    public UserTocStateHandler(UserTocBasemapLookup basemapLookup, UserTocChangeHandler changeHandler) {
        this.basemapLookup = basemapLookup;
        this.changeHandler = changeHandler;
    }

    @Override
    public State_Repmodel getRepmodelState(UserTocModel model) {

        Validate.notNull(model);

        State_Repmodel state = new State_Repmodel();

        // Holds the identifier of the root node just before the current one, of any service type,
        // because it is updated after every node. It starts empty for the first node. For example,
        // with root nodes A (project) and B (user), B is saved with previous id "A".
        // restoreUserServices passes this id on when it re-creates the service.
        String previousId = "";

        for (UserTocGroup<?, ?> group : model.getGroups()) {
            for (UserTocMapServiceRootNode node : group.getNodeList()) {
                final ServiceSource source = node.getServiceSource();
                final ServiceType projectType = node.getProjectType();
                if (projectType.isUserService()) {
                    User_Service_Reference user_Service_Reference = new User_Service_Reference();
                    user_Service_Reference.setId_Mapservice(source.getIdentifier());
                    user_Service_Reference.setService_Name(source.getIdentifier());
                    user_Service_Reference.setServer(ServiceHelper.buildServiceUrl(source));
                    user_Service_Reference.setType(User_Service_List.fromValue(projectType.getLabel()));
                    user_Service_Reference.setId_Mapservice_Previous(previousId);
                    // Credentials are saved only when a username is set. A blank password is
                    // stored as it is, without encryption.
                    if (StringUtils.isNotBlank(source.getUsername())) {
                        final AUTHENTICATION_Client authClient = new AUTHENTICATION_Client();

                        String username = source.getUsername();
                        String password = source.getPassword().toString();

                        if (StringUtils.isNotBlank(password))
                            password = CryptoUtil.encrypt(password, ApplicationEnvironmentType.WEBOFFICE_USER);

                        authClient.setUsername(username);
                        authClient.setPassword(password);
                        user_Service_Reference.setAUTHENTICATION(authClient);
                    }
                    state.getUSER_SERVICE_REFERENCES().add(user_Service_Reference);
                }
                previousId = source.getIdentifier();
            }
        }

        // A group's own reference is added before the references of the nodes under it. Restore
        // walks the list in this order, so groups and ungrouped services go back into the model's
        // group list in their saved sequence.
        for (UserTocGroup<?, ?> group : model.getGroups()) {
            if (group.isGroup()) {
                State_Base_Reference branchReference = group.getStateReference();
                if (branchReference != null) {
                    state.getSTATE_BASE_REFERENCES().add(branchReference);
                }
            }

            for (UserTocMapServiceRootNode rootNode : group.getNodeList()) {
                // Every flattened node is asked for its state reference, and nodes that return
                // null are left out of the saved state.
                List<UserTocNode2<?>> leafs = rootNode.flatten();
                for (UserTocNode2 leaf : leafs) {
                    State_Base_Reference leafReference = leaf.getStateReference();
                    if (leafReference != null) {
                        state.getSTATE_BASE_REFERENCES().add(leafReference);
                    }
                }
            }
        }

        return state;
    }

    @Override
    public State_Basemap_Model getBasemapState(UserTocModel model) {
        Validate.notNull(model);
        // Stays null when the model has no basemap. The basemap's visibility is stored in the
        // expandable field.
        State_Basemap_Model state = null;
        if (model.getBasemap() != null) {
            final ToggleableNode basemap = model.getBasemap();
            state = new State_Basemap_Model();
            state.setId_Basemap_Model(basemap.getIdentifier());
            state.setExpandable(basemap.isVisible());
            state.setExpanded(basemap.isExpanded());
            state.setSwitcher_Active(basemap.getStatus().value());
        }
        return state;
    }

    @Override
    public boolean updateRepmodelState(UserTocModel model, String lastMapviewID, State_Repmodel repmodelState) {

        Validate.notNull(model);
        Validate.notNull(repmodelState);

        boolean restoreSuccess = true;

        // Called before the model is refreshed and cleared and before any reference is matched, so
        // the services it re-adds are present when the loop below matches references against root
        // node identifiers.
        UserTocStateHandler.restoreUserServices(repmodelState);
        model.refreshState();
        // After clearLayers, the loop below re-adds groups and ungrouped services one by one in
        // the order of the saved references.
        model.clearLayers();

        // WMS resource layers found in the loop are collected here per root node instead of being
        // updated directly. The collection is handed to TocStateHelper.restoreSaveState after
        // every reference has been processed.
        final Map<UserTocMapServiceRootNode, Collection<Pair<State_Layer_Reference, AResourceLayerWms<?, ?>>>>
                savedStateStyleLayers = new HashMap<>();

        // Empty when no map view exists for lastMapviewID. It is used only to restore custom layer
        // names.
        final Optional lastMapviewOpt =
                Optional.ofNullable(ProjectSession.getCurrent().getMapViews().getMapView(lastMapviewID));

        for (State_Base_Reference reference : repmodelState.getSTATE_BASE_REFERENCES()) {

            String rootNodeIdentifier = reference.getRef_Mapservice();
            Boolean visibility = reference.isVisible();
            // The saved state stores "hidden", so the enabled flag is its negation.
            Boolean _enabled = !reference.isHidden();
            Boolean legend = reference.isSwitchable();
            Boolean expanded = reference.isExpanded();
            Boolean expandable = reference.isExpandable();
            Boolean allowLegend = reference.isAllowLegend();

            if (reference instanceof State_Servicegroup_Reference) {

                boolean found = false;
                UserTocMapServiceGroupRootNode serviceGroup = null;
                State_Servicegroup_Reference groupReference = (State_Servicegroup_Reference) reference;
                UserTocNode2 temp = model.findNode(groupReference.getServicegroup_Identifier());
                if (temp != null) {
                    serviceGroup = (UserTocMapServiceGroupRootNode) temp;
                    found = true;
                }

                // A group that is found is appended to the top-level group list, and its flags are
                // applied. A missing group makes the result false, but the remaining references
                // are still processed.
                if (found) {
                    // add the item to the topmost visibility list
                    model.getGroups().add(serviceGroup);

                    serviceGroup.setFlags(visibility, _enabled, expanded, expandable, legend, allowLegend,
                            false);
                } else {
                    /*
                     * saved project state files can't be used, if the node has not been saved with the project
                     */
                    restoreSuccess = false;
                    Logs.CONFIG.warn(String.format(
                            "TOC group root node with ID: %s not found in User TOC! :: saved state can not be " +
                                    "restored correctly since the stored TOC does not correspond with the current " +
                                    "project configuration. Please update the save state and try again.",
                            groupReference.getServicegroup_Identifier()));
                }
            } else {

                // find the matching service source and layer
                boolean found = false;

                // a layer state is applied to every matching service node, a service state only to the first one
                groupLoop:
                for (UserTocGroup<?, ?> group : model.getAllGroups()) {
                    // A root node whose identifier matches sets found, even if the layer named by
                    // a layer reference is not present in that service.
                    for (UserTocMapServiceRootNode rootNode : group.getNodeList()) {
                        if (StringUtils.equals(rootNode.getIdentifier(), rootNodeIdentifier)) {
                            found = true;

                            // found the corresponding service layer node in the current TOC

                            if (reference instanceof State_Layer_Reference) {
                                // The saved layer identifier is split into a pair. matchesLayer
                                // reads its key as the layer's native name and its value as the
                                // config id.
                                final Pair<String, String> layerId
                                        = TocUtils.splitLayerId(((State_Layer_Reference) reference).getLayer_Identifier());
                                Pair<State_Layer_Reference, AResourceLayerWms<?, ?>> layerPairWithState = null;

                                // find the layer within the service
                                for (UserTocNode2 child : rootNode.flatten()) {
                                    if (child instanceof AUserTocBaselayer) {
                                        Layer2<?> serviceLayer = ((AUserTocBaselayer) child).getServiceLayer();
                                        // Only the first matching node in flattened order is
                                        // updated, because of the break below.
                                        if (serviceLayer != null && matchesLayer(serviceLayer, layerId)) {

                                            // WMS resource layers get no flags, custom name or
                                            // style here. Their reference is paired with the layer
                                            // and restored later through TocStateHelper.
                                            if (serviceLayer instanceof AResourceLayerWms) {
                                                layerPairWithState = Pair.of(((State_Layer_Reference) reference),
                                                        (AResourceLayerWms<?, ?>) serviceLayer);
                                            } else {
                                                // set the enabled, visibility and expanded flags
                                                child.setFlags(visibility, _enabled,
                                                        expanded, expandable, legend, allowLegend, false);

                                                TocUtils.restoreCustomName(lastMapviewOpt,
                                                        (AUserTocBaselayer) child);

                                                // A style is reapplied only when the saved reference
                                                // carries an analysis style of its own.
                                                if (reference.getRef_Analysis_Style() != null) {

                                                    // node has own style_definition
                                                    FixedStyleUpdater service =
                                                            FixedStyleUpdater.create(reference.getRef_Analysis_Style());
                                                    service.updateStyle(child);
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }

                                if (layerPairWithState != null) {
                                    if (savedStateStyleLayers.get(rootNode) == null) {
                                        savedStateStyleLayers.put(rootNode, new ArrayList<>());
                                    }
                                    savedStateStyleLayers.get(rootNode).add(layerPairWithState);
                                }
                            } else if (reference instanceof State_Service_Reference) {

                                final State_Service_Reference service_reference = ((State_Service_Reference) reference);

                                // calculate the values
                                // percentageTransparency -> transparency
                                Float ServiceTransparency = service_reference.getTransparency() != null ?
                                        service_reference.getTransparency().floatValue() / 100.0f : null;

                                Integer MapServiceTimeout = service_reference.getTimeout() != null ?
                                        service_reference.getTimeout().intValue() : null;

                                Range scaleRange = ScaleUtil.toScaleRange(service_reference);

                                // restore the old position
                                if (StringUtils.isBlank(service_reference.getRef_Servicegroup()))
                                    model.getGroups().add(rootNode);

                                // set the enabled, visibility and expanded flags
                                rootNode.setFlags(visibility, _enabled, expanded, expandable, legend,
                                        allowLegend, false);

                                // set the display flags
                                rootNode.applyDisplaySettings(ServiceTransparency, MapServiceTimeout,
                                        scaleRange);
                                // A service state is applied to the first matching root node only,
                                // then the search ends.
                                break groupLoop;
                            }
                        }
                    }
                }

                // A reference with no matching root node is logged and makes the result false.
                // Processing continues with the next reference.
                if (!found) {
                    Logs.CONFIG.warn(String.format(
                            "TOC service node/layer with ID: %s not found in User TOC! :: saved state can not be " +
                                    "restored correctly since the stored TOC does not correspond with the current " +
                                    "project configuration. Please update the save state and try again.",
                            rootNodeIdentifier));
                    restoreSuccess = false;
                }
            }
        }

        TocStateHelper.restoreSaveState(savedStateStyleLayers);

        return restoreSuccess;
    }

    @Override
    public void updateBasemapState(UserTocModel model, State_Basemap_Model basemapState) {
        Validate.notNull(model);
        // When basemapState is null, or the lookup finds no basemap for it, the change handler
        // receives null.
        ToggleableNode basemap = basemapState != null ?
                basemapLookup.findBasemapByState(basemapState).orElse(null) : null;
        changeHandler.onDescriptorChanged(model, basemap);
    }

    /**
     * Re-creates each saved user service on its own. A decryption failure or any other exception
     * is logged as a warning and only skips that service. The password is decrypted only when it
     * is non-blank. The WMS branch always wraps it in a Password, even when it is null, while the
     * ArcGIS REST branches pass null when there is no password. Types that none of the branches
     * cover are logged and skipped.
     */
    private static void restoreUserServices(State_Repmodel repmodelState) {
        Validate.notNull(repmodelState);

        final List<User_Service_Reference> services = repmodelState.getUSER_SERVICE_REFERENCES();

        for (User_Service_Reference service : services) {
            String user = null;
            String password = null;
            try {
                final User_Service_List projectType = service.getType();
                final String serviceName = service.getService_Name();
                final String serverURL = service.getServer();

                if (service.getAUTHENTICATION() != null) {
                    user = service.getAUTHENTICATION().getUsername();
                    if (StringUtils.isNotBlank(service.getAUTHENTICATION().getPassword())) {
                        password = CryptoUtil.decrypt(service.getAUTHENTICATION().getPassword(),
                                ApplicationEnvironmentType.WEBOFFICE_USER);
                    }
                }

                if (projectType == User_Service_List.SERVICE___USER___WMS) {
                    WmsCustomService webOfficeWMSService = new WmsCustomService(serviceName, serverURL,
                            service.getId_Mapservice(), user, new Password(password), null);
                    AddWmsController controller = new AddWmsController();
                    // The WMS branch passes true as the third argument, and every ArcGIS branch
                    // passes false.
                    controller.initWms(webOfficeWMSService, service.getId_Mapservice_Previous(), true);
                } else if (projectType == User_Service_List.SERVICE___USER___AGSGPREST) {
                    Authorization authorization = AuthorizationFactory.forCredentials(serverURL, user,
                            password == null ? null : new Password(password));
                    RestUserService restService = new RestUserService(serviceName, serverURL,
                            authorization, service.getId_Mapservice());
                    AddAgsRestHandler controller = new AddAgsRestHandler();
                    controller.initAgsMapService(restService, service.getId_Mapservice_Previous(), false);
                } else if (projectType == User_Service_List.SERVICE___USER___AGSREST) {
                    Authorization authorization = AuthorizationFactory.forCredentials(serverURL, user,
                            password == null ? null : new Password(password));
                    UserRestService restService = new UserRestService(serviceName, serverURL,
                            authorization, service.getId_Mapservice());
                    AddAgsRestHandler controller = new AddAgsRestHandler();
                    controller.initAgsMapService(restService, service.getId_Mapservice_Previous(), false);
                } else if (projectType == User_Service_List.SERVICE___USER___AGSIMAGEREST) {
                    Authorization authorization = AuthorizationFactory.forCredentials(serverURL, user,
                            password == null ? null : new Password(password));
                    UserImageService imageService = new UserImageService(serviceName, serverURL,
                            authorization, service.getId_Mapservice());
                    AddAgsRestHandler controller = new AddAgsRestHandler();
                    controller.initAgsImageService(imageService, service.getId_Mapservice_Previous(), false);
                } else {
                    // TODO DELETE NODE FROM TOC
                    Logs.CLIENT.info(String.format("removing a user service '%s', since service re-storage for type " +
                                    "'%s' is not supported",
                            service.getService_Name(), projectType.value()));
                }
            } catch (CryptoFailedException e) {
                ThrowableUtil.logWarning(Logs.CLIENT,
                        "FAILED :: decrypt password :: user service " + service.getServer(), e);
            } catch (Exception e) {
                ThrowableUtil.logWarning(Logs.CLIENT,
                        "FAILED :: restore from from saved state :: user service: " + service.getServer(), e);
            }
        }
    }

    /**
     * With a blank layer name, only the config id must match. Otherwise both the native name and
     * the config id must match. For example, ("", "c7") matches any layer with config id "c7",
     * while ("roads", "c7") also needs the native name "roads". StringUtils.equals treats two
     * nulls as equal.
     */
    private static boolean matchesLayer(Layer2<?> serviceLayer, Pair<String, String> targetLayer) {
        String nativeName = serviceLayer.getNativeName();
        String configId = serviceLayer.getConfigID();

        String layerName = targetLayer.getKey();
        String requiredConfigId = targetLayer.getValue();

        if (StringUtils.isBlank(layerName)) {
            return StringUtils.equals(configId, requiredConfigId);
        }

        return StringUtils.equals(nativeName, layerName) && StringUtils.equals(configId, requiredConfigId);
    }
}

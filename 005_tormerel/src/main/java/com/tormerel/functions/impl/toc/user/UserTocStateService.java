/*
 * Saves a user table of contents into a State_Repmodel and restores it later, plus reading and
 * restoring its basemap model. Saving writes one reference per user-defined service, with the
 * identifier of the node before it and an encrypted password, then the state references of groups
 * and of root-node children. Restoring first re-adds the saved user services through the add
 * handlers, refreshes and prepares the table, then matches each saved reference to a group,
 * service root node or layer by identifier and applies its flags. WMS layers are collected per
 * root node and restored together at the end. The boolean result is false when any reference found
 * no node.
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
import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.crypto.CryptoUtil;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceNames;
import com.tormerel.functions.geoserver.agsrest.authentication.provider.Authentication;
import com.tormerel.functions.geoserver.agsrest.authentication.provider.AuthenticationFactory;
import com.tormerel.functions.geoserver.agsrest.map.GpRestMapService;
import com.tormerel.functions.geoserver.agsrest.map.OnPremiseRestMapService;
import com.tormerel.functions.geoserver.agsrest.image.ImageRestService;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.controller.agsrest.AddAgsRestHandler;
import com.tormerel.functions.controller.wms.AddWmsHandler;
import com.tormerel.functions.impl.thematic.ReferencedStyleResetter;
import com.tormerel.functions.impl.scales.ScaleRanges;
import com.tormerel.functions.impl.toc.basemap.model.BasemapModel;
import com.tormerel.functions.impl.toc.project.NodeType;
import com.tormerel.functions.impl.toc.util.TocSelectionHelper;
import com.tormerel.functions.impl.toc.util.TocUtils;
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
public class UserTocStateService implements UserTocStateService2 {

    /**
     * Injected collaborators used only by restoreBasemap: the mapper turns a saved basemap model
     * into an optional value, and the restorer applies it to the table.
     */
    private final BasemapMapper basemapMapper;
    private final BasemapRestorer basemapRestorer;

    @Inject
    public UserTocStateService(BasemapMapper basemapMapper, BasemapRestorer basemapRestorer) {
        this.basemapMapper = basemapMapper;
        this.basemapRestorer = basemapRestorer;
    }

    @Override
    public State_Repmodel saveState(UserToc3 userToc) {
        Validate.notNull(userToc);

        // Identifier of the root node seen just before the current one, across all groups; empty
        // for the very first node. Example: for nodes A (project) then B (user), B is saved with
        // previous set to A's identifier, which restore hands to the add handler.
        String previous = "";
        State_Repmodel stateRepmodel = new State_Repmodel();

        // map service node
        for (TocGroup tocGroup : userToc.getRootGroups()) {
            for (UserTocMapServiceRootNode rootNode : tocGroup.getNodes()) {
                LayerSource<?> source = rootNode.getSource();
                NodeType type = rootNode.getNodeType();

                // Only user-defined services are written out, but every root node, of any kind,
                // still becomes the previous one below.
                if (type.isUserDefined()) {
                    User_Service_Reference service = new User_Service_Reference();
                    service.setId_Mapservice(source.getIdentifier());
                    service.setService_Name(source.getServiceName());
                    service.setServer(ServiceNames.serverOf(source));
                    service.setType(User_Service_List.fromValue(type.getLabel()));
                    service.setId_Mapservice_Previous(previous);

                    // Credentials are stored only when a username is set; a blank password is
                    // stored as it is, a non-blank one is encrypted with the user environment type
                    // that restoreUserServices decrypts with.
                    if (StringUtils.isNotBlank(source.getUsername())) {
                        AUTHENTICATION_Client auth = new AUTHENTICATION_Client();
                        auth.setUsername(source.getUsername());
                        String password = source.getPassword().toString();
                        if (StringUtils.isNotBlank(password)) {
                            password = CryptoUtil.encrypt(password, ApplicationEnvironmentType.WEBOFFICE_USER);
                        }
                        auth.setPassword(password);
                        service.setAUTHENTICATION(auth);
                    }

                    stateRepmodel.getUSER_SERVICE_REFERENCES().add(service);
                }

                previous = source.getIdentifier();
            }
        }

        // A second pass over the same groups collects state references: the group's own when it
        // has one and it is not null, then one per child of each root node, skipping null
        // references.
        for (TocGroup tocGroup : userToc.getRootGroups()) {
            if (tocGroup.hasBaseReference()) {
                final State_Base_Reference group = tocGroup.getStateReference();
                if (group != null) {
                    stateRepmodel.getSTATE_BASE_REFERENCES().add(group);
                }
            }

            for (UserTocMapServiceRootNode rootNode : tocGroup.getNodes()) {
                for (UserTocNode node2 : rootNode.getChildren()) {
                    State_Base_Reference layer = node2.getStateReference();
                    if (layer != null) {
                        stateRepmodel.getSTATE_BASE_REFERENCES().add(layer);
                    }
                }
            }
        }

        return stateRepmodel;
    }

    @Override
    public State_Basemap_Model getBasemapModel(UserToc3 toc) {
        Validate.notNull(toc);

        // Stays null when the table has no basemap model, so callers then receive null.
        State_Basemap_Model bm = null;
        if (toc.getBasemapModel() != null) {
            BasemapModel basemapModel = toc.getBasemapModel();
            bm = new State_Basemap_Model();
            bm.setId_Basemap_Model(basemapModel.getIdentifier());
            bm.setExpandable(basemapModel.isExpandable());
            bm.setExpanded(basemapModel.isExpanded());
            bm.setSwitcher_Active(basemapModel.getSwitcher().value());
        }
        return bm;
    }

    @Override
    public boolean restoreState(UserToc3 userToc, String idCustomNames, State_Repmodel stateRepmodel) {
        Validate.notNull(userToc);
        Validate.notNull(stateRepmodel);

        UserToc3 newToc = userToc;
        boolean fullyRestored = true;

        // add temporary user services
        restoreUserServices(stateRepmodel);

        // User services are re-added before this refresh and prepare, so their root nodes exist
        // when references are matched against them.
        newToc.refresh();
        newToc.prepare();

        // Per root node, pairs of saved layer reference and WMS layer; these are applied only
        // after all references are processed.
        Map<UserTocMapServiceRootNode, Collection<Pair<State_Layer_Reference, AResourceLayerWms<?>>>> wmsByNode = new HashMap<>();

        // empty if no custom names are found for the given key
        final Optional customNames = Optional.ofNullable(GroupProjectSession.requireGroupProject().getCustomNames().findName(idCustomNames));

        // The saved fields map positionally onto the applyFlags arguments: expanded is the inverse
        // of hidden, the attribute-table and zoom flags come from the expanded and expandable
        // fields, and the folded flag comes from allowLegend and may be null.
        for (State_Base_Reference ref : stateRepmodel.getSTATE_BASE_REFERENCES()) {
            final String source = ref.getRef_Mapservice();
            final boolean isVisible = ref.isVisible();
            final boolean isExpanded = !ref.isHidden();
            final boolean isLayerSwitching = ref.isSwitchable();
            final boolean isAttributeTableOpen = ref.isExpanded();
            final boolean isZoomToNode = ref.isExpandable();
            final Boolean isFolded = ref.isAllowLegend();
            boolean found = false;

            // Service-group references are looked up by the group identifier; a hit is cast to a
            // group root node, appended to the root groups and given the saved flags, while a miss
            // marks the restore incomplete.
            if (ref instanceof State_Servicegroup_Reference) {
                final State_Servicegroup_Reference groupRef = (State_Servicegroup_Reference) ref;
                UserTocMapServiceGroupRootNode groupRoot = null;

                final UserTocNode fetch = newToc.findNode(groupRef.getServicegroup_Identifier());
                if (fetch != null) {
                    groupRoot = (UserTocMapServiceGroupRootNode) fetch;
                    newToc.getRootGroups().add(groupRoot);

                    groupRoot.applyFlags(isVisible, isExpanded, isAttributeTableOpen, isZoomToNode, isLayerSwitching, isFolded, false);
                } else {
                    fullyRestored = false;
                    Logs.CONFIG.warn(String.format("TOC group root node with ID: %s not found in User TOC! :: saved "
                            + "state can not be restored correctly since the stored TOC does not correspond with "
                            + "the current project configuration. Please update the save state and try again.", groupRef.getServicegroup_Identifier()));
                }
            } else {
                // Other references are matched against root nodes of all groups by the saved
                // map-service identifier; found becomes true as soon as a root node matches, even
                // if no layer inside it matches.
                loop1: for (TocGroup tocGroup2 : newToc.getAllGroups()) {
                    for (UserTocMapServiceRootNode rootNode : tocGroup2.getNodes()) {
                        if (StringUtils.equals(rootNode.getIdentifier(), source)) {
                            found = true;
                            if (ref instanceof State_Layer_Reference) {
                                final State_Layer_Reference layerRef = (State_Layer_Reference) ref;
                                // The layer identifier is split into a pair whose key is compared
                                // with the layer alias and whose value with its config id, see
                                // matchesLayer.
                                final Pair<String, String> id = TocUtils.splitLayerId(layerRef.getLayer_Identifier());

                                Pair<State_Layer_Reference, AResourceLayerWms<?>> e = null;
                                for (UserTocNode node2 : rootNode.getChildren()) {
                                    if (node2 instanceof AUserTocBaselayer) {
                                        // wms layers are not restored immediately but collected
                                        // and restored afterwards
                                        final AUserTocBaselayer<?, ?> baselayer = (AUserTocBaselayer<?, ?>) node2;
                                        final BaseLayer<?> layer = baselayer.getLayer();
                                        if (layer != null) {
                                            if (matchesLayer(layer, id)) {
                                                // The break below limits handling to the first
                                                // matching child: a WMS layer is only remembered as
                                                // a pair, any other layer gets flags, custom name
                                                // and an optional analysis style at once.
                                                if (layer instanceof AResourceLayerWms) {
                                                    final AResourceLayerWms<?> rl = (AResourceLayerWms<?>) layer;

                                                    e = Pair.of(layerRef, rl);

                                                } else {
                                                    baselayer.applyFlags(isVisible, isExpanded, isAttributeTableOpen, isZoomToNode, isLayerSwitching, isFolded, false);

                                                    // only for non wms layers
                                                    TocUtils.restoreCustomName(customNames, baselayer);

                                                    // The analysis style is reset only when the
                                                    // reference names one.
                                                    if (ref.getRef_Analysis_Style() != null) {
                                                        ReferencedStyleResetter.of(ref.getRef_Analysis_Style()).reset(node2);
                                                    }
                                                }

                                                break;
                                            }
                                        }
                                    }
                                }

                                // The list for a root node is created with its first WMS pair;
                                // layer references do not leave loop1, so one reference can also
                                // match a root node with the same identifier in another group.
                                if (e != null) {
                                    if (wmsByNode.get(rootNode) == null) {
                                        wmsByNode.put(rootNode, new ArrayList<>());
                                    }
                                    wmsByNode.get(rootNode).add(e);
                                }

                            } else if (ref instanceof State_Service_Reference) {
                                final State_Service_Reference serviceRef = (State_Service_Reference) ref;
                                // Transparency is stored as a percentage, e.g. 25 becomes 0.25f,
                                // and the timeout is passed as stored; either stays null when
                                // absent.
                                final Float transparency = serviceRef.getTransparency() != null ? serviceRef.getTransparency().floatValue() / 100f : null;
                                final Integer timeout = serviceRef.getTimeout() != null ? serviceRef.getTimeout().intValue() : null;
                                final ScaleRange scaleRange = ScaleRanges.rangeFromStateService(serviceRef);

                                // A service without a service-group reference is appended to the
                                // root groups on its own.
                                if (StringUtils.isBlank(serviceRef.getRef_Servicegroup())) {
                                    newToc.getRootGroups().add(rootNode);
                                }

                                rootNode.applyFlags(isVisible, isExpanded, isAttributeTableOpen, isZoomToNode, isLayerSwitching, isFolded, false);
                                rootNode.applyServiceSettings(transparency, timeout, scaleRange);

                                // a service reference is applied to the first matching node only
                                break loop1;
                            }
                        }
                    }
                }
                // Warns and marks the restore incomplete when no root node carried the saved
                // identifier.
                if (!found) {
                    Logs.CONFIG.warn(String.format("TOC service node/layer with ID: %s not found in User TOC! :: saved "
                            + "state can not be restored correctly since the stored TOC does not correspond with "
                            + "the current project configuration. Please update the save state and try again.", source));
                    fullyRestored = false;
                }
            }

        }

        // WMS layers collected above are restored in one call after every reference has been
        // handled.
        TocSelectionHelper.restoreAllSaveStates(wmsByNode);

        return fullyRestored;
    }

    @Override
    public void restoreBasemap(UserToc3 toc, State_Basemap_Model basemapModel) {
        Validate.notNull(toc);

        // A null saved model, or one the mapper yields empty for, reaches the restorer as null.
        this.basemapRestorer.restore(toc, (basemapModel != null) ? this.basemapMapper.map(basemapModel).orElse(null) : null);
    }

    /**
     * Re-adds each saved user service through the handler for its type, passing the saved
     * identifier of the service before it. Exceptions are caught per reference and logged, so one
     * broken service does not stop the rest; decryption failures get their own message.
     */
    private static void restoreUserServices(State_Repmodel state) {
        Validate.notNull(state);

        final List<User_Service_Reference> userServices = state.getUSER_SERVICE_REFERENCES();
        User_Service_List type;
        String server;
        String serviceName;
        String username = null;
        String password = null;
        Authentication authentication;

        for (final User_Service_Reference r : userServices) {
            // credentials apply to this reference only
            username = null;
            password = null;
            try {
                type = r.getType();
                serviceName = r.getService_Name();
                server = r.getServer();

                if (r.getAUTHENTICATION() != null) {
                    username = r.getAUTHENTICATION().getUsername();
                    // The password is decrypted only when it is non-blank, with the same
                    // environment type saveState encrypted with; otherwise it stays null.
                    if (StringUtils.isNotBlank(r.getAUTHENTICATION().getPassword())) {
                        password = CryptoUtil.decrypt(r.getAUTHENTICATION().getPassword(), ApplicationEnvironmentType.WEBOFFICE_USER);
                        AuthenticationFactory.forCredentials(server, r.getAUTHENTICATION().getUsername(), new Secret(password));
                    }
                }

                // WMS services receive the credentials directly and true as the handler's last
                // argument; the three REST types get their authentication from the factory by
                // server URL and pass false.
                if (type == User_Service_List.SERVICE___USER___WMS) {
                    WmsService layerSource = new WmsService(serviceName, server, r.getId_Mapservice(), username, new Secret(password), null);
                    new AddWmsHandler().add(layerSource, r.getId_Mapservice_Previous(), true);
                } else if (type == User_Service_List.SERVICE___USER___AGSGPREST) {
                    authentication = AuthenticationFactory.forServerUrl(server);
                    GpRestMapService layerSource = new GpRestMapService(serviceName, server, authentication, r.getId_Mapservice());
                    new AddAgsRestHandler().add(layerSource, r.getId_Mapservice_Previous(), false);
                } else if (type == User_Service_List.SERVICE___USER___AGSREST) {
                    authentication = AuthenticationFactory.forServerUrl(server);
                    OnPremiseRestMapService source = new OnPremiseRestMapService(serviceName, server, authentication, r.getId_Mapservice());
                    new AddAgsRestHandler().add(source, r.getId_Mapservice_Previous(), false);
                } else if (type == User_Service_List.SERVICE___USER___AGSIMAGEREST) {
                    authentication = AuthenticationFactory.forServerUrl(server);
                    final ImageRestService source = new ImageRestService(serviceName, server, authentication, r.getId_Mapservice());
                    new AddAgsRestHandler().add(source, r.getId_Mapservice_Previous(), false);
                } else {
                    // unsupported type: the user service is not restored
                    Logs.CLIENT.info(String.format("removing a user service '%s', since service re-storage for type '%s' "
                            + "is not supported", r.getService_Name(), type.value()));
                }
            } catch (final CryptoFailedException e) {
                // A failed decryption skips this service only; the loop goes on with the next
                // reference.
                ThrowableUtil.logError(Logs.CLIENT, "FAILED :: decrypt password :: user service " + r.getServer(), e);
            } catch (final Exception e) {
                ThrowableUtil.logError(Logs.CLIENT, "FAILED :: restore from from saved state :: user service: " + r.getServer(), e);
            }
        }
    }

    /**
     * Example: the pair ("", "12") matches any layer whose config id is "12", while ("roads",
     * "12") also needs the alias "roads".
     */
    private static boolean matchesLayer(BaseLayer<?> layer, Pair<String, String> id) {
        String alias = layer.getAlias();
        String configId = layer.getConfigID();
        String id1 = id.getKey();
        String id2 = id.getValue();

        if (StringUtils.isBlank(id1)) {
            // no alias given: match by config id only
            return StringUtils.equals(configId, id2);
        } else {
            return StringUtils.equals(alias, id1) && StringUtils.equals(configId, id2);
        }
    }

}

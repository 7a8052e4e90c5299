/*
 * Converts a project's table of contents to and from a saved-state representation. buildRepmodel
 * walks the active root groups twice. The first pass records user-added services, each linked to
 * the identifier of the service visited before it. The second pass collects the state references
 * of stateful groups and of each service's children. restoreState re-registers the user services,
 * resets the project, matches every stored reference against the project's root nodes and applies
 * the stored settings. WMS layer states go to the injected holder, and unmatched references are
 * logged in one warning; basemap state is read from the project and written back through the
 * injected resolver and updater.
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
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.auth.credentials.PasswordEncoder;
import com.tormerel.core.auth.credentials.secret.SecretPassword;
import com.tormerel.core.authorization.SessionContext;
import com.tormerel.core.authorization.usermgmt.UserManagement;
import com.tormerel.core.state.style.SavedStateStyleProvider;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.crypto.PasswordCipher;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.ControllerRegistry;
import com.tormerel.functions.controller.agsrest.AgsRestServiceController;
import com.tormerel.functions.controller.wms.user.WmsUserServiceController;
import com.tormerel.functions.geoserver.MapDescription;
import com.tormerel.functions.geoserver.ServerResolver;
import com.tormerel.functions.geoserver.TransparencyStyle;
import com.tormerel.functions.geoserver.MapDescriptionParams;
import com.tormerel.functions.geoserver.Layer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.basic.BasicCredentialsFactory;
import com.tormerel.functions.geoserver.agsrest.image.ImageRestService;
import com.tormerel.functions.geoserver.agsrest.map.GpRestService;
import com.tormerel.functions.geoserver.agsrest.map.RestMapService;
import com.tormerel.functions.geoserver.agsrest.map.layers.AgsRestLayer;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.UserWmsService;
import com.tormerel.functions.impl.scale.ScaleRanges;
import com.tormerel.functions.impl.thematic.AnalysisStyles;
import com.tormerel.functions.impl.toc.basemap.model.BasemapModel;
import com.tormerel.functions.impl.toc.project.service.ServiceSource;
import com.tormerel.functions.impl.toc.state.LayerStateSupport;
import com.tormerel.measure.ScaleRange;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Saves the table of contents state into a {@link State_Repmodel} and restores
 * it from one.
 */
@Singleton
public class TocStateManager implements TocStateApi {

    /**
     * State version (WoML).
     */
    private static final String STATE_VERSION = "109.4.0";

    /**
     * Turns a stored basemap model back into a project basemap; setBasemap is its only user here.
     */
    private final BasemapResolver basemapLookup;
    /**
     * Applies the resolved basemap, which may be null, to the project in setBasemap.
     */
    private final ProjectBasemapUpdater projectUpdater;
    /**
     * Receives the WMS layer states that restoreState collects; they are handed over in one call
     * after every stored reference has been processed.
     */
    private final LayerMapHolder restoredLayers;

    /**
     * Constructor injection; because the class is a Guice singleton, these three collaborators are
     * shared by every caller of the manager.
     */
    @Inject
    public TocStateManager(BasemapResolver basemapLookup, ProjectBasemapUpdater projectUpdater, LayerMapHolder restoredLayers) {
        this.basemapLookup = basemapLookup;
        this.projectUpdater = projectUpdater;
        this.restoredLayers = restoredLayers;
    }

    /**
     * @param credentials stored credentials of the service
     */
    protected static AUTHENTICATION_Client toAuthenticationClient(PasswordEncoder credentials) {
        AUTHENTICATION_Client client = new AUTHENTICATION_Client();
        client.setUsername(credentials.getUsername());

        // A blank password is stored as it is; a non-blank one is encrypted for the WEBOFFICE_USER
        // environment, the same type restoreUserServices decrypts with, so the two must stay in
        // step.
        String s = credentials.getPassword().toString();
        if (StringUtils.isNotBlank(s)) {
            // The method is static, so the cipher comes from the global injector, not from the
            // constructor.
            s = ApplicationContext.getInjector().getInstance(PasswordCipher.class).encrypt(
                    s, ApplicationEnvironmentType.WEBOFFICE_USER);
        }

        client.setPassword(s);

        return client;
    }

    /**
     * @param project project toc to build repmodel for
     * @return state representation of the project toc
     */
    @Override
    public State_Repmodel buildRepmodel(TocProject project) {
        // A null project fails at once with the NullPointerException thrown by Validate.
        Validate.notNull(project);
        State_Repmodel repmodel = new State_Repmodel();

        //
        // -- store user services --
        //
        String previousServiceId = "";

        // previousServiceId holds the identifier of the node visited just before, across group
        // boundaries and including non-user services; the first node gets the empty string.
        // Example: nodes A, U1 (user), B, U2 (user) store U1 with previous A and U2 with previous
        // B. restoreUserServices passes this value to the controller when the service is added
        // again.
        for (TocGroupNode group : project.getActiveRootNodes()) {
            for (UserTocMapServiceRootNode node : group.getMapServiceNodes()) {
                MapDescriptionParams serviceParams = node.getServiceParams();
                ServiceSource serviceSource = node.getServiceSource();

                if (serviceSource.isUserService()) {
                    User_Service_Reference reference = new User_Service_Reference();
                    reference.setId_Mapservice(serviceParams.getIdentifier());
                    reference.setService_Name(serviceParams.getServiceName());
                    reference.setServer(ServerResolver.resolveServer(serviceParams));
                    reference.setType(User_Service_List.fromValue(serviceSource.getUserServiceType()));
                    reference.setId_Mapservice_Previous(previousServiceId);
                    // Credentials are written only when the service parameters carry them; the
                    // password is encrypted by toAuthenticationClient.
                    serviceParams.optCredentials().ifPresent(credentials -> reference.setAUTHENTICATION(toAuthenticationClient(credentials)));

                    repmodel.getUSER_SERVICE_REFERENCES().add(reference);
                }

                // Updated for every service node, not only user services, so the neighbour link
                // always names the node that directly precedes the service.
                previousServiceId = serviceParams.getIdentifier();
            }
        }

        //
        // -- store reference models --
        //
        for (TocGroupNode group : project.getActiveRootNodes()) {
            // A group's own reference is added before its services' child references, so the
            // stored list follows the table of contents order; a null reference is skipped.
            if (group.isStateful()) {
                State_Base_Reference reference = group.toStateReference();

                if (reference != null) {
                    repmodel.getSTATE_BASE_REFERENCES().add(reference);
                }
            }

            for (UserTocMapServiceRootNode node : group.getMapServiceNodes()) {
                if (!UserManagement.isEnabled() && isServiceAuthorized(node.getMapDescription())) {
                    continue;
                }

                // Child nodes that return a null reference leave no entry in the state.
                for (TocNode child : node.getChildNodes()) {
                    State_Base_Reference reference = child.toStateReference();

                    if (reference != null) {
                        repmodel.getSTATE_BASE_REFERENCES().add(reference);
                    }
                }
            }
        }

        return repmodel;
    }

    /**
     * @param project project toc to build basemap model for
     * @return state of the project toc basemap
     */
    @Override
    public State_Basemap_Model getBasemapModel(TocProject project) {
        Validate.notNull(project);
        State_Basemap_Model model = null;

        // Returns null when the project has no basemap; setBasemap accepts such a null model.
        if (project.getBasemap() != null) {
            BasemapModel basemap = project.getBasemap();
            model = new State_Basemap_Model();
            model.setId_Basemap_Model(basemap.getIdentifier());
            model.setExpandable(basemap.isExpandable());
            model.setExpanded(basemap.isExpanded());
            model.setSwitcher_Active(basemap.getSwitcherState().value());
        }

        return model;
    }

    /**
     * Restores the user services and the stored service, layer and group states
     * into the project. Entries referring to map services or groups that are not
     * part of the project are skipped and reported in one aggregated warning.
     *
     * @param project     the project being restored into
     * @param saveStateId save state id
     * @param repmodel    the state to restore
     * @param stateVersion state version
     * @param stateLabel  name of the saved state, for the log only
     * @return true if every saved service/layer/group entry could be applied
     */
    @Override
    public boolean restoreState(TocProject project, String saveStateId, State_Repmodel repmodel,
            String stateVersion, String stateLabel) {
        Validate.notNull(project);
        Validate.notNull(repmodel);

        // Set to false by the first group or service reference that matches nothing, and never set
        // back to true.
        boolean publicSaveStateComplete = true;
        MissingStateTracker missingState = new MissingStateTracker();

        //
        // -- user services --
        //
        restoreUserServices(repmodel);

        //
        // -- service state --
        //
        project.resetState();

        // WMS layer matches are not applied here. They are collected per service node, keyed by
        // the node object, and passed to restoredLayers after the loop.
        final Map<UserTocMapServiceRootNode, Collection<Pair<State_Layer_Reference, AResourceLayerWms>>> wmsLayerState = new HashMap<>();

        // Empty when no style provider instance exists; otherwise it holds the styles found for
        // this save state id. The value is applied to each matched layer that is not WMS.
        Optional tocStyleService = (Optional) Optional.ofNullable(
                SavedStateStyleProvider.getInstance()
        ).map(provider -> provider.findStyles(saveStateId)).orElseGet(Optional::empty);

        // References are processed in stored order, which decides the order in which groups and
        // ungrouped services join the active root nodes.
        for (State_Base_Reference base_reference : repmodel.getSTATE_BASE_REFERENCES()) {
            String ref_Mapservice = base_reference.getRef_Mapservice();
            boolean visible = base_reference.isVisible();
            // The state stores a hidden flag, so legend visibility is its negation.
            boolean visibleLegend = !base_reference.isHidden();
            boolean expanded = base_reference.isExpanded();
            boolean expandable = base_reference.isExpandable();
            boolean switchable = base_reference.isSwitchable();
            Boolean allowLegend = base_reference.isAllowLegend();

            // Group references are looked up anywhere in the project by identifier. The cast
            // assumes the node found is a UserTocMapServiceGroupRootNode and throws otherwise.
            if (base_reference instanceof State_Servicegroup_Reference) {
                TocNode node = project.findNode(
                        ((State_Servicegroup_Reference) base_reference).getServicegroup_Identifier()
                );

                if (node != null) {
                    UserTocMapServiceGroupRootNode node1 = (UserTocMapServiceGroupRootNode) node;
                    // The group joins the active root nodes, which resetState cleared, and then
                    // takes the stored flags.
                    project.getActiveRootNodes().add(node1);
                    node1.applyState(visible, visibleLegend, expanded, expandable, switchable, allowLegend,
                            false
                    );
                } else {
                    publicSaveStateComplete = false;
                    missingState.addMissingGroup(((State_Servicegroup_Reference) base_reference).getServicegroup_Identifier());
                }
            } else {
                // Becomes true as soon as any service in any root group has the stored identifier,
                // even if none of its layers matches. An unmatched layer therefore does not make
                // the state count as incomplete.
                boolean mapServiceRestored = false;

                // The label lets a service reference stop the whole search after its first match.
                // Layer references have no such break, so they are tried on every service with
                // that identifier.
                groups:
                for (TocGroupNode group : project.getRootNodes()) {
                    for (UserTocMapServiceRootNode service : group.getMapServiceNodes()) {
                        if (!StringUtils.equals(service.getIdentifier(), ref_Mapservice)) {
                            continue;
                        }

                        mapServiceRestored = true;

                        if (base_reference instanceof State_Layer_Reference) {
                            // find the first layer matching the stored layer identifier
                            Pair<String, String> profile = LayerStateSupport.parseLayerIdentifier(
                                    ((State_Layer_Reference) base_reference).getLayer_Identifier());
                            Pair<State_Layer_Reference, AResourceLayerWms> layer_Reference = null;

                            for (TocNode toc : service.getChildNodes()) {
                                // Only base layer nodes that have a layer can match a layer
                                // reference.
                                if (!(toc instanceof AUserTocBaseLayerNode)) {
                                    continue;
                                }

                                AUserTocBaseLayerNode baseLayerNode = (AUserTocBaseLayerNode) toc;
                                Layer layer = baseLayerNode.getLayer();

                                if (layer == null) {
                                    continue;
                                }

                                // The first matching layer wins; the break below stops the scan of
                                // this service's children.
                                if (matchesLayer(layer, profile, stateVersion)) {
                                    // WMS layers get their state later through restoredLayers, so
                                    // here they are only paired with their reference.
                                    if (layer instanceof AResourceLayerWms) {
                                        layer_Reference = Pair.of(
                                                (State_Layer_Reference) base_reference,
                                                (AResourceLayerWms) layer
                                        );
                                    } else {
                                        toc.applyState(visible, visibleLegend, expanded, expandable,
                                                switchable, allowLegend, false
                                        );
                                        // Saved styles are applied after the visibility flags have
                                        // been set.
                                        LayerStateSupport.applyStyles(tocStyleService, baseLayerNode);

                                        // An analysis style is applied only when the reference
                                        // names one.
                                        if (base_reference.getRef_Analysis_Style() != null) {
                                            AnalysisStyles.forStyle(
                                                    base_reference.getRef_Analysis_Style()).applyTo(toc);
                                        }
                                    }

                                    break;
                                }
                            }

                            // The list for a service is created when its first WMS match arrives.
                            // Later matches for the same service are appended in stored order.
                            if (layer_Reference != null) {
                                if (wmsLayerState.get(service) == null) {
                                    wmsLayerState.put(service, new ArrayList<>());
                                }
                                wmsLayerState.get(service).add(layer_Reference);
                            }
                        } else if (base_reference instanceof State_Service_Reference) {
                            State_Service_Reference service_Reference = (State_Service_Reference) base_reference;
                            // Transparency and timeout stay null when the state holds none; the
                            // timeout is narrowed with intValue.
                            TransparencyStyle transparencyStyle = (service_Reference.getTransparency() != null)
                                    ? TransparencyStyle.of(service_Reference.getTransparency()) : null;
                            Integer timeout = (service_Reference.getTimeout() != null)
                                    ? Integer.valueOf(service_Reference.getTimeout().intValue()) : null;
                            // ScaleRanges builds the scale range from the values stored on the
                            // service reference.
                            ScaleRange range = ScaleRanges.fromReference(service_Reference);

                            // Only services without a group become active top-level roots. Grouped
                            // services are shown through their group, which its own reference
                            // activates.
                            if (StringUtils.isBlank(service_Reference.getRef_Servicegroup())) {
                                project.getActiveRootNodes().add(service); // active top layer
                            }

                            service.applyState(visible, visibleLegend, expanded, expandable,
                                    switchable, allowLegend, false
                            );

                            // Transparency, timeout and scale range are applied after the
                            // visibility state.
                            service.applyServiceSettings(transparencyStyle, timeout, range);

                            break groups;
                        }
                    }
                }

                // Every unmatched reference counts against its service id. Example: two layer
                // references and one service reference for a missing id S1 are reported as S1 (3).
                if (!mapServiceRestored) {
                    publicSaveStateComplete = false;

                    missingState.addMissingService(ref_Mapservice);
                }
            }
        }

        // one aggregated line for all parts of the saved state that could not be applied
        if (!missingState.isComplete()) {
            // Logged once for the whole state rather than once per missing entry.
            Logs.CONFIG.warn(missingState.buildWarning(stateLabel));
        }

        //
        // -- wms layer state --
        //
        restoredLayers.store(wmsLayerState);

        // The result reflects only group and service matching. Failures inside restoreUserServices
        // are logged there and do not change it.
        return publicSaveStateComplete;
    }

    /**
     * Collects the map services and groups of a saved state that could not be
     * applied, so they can be reported in a single warning instead of one line
     * per missing part. The numbers attached are the number of stored entries
     * referring to each id.
     */
    static class MissingStateTracker {

        /**
         * Insertion-ordered maps, so the warning lists ids in the order the state first referred
         * to them.
         */
        private final Map<String, Integer> missingServices = new LinkedHashMap<>();
        private final Map<String, Integer> missingGroups = new LinkedHashMap<>();

        void addMissingService(String s) {
            // A null id is counted under the text "null". merge starts each id at 1 and adds 1 for
            // every further entry.
            missingServices.merge(String.valueOf(s), 1, Integer::sum);
        }

        void addMissingGroup(String s) {
            missingGroups.merge(String.valueOf(s), 1, Integer::sum);
        }

        /**
         * @return true, if the complete saved state could be applied
         */
        boolean isComplete() {
            // True only when no service and no group was reported missing.
            return missingServices.isEmpty() && missingGroups.isEmpty();
        }

        /**
         * @param stateLabel name of the saved state (may be blank/null)
         * @return one aggregated warning line describing the missing parts of the state
         */
        String buildWarning(String stateLabel) {
            // A null or blank label is shown as <unknown>.
            StringBuilder builder = new StringBuilder(
                    String.format(
                            "Saved state '%s' could not be restored completely: it refers to map services that are no longer part "
                                    + "of the project configuration, their stored settings were skipped.",
                            StringUtils.defaultIfBlank(stateLabel, "<unknown>"))
            );

            // Each section is appended only when it has entries, so the warning never contains an
            // empty list.
            if (!missingServices.isEmpty()) {
                builder.append(" Map services (ID: number of stored service/layer entries): ")
                        .append(describe(missingServices))
                        .append('.');
            }

            if (!missingGroups.isEmpty()) {
                builder.append(" Map service groups: ")
                        .append(describe(missingGroups))
                        .append('.');
            }

            // The closing advice is always appended, whichever sections are present.
            builder.append(" Please load the saved state, check the map and save it again.");

            return builder.toString();
        }

        /**
         * Formats each id with its count in map order. Example: {S1=3, S2=1} gives "S1 (3), S2
         * (1)"; an empty map gives the empty string.
         */
        private static String describe(Map<String, Integer> missing) {
            List<String> entries = new ArrayList<>();
            missing.forEach((id, count) -> entries.add(String.format("%s (%s)", id, count)));
            return String.join(", ", entries);
        }
    }

    /**
     * @param project     project toc
     * @param basemapRepr basemap to apply
     */
    @Override
    public void setBasemap(TocProject project, State_Basemap_Model basemapRepr) {
        Validate.notNull(project);

        // A null representation, or one the resolver cannot resolve, passes a null model to the
        // updater.
        BasemapModel model = basemapRepr == null
                ? null
                : basemapLookup.resolve(basemapRepr).orElseGet(() -> null);
        projectUpdater.applyBasemap(project, model);
    }

    /**
     * Re-registers the user services stored in the state.
     *
     * @param repmodel state repmodel
     */
    private static void restoreUserServices(State_Repmodel repmodel) {
        Validate.notNull(repmodel);
        Optional<PasswordEncoder> encoder;

        // Each stored service is handled on its own; a failure is logged and the loop goes on with
        // the next entry.
        for (User_Service_Reference user_Service_Reference : repmodel.getUSER_SERVICE_REFERENCES()) {
            // Reset for every entry so that credentials decrypted for one service are not reused
            // for the next.
            encoder = Optional.empty();

            try {
                User_Service_List type = user_Service_Reference.getType();
                String service_Name = user_Service_Reference.getService_Name();
                String server = user_Service_Reference.getServer();

                if (user_Service_Reference.getAUTHENTICATION() != null) {
                    String username = user_Service_Reference.getAUTHENTICATION().getUsername();

                    // Credentials are built only when the password is non-blank. With no
                    // authentication block or a blank password, the encoder stays empty even if a
                    // username is stored.
                    if (StringUtils.isNotBlank(user_Service_Reference.getAUTHENTICATION().getPassword())) {
                        encoder = BasicCredentialsFactory.create(
                                username,
                                SecretPassword.of(
                                        ApplicationContext.getInjector().getInstance(PasswordCipher.class).decrypt(
                                                user_Service_Reference.getAUTHENTICATION().getPassword(),
                                                ApplicationEnvironmentType.WEBOFFICE_USER
                                        )
                                )
                        );
                    }
                }

                // The service type chooses the service class and controller; the stored previous
                // id goes to the controller with each added service.
                if (type == User_Service_List.SERVICE___USER___WMS) {
                    UserWmsService service = new UserWmsService(
                            service_Name, server, user_Service_Reference.getId_Mapservice(),
                            encoder, null, false
                    );

                    ControllerRegistry.get(WmsUserServiceController.class).addUserService(
                            service, user_Service_Reference.getId_Mapservice_Previous(), true);
                } else if (type == User_Service_List.SERVICE___USER___AGSGPREST) {
                    encoder = Optional.empty();
                    GpRestService service = new GpRestService(
                            service_Name, server, encoder, user_Service_Reference.getId_Mapservice());

                    ControllerRegistry.get(AgsRestServiceController.class)
                            .addRestService(service, user_Service_Reference.getId_Mapservice_Previous(), false);
                } else if (type == User_Service_List.SERVICE___USER___AGSREST) {
                    encoder = Optional.empty();
                    RestMapService service = new RestMapService(
                            service_Name, server, encoder, user_Service_Reference.getId_Mapservice());

                    ControllerRegistry.get(AgsRestServiceController.class)
                            .addRestService(service, user_Service_Reference.getId_Mapservice_Previous(), false);
                } else if (type == User_Service_List.SERVICE___USER___AGSIMAGEREST) {
                    encoder = Optional.empty();
                    ImageRestService service = new ImageRestService(
                            service_Name, server, encoder, user_Service_Reference.getId_Mapservice());

                    ControllerRegistry.get(AgsRestServiceController.class)
                            .addRestService(service, user_Service_Reference.getId_Mapservice_Previous(), false);
                } else {
                    // Types without a branch here are logged and not registered again.
                    Logs.CLIENT.info(String.format(
                            "removing a user service '%s', since service re-storage for type '%s' is not supported",
                            user_Service_Reference.getService_Name(), type.value()
                    ));
                }
            } catch (CryptoFailedException e) {
                // A decryption failure is logged with the server, and that service is skipped.
                ThrowableUtil.logFailure(Logs.CLIENT,
                        "FAILED :: decrypt password :: user service " + user_Service_Reference.getServer(), e);
            } catch (Exception e) {
                // Any other failure, such as an error while adding the service, is logged the same
                // way, and restoring goes on.
                ThrowableUtil.logFailure(Logs.CLIENT,
                        "FAILED :: restore from from saved state :: user service: " + user_Service_Reference.getServer(),
                        e
                );
            }
        }
    }

    /**
     * Matches a layer against a stored service and layer identifier. From state
     * version 109.4.0 on, agsrest layers are matched by their unique save state
     * layer id, all other layers by their config id.
     *
     * @param layer        layer
     * @param profile      pair with optional serviceID and layerID
     * @param stateVersion state version
     * @return layer matches the provided ids
     */
    private static boolean matchesLayer(Layer<?> layer, Pair<String, String> profile, String stateVersion) {
        String uniqueSaveStateLayerId;

        // States whose version string sorts before STATE_VERSION under String.compareTo, and all
        // layers that are not agsrest, are matched by the configured layer id. An agsrest layer in
        // a newer state is matched by its unique save state layer id.
        if (stateVersion.compareTo(STATE_VERSION) < 0 || !(layer instanceof AgsRestLayer)) {
            uniqueSaveStateLayerId = layer.getConfigID().getId().toString();
        } else {
            uniqueSaveStateLayerId = ((AgsRestLayer) layer).getUniqueSaveStateLayerId();
        }

        String key = profile.getKey();
        String value = profile.getValue();

        // Without a service part only the layer id is compared, ignoring case. Example: ("", "3")
        // matches a layer with id 3 in any service.
        if (StringUtils.isBlank(key)) {
            return StringUtils.equalsIgnoreCase(uniqueSaveStateLayerId, value);
        }

        // With a service part, the layer's service identifier and the layer id must both match,
        // ignoring case.
        return StringUtils.equalsIgnoreCase(layer.getServiceIdentifier(), key)
                && StringUtils.equalsIgnoreCase(uniqueSaveStateLayerId, value);
    }

    /**
     * @param mapService mapservice
     * @return true if the service is one of the map services of the current session
     */
    private static boolean isServiceAuthorized(MapDescription<?> mapService) {
        // True when any map service listed in the current session profile has the same identifier
        // as this service.
        return SessionContext.getInstance().getProfile().getMapServices()
                .stream()
                .anyMatch(params -> sameService(mapService, params));
    }

    /**
     * Objects are not considered equal if <em>mapService</em>,
     * <em>mapServiceDescriptor</em> or the parameters of <em>mapService</em> are <b>null</b>.
     *
     * <p>The services are compared by their identifier.
     *
     * @param mapService            remote mapService
     * @param mapServiceDescriptor  stored mapService
     * @return true if both services have the same identifier
     */
    protected static boolean sameService(MapDescription<?> mapService, MapDescriptionParams<?> mapServiceDescriptor) {
        // A null service or descriptor never matches.
        if (mapService == null || mapServiceDescriptor == null) {
            return false;
        } else {
            MapDescriptionParams mapServiceParams = mapService.getParams();

            if (mapServiceParams == null) {
                return false;
            }

            // StringUtils.equals treats two null identifiers as equal, so both null gives true.
            return StringUtils.equals(mapServiceDescriptor.getIdentifier(), mapServiceParams.getIdentifier());
        }
    }
}

/*
 * Assembles the whole WEBGIS_PROJECTCONFIG_Client for a project. createProjectConfig fills it
 * section by section. Several sections come from builders obtained from ResponseBuilderRegistry by
 * bean class, and metadata comes from MetadataBuilder and MetadataDisplayController. The rest is
 * copied from project configs, the user's TOC session, the authorization and MapViewGeometry.
 * buildProjectConfig does not return the result; it attaches it to the resolved user message, and
 * both buildProjectConfig and createResponse return null.
 */
package com.tormerel.functions.controller.clientconfig;

import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODELS_Client;
import com.tormerel.comm.beans.wocomm_cs.BOOKMARKS_Client;
import com.tormerel.comm.beans.wocomm_cs.DEFAULTS_COMMON_Client;
import com.tormerel.comm.beans.wocomm_cs.DEFAULTS_WEBGIS_Client;
import com.tormerel.comm.beans.wocomm_cs.DISPLAY_Client;
import com.tormerel.comm.beans.wocomm_cs.DYNAMIC_SELECTION;
import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.beans.wocomm_cs.FULL_EXTENT_Client;
import com.tormerel.comm.beans.wocomm_cs.MOBILE_Client;
import com.tormerel.comm.beans.wocomm_cs.Mobile_Feature_Click;
import com.tormerel.comm.beans.wocomm_cs.POLLING_Client;
import com.tormerel.comm.beans.wocomm_cs.REPMODELS_Client;
import com.tormerel.comm.beans.wocomm_cs.SWITCH_DESTINATIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.WEBGIS_PROJECTCONFIG_Client;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Maptip_Layers;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.MOBILE_Config;
import com.tormerel.core.config.project.POLLING_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.controller.clientbeans.BaseHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.controller.clientbeans.ResponseBuilderRegistry;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.impl.DynamicSelection;
import com.tormerel.functions.impl.DynamicSelections;
import com.tormerel.functions.impl.savestate.SavestateMappings;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.geometry.ExtentConverter;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.namedbeans.NamedBeans;

public class WebGisProjectConfigBuilder extends BaseHandler<WEBGIS_PROJECTCONFIG_Client> implements UserTocServiceAccess {

    public WebGisProjectConfigBuilder(ControllerContext context) {
        super(context);
    }

    public WEBGIS_PROJECTCONFIG_Client buildProjectConfig() {
        logStart();
        try {
            // The built config is attached to the resolved user message; the method's own return
            // value is null, so callers must read the config from the message.
            this.getAuthorization().resolveUserMessage().setWEBGIS_PROJECTCONFIG(createProjectConfig());
        } finally {
            logEnd();
        }
        return null;
    }

    /**
     * Each setter writes only its own section of the bean. Polling, repmodels, basemap models,
     * switch destinations, savestates, initial extent, mobile, dynamic selections and maptip
     * layers can each be left unset when their source is missing or does not apply to the current
     * client type.
     */
    private WEBGIS_PROJECTCONFIG_Client createProjectConfig() {
        WEBGIS_PROJECTCONFIG_Client client = new WEBGIS_PROJECTCONFIG_Client();

        setDefaultsCommon(client);
        setPolling(client);
        setSwitchDestinations(client);
        setMetadata(client);
        setRepresentationModels(client);
        setBasemapModels(client);
        setDisplay(client);
        setMaptipLayers(client);
        setDefaultsWebgis(client);
        setBookmarks(client);
        setSavestates(client);
        setInitialExtent(client);
        setFullExtent(client);
        setOverview(client);
        setDynamicSelections(client);
        setMobile(client);
        setProjectInfo(client);

        return client;
    }

    private void setDefaultsWebgis(WEBGIS_PROJECTCONFIG_Client client) {
        // Unlike repmodels and basemap models, a null response from the registry's builder is
        // stored as is.
        client.setDEFAULTS_WEBGIS((DEFAULTS_WEBGIS_Client) ResponseBuilderRegistry.create(getAuthorization(), DEFAULTS_WEBGIS_Client.class).createResponse());
    }

    private void setProjectInfo(WEBGIS_PROJECTCONFIG_Client client) {
        client.setHas_Toc(this.getAuthorization().getProject().isShowToc());
        client.setProject_Id(this.getAuthorization().getProject().getProjectId());
        client.setProject_Name(TextUtil2.getText(this.getAuthorization().getProject().getProjectName()));
    }

    private void setMobile(WEBGIS_PROJECTCONFIG_Client client) {
        // Mobile settings are only built for mobile clients. A project without MOBILE_Config falls
        // back to a default-constructed one, so every mobile client gets a MOBILE section.
        if (!ClientFacade.isMobile())
            return;

        MOBILE_Config mobileConfig = this.getAuthorization().getProject().getConfig(MOBILE_Config.class);
        if (null == mobileConfig)
            mobileConfig = new MOBILE_Config();

        MOBILE_Client mobileClient = new MOBILE_Client();
        mobileClient.setMark_Center(mobileConfig.isMark_Center());
        mobileClient.setBtn_Flicker_Delay(mobileConfig.getBtn_Flicker_Delay());
        mobileClient.setGeolocation_Display_Time(mobileConfig.getGeolocation_Display_Time());
        mobileClient.setGeolocation_Remove_Onerror(mobileConfig.isGeolocation_Remove_Onerror());
        mobileClient.setQuery_Suggestions_Delay(mobileConfig.getQuery_Suggestions_Delay());
        mobileClient.setRedlining_Form_Hotspot(mobileConfig.isRedlining_Form_Hotspot());
        mobileClient.setImg_Width_Tab(mobileConfig.getImg_Width_Tab());
        mobileClient.setImg_Height_Tab(mobileConfig.getImg_Height_Tab());
        mobileClient.setImg_Width_Phone(mobileConfig.getImg_Width_Phone());
        mobileClient.setImg_Height_Phone(mobileConfig.getImg_Height_Phone());
        mobileClient.setUi_Queries_Width(mobileConfig.getUi_Queries_Width());
        mobileClient.setShow_Layer_Selection(mobileConfig.isShow_Layer_Selection());
        final boolean persistClientState = mobileConfig.isPersist_Client_State();
        mobileClient.setPersist_Client_State(persistClientState);
        mobileClient.setTile_Fadein_Time(mobileConfig.getTile_Fadein_Time());
        // The feature click option is carried from the config enum to the client enum through its
        // string value, so both enums must share the same value strings.
        mobileClient.setFeature_Click_Option(Mobile_Feature_Click.fromValue(mobileConfig.getFeature_Click_Option().value()));
        // The queries history length is only sent when client state is persisted, and it then
        // equals the project's DEFAULTS_COMMON max suggestions. That config is dereferenced
        // directly, so it must exist in this case.
        if (persistClientState) {
            mobileClient.setQueries_History_Length(this.getAuthorization().getProject()
                            .getConfig(DEFAULTS_COMMON_Config.class)
                            .getMax_Suggestions()
            );
        }

        mobileClient.setUserinfo_Time(mobileConfig.getUserinfo_Time());
        mobileClient.setUse_Identify_Ontouch(mobileConfig.isUse_Identify_Ontouch());
        mobileClient.setPersistent_Identify_Ontouch(mobileConfig.isPersistent_Identify_Ontouch());

        client.setMOBILE(mobileClient);
    }

    private void setDynamicSelections(WEBGIS_PROJECTCONFIG_Client client) {
        DynamicSelections selections = this.getAuthorization().getProject().getDynamicSelections();
        if (selections == null)
            return;

        // In map mode only the FLEX selection is sent, filling the single slot. Otherwise the
        // TIBCO single and multi selections fill both slots. A selection type with no
        // configuration becomes null through toDynamicSelection.
        if (this.getAuthorization().isMapMode()) {
            DynamicSelection flexSelection = selections.getSelection(DynamicSelections.SelectionType.FLEX);

            GuiClient.flexflash.traceMessage((flexSelection == null ? "No " : "") + "dynamic selection configured");

            client.setDYNAMIC_SELECTION_SINGLE(toDynamicSelection(flexSelection));
        } else {
            client.setDYNAMIC_SELECTION_SINGLE(toDynamicSelection(selections.getSelection(DynamicSelections.SelectionType.TIBCO_SINGLE)));
            client.setDYNAMIC_SELECTION_MULTI(toDynamicSelection(selections.getSelection(DynamicSelections.SelectionType.TIBCO_MULTI)));
        }
    }

    private void setSavestates(WEBGIS_PROJECTCONFIG_Client client) {
        // Savestates are only looked up when the authorization has a user. The lookup is keyed by
        // the user's String.valueOf form and the project id of the current ProjectSession.
        if (this.getAuthorization().getUser() != null) {
            final String projectId = ProjectSession.getCurrent().getProject().getProjectId();
            client.setSAVESTATES(SavestateMappings.getUserSavestates(String.valueOf(this.getAuthorization().getUser()), projectId));
        }
    }

    private void setBookmarks(WEBGIS_PROJECTCONFIG_Client client) {
        client.setBOOKMARKS((BOOKMARKS_Client) ResponseBuilderRegistry.create(this.getAuthorization(), BOOKMARKS_Client.class).createResponse());
    }

    private void setMaptipLayers(WEBGIS_PROJECTCONFIG_Client client) {
        // Maptip layers are only sent to core and FlexJs clients.
        if (ClientFacade.isCore() || ClientFacade.isFlexJs()) {
            client.setMAPTIP_LAYERS(loadMaptipLayers());
        }
    }

    private void setRepresentationModels(WEBGIS_PROJECTCONFIG_Client client) {
        // A null response from the registry's builder leaves REPMODELS unset; basemap models and
        // switch destinations follow the same pattern.
        AGui5Bean bean = ResponseBuilderRegistry.create(this.getAuthorization(), REPMODELS_Client.class).createResponse();
        if (bean != null)
            client.setREPMODELS((REPMODELS_Client) bean);
    }

    private void setBasemapModels(WEBGIS_PROJECTCONFIG_Client client) {
        // create the basemap models
        AGui5Bean bean = ResponseBuilderRegistry.create(this.getAuthorization(), BASEMAP_MODELS_Client.class).createResponse();
        if (bean != null)
            client.setBASEMAP_MODELS((BASEMAP_MODELS_Client) bean);
    }

    private void setMetadata(WEBGIS_PROJECTCONFIG_Client client) {
        // METADATA may be set to null when MetadataBuilder finds that no link should be shown.
        client.setMETADATA(new MetadataBuilder(this.getAuthorization()).buildMetadata());
        client.setMETADATA_DISPLAY(new MetadataDisplayController(this.getAuthorization()).buildClient());
    }

    private void setSwitchDestinations(WEBGIS_PROJECTCONFIG_Client client) {
        AGui5Bean bean = ResponseBuilderRegistry.create(this.getAuthorization(), SWITCH_DESTINATIONS_Client.class).createResponse();
        if (bean != null)
            client.setSWITCH_DESTINATIONS((SWITCH_DESTINATIONS_Client) bean);
    }

    private void setPolling(WEBGIS_PROJECTCONFIG_Client client) {
        POLLING_Config config = this.getAuthorization().getProject().getConfig(POLLING_Config.class);
        if (null != config) {
            POLLING_Client pollingClient = new POLLING_Client();
            pollingClient.setFetch_Timeout(config.getFetch_Timeout());
            client.setPOLLING(pollingClient);
        }
    }

    private void setDefaultsCommon(WEBGIS_PROJECTCONFIG_Client client) {
        client.setDEFAULTS_COMMON((DEFAULTS_COMMON_Client) ResponseBuilderRegistry.create(this.getAuthorization(), DEFAULTS_COMMON_Client.class).createResponse());
    }


    /**
     * Copies the image URL and the x and y offsets of a dynamic selection. A null input gives
     * null, so a selection type with no configuration stays unset on the client.
     */
    private static DYNAMIC_SELECTION toDynamicSelection(DynamicSelection dynamicSelection) {
        if (dynamicSelection == null)
            return null;
        DYNAMIC_SELECTION selection = new DYNAMIC_SELECTION();
        selection.setSelimageurl(dynamicSelection.getFullUrl());
        selection.setDynsel_Xoffset(dynamicSelection.getXOffset());
        selection.setDynsel_Yoffset(dynamicSelection.getYOffset());

        return selection;
    }

    private Type_Gui5_Maptip_Layers loadMaptipLayers() {
        return (Type_Gui5_Maptip_Layers) NamedBeans.getBean(this.getAuthorization().getAuthorization(), NamedBeanId.LAYERS_MAPTIP, null);
    }

    private void setDisplay(WEBGIS_PROJECTCONFIG_Client client) {
        client.setDISPLAY((DISPLAY_Client) ResponseBuilderRegistry.create(this.getAuthorization(), DISPLAY_Client.class).createResponse());
    }

    private void setFullExtent(WEBGIS_PROJECTCONFIG_Client client) {
        // The full extent is the default envelope from MapViewGeometry. Whether the client must
        // enforce it follows the authorization's isFullExtentFromUm flag.
        final EnvelopeSyn mapDefaultEnvelope = MapViewGeometry.getDefaultEnvelope();
        FULL_EXTENT_Client fullExtentClient = new FULL_EXTENT_Client();
        fullExtentClient.setEnforce_Full_Extent(this.getAuthorization().getAuthorization().isFullExtentFromUm());
        fullExtentClient.setXmin(mapDefaultEnvelope.getMin().getX());
        fullExtentClient.setYmin(mapDefaultEnvelope.getMin().getY());
        fullExtentClient.setXmax(mapDefaultEnvelope.getMax().getX());
        fullExtentClient.setYmax(mapDefaultEnvelope.getMax().getY());

        client.setFULL_EXTENT(fullExtentClient);
    }

    private void setInitialExtent(WEBGIS_PROJECTCONFIG_Client client) {
        // The initial extent comes from the user's map document for the primary service. The TOC
        // session is dereferenced directly here, so a session must exist, unlike in
        // DisplayClientBuilder.getRotation. When resolveEnvelope yields null, no initial extent is
        // sent.
        EnvelopeSyn extent = MapViewGeometry.resolveEnvelope(getTocService().getSession().findMapDocument((ServiceDefinition) this.getAuthorization().getProject().getMapServiceContext().getPrimaryService()));
        if (extent == null)
            return;
        Extent initialExtent = new Extent();
        initialExtent.setXmin(extent.getMin().getX());
        initialExtent.setYmin(extent.getMin().getY());
        initialExtent.setXmax(extent.getMax().getX());
        initialExtent.setYmax(extent.getMax().getY());
        client.setINITIAL_EXTENT(initialExtent);
    }

    private void setOverview(WEBGIS_PROJECTCONFIG_Client client) {
        final EnvelopeSyn envelope = MapViewGeometry.getDefaultEnvelope();
        // With an available overview, both branches set its full extent from
        // MapViewGeometry.getDefaultEnvelope(). The client then receives the overview's effective
        // extent as computed after that call.
        if (this.getAuthorization().getAuthorization().getOverview().isAvailable()) {
            client.setHas_Overview(true);
            if (this.getAuthorization().getAuthorization().isFullExtentFromUm()) {
                this.getAuthorization().getAuthorization().getOverview().setFullExtent(envelope);
            } else {
                this.getAuthorization().getAuthorization().getOverview().setFullExtent(MapViewGeometry.getDefaultEnvelope());
            }
            client.setOVERVIEW_EXTENT(ExtentConverter.toExtent(this.getAuthorization().getAuthorization().getOverview().getEffectiveExtent()));
        } else {
            // Without an available overview, the missing-overview-service message is only raised
            // when the map service context has an overview config, meaning an overview was
            // configured but is not available.
            client.setHas_Overview(false);
            if (this.getAuthorization().getProject().getMapServiceContext().getOverviewConfig() != null) {
                this.getAuthorization().setUserMessage(CLIENT_ERROR_CODE.MISSING_OVERVIEW_SERVICE);
            }
        }
    }

    @Override
    public AGui5Bean createResponse() {
        return buildProjectConfig();
    }
}

/*
 * Builds the DEFAULTS_WEBGIS client bean with map view defaults: coordinate display, overview map,
 * visual search mode, navigation panel and scale list, snapping, layer choice, maximize-map and
 * the initially active GUI module. Most values come from the project's DEFAULTS_WEBGIS_Config,
 * which getConfig reads once and keeps for later calls on the same instance. The snap tolerance
 * comes from the common defaults config instead. createClient runs helper setters that each write
 * their own fields, and an external call session can override the maximize-map flag.
 */
package com.tormerel.functions.controller.clientconfig;

import com.tormerel.comm.beans.wocomm_cs.Coord_Display_List;
import com.tormerel.comm.beans.wocomm_cs.DEFAULTS_WEBGIS_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.Gui_Module_List;
import com.tormerel.core.config.project.Search_Mapmode_List;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.functions.controller.clientbeans.BaseHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.overview.OverviewMap;
import com.tormerel.functions.layers.grouping.LayerCategoryUtils;

import java.math.BigInteger;

/**
 * constructs the DEFAULTS_WEBGIS client bean
 */

public class DefaultsWebgisProvider extends BaseHandler<DEFAULTS_WEBGIS_Client> {



    /** cache */
    private DEFAULTS_WEBGIS_Config config;

    /**
     * constructor
     *
     * @param context the controller context
     */
    public DefaultsWebgisProvider(ControllerContext context) {
        super(context);
    }

    /**
     * @return the created client
     */
    public DEFAULTS_WEBGIS_Client getClient() {
        logStart();
        try {
            return createClient();
        } finally {
            logEnd();
        }
    }

    protected DEFAULTS_WEBGIS_Config getConfig() {
        // cache the config
        if (config == null) {
            // The first call fetches the config from the project and later calls reuse the stored
            // object, so an instance keeps the config it first read. A null result is not stored,
            // so the next call fetches again.
            config = getAuthorization().getProject().getConfig(DEFAULTS_WEBGIS_Config.class);
        }
        return config;
    }

    private DEFAULTS_WEBGIS_Client createClient() {
        DEFAULTS_WEBGIS_Client client = new DEFAULTS_WEBGIS_Client();

        setCoordsOptions(client);
        setOverview(client);
        setVisualSearch(client);

        client.setStd_Mousewheel_Direction(getConfig().isStd_Mousewheel_Direction());
        client.setSearchresult_Rowcount(getConfig().getSearchresult_Rowcount());
        client.setProvide_Navipanel(getConfig().isProvide_Navipanel());

        // use navipanel and lod list if there's config for it
        setProvideLodlist(client);
        client.setShow_Navipanel(getConfig().isShow_Navipanel());
        // The rotate control is always sent disabled, whatever the config says.
        client.setShow_Rotatecontrol(false);
        // The snap tolerance is read from DEFAULTS_COMMON_Config through DefaultsCommonProvider,
        // not from this provider's config, and is wrapped as a BigInteger.
        client.setVertex_Snap_Tolerance(BigInteger.valueOf(DefaultsCommonProvider.getDefaultsConfig(getAuthorization()).getVertex_Snap_Tolerance()));
        client.setLayerchoice_Visible_Only(getConfig().isLayerchoice_Visible_Only());

        // resolve if we have layer categories defined
        client.setUse_Layer_Categories(LayerCategoryUtils.hasLayerCategories());

        boolean maximizemap = getConfig().isMaximizemap();
        // The config value is only the default. When the external call session carries its own
        // maximize-map setting, that setting replaces it.
        if (ExternalCallSession.getCurrent().hasMaximizeMap()) {

            // override for the external access
            maximizemap = ExternalCallSession.getCurrent().isMaximizeMap();
        }
        client.setMaximizemap(maximizemap);
        setActiveGuiModule(client);
        client.setUse_All_Layers(getConfig().isUse_All_Layers());
        return client;
    }

    private void setCoordsOptions(DEFAULTS_WEBGIS_Client client) {
        // Showing coordinates needs both the config flag and a primary spatial reference of the
        // project's map service context that reports itself measurable.
        ISpatialReference primarySr = getAuthorization().getProject().getMapServiceContext().getPrimarySpatialReference();
        // only enabled if the spatial reference has meaningful units
        client.setShowxys(getConfig().isShowxys() && primarySr.isMeasurable());
        // the coord scale control flag is only set in map mode or with enabled toolbars
        if (getAuthorization().isMapMode() || getAuthorization().isToolbarsEnabled()) {
            // Outside map mode and without toolbars, this flag stays unset on the bean.
            client.setShow_Coord_Scale_Control(getConfig().isShow_Coord_Scale_Control());
        }
        // The config enum is converted to the client enum through its value string, so the mapping
        // works only for value strings that exist in both enums.
        client.setCoords_Label(Coord_Display_List.fromValue(getConfig().getCoords_Label().value()));
    }

    /**
     * overview
     *
     * @param client the client to fill
     */
    protected void setOverview(DEFAULTS_WEBGIS_Client client) {
        OverviewMap overview = getAuthorization().getAuthorization().getOverview();
        // When the overview map is unavailable, only Showoverview=false is sent; the dynamic flag
        // and the size stay unset.
        if (!overview.isAvailable()) {
            client.setShowoverview(false);
            return;
        }

        // apply the config flags
        client.setShowoverview(getConfig().isShowoverview());
        // Availability gates the whole block. Whether the overview is shown comes from config,
        // while the dynamic flag, width and height come from the overview object.
        client.setDynamicoverview(overview.isDynamicOverview());
        client.setOverview_Width(overview.getWidth());
        client.setOverview_Height(overview.getHeight());
    }

    private void setVisualSearch(DEFAULTS_WEBGIS_Client client) {
        // load default values from config if available
        if (getConfig().getVisualsearch() != null) {
            // The configured mode is sent as its value string. With no configured mode,
            // map-and-zoom is sent.
            client.setVisualsearch(getConfig().getVisualsearch().value());
        } else {
            client.setVisualsearch(Search_Mapmode_List.MAP___AND___ZOOM.value());
        }
    }

    private void setProvideLodlist(DEFAULTS_WEBGIS_Client client) {
        // use navipanel and lod list if there's config for it
        boolean provideLod = false;
        // The scale list requires both the navipanel enabled in config and map scales known to the
        // DisplayManager; only then does the lodlist setting decide. For example, navipanel on but
        // no map scales gives false even when the lodlist is configured.
        if (getConfig().isProvide_Navipanel() && DisplayManager.getInstance().hasMapScales()) {
            provideLod = getConfig().isProvide_Lodlist();
        }
        client.setProvide_Lodlist(provideLod);
    }

    /**
     * translate the GUI module type to the client type
     */
    private void setActiveGuiModule(DEFAULTS_WEBGIS_Client client) {
        Gui_Module_List activeGuiModule = getConfig().getActive_Gui_Module();
        // With no active module configured, the bean's field is left unset.
        if (null == activeGuiModule) {
            return;
        }
        String response = "";
        // Maps each module constant to the identifier string sent to the client. Any other
        // constant throws AssertionError, so a new Gui_Module_List value needs its own case here.
        switch (activeGuiModule) {
            case LEGEND:
                response = "staticlegend";
                break;
            case LAYER___FILTER:
                response = "tof";
                break;
            case TABLE___OF___CONTENT:
                response = "toc";
                break;
            case NETWORK___ANALYSIS:
                response = "routing";
                break;
            case QUERIES:
                response = "querylist";
                break;
            default:
                throw new AssertionError("module type");
        }
        client.setActive_Gui_Module(response);
    }

    @Override
    public AGui5Bean createResponse() {
        return getClient();
    }

}

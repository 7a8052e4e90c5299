/*
 * Assembles the project-info message sent to a client from a project session: search settings,
 * initial map and basemap views, feature flags, map units, full extent, CRS, geolocation, pixel
 * tolerance, edit layers, extcall ids, custom tools and measurement units. buildProjectInfo reads
 * the session and its project, then hands each sub-object to a private helper that builds it from
 * one project config. Where a config is absent, the helpers return null or false or leave the
 * fields unset, so the client sees no value for that part. buildEditlayerInfo is public and can
 * describe a single edit layer on its own.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.CRS_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Editlayer_Info;
import com.tormerel.comm.beans.wocomm_cs.FULL_EXTENT_Client;
import com.tormerel.comm.beans.wocomm_cs.MAPWIDGET_CUSTOM_TOOLS_Client;
import com.tormerel.comm.beans.wocomm_cs.PROJECTINFO_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_WEB_INTEGRATION_Client;
import com.tormerel.comm.beans.wocomm_cs.UNITS_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.AreaUnit;
import com.tormerel.comm.measure.EAngleUnitForClient;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.Custom_Tool_Mode_List;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.ExtCallIdentifiers;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.LAYERLIST_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.MAPWIDGET_Config;
import com.tormerel.core.config.project.MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOLS_Config;
import com.tormerel.core.config.project.MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOL_Config;
import com.tormerel.core.config.project.TOOL_GEOLOCATION_Config;
import com.tormerel.core.config.project.TOOL_IDENTIFY_MAPTIP_Config;
import com.tormerel.core.config.project.TOOL_MEASURE_AREA_Config;
import com.tormerel.core.config.project.TOOL_MEASURE_LINE_Config;
import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_FIELD_Config;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.snap.SnapLayerResolver;
import com.tormerel.functions.impl.snap.SnapItem;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.externalapp.ToolMode;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.editing.data.fields.InputFieldUtils;

import java.util.List;
import java.util.Optional;

@SuppressWarnings("deprecation")
public class ProjectInfoBuilder {

    private ProjectInfoBuilder() {
    }

    /**
     * The fts and maptip flags are first set to false and raised only below, so the client always
     * gets an explicit value for them.
     */
    static PROJECTINFO_Client buildProjectInfo(ProjectSession projectSession) {
        PROJECTINFO_Client client = new PROJECTINFO_Client();
        client.setProjectname(projectSession.getProjectIdentifier());
        Project project = projectSession.getProject();
        // Search minimum length and timeout are sent as strings of the configured numbers.
        client.setSearch_Min_Length(
                String.valueOf(project.getGenericSearchConfig().getStart_Min_Length()));
        client.setSearch_Timeout(
                String.valueOf(project.getGenericSearchConfig().getStart_Search_Timeout()));

        client.setFts(false);
        client.setMaptip(false);
        client.setMaptip_Selectable(false);

        MapViewNode mapView = projectSession.getMapViews().getDefaultMapView();
        if (mapView != null) {
            client.setExtcallid_Mapview_Init(mapView.getName6());
        }
        // The preferred basemap, when present, is cast to ToggleableNode, and its extcall id
        // becomes the initial basemap view.
        Optional bm = projectSession.getBasemaps()
                .getPreferredBasemapView();
        if (bm.isPresent()) {
            client.setExtcallid_Basemapview_Init(((ToggleableNode) bm.get()).getExtCallId());
        }

        if (projectSession.isSpatialQueryAllowed()) {
            client.setFts(true);
        }
        // Maptip is on whenever the session has maptip display queries; selectable then follows
        // the identify-maptip copy-paste flag and stays false without that config.
        if (!projectSession.getMaptipDisplayQueries().isEmpty()) {
            client.setMaptip(true);

            TOOL_IDENTIFY_MAPTIP_Config config = project
                    .getConfig(TOOL_IDENTIFY_MAPTIP_Config.class);
            if (config != null) {
                client.setMaptip_Selectable(config.isEnable_Copy_Paste());
            }
        }

        // Unit name and millimetre size come from the primary map service config.
        LengthUnit lengthUnit = projectSession.getProject().getMapServiceContext().getPrimaryServiceConfig().getUnits();
        client.setLength_Unit_Name(lengthUnit.getName());
        client.setLength_Unit_In_Mm(lengthUnit.getMillimeters());

        // The extent is sent only when the session has one; the enforce flag comes from
        // isFullExtentFromUm.
        EnvelopeSyn fullExtent = projectSession.getFullExtent();
        if (fullExtent != null) {
            client.setFULL_EXTENT(buildFullExtent(fullExtent, projectSession.isFullExtentFromUm()));
        }

        MapServiceContext mapServices = project.getMapServiceContext();
        String spatialReferenceName = mapServices.getSpatialReferenceName();
        ISpatialReference sRef = mapServices.getPrimarySpatialReference();
        // The EPSG code is sent only when positive, e.g. 25832 gives "25832", while 0 gives null
        // and leaves the name and WKT to describe the CRS.
        String epsgCode = sRef.getEPSGCode() > 0 ? String.valueOf(sRef.getEPSGCode()) : null;
        client.setCRS_INFO(buildCrsInfo(spatialReferenceName, epsgCode, sRef.getWKT()));

        applyGeolocation(client, project);

        client.setPixeltolerance(pixelTolerance(projectSession));

        // Covers edit layers the current user may display; getCurrentUserOrThrow throws when there
        // is no user, and layers lacking a config or a non-void extcall id are skipped.
        for (EditLayer el : SessionUserResolver.getCurrentUserOrThrow().getAllowed(EditLayer.class,
                EAuthorizableAction.DISPLAY)) {
            EDITLAYER_Config editlayerConfig = (EDITLAYER_Config) el.getConfig();
            if (editlayerConfig != null && !Objects.isVoid(editlayerConfig.getExtcallid())) {
                Editlayer_Info info = buildEditlayerInfo(projectSession, el, editlayerConfig);
                client.getEditlayers().add(info);
            }
        }

        // Extcall id infos are added only when the allowed list is non-empty.
        List extCallIds = ExtCallIdentifiers.getAllowedOnly();
        if (!extCallIds.isEmpty()) {
            client.getEXTCALLID_INFOS().addAll(extCallIds);
        }

        MAPWIDGET_Config mapwidgetConfig = project.getConfig(MAPWIDGET_Config.class);
        if (hasProjections(mapwidgetConfig)) {
            client.setClick_Info_Projections_Present(true);
        }

        LAYERLIST_Config layerlistConfig = project
                .getConfig(LAYERLIST_Config.class);
        client.setHas_Raster(hasRaster(layerlistConfig));

        client.setMAPWIDGET_CUSTOM_TOOLS(buildCustomTools(projectSession, project));

        TOOL_MEASURE_LINE_Config measureLine = project
                .getConfig(TOOL_MEASURE_LINE_Config.class);
        TOOL_MEASURE_AREA_Config measureArea = project
                .getConfig(TOOL_MEASURE_AREA_Config.class);
        // The unit block is filled only when at least one measure tool is in use; otherwise
        // measureline, measurearea, default units and UNITS stay unset.
        if ((measureLine != null && measureLine.isUse())
                || (measureArea != null && measureArea.isUse())) {

            client.setMeasureline(measureLine != null && measureLine.isUse());
            client.setMeasurearea(measureArea != null && measureArea.isUse());

            UNITS_Client unitsInfo = buildUnits(project);
            // Default length unit: the project default if set, else the first listed unit, else
            // "".
            client.setDefault_Length_Unit(lengthUnitName(project.getDefaultLengthUnit(), unitsInfo.getLength_Units()));
            // The area unit follows the same fallback order as the length unit helper.
            client.setDefault_Area_Unit(project.getDefaultAreaUnit().map(AreaUnit::getName).orElseGet(() -> unitsInfo.getArea_Units().stream().findFirst().orElse("")));
            client.setDefault_Angle_Unit(angleUnitName(project.getDefaultAngleUnit(), unitsInfo.getAngle_Units()));
            client.setUNITS(unitsInfo);
        }

        return client;
    }

    /**
     * Project default angle unit if present, else the first listed name, else "", e.g. no default
     * with ["A","B"] gives "A".
     */
    private static String angleUnitName(Optional<EAngleUnitForClient> optional, List<String> collection) {
        return optional.map(EAngleUnitForClient::getClientName).orElseGet(() -> collection.stream().findFirst().orElse(""));
    }

    private static String lengthUnitName(Optional<? extends LengthUnit> optional, List<String> collection) {
        if (optional.isPresent()) {
            return optional.get().getName();
        } else if (!collection.isEmpty()) {
            return collection.get(0);
        } else {
            return "";
        }
    }

    /**
     * Names are added in the project's iteration order, which decides the first entry the
     * default-unit helpers fall back to.
     */
    private static UNITS_Client buildUnits(Project project) {
        UNITS_Client unitsInfo = new UNITS_Client();
        for (AreaUnit areaUnit : project.getAreaUnits()) {
            unitsInfo.getArea_Units().add(areaUnit.getName());
        }

        for (LengthUnit lengthUnit : project.getLengthUnits()) {
            unitsInfo.getLength_Units().add(lengthUnit.getName());
        }

        for (EAngleUnitForClient angleUnit : project.getAngleUnits()) {
            unitsInfo.getAngle_Units().add(angleUnit.getClientName());
        }
        return unitsInfo;
    }

    /**
     * Returns null when there is no custom-tool config or list; tools whose access flag the
     * session denies are left out, and each URL is parsed and re-rendered by UrlFactory before
     * use.
     */
    private static MAPWIDGET_CUSTOM_TOOLS_Client buildCustomTools(ProjectSession projectSession, Project project) {
        MAPWIDGET_CUSTOM_TOOLS_Client customTools = null;
        MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOLS_Config customToolsConfig = project
                .getConfig(MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOLS_Config.class);
        if (customToolsConfig != null && customToolsConfig.getMAPWIDGET_WEB_INTEGRATION_CUSTOMTOOLS() != null) {
            customTools = new MAPWIDGET_CUSTOM_TOOLS_Client();
            for (MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOL_Config config : customToolsConfig
                    .getMAPWIDGET_WEB_INTEGRATION_CUSTOMTOOLS()) {
                if (projectSession.isAccessDenied(config.getUm_Acc_Flag_Id())) {
                    continue;
                }

                String url = UrlFactory.INSTANCE.parseUrl(config.getExternappurl()).toUrlString();
                customTools.getTOOL_WEB_INTEGRATIONS().add(buildWebIntegrationTool(config, url));
            }
        }
        return customTools;
    }

    /**
     * The HTTP method is derived from the configured call mode; tool mode and click icon are set
     * only for a simple tool whose mode is not NONE.
     */
    private static TOOL_WEB_INTEGRATION_Client buildWebIntegrationTool(MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOL_Config config,
            String url) {
        TOOL_WEB_INTEGRATION_Client client = new TOOL_WEB_INTEGRATION_Client();
        client.setJavascript_Function(config.getJavascript_Function());
        client.setExtern_Appurl(url);
        client.setMethod(ExternalAppBase.toHttpMethod(config.getCall_Mode()));
        client.setExtcallid(config.getExtcallid());

        if (config.getMAPWIDGET_CUSTOMTOOL_SIMPLE() != null) {
            // The config enum is mapped by name, so valueOf throws IllegalArgumentException if the
            // name is absent from Custom_Tool_Mode_List.
            Custom_Tool_Mode_List tool_Mode = Custom_Tool_Mode_List
                    .valueOf(config.getMAPWIDGET_CUSTOMTOOL_SIMPLE().getTool_Mode().name());
            if (!tool_Mode.equals(Custom_Tool_Mode_List.NONE)) {
                client.setTool_Mode(ToolMode.fromConfig(tool_Mode).name());
                client.setUse_Click_Icon(config.getMAPWIDGET_CUSTOMTOOL_SIMPLE().isUse_Click_Icon());
            }
        }
        return client;
    }

    /**
     * True only for a projection list holding at least one projection.
     */
    private static boolean hasProjections(MAPWIDGET_Config mapconfig) {
        return mapconfig != null && mapconfig.getPROJECTIONLIST() != null
                && !mapconfig.getPROJECTIONLIST().getPROJECTIONS().isEmpty();
    }

    /**
     * Returns true at the first layer with either raster choice; a null config gives false.
     */
    private static boolean hasRaster(LAYERLIST_Config layerlistConfig) {
        if (layerlistConfig != null) {
            for (LAYER_Config config : layerlistConfig.getLAYERS()) {
                if (config.getRASTERCHOICE() != null || config.getRASTERCHOICE_POLYFC() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    private static CRS_INFO_Client buildCrsInfo(String name, String epsgCode, String wkt) {
        CRS_INFO_Client client = new CRS_INFO_Client();
        client.setName(name);
        client.setEpsg_Code(epsgCode);
        client.setWkt(wkt);
        return client;
    }

    /**
     * The four bounds are copied from the envelope's min and max corners.
     */
    private static FULL_EXTENT_Client buildFullExtent(EnvelopeSyn fullExtent, boolean enforceExtent) {
        FULL_EXTENT_Client client = new FULL_EXTENT_Client();
        client.setEnforce_Full_Extent(enforceExtent);

        client.setXmin(fullExtent.getMin().getX());
        client.setYmin(fullExtent.getMin().getY());
        client.setXmax(fullExtent.getMax().getX());
        client.setYmax(fullExtent.getMax().getY());
        return client;
    }

    /**
     * Without a geolocation config the geolocation fields stay unset; each value is sent as a
     * string.
     */
    private static void applyGeolocation(PROJECTINFO_Client client, Project project) {
        TOOL_GEOLOCATION_Config geolocationConfig = project
                .getConfig(TOOL_GEOLOCATION_Config.class);
        if (geolocationConfig == null) {
            return;
        }
        client.setScale_Geoloc(String.valueOf(geolocationConfig.getInit_Scale()));
        client.setMax_Time_Geoloc(String.valueOf(geolocationConfig.getPolling_Max_Time()));
        client.setTarget_Accuracy_Geoloc(
                String.valueOf(geolocationConfig.getPolling_Target_Accuracy()));
        client.setPolling_Time_Geoloc(String.valueOf(geolocationConfig.getPolling_Interval()));
    }

    /**
     * The layer name is its extcall id; snap profile and tolerance are set only when a default
     * snap layer exists, and edit fields are the input fields, in getAllInputFields order, that no
     * topology assignment field refers to.
     */
    public static Editlayer_Info buildEditlayerInfo(ProjectSession projectSession, EditLayer<?> el, EDITLAYER_Config editlayerConfig) {
        Editlayer_Info info = new Editlayer_Info();
        info.setLayername(editlayerConfig.getExtcallid());
        info.setGeometry_Type(el.getFeatureLayer().getGeometryType().getCommTypes().value());

        SnapItem defaultSnap = projectSession.getSnapProfiles().getEditingCatalog()
                .findDefaultSnapLayer(editlayerConfig);
        if (defaultSnap != null) {
            info.setSnap_Profile_Id(defaultSnap.getIdentifier());
            info.setSnap_Tolerance_Geo(String.valueOf(SnapLayerResolver.getSnapTolerance(editlayerConfig)));
        }
        if (editlayerConfig.getINPUTFIELDLIST() != null && editlayerConfig.getINPUTFIELDLIST()
                .getINPUTFIELDSAndINPUTFIELD_GROUPS() != null) {
            List<INPUTFIELD_Config> inputfields = InputFieldUtils
                    .getAllInputFields(editlayerConfig.getINPUTFIELDLIST());
            for (INPUTFIELD_Config inputfield : inputfields) {
                List<TOPOLOGY_ASSIGNMENT_FIELD_Config> referers = inputfield
                        .getReferers(TOPOLOGY_ASSIGNMENT_FIELD_Config.class);
                if (referers == null || referers.isEmpty()) {
                    info.getEdit_Fields().add(inputfield.getInputfield());
                }
            }
        }
        return info;
    }

    /**
     * Null for a null session or a missing defaults config, otherwise the configured tolerance as
     * a string.
     */
    private static String pixelTolerance(ProjectSession projectSession) {
        String txt = null;
        if (projectSession != null) {
            DEFAULTS_WEBGIS_Config defaultsConf = projectSession.getProject()
                    .getConfig(DEFAULTS_WEBGIS_Config.class);
            if (defaultsConf != null) {
                txt = String.valueOf(defaultsConf.getPixeltolerance());
            }
        }
        return txt;
    }
}

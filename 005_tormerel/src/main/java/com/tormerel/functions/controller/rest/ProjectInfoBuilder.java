/*
 * Assembles the PROJECTINFO_Client sent to the web client from an AuthorizedProject, its
 * underlying Project configuration and the current session user. buildProjectInfo is the entry
 * point: it fills scalar defaults first, then calls private helpers for the full extent,
 * coordinate system, geolocation, pixel tolerance, edit layers, custom tools and measurement
 * units, and attaches each result to the same client object. Optional configuration sections are
 * read with project.getParameter and are skipped, or left at defaults, when that returns null.
 * buildEditLayerInfo is public, so one edit layer description can also be built on its own.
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
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.SessionUserResolver;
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
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.net.urls.UrlWorkerFactory;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.impl.editing.data.fields.InputFieldConfigs;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.tolerance.SnapTolerance;
import com.tormerel.functions.impl.snapping.SnapProfile;
import com.tormerel.functions.impl.toc.basemaps.model.BasemapModel;
import com.tormerel.functions.impl.toc.nodes.DefaultMapView;
import com.tormerel.functions.impl.webintegration.CallModeMapper;
import com.tormerel.functions.impl.webintegration.ToolModeMapper;

import java.util.List;
import java.util.Optional;

/**
 * This class builds a PROJECTINFO_Client Object out of an AuthorizedProject.
 * 
 * 
 */
public class ProjectInfoBuilder {

	/**
	 * Private constructor, because the class is only used through its static methods.
	 */
	private ProjectInfoBuilder() {
	}

	/**
	 * Builds a PROJECTINFO_Client Object out of an AuthorizedProject.
	 * 
	 * @param authorizedProject
	 *            the AuthorizedProject
	 * @return { @code PROJECTINFO_Client } with filled values
	 */
	static PROJECTINFO_Client buildProjectInfo(AuthorizedProject authorizedProject) {

		PROJECTINFO_Client client = new PROJECTINFO_Client();

		client.setProjectname(authorizedProject.getProjectName());

		Project project = authorizedProject.getProject();
		// The generic search configuration must be present, since it is dereferenced without a
		// null check; both limits are sent as strings.
		client.setSearch_Min_Length(String.valueOf(project.getGenericSearchConfig().getStart_Min_Length()));
		client.setSearch_Timeout(String.valueOf(project.getGenericSearchConfig().getStart_Search_Timeout()));
		// These three flags start as false and are switched to true below only when their
		// condition holds, so a missing configuration yields false rather than an unset value.
		client.setFts(false);
		client.setMaptip(false);
		client.setMaptip_Selectable(false);

		DefaultMapView mapView = authorizedProject.getMapViews().getDefaultMapView();
		// A null default map view leaves the initial map view extcallid unset.
		if (mapView != null)
			client.setExtcallid_Mapview_Init(mapView.getExtcallid());

		Optional<BasemapModel> basemapView = authorizedProject.getBasemaps().getDefaultBasemap();
		// An empty Optional leaves the initial basemap extcallid unset.
		if (basemapView.isPresent()) {
			client.setExtcallid_Basemapview_Init(basemapView.get().getExtcallid());
		}

		if (authorizedProject.isFullTextSearchReady()) {
			client.setFts(true);
		}

		// Maptip counts as on when at least one maptip layer exists; copy/paste selectability then
		// comes from TOOL_IDENTIFY_MAPTIP_Config and stays false when that config is absent.
		if (!authorizedProject.getLayers().getMaptipLayers().isEmpty()) {
			client.setMaptip(true);

			TOOL_IDENTIFY_MAPTIP_Config maptip_config = project.getParameter(TOOL_IDENTIFY_MAPTIP_Config.class);
			if (maptip_config != null) {
				client.setMaptip_Selectable(maptip_config.isEnable_Copy_Paste());
			}
		}

		// Unit of the primary map service, sent as its name plus its size in millimetres; this is
		// a different field from the default measurement length unit set further down.
		LengthUnit defaultLengthUnit = authorizedProject.getProject().getMapServices().getPrimaryConfig().getLengthUnit();
		client.setLength_Unit_Name(defaultLengthUnit.getName());
		client.setLength_Unit_In_Mm(defaultLengthUnit.getMillimeters());

		EnvelopeSyn fullExtent = authorizedProject.getFullExtent();
		// Without a full extent, FULL_EXTENT stays unset; otherwise isFullExtentLimited becomes
		// the extent's enforce flag.
		if (fullExtent != null) {
			client.setFULL_EXTENT(buildFullExtent(fullExtent, authorizedProject.isFullExtentLimited()));
		}

		MapContext mapContext = project.getMapServices();
		String spatialReferenceName = mapContext.getPrimaryName();
		ISpatialReference spatialReference = mapContext.getPrimarySpatialReference();

		// The EPSG code is sent only when it is positive: 4326 is sent as "4326", while 0 or a
		// negative code sends null alongside the name and WKT.
		client.setCRS_INFO(buildCrsInfo(spatialReferenceName,
				spatialReference.getEPSGCode() > 0 ? String.valueOf(spatialReference.getEPSGCode()) : null,
				spatialReference.getWKT()));

		applyGeolocation(client, project);
		client.setPixeltolerance(pixelTolerance(authorizedProject));

		// The list holds the EditLayer instances the current session user is authorized to
		// DISPLAY, resolved from the session rather than from authorizedProject.
		List<EditLayer> instancesAsStream = SessionUserResolver.getCurrentUserOrThrow()//
				.getAuthorizedInstances(EditLayer.class, EAuthorizableAction.DISPLAY);
		for (EditLayer<?> editLayer : instancesAsStream) {
			// The layer config is cast to EDITLAYER_Config, so each listed edit layer must carry a
			// config of that type or null.
			EDITLAYER_Config editLayerConfig = (EDITLAYER_Config) editLayer.getLayerConfig();

			// Layers without a config or with a void extcallid are skipped, because
			// buildEditLayerInfo uses that extcallid as the layer name.
			if (editLayerConfig == null || Objects.isVoid(editLayerConfig.getExtcallid())) {
				continue;
			}

			Editlayer_Info editlayer_info = buildEditLayerInfo(authorizedProject, editLayer, editLayerConfig);
			client.getEditlayers().add(editlayer_info);
		}

		List<String> allowedExtcallids = ExtCallIdentifiers.getAllowedOnly();
		// Only allowed extcall ids are listed; an empty list adds nothing.
		if (!allowedExtcallids.isEmpty()) {
			client.getEXTCALLID_INFOS().addAll(allowedExtcallids);
		}

		MAPWIDGET_Config widget_Config = project.getParameter(MAPWIDGET_Config.class);
		// The flag is set only when a projection list exists and is non-empty; otherwise it keeps
		// its default.
		if (hasProjections(widget_Config)) {
			client.setClick_Info_Projections_Present(true);
		}

		LAYERLIST_Config layerListConfig = project.getParameter(LAYERLIST_Config.class);
		client.setHas_Raster(hasRasterLayers(layerListConfig));

		// buildCustomTools can return null, in which case MAPWIDGET_CUSTOM_TOOLS is set to null.
		MAPWIDGET_CUSTOM_TOOLS_Client customTools = buildCustomTools(authorizedProject, project);

		client.setMAPWIDGET_CUSTOM_TOOLS(customTools);

		TOOL_MEASURE_LINE_Config tool_line_config = project.getParameter(TOOL_MEASURE_LINE_Config.class);
		TOOL_MEASURE_AREA_Config tool_area_config = project.getParameter(TOOL_MEASURE_AREA_Config.class);

		// Units are sent only when at least one of the line and area measure tools is enabled;
		// otherwise measureline, measurearea, the default units and UNITS all stay unset.
		if ((tool_line_config == null || !tool_line_config.isUse()) && //
				(tool_area_config == null || !tool_area_config.isUse())) {
			// No measure tool
		} else {
			// Each flag is true only when its own config exists and isUse returns true, so one
			// tool can be on while the other is off.
			client.setMeasureline(tool_line_config == null || !tool_line_config.isUse() ? false : true);
			client.setMeasurearea(tool_area_config == null || !tool_area_config.isUse() ? false : true);

			UNITS_Client unitsClient = buildUnits(project);

			// The project default length unit wins; without it the first offered length unit is
			// used, and an empty list gives "".
			client.setDefault_Length_Unit(lengthUnitName(project.getDefaultLengthUnit(), unitsClient.getLength_Units()));
			// The area unit follows the same fallback order as the length unit helper.
			client.setDefault_Area_Unit(project.getDefaultAreaUnit().map(u -> u.getName())//
					.orElseGet(() -> unitsClient.getArea_Units().stream().findFirst().orElse("")));
			// Angle units follow the same fallback, using the client name of the configured unit.
			client.setDefault_Angle_Unit(
					angleUnitName(project.getDefaultAngleUnit(), unitsClient.getAngle_Units()));

			client.setUNITS(unitsClient);
		}

		return client;
	}

	/**
	 * Returns the client name of the configured unit, else the first entry of angle_Units, else
	 * ""; for example, an empty Optional with the list ["a", "b"] yields "a".
	 */
	private static String angleUnitName(Optional<EAngleUnitForClient> angleUnit, List<String> angle_Units) {
		return angleUnit.map(e -> e.getClientName())//
				.orElseGet(() -> angle_Units.stream().findFirst().orElse(""));
	}

	/**
	 * Same fallback written with isPresent: configured unit name, then the first list entry, then
	 * ""; an empty Optional with an empty list returns "".
	 */
	private static String lengthUnitName(Optional<? extends LengthUnit> defaultUnit, List<String> lengthUnits) {
		if (defaultUnit.isPresent()) {
			return defaultUnit.get().getName();
		} else if (!lengthUnits.isEmpty()) {
			return lengthUnits.get(0);
		} else {
			return "";
		}
	}

	/**
	 * Collects the names of the project's area, length and angle units in the order the project
	 * returns them; angle units contribute their client name.
	 */
	private static UNITS_Client buildUnits(Project project) {
		UNITS_Client client = new UNITS_Client();

		for (AreaUnit areaUnit : project.getAreaUnits()) {
			client.getArea_Units().add(areaUnit.getName());
		}

		for (LengthUnit lengthUnit : project.getLengthUnits()) {
			client.getLength_Units().add(lengthUnit.getName());
		}
		
		for (EAngleUnitForClient angleUnit : project.getAngleUnits()) {
			client.getAngle_Units().add(angleUnit.getClientName());
		}

		return client;
	}

	/**
	 * Returns null when there is no custom tools config or its tool list is null; otherwise a
	 * container with only the tools visible in the authorized project, which is empty when none
	 * are visible.
	 */
	private static MAPWIDGET_CUSTOM_TOOLS_Client buildCustomTools(AuthorizedProject project, Project inProject) {
		MAPWIDGET_CUSTOM_TOOLS_Client client = null;

		MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOLS_Config customToolsConfig = inProject
				.getParameter(MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOLS_Config.class);
		if ((customToolsConfig != null) && (customToolsConfig.getMAPWIDGET_WEB_INTEGRATION_CUSTOMTOOLS() != null)) {

			client = new MAPWIDGET_CUSTOM_TOOLS_Client();

			for (MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOL_Config customToolConfig : customToolsConfig
					.getMAPWIDGET_WEB_INTEGRATION_CUSTOMTOOLS()) {
				if (project.isVisible(customToolConfig)) {
					// Each visible tool's external URL is resolved before the tool bean is built.
					String externAppUrl = resolveExternUrl(customToolConfig);
					TOOL_WEB_INTEGRATION_Client tool = buildCustomTool(customToolConfig, externAppUrl);
					client.getTOOL_WEB_INTEGRATIONS().add(tool);
				}
			}
		}

		return client;
	}

	/**
	 * Creates a URL worker from the configured external app URL and returns its resolved form.
	 */
	private static String resolveExternUrl(MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOL_Config customToolConfig) {
		String externAppUrl = UrlWorkerFactory.INSTANCE.createWorker(//
				customToolConfig.getExternappurl())//
				.getResolvedUrl();

		return externAppUrl;
	}

	/**
	 * Copies the JavaScript function, resolved URL and extcallid, and maps the call mode to an
	 * HTTP method through CallModeMapper.
	 */
	private static TOOL_WEB_INTEGRATION_Client buildCustomTool(
			MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOL_Config customToolConfig, String externAppUrl) {

		TOOL_WEB_INTEGRATION_Client toolClient = new TOOL_WEB_INTEGRATION_Client();

		toolClient.setJavascript_Function(customToolConfig.getJavascript_Function());
		toolClient.setExtern_Appurl(externAppUrl);

		toolClient.setMethod(CallModeMapper.toMethod(//
				customToolConfig.getCall_Mode()));

		toolClient.setExtcallid(customToolConfig.getExtcallid());

		// Tool mode and click icon are set only when a simple tool section exists and its mode is
		// not NONE. The mode is converted to Custom_Tool_Mode_List by constant name, so valueOf
		// throws IllegalArgumentException if the two enums do not share that name.
		if (customToolConfig.getMAPWIDGET_CUSTOMTOOL_SIMPLE() != null) {
			Custom_Tool_Mode_List tool_Mode0 = Custom_Tool_Mode_List
					.valueOf(customToolConfig.getMAPWIDGET_CUSTOMTOOL_SIMPLE().getTool_Mode().name());
			if (!tool_Mode0.equals(Custom_Tool_Mode_List.NONE)) {
				toolClient.setTool_Mode(ToolModeMapper.toToolMode(tool_Mode0).name());
				toolClient.setUse_Click_Icon(customToolConfig.getMAPWIDGET_CUSTOMTOOL_SIMPLE().isUse_Click_Icon());
			}
		}

		return toolClient;
	}

	/**
	 * True only when the widget config, its projection list and at least one projection all exist.
	 */
	private static boolean hasProjections(MAPWIDGET_Config widget_Config) {
		return widget_Config != null//
				&& widget_Config.getPROJECTIONLIST() != null//
				&& !widget_Config.getPROJECTIONLIST().getPROJECTIONS().isEmpty();
	}

	/**
	 * Returns true at the first layer that has either raster choice; a null config or a list
	 * without such layers gives false.
	 */
	private static boolean hasRasterLayers(LAYERLIST_Config layerListConfig) {
		if (layerListConfig != null) {
			for (LAYER_Config layerConfig : layerListConfig.getLAYERS()) {
				if ((layerConfig.getRASTERCHOICE() != null) || (layerConfig.getRASTERCHOICE_POLYFC() != null)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * epsgCode may be null when the reference has no positive EPSG code.
	 */
	private static CRS_INFO_Client buildCrsInfo(String name, String epsgCode, String wkt) {
		CRS_INFO_Client crsInfo = new CRS_INFO_Client();
		crsInfo.setName(name);
		crsInfo.setEpsg_Code(epsgCode);
		crsInfo.setWkt(wkt);
		return crsInfo;
	}

	/**
	 * Copies the min and max corners of the envelope into the four bounds and stores whether the
	 * client must keep to that extent.
	 */
	private static FULL_EXTENT_Client buildFullExtent(EnvelopeSyn fullExtent, boolean isLimited) {
		FULL_EXTENT_Client extent = new FULL_EXTENT_Client();
		extent.setEnforce_Full_Extent(isLimited);
		extent.setXmin(fullExtent.getMin().getX());
		extent.setYmin(fullExtent.getMin().getY());
		extent.setXmax(fullExtent.getMax().getX());
		extent.setYmax(fullExtent.getMax().getY());

		return extent;
	}

	/**
	 * Applies all settings according to {@code TOOL_GEOLOCATION_Config} to
	 * {@code PROJECTINFO_Client}, if a {@code TOOL_GEOLOCATION_Config} can be
	 * found.
	 * 
	 * @param client
	 *            to apply the geolocation to, must not be {@code null}
	 * @param project
	 *            project to search for the {@code TOOL_GEOLOCATION_Config}, must
	 *            not be {@code null}
	 */
	private static void applyGeolocation(PROJECTINFO_Client client, Project project) {
		TOOL_GEOLOCATION_Config geoloc_config = project.getParameter(TOOL_GEOLOCATION_Config.class);
		// Without a geolocation config, all four geolocation fields stay unset.
		if (geoloc_config == null) {
			return;
		}

		// Each numeric setting is sent to the client as its string form.
		client.setScale_Geoloc(String.valueOf(geoloc_config.getInit_Scale()));
		client.setMax_Time_Geoloc(String.valueOf(geoloc_config.getPolling_Max_Time()));
		client.setTarget_Accuracy_Geoloc(String.valueOf(geoloc_config.getPolling_Target_Accuracy()));
		client.setPolling_Time_Geoloc(String.valueOf(geoloc_config.getPolling_Interval()));
	}

	/**
	 * Builds a new XML Model to describe the {@link EditLayer} from the
	 * {@code AuthorizedProject}
	 * 
	 * @param p
	 *            the project
	 * @param editLayer
	 *            the configuration for the editing
	 * @param config
	 *            configuration of the {@code EditLayer}
	 * @return the filled XML model
	 */
	public static Editlayer_Info buildEditLayerInfo(AuthorizedProject p, EditLayer<?> editLayer,
			EDITLAYER_Config config) {

		Editlayer_Info info = new Editlayer_Info();
		// The layer name is the config's extcallid, which buildProjectInfo checks is not void
		// before calling.
		info.setLayername(config.getExtcallid());
		info.setGeometry_Type(//
				editLayer.getFeatureLayer()//
                    .getFeatureClass().getGeometryType().getClientName());

		// When no snap profile matches this config, neither the snap profile id nor the geographic
		// tolerance is set.
		SnapProfile snapProfile = p.getSnapProfiles().getProfileIndex().findProfile(config);

		if (snapProfile != null) {
			info.setSnap_Profile_Id(snapProfile.getIdentifier());
			info.setSnap_Tolerance_Geo(SnapTolerance.getGeoTolerance(config));
		}

		// Both the input field list and its fields-and-groups content must be non-null before the
		// fields are walked.
		if (config.getINPUTFIELDLIST() != null && config.getINPUTFIELDLIST().getINPUTFIELDSAndINPUTFIELD_GROUPS() != null) {
			for (INPUTFIELD_Config field : InputFieldConfigs.getAllInputFields(config.getINPUTFIELDLIST())) {
				// Exclude fields which are used for topology assignment
				List<TOPOLOGY_ASSIGNMENT_FIELD_Config> referers = field.getReferers(TOPOLOGY_ASSIGNMENT_FIELD_Config.class);
				// A field with a null or empty referer list is kept; any topology assignment
				// referer excludes it.
				if(referers != null && !referers.isEmpty()) {
					continue;
				}
				
				// Fields are added in the order getAllInputFields returns them.
				info.getEdit_Fields().add(field.getInputfield());
			}
		}

		return info;
	}

	/**
	 * Returns null when authorizedProject is null or has no DEFAULTS_WEBGIS_Config, otherwise the
	 * configured tolerance as a string.
	 */
	private static String pixelTolerance(AuthorizedProject authorizedProject) {
		String pixelTolerance = null;

		if (authorizedProject != null) {
			DEFAULTS_WEBGIS_Config defaultConfig = authorizedProject.getProject()//
					.getParameter(DEFAULTS_WEBGIS_Config.class);

			if (defaultConfig != null) {
				pixelTolerance = String.valueOf(defaultConfig.getPixeltolerance());
			}
		}

		return pixelTolerance;
	}
}

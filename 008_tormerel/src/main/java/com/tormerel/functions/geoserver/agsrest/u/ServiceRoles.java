/*
 * Collects every ArcGIS service a project configures for an SOE-based purpose and maps it to the
 * SoeFunctionality it serves, keeping the order of loading. The constructor fills the map once.
 * findGlobalService then picks the service registered as GLOBAL, and findCoreEnabled probes each
 * registered service for the SOE core and returns the first that has it, together with its role. A
 * null project leaves the map empty.
 */
package com.tormerel.functions.geoserver.agsrest.u;

import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_HOSTED_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_EDIT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_EPAPER_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_EXTRACT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_MAPEXPORT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_PRINT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_SERVICE_Config;
import com.tormerel.core.config.project.BING_MAPSERVICE_Config;
import com.tormerel.core.config.project.MAPELEMENTS_Config;
import com.tormerel.core.config.project.OGC_MAPSERVICE_WMTS_Config;
import com.tormerel.core.config.project.OSM_MAPSERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.config.project.TOOL_UPLOAD_GEODATA_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.text.TextTruncator;
import com.tormerel.functions.geoserver.MapServiceFactory;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceParams;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Level;

public class ServiceRoles {
	private final Project project;
	/**
	 * Insertion order decides which core-enabled service findCoreEnabled returns. A service put a
	 * second time takes the new role but keeps its first position, as LinkedHashMap does for
	 * existing keys.
	 */
	private final LinkedHashMap<Service, SoeFunctionality> roles = new LinkedHashMap<>();

	/**
	 * @param project - MAY be null, the class will then remain empty
	 */
	public ServiceRoles(Project project) {
		// All loaders run here, so the roles reflect the project configuration at construction;
		// nothing reloads them later.
		this.project = project;
		loadAllServices();
	}

	/**
	 * Returns the live map, not a copy, so changes made by a caller show up in every later lookup.
	 */
	LinkedHashMap<Service, SoeFunctionality> getRoles() {
		return roles;
	}

	public boolean isEmpty() {
		return roles.isEmpty();
	}

	/**
	 * Load order sets priority. The global service comes first, so if its core is enabled
	 * findCoreEnabled picks it ahead of all others. On-premise services come last and take over
	 * the role of any equal service loaded earlier.
	 */
	private void loadAllServices() {
		if (null == project) {
			return;
		}

		loadGlobalService();
		loadWmtsServices();
		loadOsmServices();
		loadBingServices();
		loadFeatureServices();
		loadHostedServices();
		loadUploadServices();
		loadGeoprocessingServices();
		loadEditServices();
		loadEpaperServices();
		loadExtractServices();
		loadMapExportServices();
		loadPrintServices();
		loadOnPremiseServices();
	}

	/**
	 * Only this loader assigns GLOBAL, and only for the dynamic service of the MAPELEMENTS config;
	 * a missing config or service adds nothing.
	 */
	private void loadGlobalService() {
		var mapElems = project.getConfig(MAPELEMENTS_Config.class);
		if (null != mapElems && null != mapElems.getAGS_ONPREMISE_DYNAMIC_SERVICE()) {
			roles.put(mapElems.getAGS_ONPREMISE_DYNAMIC_SERVICE(), SoeFunctionality.GLOBAL);
		}
	}

	/**
	 * Each WMTS config that names a dynamic service registers it for reprojection, and configs
	 * without one are skipped. OSM configs below use the same REPROJECT_WMTS role.
	 */
	private void loadWmtsServices() {
		for (var wmts : project.getConfigs(OGC_MAPSERVICE_WMTS_Config.class)) {
			if (null != wmts.getAGS_ONPREMISE_DYNAMIC_SERVICE()) {
				roles.put(wmts.getAGS_ONPREMISE_DYNAMIC_SERVICE(), SoeFunctionality.REPROJECT_WMTS);
			}
		}
	}

	private void loadOsmServices() {
		for (var osm : project.getConfigs(OSM_MAPSERVICE_Config.class)) {
			if (null != osm.getAGS_ONPREMISE_DYNAMIC_SERVICE()) {
				roles.put(osm.getAGS_ONPREMISE_DYNAMIC_SERVICE(), SoeFunctionality.REPROJECT_WMTS);
			}
		}
	}

	private void loadBingServices() {
		for (var bing : project.getConfigs(BING_MAPSERVICE_Config.class)) {
			if (null != bing.getAGS_ONPREMISE_DYNAMIC_SERVICE()) {
				roles.put(bing.getAGS_ONPREMISE_DYNAMIC_SERVICE(), SoeFunctionality.REPROJECT_BING);
			}
		}
	}

	private void loadFeatureServices() {
		for (var feature : project.getConfigs(AGS_FEATURE_SERVICE_Config.class)) {
			if (null != feature.getAGS_ONPREMISE_DYNAMIC_SERVICE()) {
				roles.put(feature.getAGS_ONPREMISE_DYNAMIC_SERVICE(), SoeFunctionality.REPROJECT_FEATURE_SERVICE);
			}
		}
	}

	private void loadHostedServices() {
		for (var hosted : project.getConfigs(AGS_HOSTED_SERVICE_Config.class)) {
			if (null != hosted.getAGS_ONPREMISE_DYNAMIC_SERVICE()) {
				roles.put(hosted.getAGS_ONPREMISE_DYNAMIC_SERVICE(), SoeFunctionality.REPROJECT_HOSTED_SERVICE);
			}
		}
	}

	private void loadPrintServices() {
		var print = project.getConfigs(AGS_ONPREMISE_PRINT_SERVICE_Config.class);
		// A null or empty array adds nothing; otherwise every array entry is registered with the
		// same role.
		if (ArrayUtils.isNotEmpty(print)) {
			roles.putAll(rolesFor(print, SoeFunctionality.TOOL_PRINT));
		}
	}

	private void loadMapExportServices() {
		var mapexport = project.getConfigs(AGS_ONPREMISE_MAPEXPORT_SERVICE_Config.class);
		if (ArrayUtils.isNotEmpty(mapexport)) {
			roles.putAll(rolesFor(mapexport, SoeFunctionality.TOOL_MAP_EXPORT));
		}
	}

	private void loadExtractServices() {
		var extract = project.getConfigs(AGS_ONPREMISE_EXTRACT_SERVICE_Config.class);
		if (ArrayUtils.isNotEmpty(extract)) {
			roles.putAll(rolesFor(extract, SoeFunctionality.TOOL_EXTRACT));
		}
	}

	private void loadEpaperServices() {
		var epaper = project.getConfigs(AGS_ONPREMISE_EPAPER_SERVICE_Config.class);
		if (ArrayUtils.isNotEmpty(epaper)) {
			roles.putAll(rolesFor(epaper, SoeFunctionality.TOOL_EPAPER));
		}
	}

	private void loadEditServices() {
		var edit = project.getConfigs(AGS_ONPREMISE_EDIT_SERVICE_Config.class);
		if (ArrayUtils.isNotEmpty(edit)) {
			roles.putAll(rolesFor(edit, SoeFunctionality.TOOL_EDIT));
		}
	}

	private void loadGeoprocessingServices() {
		for (var geoproc : project.getConfigs(TOOL_GEOPROCESSING_Config.class)) {
			if (null != geoproc.getAGS_ONPREMISE_DYNAMIC_SERVICE()) {
				roles.put(geoproc.getAGS_ONPREMISE_DYNAMIC_SERVICE(), SoeFunctionality.TOOL_GEOPROCESSING);
			}
		}
	}

	private void loadUploadServices() {
		for (var upload : project.getConfigs(TOOL_UPLOAD_GEODATA_Config.class)) {
			if (null != upload.getAGS_ONPREMISE_DYNAMIC_SERVICE()) {
				roles.put(upload.getAGS_ONPREMISE_DYNAMIC_SERVICE(), SoeFunctionality.TOOL_UPLOAD_GEODATA);
			}
		}
	}

	private void loadOnPremiseServices() {
		var onprem = project.getConfigs(AGS_ONPREMISE_SERVICE_Config.class);
		if (ArrayUtils.isNotEmpty(onprem)) {
			roles.putAll(rolesFor(onprem, SoeFunctionality.ONPREMISE_SERVICE));
		}
	}

	/**
	 * Entries keep array order. An element equal to an earlier one replaces its value and does not
	 * add a second entry.
	 */
	private static Map<Service, SoeFunctionality> rolesFor(Service[] services, SoeFunctionality functionality) {
		Map<Service, SoeFunctionality> result = new LinkedHashMap<>();

		for (Service service : services) {
			result.put(service, functionality);
		}
		return result;
	}

	/**
	 * Finds the first ArcGIS service amongst the registered ones that has the WebOffice SOE core capability.
	 * 
	 * @return an empty Optional if no ArcGIS service has the WebOffice core functionality, an Optional with a pair containing
	 *         the ArcGIS service (left) and the internal role of the ArcGIS service (right) otherwise
	 */
	public Optional<Pair<AgsMapServiceParams, SoeFunctionality>> findCoreEnabled(TextTruncator output) {
		// firstEntry gives null when no service passed the check, which Optional.ofNullable turns
		// into an empty Optional.
		return Optional.ofNullable(firstEntry(filterCoreEnabled(roles, output)));
	}

	/**
	 * Returns the key of the first entry whose role is GLOBAL. A later loader that puts the same
	 * service under another role removes it from this result.
	 */
	public Optional<Service> findGlobalService() {
		var globalService = roles.entrySet().stream()
		    .filter(entry -> entry.getValue().equals(SoeFunctionality.GLOBAL))
		    .findFirst();

		if (globalService.isPresent()) {
			return Optional.of(globalService.get().getKey());
		} else {
			return Optional.empty();
		}
	}

	private static Map<AgsMapServiceParams, SoeFunctionality> filterCoreEnabled(Map<Service, SoeFunctionality> rolesMap,
	    TextTruncator output) {
		Map<AgsMapServiceParams, SoeFunctionality> coreEnabled = new LinkedHashMap<>();

		// Every registered service is probed, even after one has passed, and each is announced on
		// the output first. The result keeps role order, so its first entry is the first
		// core-enabled service in loading order.
		for (Service service : rolesMap.keySet()) {
			try {
				// A null context adds nothing. Any exception while creating, casting or checking
				// is logged as a warning and only that service is skipped, so one broken service
				// does not stop the search.
				var ctx = MapServiceFactory.create(service);
				if (null != ctx) {
					output.write(ctx.getLabel() + " - checking...");
					var mapService = (AgsMapServiceParams) ctx;
					if (SoeInstallChecker.isCoreEnabled(mapService)) {
						coreEnabled.put(mapService, rolesMap.get(service));
					}
				}
			} catch (Exception e) {
				if (Logs.CONFIG.isEnabledFor(Level.WARN)) {
					ThrowableUtil.logWarn(Logs.CONFIG, "Checking if the service '" + service.getDisplayName()
					    + "' has enabled WebOffice SOE (core) extension failed: " + e.getMessage(), e);
				}
			}
		}
		return coreEnabled;
	}

	private static Pair<AgsMapServiceParams, SoeFunctionality> firstEntry(
	    Map<AgsMapServiceParams, SoeFunctionality> coreEnabled) {
		if (coreEnabled.isEmpty()) {
			return null;
		}
		var first = coreEnabled.entrySet().iterator().next();
		return Pair.of(first.getKey(), first.getValue());
	}

	/**
	 * Prints the roles map inside the simple ToStringBuilder style.
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
		builder.append(roles.toString());
		return builder.toString();
	}
}

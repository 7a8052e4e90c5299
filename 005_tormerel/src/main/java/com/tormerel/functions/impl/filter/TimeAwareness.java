/*
 * Decides, for the current user, which displayable layers and group-project services take part in
 * time filtering, builds time slider profiles from them and keeps the selected time window. The
 * constructor runs initialize once. It registers layers first, then image services, and only then
 * gathers profiles, because profile building reads the registered layers and the imageServices
 * map. Every step appends to one ProgressLog, which initialize writes to the config log in its
 * finally block, even when setup fails. The filter ends up enabled only if at least one layer or
 * image service was registered.
 */
package com.tormerel.functions.impl.filter;

import com.tormerel.comm.beans.esri.Type_Time_Info;
import com.tormerel.comm.beans.wocomm_cs.TIME_SLIDER_PROFILE_Client;
import com.tormerel.comm.beans.wocomm_cs.TOF_ELEMENT;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.config.project.TIME_AWARENESS_Config;
import com.tormerel.core.config.project.TIME_AWARE_LAYER_Config;
import com.tormerel.core.config.project.TIME_AWARE_SERVICE_Config;
import com.tormerel.core.config.project.TIME_SLIDER_PROFILE_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.info.AgsLayerInfo;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.featureservice.AgsFeatureService;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.impl.filter.timeawareness.imageservice.ImageServiceProfile;
import com.tormerel.functions.impl.filter.timeawareness.layer.TimeAwareLayer;
import com.tormerel.functions.impl.filter.timeawareness.layer.TimeAwareLayerHolder;
import com.tormerel.functions.impl.timeslider.LiveDataType;
import com.tormerel.functions.impl.timeslider.ProfileRegistry;
import com.tormerel.functions.impl.timeslider.TimeAwareFactory;
import com.tormerel.functions.impl.timeslider.TimeSliderProfiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.log4j.Logger;

public class TimeAwareness extends ServiceManagerBase<TimeAwareLayer> {
	/**
	 * Filled in with the layer name by addLayer, under both of its catch branches.
	 */
	private static final String LAYER_DISABLED_MESSAGE = "The time awareness on the layer '%s' has been disabled because of problems during the initialization. Check the separate WARN entry for details.";
	private static final String NONE_PLACEHOLDER = "<none>";

	/**
	 * Image-service profiles keyed by their layer info. Because this is a HashMap, its iteration
	 * order is unspecified. That order decides which image-service profile becomes default in
	 * addProfiles when several ask for it.
	 */
	private final Map<AgsLayerInfo, ImageServiceProfile> imageServices = new HashMap<>();
	/**
	 * Holds profiles in the order addProfiles added them. That order drives the first match in
	 * getProfileByExtcallid and the rows of the profile log table.
	 */
	private final List<TIME_SLIDER_PROFILE_Client> profiles = new ArrayList<>();
	/**
	 * Set only by setDefaultProfile, which replaces it only while Objects.isVoid reports it void,
	 * so the first default offered wins.
	 */
	private String defaultProfileName = null;
	/**
	 * Bounds of the selected time window. Either may be null, and getTimeExtentDescription then
	 * uses the other bound for both ends.
	 */
	private Long startTime = null;
	private Long endTime = null;
	private final boolean startMaximized;
	private final int maxTics;

	private static final Logger LOG = Logs.CONFIG;
	/**
	 * Collects the whole initialization report and is written to LOG once, at the end of
	 * initialize. It is also handed to ImageServiceProfile and the TimeSliderProfiles and
	 * TimeAwareFactory calls, which may add their own lines.
	 */
	private ProgressLog log = new ProgressLog("Time Awareness initialization", Logs.UTIL);


	public TimeAwareness(TIME_AWARENESS_Config settings) {
		super("syn_time_awareness", new FILTER_Config());
		this.startMaximized = settings.isStart_Maximized();
		// intValueExact throws ArithmeticException when Max_Tics cannot be represented exactly as
		// an int, so construction stops before initialize runs.
		this.maxTics = settings.getMax_Tics().intValueExact();
		initialize(settings);

	}

	public static Optional<TimeAwareness> current() {
		Optional<UserFilters> userFilters = TimeAwareHolder.getInstance();
		// Returns empty both when TimeAwareHolder holds no UserFilters and when those filters
		// carry no time awareness.
		return userFilters.isPresent() ? userFilters.get().getTimeAwareness() : Optional.empty();
	}

	/**
	 * Initializes Time Awareness.
	 */
	private void initialize(TIME_AWARENESS_Config timeAwarenessSettings) {
		try {

			// Throws when no user is resolved. Only layers this user may display are considered,
			// so registered layers and profiles can differ per user.
			final List<ConfigurableUserLayer> userLayers = SessionUserResolver.getCurrentUserOrThrow().getAuthorizedLayers(ConfigurableUserLayer.class, EAuthorizableAction.DISPLAY);
			final Map<AgsLayerInfo, TIME_AWARE_SERVICE_Config> imageLayersSettings = TimeAwareFactory.createServiceConfigs(GroupProjectSession.requireGroupProject().getLayerInfos(), timeAwarenessSettings);
			final Map<SpatialLayer<ServiceKinds.PlainKind>, TIME_AWARE_SERVICE_Config> serviceSettings = TimeAwareFactory.createLayerConfigs(userLayers, timeAwarenessSettings);
			final Map<ConfigurableUserLayer, TIME_AWARE_LAYER_Config> userLayersAdditionalSettings = TimeAwareFactory.createLayerSettings(userLayers, timeAwarenessSettings);
			// Must run before addProfiles, which reads getLayers() for per-layer and
			// per-map-service profiles.
			registerLayers(timeAwarenessSettings, userLayers, serviceSettings, userLayersAdditionalSettings);

			// Must also run before addProfiles, which reads the imageServices map filled here.
			registerImageServices(timeAwarenessSettings, imageLayersSettings);
			// log services that have been registered
			logTimeAwareLayers();
			logImageServices();

			addProfiles(timeAwarenessSettings, serviceSettings, userLayers);

			logTimeSliderProfiles();

			// A run that registers nothing, for example with no configuration and no valid REST
			// time info anywhere, leaves the filter disabled rather than failing.
			final boolean hasServices = !this.getLayers().isEmpty() || !imageServices.isEmpty();
			this.setEnabled(hasServices);
		} catch (UncheckedException ex) {
			log.line("");
			log.line("Initialization failed - " + ex.toString());
			throw ex;
		} finally {
			log.writeTo(LOG);
		}
	}

	private void registerLayers(final TIME_AWARENESS_Config timeAwarenessSettings, final List<ConfigurableUserLayer> userLayers,
	                            final Map<SpatialLayer<ServiceKinds.PlainKind>, TIME_AWARE_SERVICE_Config> serviceSettings,
	                            final Map<ConfigurableUserLayer, TIME_AWARE_LAYER_Config> userLayersAdditionalSettings) {
		// calculate which services will be used
		for (final ConfigurableUserLayer userLayer : userLayers) {
			// These three flags carry the outcome of the per-layer config into the shared checks
			// at the bottom of the loop.
			boolean registerLayer = false;
			boolean createProfile = false;
			boolean profileAsDefault = false;
			final FeatureLayerRest layer = TimeAwareFactory.resolveRestLayer(userLayer, log);
			final Type_Time_Info layerSettings = layer != null ? layer.getTimeInfo() : null;
			if (userLayersAdditionalSettings.get(userLayer) != null) {
				final TIME_AWARE_LAYER_Config layerTimeAwarenessSettings = userLayersAdditionalSettings.get(userLayer);
				// A start or end field in the layer's own config takes precedence. The time info
				// is built from the config, REST time info is never checked, and continue also
				// skips the Feature Service check below.
				if (layerTimeAwarenessSettings.getStart_Time_Field() != null || layerTimeAwarenessSettings.getEnd_Time_Field() != null) {    // determine time awareness settings from the
					// configuration of the specific layer (WebOffice config)
					final LiveDataType liveData = layerTimeAwarenessSettings.isHasLiveData() ? LiveDataType.WEBOFFICE : LiveDataType.NONE;

					addLayer(userLayer, TimeAwareFactory.buildTimeInfo(layerTimeAwarenessSettings), layerTimeAwarenessSettings.isCreate_Profile(), layerTimeAwarenessSettings.isProfile_As_Default(), liveData);
					continue;

				} else {
					// add settings for a layer --> enable Time Awareness, set default and create
					// profile options
					registerLayer = true;
					createProfile = layerTimeAwarenessSettings.isCreate_Profile();
					profileAsDefault = layerTimeAwarenessSettings.isProfile_As_Default();

					// Only a log line: registerLayer is true, but the final check still needs
					// valid REST time info, so such a layer is dropped there.
					if (!hasValidTimeInfo(layerSettings)) {
						log.line(TimeAwareFactory.describeLayer(userLayer) + " does not provide a valid timeInfo over the Esri REST API. It will therefore be neglected despite being configured to "
								+ "be used in" + " the WebOffice config.");
					}
				}
			}
			// Without a per-layer entry, a layer needs valid REST time info plus either the global
			// switch or a config on its map service. Its profile flags then stay false.
			if (!registerLayer && hasValidTimeInfo(layerSettings)) {
				// register all layers if enabled globally
				if (timeAwarenessSettings.isEnable_Globally()) {
					registerLayer = true;
				}
				// register layers whose map service has a time awareness configuration
				if (serviceSettings.containsKey(userLayer.getServiceLayer())) {
					registerLayer = true;
				}
			}
			if (registerLayer && hasValidTimeInfo(layerSettings)) {
				// Applies only to layers that reached this point through REST time info;
				// config-defined layers took the continue above.
				if (userLayer.getServiceLayer() instanceof AgsFeatureService)        // Time Awareness is not supported on Feature Services
				{
					final String message = "Time Awareness for the layer '" + userLayer.getLayerName()
							+ "' was disabled, because the layer belongs to a Feature Service and not to a Map Service. " + "Currently, Time Awareness is not supported for this service type.";
					ThrowableUtil.warn(Logs.CONFIG, message, null);
				} else {
					// Boolean.TRUE.equals treats a null hasLiveData as false, which gives NONE.
					LiveDataType liveData = layerSettings != null && Boolean.TRUE.equals(layerSettings.isHasLiveData()) ? LiveDataType.ESRI : LiveDataType.NONE;
					addLayer(userLayer, layerSettings, createProfile, profileAsDefault, liveData);
				}
			}
		}
	}

	private void registerImageServices(final TIME_AWARENESS_Config timeAwarenessSettings, final Map<AgsLayerInfo, TIME_AWARE_SERVICE_Config> imageLayersSettings) {
		// Walks every layer info of the group project, so image services are considered
		// independently of the user's authorized layers.
		for (final AgsLayerInfo serviceTimeInfo : GroupProjectSession.requireGroupProject().getLayerInfos()) {
			boolean registerService = false;
			boolean createProfile = false;
			boolean profileAsDefault = false;
			final Type_Time_Info layerSettings = serviceTimeInfo.getTimeInfo();
			// register all services if enabled globally
			if (timeAwarenessSettings.isEnable_Globally()) {
				registerService = true;
			}
			// register services that have their own time awareness configuration
			if (imageLayersSettings.containsKey(serviceTimeInfo)) {
				registerService = true;
				createProfile = imageLayersSettings.get(serviceTimeInfo).isCreate_Profile();
				profileAsDefault = imageLayersSettings.get(serviceTimeInfo).isProfile_As_Default();
			}
			if (registerService && hasValidTimeInfo(layerSettings)) {
				addImageService(serviceTimeInfo, createProfile, profileAsDefault, timeAwarenessSettings.getMax_Tics().intValueExact());
			}
		}
	}

	/**
	 * Checks that settings.getStartTimeField() is not void.
	 */
	private static boolean hasValidTimeInfo(Type_Time_Info settings) {
		// Only the start field is required. For example, time info with an end field but a void
		// start field yields false, while a start field with no end field yields true.
		return settings != null && !Objects.isVoid(settings.getStartTimeField());
	}

	@Override
	public TOF_ELEMENT getTofElement() {
		return null;
	}

	public void addLayer(final ConfigurableUserLayer layer, final Type_Time_Info configuration, final boolean createProfile, final boolean useAsDefault, final LiveDataType liveData) {
		// A layer whose TimeAwareLayer construction or registration throws is left out instead of
		// aborting initialization. UncheckedException goes to ErrorLogger, while other exceptions
		// are logged as configuration errors.
		try {
			register(new TimeAwareLayer(this, layer, configuration, createProfile, useAsDefault, liveData));
		} catch (UncheckedException ex) {
			ErrorLogger.record(ex);

			log.line("");
			log.line(String.format(LAYER_DISABLED_MESSAGE, layer.getLayerName()));
		} catch (Exception ex) {
			ThrowableUtil.error(Logs.CONFIG, "The configuration of the time awareness on the layer '" + layer.getLayerName() + "' is incorrect. The time awareness has therefore been "
					+ "disabled.", ex);

			log.line("");
			log.line(String.format(LAYER_DISABLED_MESSAGE, layer.getLayerName()));
		}
	}

	public void addImageService(final AgsLayerInfo imageServiceInfo, final boolean createProfile, final boolean useAsDefault, final int maxTics) {
		// A second call with an equal AgsLayerInfo key replaces the earlier profile instead of
		// adding one.
		this.imageServices.put(imageServiceInfo, new ImageServiceProfile(imageServiceInfo, createProfile, useAsDefault, maxTics, log));
	}

	public String getTimeExtentDescription(final AgsLayerInfo serviceLayerInfo) {
		// Returns a value only for registered image services with at least one bound set. With
		// startTime 1000 and endTime null, both ends use 1000, giving "1000, 1000".
		if (this.isEnabled() && imageServices.containsKey(serviceLayerInfo) && (getStartTime() != null || getEndTime() != null)) {
			final String objStartTime = this.getStartTime() != null ? String.valueOf(getStartTime()) : String.valueOf(getEndTime());
			final String objEndTime = this.getEndTime() != null ? String.valueOf(getEndTime()) : String.valueOf(getStartTime());
			return objStartTime + ", " + objEndTime;
		}
		return null;
	}

	/**
	 * Collects the time slider profiles from the configuration, the time aware layers, the image services and the map service settings. If none results, a
	 * "Total" profile over all time aware layers and image services is created. It is possible that no default is set at that point.
	 */
	private void addProfiles(final TIME_AWARENESS_Config timeAwarenessSettings, final Map<SpatialLayer<ServiceKinds.PlainKind>, TIME_AWARE_SERVICE_Config> imageLayersSettings,
	                         final List<ConfigurableUserLayer> userLayers) {
		// Clearing first makes a repeated call rebuild the list instead of appending duplicates;
		// defaultProfileName is not cleared here.
		profiles.clear();

		// use the explicitly configured profiles
		for (final TIME_SLIDER_PROFILE_Config timeSliderProfileSettings : timeAwarenessSettings.getTIME_SLIDER_PROFILES()) {
			final TIME_SLIDER_PROFILE_Client timeSliderProfile = TimeSliderProfiles.fromConfig(timeSliderProfileSettings, timeAwarenessSettings.getMax_Tics().intValueExact(), log);
			if (timeSliderProfile != null) {
				profiles.add(timeSliderProfile);
				// setDefaultProfile keeps the first default, so configured profiles outrank layer,
				// image-service and map-service profiles, which follow in that order.
				if (timeSliderProfileSettings.isUse_As_Default()) {
					this.setDefaultProfile(timeSliderProfile);
				}
			}
		}
		// add the profiles of the time aware layers and image services
		for (final TimeAwareLayer timeAwareLayer : this.getLayers()) {
			if (timeAwareLayer.getProfile() != null) {
				profiles.add(timeAwareLayer.getProfile());
				if (timeAwareLayer.isProfileAsDefault()) {
					this.setDefaultProfile(timeAwareLayer.getProfile());
				}
			}
		}
		for (final ImageServiceProfile imageService : imageServices.values()) {
			if (null != imageService.getProfile()) {
				profiles.add(imageService.getProfile());
				if (imageService.isProfileAsDefault()) {
					this.setDefaultProfile(imageService.getProfile());
				}
			}
		}
		// Create the generic time slider profile for map services as specified in the time awareness configuration.
		for (final Map.Entry<SpatialLayer<ServiceKinds.PlainKind>, TIME_AWARE_SERVICE_Config> entry : imageLayersSettings.entrySet()) {
			SpatialLayer<ServiceKinds.PlainKind> restService = entry.getKey();
			TIME_AWARE_SERVICE_Config settings = entry.getValue();
			if (settings.isCreate_Profile()) {
				// get all layers of this service
				final List<TimeAwareLayer> layersOfService = new ArrayList<>();
				for (final TimeAwareLayer timeAwareLayer : this.getLayers()) {
					// Membership is decided by equals between a layer's service and the configured
					// service.
					if (timeAwareLayer.getLayer().getServiceLayer().equals(restService)) {
						layersOfService.add(timeAwareLayer);
					}
				}
				// A configured service whose layers were all dropped during registration ends up
				// here. It produces an error entry and no profile.
				if (layersOfService.isEmpty()) {
					final String message = String.format(
							"The time slider profile for the  map service '%s' cannot be created, because that service does not" + " contain any time aware layers.", restService.getIdentifier());
					this.getLog().line("");
					this.getLog().line(message);
					ThrowableUtil.error(Logs.CONFIG, message, null);
				} else {
					// The extcallid is derived from the service identifier, so
					// getProfileByExtcallid can find this profile by it.
					final String extcallid = TimeSliderProfiles.generateExtcallid(restService.getIdentifier());
					final TIME_SLIDER_PROFILE_Client timeSliderProfile = TimeSliderProfiles.buildProfile(layersOfService, Collections.emptySet(), restService.getServiceName(), extcallid,
							timeAwarenessSettings.getMax_Tics().intValueExact(), log);
					if (timeSliderProfile != null) {
						profiles.add(timeSliderProfile);
						if (settings.isProfile_As_Default()) {
							this.setDefaultProfile(timeSliderProfile);
						}
					}
				}
			}
		}
		// The fallback profile is built only when no earlier step added any profile. It covers all
		// registered layers and image services and becomes default unless a default is already
		// set.
		if (Objects.isVoid(profiles)) {
			// no profile so far: create one over all time aware layers and image services
			final TIME_SLIDER_PROFILE_Client profile = TimeSliderProfiles.buildProfile(this.getLayers(), this.imageServices.keySet(),
					"Total", "total", timeAwarenessSettings.getMax_Tics().intValueExact(), log);
			if (profile != null) {
				profiles.add(profile);
				this.setDefaultProfile(profile);
			}
		}
		// The registry receives the final list, including any fallback profile.
		ProfileRegistry.register(profiles, timeAwarenessSettings, userLayers);
	}

	private void setDefaultProfile(final TIME_SLIDER_PROFILE_Client profile) {
		// The first caller wins. Later candidates are only reported as rejected, so call order in
		// addProfiles sets priority.
		if (Objects.isVoid(defaultProfileName)) {
			this.defaultProfileName = profile.getName();
			this.log.line(""); // new line
			log.line("The time slider profile '" + profile.getName() + "' shall be used as default profile.");
		} else {
			log.line("The time slider profile '" + profile.getName() + "' will not be used as default profile, because there already is a default profile.");
		}
	}

	/**
	 * Returns the names of the start and end time fields of the time aware layers that belong to the given data source. A field name is listed only once per layer.
	 */
	@Override
	public List<String> getFieldNames(DataSource connector) {
		// Start names are added without a duplicate check, while an end name is skipped if it
		// already appears anywhere in the list. For example, a layer with start "t" and end "t"
		// yields just ["t"].
		final List<String> fields = new ArrayList<>();

		for (final TimeAwareLayerHolder timeAware : this.getLayers()) {
			final GeoserverLayer layer = timeAware.getLayer().getFeatureLayer();
			// Matches a layer to the data source by equals on its feature layer. Several matching
			// layers each contribute their fields.
			if (layer.equals(connector)) {
				final TimeAwareLayer timeAwareLayer = (TimeAwareLayer) timeAware;
				final Column startTimeField = timeAwareLayer.getStartColumn();
				if (!Objects.isVoid(startTimeField)) {
					fields.add(startTimeField.getName());
				}
				final Column endTimeField = timeAwareLayer.getEndColumn();
				if (!Objects.isVoid(endTimeField)) {
					final String endTimeFieldName = endTimeField.getName();
					if (!fields.contains(endTimeFieldName)) {
						fields.add(endTimeFieldName);
					}
				}
			}
		}

		return fields;
	}

	/**
	 * Returns the time slider profile configured with the given extcallid.
	 */
	public TIME_SLIDER_PROFILE_Client getProfileByExtcallid(String extcallid) {
		for (TIME_SLIDER_PROFILE_Client profile : this.profiles) {
			// Profiles with a void extcallid are never matched. The first match in list order is
			// returned, and null is returned when none matches.
			if (!Objects.isVoid(profile.getExtcallid()) && profile.getExtcallid().equals(extcallid)) {
				return profile;
			}
		}
		return null;
	}

	public List<TIME_SLIDER_PROFILE_Client> getProfiles() {
		// Returns the internal list itself, so changes by callers affect this instance and its
		// hashCode.
		return profiles;
	}

	public String getDefaultProfileName() {
		return defaultProfileName;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public boolean isStartMaximized() {
		return startMaximized;
	}

	public final int getMaxTics() {
		return maxTics;
	}

	public ProgressLog getLog() {
		return this.log;
	}

// ===================================
// =========== LogWriting ============
// ===================================

	private void logTimeAwareLayers() {
		log.line("");
		log.line("time aware layers:");
		// endBlock closes the title block before the table header starts.
		log.endBlock();

// make header
		final List<String> headerValue = new ArrayList<>();

		headerValue.add("layer name");
		headerValue.add("service name");
		headerValue.add("start time field");
		headerValue.add("end time field");
		headerValue.add("time field pattern");
		final String[] headerArrays = headerValue.toArray(new String[headerValue.size()]);
		log.header(headerArrays);

		if (this.getLayers().isEmpty()) {
			log.line(NONE_PLACEHOLDER);
		}

// add rows
		for (final TimeAwareLayer timeAwareLayer : this.getLayers()) {

			final List<String> rowValue = new ArrayList<>();
			rowValue.add(timeAwareLayer.getLayer().getLayerName());
			rowValue.add(timeAwareLayer.getLayer().getServiceLayer().getIdentifier());
			// Reads the start column without a null check, whereas a missing end column becomes an
			// empty cell. Each row must keep the five header columns in the same order.
			rowValue.add(timeAwareLayer.getStartColumn().getIdentifier());
			rowValue.add(timeAwareLayer.getEndColumn() == null ? "" : timeAwareLayer.getEndColumn().getIdentifier());
			rowValue.add(timeAwareLayer.getTimeFieldPattern());

			final String[] rowValueAsArray = rowValue.toArray(new String[rowValue.size()]);
			log.row(rowValueAsArray);
		}
		log.endBlock();
	}

	private void logImageServices() {
		log.line("");
		log.line("time aware image services:");
		log.endBlock();

// make header
		final List<String> headerValue = new ArrayList<>();
		headerValue.add("service name");
		final String[] headerArrays = headerValue.toArray(new String[headerValue.size()]);
		log.header(headerArrays);

		if (this.imageServices.values().isEmpty()) {
			// The placeholder line follows the header, so an empty table is still visible in the
			// report.
			log.line(NONE_PLACEHOLDER);
		}

// add rows
		for (final ImageServiceProfile imageService : this.imageServices.values()) {

			final List<String> rowValue = new ArrayList<>();
			rowValue.add(imageService.getService().getIdentifier());

			final String[] rowValueAsArray = rowValue.toArray(new String[rowValue.size()]);
			log.row(rowValueAsArray);
		}
		log.endBlock();
	}

	private void logTimeSliderProfiles() {
		log.line("");
		log.line("time slider profiles:");
		log.endBlock();

// make header
		final List<String> headerValue = new ArrayList<>();

		headerValue.add("name");
		headerValue.add("extcallid");
		headerValue.add("time_interval");
		headerValue.add("time_interval_unit");
		headerValue.add("time_extent_start");
		headerValue.add("time_extent_end");
		headerValue.add("time_slider_type");
		headerValue.add("show_input_fields");
		final String[] headerArrays = headerValue.toArray(new String[headerValue.size()]);
		log.header(headerArrays);

		if (profiles.isEmpty()) {
			log.line(NONE_PLACEHOLDER);
		}

// add rows
		for (final TIME_SLIDER_PROFILE_Client profile : this.profiles) {
			final List<String> rowValue = new ArrayList<>();
			rowValue.add(profile.getName());
			// A null extcallid is printed as an empty cell. The extent bounds are converted from
			// epoch milliseconds by TimeSliderProfiles.
			rowValue.add(profile.getExtcallid() == null ? "" : profile.getExtcallid());
			rowValue.add(String.valueOf(profile.getTime_Interval()));
			rowValue.add(String.valueOf(profile.getTime_Interval_Unit().value()));
			rowValue.add(TimeSliderProfiles.formatEpochMillis(profile.getTime_Extent_Start().longValue()));
			rowValue.add(TimeSliderProfiles.formatEpochMillis(profile.getTime_Extent_End().longValue()));
			rowValue.add(String.valueOf(profile.getTime_Slider_Type().value()));
			rowValue.add(String.valueOf(profile.isShow_Input_Fields()));

			final String[] rowValueAsArray = rowValue.toArray(new String[rowValue.size()]);
			log.row(rowValueAsArray);
		}

		log.endBlock();
	}

	@Override
	public int hashCode() {
		// The hash covers mutable state: the setters, the profile list and the image-service map
		// all change it. An instance kept in a hash-based collection must therefore not be changed
		// while stored there.
		final HashCodeBuilder hcb = new HashCodeBuilder();
		hcb.append(endTime);
		hcb.append(defaultProfileName);
		hcb.append(startMaximized);
		hcb.append(startTime);
		hcb.append(imageServices);
		hcb.append(profiles);
		return hcb.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Identity equality. It keeps the hashCode contract, because only the same instance is
		// equal.
		return this == obj;
	}

}

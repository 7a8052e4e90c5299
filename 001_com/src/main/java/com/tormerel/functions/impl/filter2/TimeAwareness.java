/*
 * A session filter that makes user query layers and image services time aware and builds the time
 * slider profiles offered for them. The constructor reads the config and runs initialize once.
 * Layers become TimeAwareLayer filters and qualifying image services become TimeSliderBinding
 * entries. Only then are profiles assembled from config templates, layer and image bindings and
 * per-service settings, because profile building reads both collections. Messages and failures
 * collect in a TimedAction log that is reported when initialization ends, whether it succeeded or
 * not. Afterwards the instance holds the selected time range and answers profile lookups, and
 * findInstance reaches it through the session FilterRegistry.
 */
package com.tormerel.functions.impl.filter2;

import com.tormerel.comm.beans.esri.Type_Time_Info;
import com.tormerel.comm.beans.wocomm_cs.TIME_SLIDER_PROFILE_Client;
import com.tormerel.comm.beans.wocomm_cs.TOF_ELEMENT;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.config.project.TIME_AWARENESS_Config;
import com.tormerel.core.config.project.TIME_AWARE_LAYER_Config;
import com.tormerel.core.config.project.TIME_AWARE_SERVICE_Config;
import com.tormerel.core.config.project.TIME_SLIDER_PROFILE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageService;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.filter3.AbstractLayerFilter;
import com.tormerel.functions.impl.filter3.TimeAwareLayer;
import com.tormerel.functions.impl.timeslider.binding.TimeSliderBinding;
import com.tormerel.functions.impl.timeslider.TimeAwareUtil;
import com.tormerel.functions.impl.timeslider.TimeSliderProfileUtil;
import com.tormerel.functions.impl.timeslider.TimeSliderProfiles;
import com.tormerel.functions.impl.timeslider.TimeSliderType;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.log4j.Logger;

public class TimeAwareness extends UserFilter<TimeAwareLayer> {

    /**
     * addLayer fills %s with the layer's display name whenever that layer's time awareness could
     * not be set up; the cause is logged separately as a warning.
     */
    private static final String disabledWarningFormat = "The time awareness on the layer '%s' has been disabled because of problems during the initialization. " +
            "Check the separate WARN entry for details.";
    /**
     * Image services accepted by initImageServices, each with its slider binding; the bindings
     * feed buildProfiles, and the keys become the image services of the fallback Total profile.
     */
    private final Map<ImageService,TimeSliderBinding> imageServiceProfiles = new HashMap<>();
    /**
     * Rebuilt by buildProfiles during construction; getProfiles hands out this same list object.
     */
    private final List<TIME_SLIDER_PROFILE_Client> profiles;
    /**
     * Set only by setDefaultProfile, which keeps the first name it receives; stays null if no
     * profile qualified as default.
     */
    private String defaultProfileName;

    /**
     * Selected time range bounds; null means unset, and formatTimeRange substitutes the other
     * bound for a missing one.
     */
    private Long timeStart;
    private Long timeEnd;

    private final boolean startMaximized;

    private final int maxTics;

    private static final Logger LOG = Logs.CONFIG;

    /**
     * Collects messages from all initialization steps and is reported once, in the finally block
     * of initialize.
     */
    private TimedAction initLog = new TimedAction("Time Awareness initialization", Logs.UTIL);

    public TimeAwareness(TIME_AWARENESS_Config config) {
        super("syn_time_awareness", new FILTER_Config());
        profiles = new ArrayList<>();
        defaultProfileName = null;
        timeStart = null;
        timeEnd = null;
        startMaximized = config.isStart_Maximized();
        // intValueExact throws instead of truncating when the configured tic count does not fit an
        // int.
        maxTics = config.getMax_Tics().intValueExact();

        initialize(config);
    }

    /**
     * Looks the instance up through the session registry, so each session sees its own; empty when
     * the session has no registry with filters.
     */
    public static Optional<TimeAwareness> findInstance() {

        final Optional<FilterRegistry> tof = TimeAwareSupport.getTimeAwareSession();
        if (tof.isPresent()) {
            return tof.get().getTimeAwarenessFilter();
        } else {
            return Optional.empty();
        }
    }

    /**
     * Order matters. initLayers and initImageServices must run before the log dumps and
     * buildProfiles, which read getFilters() and imageServiceProfiles. setActive comes last, so
     * the filter is active only if at least one layer or image service was accepted.
     */
    private void initialize(TIME_AWARENESS_Config config) {
        try {
            // Only layers the current user may display are considered, both for the filters and
            // for the per-service and per-layer config maps.
            final List<UserQueryLayer> layers = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, EAuthorizableAction.DISPLAY);

            final Map<ImageService,TIME_AWARE_SERVICE_Config> mapServicesWithTimeInfoToConfigs =
                    TimeAwareUtil.mapServicesToConfigs(ProjectSession.getCurrent().getFeatureLayerGroups(), config);

            final Map<GeoService<LocalServiceType>,TIME_AWARE_SERVICE_Config> mapServicesToConfigs =
                    TimeAwareUtil.mapMapServicesToConfigs(layers, config);

            final Map<UserQueryLayer,TIME_AWARE_LAYER_Config> mapLayersToConfigs =
                    TimeAwareUtil.mapLayersToConfigs(layers, config);

            initLayers(config, layers, mapServicesToConfigs, mapLayersToConfigs);

            initImageServices(config, mapServicesWithTimeInfoToConfigs);

            logTimeAwareLayers();
            logImageServices();

            buildProfiles(config, mapServicesToConfigs, layers);
            logTimeSliderProfiles();

            setActive(!getFilters().isEmpty() || !imageServiceProfiles.isEmpty());
        } catch (UncheckedException e) {
            initLog.addLine("");
            initLog.addLine("Initialization failed - " + e.toString());
            throw e;
        } finally {

            initLog.reportTo(LOG);
        }
    }

    /**
     * Each layer takes one of three paths. A layer config naming start or end fields supplies the
     * time info itself. A layer config without fields opts the layer in with its profile flags but
     * relies on the REST time info. Otherwise the layer loads only if time awareness is enabled
     * globally or its service is configured. Every path except the first needs valid REST time
     * info.
     */
    private void initLayers(TIME_AWARENESS_Config config,
                            final List<UserQueryLayer> layers,
                            final Map<GeoService<LocalServiceType>,TIME_AWARE_SERVICE_Config> mapServicesToConfigs,
                            final Map<UserQueryLayer,TIME_AWARE_LAYER_Config> mapLayersToConfigs) {
        for (UserQueryLayer timeAwareLayer : layers) {
            boolean shouldLoadLayer = false;
            boolean createProfile = false;
            boolean strictProfile = false;

            // A null result leaves timeInfo null, so the layer can then only be loaded through the
            // configured-fields branch below.
            final FeatureLayerRest featureLayer = TimeAwareUtil.findFeatureLayer(timeAwareLayer, initLog);

            final Type_Time_Info timeInfo = featureLayer != null
                    ? featureLayer.getTimeInfo()
                    : null;

            if (mapLayersToConfigs.get(timeAwareLayer) != null) {
                final TIME_AWARE_LAYER_Config specialConfig = mapLayersToConfigs.get(timeAwareLayer);

                // The time info is built from the config here, so the REST time info is not
                // checked; live data in the layer config selects the WEBOFFICE slider type.
                if (specialConfig.getStart_Time_Field() != null || specialConfig.getEnd_Time_Field() != null) {
                    final TimeSliderType type = specialConfig.isHasLiveData()
                                                    ? TimeSliderType.WEBOFFICE
                                                    : TimeSliderType.NONE;
                    addLayer(timeAwareLayer, TimeAwareUtil.createTimeInfo(specialConfig), specialConfig.isCreate_Profile(), strictProfile, type);
                    continue;
                } else {
                    shouldLoadLayer = true;
                    createProfile = specialConfig.isCreate_Profile();
                    strictProfile = specialConfig.isProfile_As_Default();

                    // This is only logged: shouldLoadLayer stays true, but the final check below
                    // still rejects the layer because its time info is invalid.
                    if (!hasValidTimeInfo(timeInfo)) {
                        final String msg = TimeAwareUtil.describeLayer(timeAwareLayer) //
                                + " does not provide a valid timeInfo over the Esri REST API. It will therefore be neglected despite being" +
                                " configured to be used in the WebOffice config.";
                        initLog.addLine(msg);
                    }
                }
            }

            // Global enablement or a configured parent service only opts in a layer that has valid
            // time info, and such layers keep createProfile and strictProfile false.
            if (!shouldLoadLayer && hasValidTimeInfo(timeInfo)) {
                if (config.isEnable_Globally()) {
                    shouldLoadLayer = true;
                }
                if (mapServicesToConfigs.containsKey(timeAwareLayer.getAdapter())) {
                    shouldLoadLayer = true;
                }
            }

            if (shouldLoadLayer && hasValidTimeInfo(timeInfo)) {
                // The ESRI type is used only when the REST time info explicitly reports live data;
                // a null hasLiveData counts as false through Boolean.TRUE.equals.
                final TimeSliderType type = timeInfo != null && Boolean.TRUE.equals(timeInfo.isHasLiveData())
                                                ? TimeSliderType.ESRI
                                                : TimeSliderType.NONE;
                addLayer(timeAwareLayer, timeInfo, createProfile, strictProfile, type);
            }

        }
    }

    /**
     * Every image service of the project's feature layer groups is considered. A matching service
     * config supplies the profile flags, while global enablement alone leaves both false. Services
     * without valid time info are skipped either way.
     */
    private void initImageServices(TIME_AWARENESS_Config config,
                                   final Map<ImageService,TIME_AWARE_SERVICE_Config> mapServicesWithTimeInfoToConfigs) {
        for (ImageService imageService : ProjectSession.getCurrent().getFeatureLayerGroups()) {
            boolean shouldLoadLayer = false;
            boolean createProfile = false;
            boolean strictProfile = false;

            final Type_Time_Info timeInfo = imageService.getTimeInfo();

            if (config.isEnable_Globally()) {
                shouldLoadLayer = true;
            }
            if (mapServicesWithTimeInfoToConfigs.containsKey(imageService)) {
                shouldLoadLayer = true;
                createProfile = mapServicesWithTimeInfoToConfigs.get(imageService).isCreate_Profile();
                strictProfile = mapServicesWithTimeInfoToConfigs.get(imageService).isProfile_As_Default();
            }
            if (shouldLoadLayer && hasValidTimeInfo(timeInfo)) {
                addImageService(imageService, createProfile, strictProfile, config.getMax_Tics().intValueExact());
            }
        }
    }

    /**
     * Valid means present and naming a start time field; no end field is required.
     */
    private static boolean hasValidTimeInfo(final Type_Time_Info timeInfo) {
        return timeInfo != null && !Objects.isVoid(timeInfo.getStartTimeField());
    }

    @Override
    public TOF_ELEMENT buildTofElement() {
        return null;
    }

    /**
     * A failure while constructing the TimeAwareLayer does not abort initialization: it is logged,
     * a disabled note is added, and the layer is simply left out of the filters.
     */
    public void addLayer(UserQueryLayer timeAwareLayer, Type_Time_Info timeInfo,
                         boolean createProfile, boolean strictProfile, TimeSliderType type) {
        try {
            addFilter(new TimeAwareLayer(this, timeAwareLayer, timeInfo, createProfile, strictProfile, type));
        } catch (UncheckedException e) {
            ErrorHandler2.logException(e);

            initLog.addLine("");
            initLog.addLine(String.format(disabledWarningFormat, timeAwareLayer.getDisplayName()));
        } catch (Exception e) {
            ThrowableUtil.logWarning(LOG, "The configuration of the time awareness " //
                    + "on the layer '" + timeAwareLayer.getDisplayName() + "' is incorrect. The time awareness has therefore been" +
                    " disabled.", e);

            initLog.addLine("");
            initLog.addLine(String.format(disabledWarningFormat, timeAwareLayer.getDisplayName()));
        }
    }

    /**
     * Replaces any earlier binding under the same key, since the map holds one binding per
     * service.
     */
    public void addImageService(ImageService service, boolean createProfile, boolean strictProfile, int maxTics) {
        imageServiceProfiles.put(service, new TimeSliderBinding(service, createProfile, strictProfile, maxTics, initLog));
    }

    /**
     * Returns "start, end" when the filter is active, the service is bound and at least one bound
     * is set. A missing bound copies the other, so start 1000 with no end gives "1000, 1000".
     * Otherwise it returns null.
     */
    public String formatTimeRange(ImageService imageService) {
        final boolean hasTimeValues = isActive() && imageServiceProfiles.containsKey(imageService) && //
                (getTimeStart() != null || getTimeEnd() != null);

        if (hasTimeValues) {
            String start = getTimeStart() != null ? String.valueOf(getTimeStart()) : String.valueOf(getTimeEnd());
            String end = getTimeEnd() != null ? String.valueOf(getTimeEnd()) : String.valueOf(getTimeStart());
            return start + ", " + end;
        } else {
            return null;
        }
    }

    /**
     * Profiles are appended in a fixed order, which also decides the default, because
     * setDefaultProfile keeps only the first candidate. The order is: config templates marked
     * Use_As_Default, layer profiles whose layer is enabled, cumulative image bindings, then
     * per-service profiles marked Profile_As_Default.
     */
    private void buildProfiles(TIME_AWARENESS_Config config,
                               final Map<GeoService<LocalServiceType>,TIME_AWARE_SERVICE_Config> mapServicesToConfigs,
                               final List<UserQueryLayer> layers) {
        // Cleared first, so the list holds only what this run builds.
        profiles.clear();

        for (TIME_SLIDER_PROFILE_Config profileConfig : config.getTIME_SLIDER_PROFILES()) {
            final TIME_SLIDER_PROFILE_Client templateProfile = TimeSliderProfiles.createProfileFromConfig(profileConfig,
                    config.getMax_Tics().intValueExact(), initLog);

            if (templateProfile != null) {
                profiles.add(templateProfile);

                if (profileConfig.isUse_As_Default()) {
                    setDefaultProfile(templateProfile);
                }
            }
        }

        for (TimeAwareLayer layer : getFilters()) {
            if (layer.getProfileClient() != null) {
                profiles.add(layer.getProfileClient());
                if (layer.isEnabled()) {
                    setDefaultProfile(layer.getProfileClient());
                }
            }
        }

        for (TimeSliderBinding binding : imageServiceProfiles.values()) {
            if (null != binding.getProfile()) {
                profiles.add(binding.getProfile());
                if (binding.isCumulative()) {
                    setDefaultProfile(binding.getProfile());
                }
            }
        }

        for (Map.Entry<GeoService<LocalServiceType>,TIME_AWARE_SERVICE_Config> entry : mapServicesToConfigs.entrySet()) {
            final GeoService<LocalServiceType> service = entry.getKey();
            final TIME_AWARE_SERVICE_Config serviceConfig = entry.getValue();

            // A per-service profile spans all accepted layers whose adapter equals this service;
            // with none, a warning is logged and the service gets no profile.
            if (serviceConfig.isCreate_Profile()) {
                final List<TimeAwareLayer> layersOfService = new ArrayList<>();
                for (final TimeAwareLayer time_Aware_Layer : getFilters()) {
                    if (time_Aware_Layer.getLayer().getAdapter().equals(service)) {
                        layersOfService.add(time_Aware_Layer);
                    }
                }

                if (layersOfService.isEmpty()) {
                    final String msg = String
                            .format( //
                                    "The time slider profile for the " //
                                            + " map service '%s' cannot be created, because that service does not contain any time aware layers.", //
                                    service.getTypeName());
                    getInitLog().addLine("");
                    getInitLog().addLine(msg);
                    ThrowableUtil.logWarning(Logs.CONFIG, msg, null);

                    continue;
                }

                // The extcallid is derived from the service identifier, which lets
                // findProfileByExtcallid locate this profile later.
                final String extcallId = TimeSliderProfiles.generateExtcallId(service.getIdentifier());

                final TIME_SLIDER_PROFILE_Client profile = TimeSliderProfiles.createProfile( //
                        layersOfService, //
                        Collections.<ImageService>emptySet(), service.getTypeName(), extcallId, config.getMax_Tics().intValueExact(),
                        initLog);

                if (profile != null) {
                    profiles.add(profile);
                    if (serviceConfig.isProfile_As_Default()) {
                        setDefaultProfile(profile);
                    }
                }
            }
        }

        // no profile so far: fall back to one profile covering all time aware layers and image services
        if (Objects.isVoid(profiles)) {
            final TIME_SLIDER_PROFILE_Client generalProfile = TimeSliderProfiles.createProfile( //
                    getFilters(), imageServiceProfiles.keySet(), "Total", "total", config.getMax_Tics().intValueExact(),
                    initLog);

            if (generalProfile != null) {
                profiles.add(generalProfile);
            }
        }

        // Receives the complete list, including the Total fallback when one was created.
        TimeSliderProfileUtil.applyTimeAwareProfiles(profiles, config, layers);
    }

    /**
     * The first caller wins: once a name is set, later candidates are only logged as rejected.
     * Nothing here resets the name, so it reflects the first qualifying profile in the order used
     * by buildProfiles.
     */
    private void setDefaultProfile(TIME_SLIDER_PROFILE_Client templateProfile) {
        if (Objects.isVoid(defaultProfileName)) {
            defaultProfileName = templateProfile.getName();

            initLog.addLine("");
            initLog.addLine("The time slider profile '" + templateProfile.getName() + "' shall be used as default profile.");
        } else {
            initLog.addLine("The time slider profile '" + templateProfile.getName() + "' will not be used as default profile, " +
                    "because there already is a default profile.");
        }
    }

    @Override
    public List<String> getAffectedFields(ApplicationLayer appLayer) {
        List<String> affectedFields = new ArrayList<>();

        for (final AbstractLayerFilter filter : getFilters()) {
            MapLayer filteredLayer = filter.getLayer().getFeatureLayer();
            if (filteredLayer.equals(appLayer)) {
                // getFilters yields elements of this class's type parameter TimeAwareLayer, so the
                // cast holds.
                TimeAwareLayer timeAwareLayer = (TimeAwareLayer)filter;

                DataColumn startField = timeAwareLayer.getStartField();
                if (!Objects.isVoid(startField)) {
                    affectedFields.add(startField.getName());
                }

                DataColumn endField = timeAwareLayer.getEndField();

                if (!Objects.isVoid(endField)) {
                    String endFieldIdentifier = endField.getName();
                    if (!affectedFields.contains(endFieldIdentifier)) {
                        affectedFields.add(endFieldIdentifier);
                    }
                }
            }

        }
        return affectedFields;
    }

    /**
     * A linear search returns the first profile whose non-void extcallid equals the argument, or
     * null if none does; profiles without an extcallid never match.
     */
    public TIME_SLIDER_PROFILE_Client findProfileByExtcallid(String extcallId) {
        for (final TIME_SLIDER_PROFILE_Client profile : profiles) {
            if (!Objects.isVoid(profile.getExtcallid()) && profile.getExtcallid().equals(extcallId)) {
                return profile;
            }
        }

        return null;
    }

    public List<TIME_SLIDER_PROFILE_Client> getProfiles() {
        return profiles;
    }

    public String getDefaultProfileName() {
        return defaultProfileName;
    }

    public Long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(Long timeStart) {
        this.timeStart = timeStart;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(Long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public boolean isStartMaximized() {
        return startMaximized;
    }

    public final int getMaxTics() {
        return maxTics;
    }

    public TimedAction getInitLog() {
        return initLog;
    }

    private void logTimeAwareLayers() {
        initLog.addLine("");
        initLog.addLine("time aware layers:");
        if (getFilters().isEmpty()) {
            initLog.addLine("<none>");
        }
        initLog.toggleTab();

        final List<String> masked = new ArrayList<>();
        masked.add("layer name");
        masked.add("service name");
        masked.add("start time field");
        masked.add("end time field");
        masked.add("time field pattern");
        initLog.recordMasked(masked.toArray(new String[masked.size()]));

        for (TimeAwareLayer layer : getFilters()) {
            final List<String> values = new ArrayList<>();
            values.add(layer.getLayer().getDisplayName());
            values.add(layer.getLayer().getAdapter().getIdentifier());
            values.add(layer.getStartField().getIdentifier());
            values.add(layer.getEndField().getIdentifier());
            values.add(layer.getFormat().toPattern());
            initLog.addEntry(values.toArray(new String[values.size()]));
        }
        initLog.toggleTab();
    }

    private void logImageServices() {
        initLog.addLine("");
        initLog.addLine("time aware image services:");
        if (imageServiceProfiles.values().isEmpty()) {
            initLog.addLine("<none>");
        }
        initLog.toggleTab();

        final List<String> masked = new ArrayList<>();
        masked.add("service name");
        initLog.recordMasked(masked.toArray(new String[masked.size()]));

        for (TimeSliderBinding binding : imageServiceProfiles.values()) {
            final List<String> values = new ArrayList<>();
            values.add(binding.getService().getIdentifier());

            initLog.addEntry(values.toArray(new String[values.size()]));
        }
        initLog.toggleTab();
    }

    /**
     * Runs after buildProfiles, so it lists the final profile set including any Total fallback; a
     * profile without an extcallid is shown as an empty string.
     */
    private void logTimeSliderProfiles() {
        initLog.addLine("");
        initLog.addLine("time slider profiles:");
        initLog.toggleTab();
        {
            final List<String> masked = new ArrayList<>();
            masked.add("name");
            masked.add("extcallid");
            masked.add("time_interval");
            masked.add("time_interval_unit");
            masked.add("time_extent_start");
            masked.add("time_extent_end");
            masked.add("time_slider_type");
            masked.add("show_input_fields");
            initLog.recordMasked(masked.toArray(new String[masked.size()]));
        }
        for (TIME_SLIDER_PROFILE_Client profile : profiles) {
            final List<String> values = new ArrayList<>();
            values.add(profile.getName());
            values.add(profile.getExtcallid() == null ? "" : profile.getExtcallid());
            values.add(String.valueOf(profile.getTime_Interval()));
            values.add(String.valueOf(profile.getTime_Interval_Unit().value()));
            values.add(TimeSliderProfiles.formatEpochMillis(profile.getTime_Extent_Start().longValue()));
            values.add(TimeSliderProfiles.formatEpochMillis(profile.getTime_Extent_End().longValue()));
            values.add(String.valueOf(profile.getTime_Slider_Type().value()));
            values.add(String.valueOf(profile.isShow_Input_Fields()));
            initLog.addEntry(values.toArray(new String[values.size()]));
        }
        initLog.toggleTab();
    }

    /**
     * Built from the time range, the default profile name, the start-maximized flag, the image
     * bindings and the profiles; maxTics and the filters do not contribute.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(timeEnd);
        builder.append(defaultProfileName);
        builder.append(startMaximized);
        builder.append(timeStart);

        builder.append(this.imageServiceProfiles);
        builder.append(profiles);

        return builder.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }
}

package com.tormerel.functions.geoserver;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.SoeServiceFilter;
import com.tormerel.functions.geoserver.agsrest.cache.SynWebOfficeAction;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServerService;
import com.tormerel.functions.geoserver.agsrest.map.MapContext;
import com.tormerel.functions.geoserver.agsrest.soe.SoeScope;
import com.tormerel.functions.geoserver.agsrest.u.SynsoeInstallChecker;
import com.tormerel.functions.geoserver.data.FeatureSource;
import com.tormerel.functions.geoserver.editing.EditingService;
import com.tormerel.functions.impl.editing.data.context.EditingContext;

/**
 * Helper class that resolves which {@link EditingService} should be used
 * for editing a {@link EditingContext}.
 *
 * <p><b>Preference order:</b></p>
 * <ol>
 *   <li><b>MapService containing a WebOffice SOE</b> – if the layer's parent MapService
 *       provides a WebOffice editing capability, that service is returned directly.</li>
 *   <li><b>FeatureServer with editing capability</b> – if the layer has an associated
 *       FeatureService that declares {@link SynWebOfficeAction#EDITING}, that service is returned.</li>
 *   <li><b>Global SOE service from the project's service configuration</b> – falls back to
 *       the MapService registered via the project configuration (e.g. {@code SynOutputService}).</li>
 * </ol>
 *
 * <p>If none of the above options can be resolved, an exception is thrown with a
 * descriptive message.</p>
 */
public final class EditingServiceResolver<T extends FeatureSource> {

    /**
     * the (optional) link to the service that should be used for editing (e.g. {@code SynOutputService})
     */
    private final MapServiceRegistry<T> serviceConfig;

    /**
     * Creates a new resolver backed by the given service configuration.
     *
     * @param serviceConfig the service configuration holding the global editing service reference
     */
    public EditingServiceResolver(MapServiceRegistry<T> serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    /**
     * Resolves the editing service for the supplied {@link EditingContext}.
     *
     * <p>A WebOffice SOE takes priority over a FeatureService editing capability.</p>
     *
     * <ol>
     *   <li>If the context's parent MapService provides WebOffice (SOE) editing, that service is used.</li>
     *   <li>Otherwise, if the context is not backed by such a MapService and has an associated FeatureService
     *       with editing capability, that feature service is used.</li>
     *   <li>Otherwise, the globally configured editing service of the project is used.</li>
     * </ol>
     *
     * @param context the editing context that should be edited
     * @return the resolved {@link EditingService} ready for editing
     * @throws RuntimeException if no editing service can be found for the supplied context (and the global fallback is not available either)
     */
    public EditingService<T> resolveEditingService(EditingContext<?> context) {
        /* returns the parent MapService with a WebOffice SOE (if applicable) */
        if (isMapServiceWithSoe(context)) {
            // prefer the parent MapService, provided that it does indeed support WebOffice editing
            MapContext mapCtx = (MapContext) context.getMapService();

            // A MapServer that passes the SOE filter is used only if it declares the editing
            // capability or has the SOE installed; otherwise execution falls through to the global
            // service and skips the FeatureServer branch.
            if (mapCtx.getCapability(SynWebOfficeAction.EDITING) != null || SynsoeInstallChecker.isInstalled(mapCtx)) {
                return (EditingService<T>) mapCtx;
            }
        }
        /* could now return a FeatureService, if the layer has an editing capability */
        else if (hasFeatureServerEditing(context)) {
            // Not null here, because hasFeatureServerEditing confirmed the feature service is
            // present.
            return (EditingService<T>) getFeatureService(context);
        }

        // If the parent service does not support WebOffice editing:
        // - consult the service configuration for the global, project-specific SOE editing service
        if (serviceConfig.getEditingServiceConfig() == null) {
            // No editing service is available (no WebOffice SOE and no global WebOffice SOE configured)
            UncheckedException editingServiceResolvingException = serviceConfig.getResolvingError(SoeScope.GLOBAL);
            throw ThrowableUtil.unchecked(buildUnresolvedMessage(context, editingServiceResolvingException != null ? editingServiceResolvingException.getId() : "NA"));
        }

        final ServiceObject resolved = ServiceRegistry.INSTANCE.getService(serviceConfig.getEditingServiceConfig());
        // Also false when the registry returns null; resolved.getClass() then throws a
        // NullPointerException instead of the intended message.
        if (resolved instanceof EditingService) {
            return (EditingService<T>) resolved;
        } else {
            throw ThrowableUtil.unchecked("serviceConfig (" + serviceConfig.getEditingServiceConfig() + ") is pointing to an invalid service type (expected: " + EditableMapService.class.getSimpleName() + ", found: " + resolved.getClass().getSimpleName() + "), no editing will be possible", (Throwable) null);
        }
    }

    /**
     * Checks whether the map service of the given editing context is an ArcGIS MapServer
     * for which a WebOffice SOE might be available.
     *
     * @return Returns {@code true} if the map service qualifies and {@code false} otherwise.
     * @see #resolveEditingService(EditingContext)
     */
    private static boolean isMapServiceWithSoe(final EditingContext<?> context) {
        // A null context never qualifies, so resolveEditingService goes straight to the global
        // fallback.
        return context != null && SoeServiceFilter.supportsSoe().test(context.getMapService());
    }

    /**
     * Returns whether the {@link EditingContext} has a {@link FeatureServerService} that
     * provides an editing capability.
     *
     * @param context the editing context to inspect
     * @return {@code true} if an associated FeatureService with editing capability exists
     * @see #resolveEditingService(EditingContext)
     */
    private static boolean hasFeatureServerEditing(final EditingContext<?> context) {
        // True only if a feature service exists and its editing capability lookup is non-null.
        return context != null && context.getFeatureService().map((featureService) -> featureService.getCapability(SynWebOfficeAction.EDITING)).isPresent();
    }

    /**
     * Builds a user-friendly explanation of why no editing service could be resolved
     * for the given context. The message lists
     * <em>all</em> options that were attempted (in order) and what was wrong with each one.
     */
    private static String buildUnresolvedMessage(final EditingContext<?> context, final String editingServiceResolvingErrorId) {
        final StringBuilder sb = new StringBuilder();
        sb.append("no editing service could be resolved for the layer '").append(describeLayer(context)).append("': ");
        // Mirrors the branch order of resolveEditingService so the message names the option that
        // was actually tried.
        if (isMapServiceWithSoe(context)) {
            sb.append("the ArcGIS MapServer service '").append(context.getMapService().getIdentifier()).append("' has no working WebOffice SOE,");
        } else if (context != null && context.getFeatureService().isPresent()) {
            sb.append("the ArcGIS FeatureServer service '").append(context.getFeatureService().get().getIdentifier()).append("' has no editing capability,");
        } else {
            sb.append("no ArcGIS MapServer (WebOffice SOE) or ArcGIS FeatureServer (editing capability) could be determined for this layer,");
        }
        sb.append(" and no ArcGIS Server MapService with the WebOffice SOE (normally 'SynOutputService') is configured for the project (errorID: ")
                .append(editingServiceResolvingErrorId).append(").");
        sb.append(" Check if that service is running and includes a working WebOffice SOE, and whether the layer/feature class can be edited when opened directly in ArcGIS Desktop -- if it is not editable there, WebOffice cannot make it editable either.");
        return sb.toString();
    }

    private static String describeLayer(final EditingContext<?> context) {
        if (context == null) {
            return "<unknown layer>";
        }
        // Any failure while reading identifiers falls back to the context's toString, so building
        // the error message cannot itself throw here.
        try {
            return context.getIdentifier() + " (" + context.getMapService().getIdentifier() + ")";
        } catch (Exception e) {
            return String.valueOf(context);
        }
    }

    /**
     * Returns the {@link FeatureServerService} linked to the supplied
     * {@link EditingContext} if available.
     *
     * @param context The {@link EditingContext} whose feature service is requested
     * @return The linked feature service or {@code null} if none
     * is available.
     * @see EditingContext#getFeatureService()
     */
    private static FeatureServerService getFeatureService(final EditingContext<?> context) {
        // Gives null instead of an empty Optional, for callers that cast the result directly.
        return context.getFeatureService().orElseGet(() -> null);
    }
}

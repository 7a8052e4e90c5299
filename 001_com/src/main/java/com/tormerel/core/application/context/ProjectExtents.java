/*
 * Resolves the project's initial and full extents into envelopes in the spatial reference of the
 * project's map service context. Each extent ends up as an empty Optional when the project
 * configuration is missing, when that extent is not configured, or when its envelope is empty. The
 * constructor records "Extents" on the caller's timed action in every case. The static resolver
 * can be used on its own with any service context and extent.
 */
package com.tormerel.core.application.context;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.Extent;
import com.tormerel.core.config.project.PROJECTCONFIG_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.entity.ServiceType;

import java.util.Optional;

public class ProjectExtents {
	private final Optional<EnvelopeSyn> initialExtent;
	private final Optional<EnvelopeSyn> fullExtent;


	public ProjectExtents(final Project project, final TimedAction action) {
		final PROJECTCONFIG_Config projectconfig = project.getConfig(PROJECTCONFIG_Config.class);
		if (projectconfig == null) {
			this.initialExtent = Optional.empty();
			this.fullExtent = Optional.empty();
		}
		else {
			// Both extents are resolved against the same map service context, so they share its
			// spatial reference.
			this.initialExtent = Optional.ofNullable(resolveExtent(project.getMapServiceContext(), projectconfig.getINITIAL_EXTENT(), "initial extent"));
			this.fullExtent = Optional.ofNullable(resolveExtent(project.getMapServiceContext(), projectconfig.getFULL_EXTENT(), "full extent"));
		}
		action.record("Extents");
	}


	public Optional<EnvelopeSyn> getFullExtent() {
		return this.fullExtent;
	}


	public Optional<EnvelopeSyn> getInitialExtent() {
		return this.initialExtent;
	}

	public static EnvelopeSyn resolveExtent(final MapServiceContext<? extends ServiceType> service, final Extent extent, final String extenttype) {
		if (extent != null) {
			// The extent is converted using the service's resolved spatial reference, so the
			// service must not be null whenever an extent is given.
			EnvelopeSyn jtsEnvelope2D = MapViewGeometry.toEnvelope(extent, service.resolveSpatialReference());
			if (!jtsEnvelope2D.isEmpty()) {
				return jtsEnvelope2D;
			}
			// An empty envelope disables the extent with an invalid-extent code, and the method
			// then falls through to return null.
			extent.disable(extenttype + " is empty", null, LOG_ERROR_CODE.INVALID_EXTENT);
		}
		return null;
	}

}

package com.tormerel.functions.geoserver.agsrest.map.publishing;

import com.tormerel.functions.geoserver.tasks.ElementSpec;
import com.tormerel.functions.geoserver.tasks.ServiceBinding;
import com.tormerel.functions.geoserver.tasks.ServiceDescriptor;
import com.tormerel.util.version.VersionNumberMisc;

/**
 * The output templates (print layouts, ePaper templates, extract profiles) that one service
 * publishes, with the version of the server component that serves them. Subclasses provide the
 * entries and the export format.
 */
public abstract class AbstractMapCollection<F extends ElementSpec<?>, T extends ServiceDescriptor<F>>
		implements ServiceBinding<F, T> {

	private final String serviceId;

	private final VersionNumberMisc version;

	protected AbstractMapCollection(final String serviceId, final VersionNumberMisc version) {
		this.serviceId = serviceId;
		this.version = version;
	}

	/**
	 * Identifies the service that publishes the templates.
	 */
	public String getServiceId() {
		return this.serviceId;
	}

	@Override
	public VersionNumberMisc getVersion() {
		return this.version;
	}

	@Override
	public String toString() {
		// For example "EpaperTemplates (<service id>, version <version>)". Both parts may print as
		// null.
		return getClass().getSimpleName() + " (" + this.serviceId + ", version " + this.version + ")";
	}
}

/*
 * Holds the extract profiles of one map service as a list of entries, built once from the profile
 * beans, together with an enabled flag fixed at construction.
 */
package com.tormerel.functions.geoserver.agsrest.map.extract;

import com.tormerel.comm.beans.extract.EXTRACT_PROFILE;
import com.tormerel.comm.beans.extract.EXTRACT_PROFILES;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.publishing.AbstractMapCollection;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTask;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskFactory;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

public class ExtractProfileCollection extends AbstractMapCollection<ExtractTask, ExtractProfileEntry>
		implements ExtractTaskFactory<ExtractProfileEntry> {

	private final ServiceList<ExtractProfileEntry> profiles;
	private final boolean enabled;


	public ExtractProfileCollection(final MapServiceRest map, final VersionNumberMisc version,
			final EXTRACT_PROFILES profiles, final boolean enabledOverride) {
		// The collection is keyed by the map's identifier and the given version.
		super(map.getIdentifier(), version);
		final List<ExtractProfileEntry> addList = new ArrayList<ExtractProfileEntry>();
		// Each profile becomes one entry, and every entry gets the single maximum area of the
		// profiles container, so no profile carries its own limit.
		for (final EXTRACT_PROFILE profile : profiles.getEXTRACT_PROFILES()) {
			addList.add(new ExtractProfileEntry(profile, profiles.getMaxarea()));
		}
		this.profiles = new ServiceList<ExtractProfileEntry>(addList);
		// The flag is stored as given and is not derived from the profiles, so a collection with
		// no profiles can still report enabled.
		this.enabled = enabledOverride;
	}

	/**
	 * Returns the same list instance on every call; the entries are not copied.
	 */
	@Override
	public ServiceList<? extends ExtractProfileEntry> getLayers() {
		return this.profiles;
	}

	/**
	 * Marks this collection as the extract kind of export format.
	 */
	@Override
	public ExportFormat getSettings() {
		return ExportFormat.EXTRACT;
	}

	public boolean isEnabled() {
		return this.enabled;
	}
}

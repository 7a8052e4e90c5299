package com.tormerel.core.authorization.views;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.SecurityContext;
import com.tormerel.core.config.project.BASEMAP_MODELS_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.trace.Log;
import com.tormerel.functions.impl.toc.basemap.model.Basemap;
import com.tormerel.functions.impl.toc.basemap.model.BasemapItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class BasemapViews {

	private Basemap defaultBasemap;
	
	/**
	 * Keyed by identifier; insertion order follows the project's basemap source after filtering
	 * and decides which basemap counts as first.
	 */
	private final Map<String, BasemapItem> basemaps = new LinkedHashMap<>();

	public BasemapViews(Project project, IUserToken userToken, Log log) {
		load(project, userToken, log);
	}
	
	/**
	 * Retrieves the basemap for the passed <tt>identifier</tt>.
	 * 
	 * @param identifier the identifier of the basemap.
	 * 
	 * @return the basemap.
	 * 
	 * @throws NullPointerException if the passed <tt>identifier</tt> is <tt>null</tt>.
	 * @throws IllegalArgumentException if the passed <tt>identifier</tt> is <tt>blank</tt>.
	 */
	public Optional<BasemapItem> getByIdentifier(String identifier) {
		// A blank identifier throws rather than returning empty, which differs from getByName.
		return Optional.ofNullable(basemaps.get(Validate.notBlank(identifier)));
	}
	
	/**
	 * Retrieves the basemap by it's name.
	 * 
	 * @param name the name of the basemap.
	 * 
	 * @return the basemap.
	 */
	public Optional<BasemapItem> getByName(String name) {

		// invalid argument
		if(StringUtils.isBlank(name)) {
			return Optional.empty();
		}
		
		// find basemap by it's name
		for(BasemapItem basemap : basemaps.values()) {
			// Returns the first match in map order if several basemaps share a name.
			if(StringUtils.equals(basemap.getName(), name)) {
				return Optional.of(basemap);
			}
		}
		
		// not found
		return Optional.empty();
	}
	
	/**
	 * Retrieves the default basemap.
	 * 
	 * <p>This method will return an empty <i>Optional</i> if no default basemap
	 * has been configured.</p>
	 * 
	 * @return the optional basemap.
	 */
	public final Optional<Basemap> getDefaultBasemap() {
		return Optional.ofNullable(defaultBasemap);
	}
	
	/**
	 * Retrieves the default or first basemap.
	 * 
	 * <p>This method will return an empty <i>Optional</i> if this basemap container
	 * has no basemaps at all.</p>
	 * 
	 * @return the optional basemap.
	 */
	public final Optional<BasemapItem> getDefaultOrFirst() {
		
		// basemaps available?
		if(MapUtils.isEmpty(basemaps)) {
			
			// no
			return Optional.empty();
		}
		
		// find the configured default basemap 
		Optional<BasemapItem> defaultBasemap = findConfiguredDefault();
		
		// configured default basemap found?
		if(defaultBasemap.isPresent()) {
			// The default configured in the project wins over the basemap flagged as default
			// during loading.
			return defaultBasemap;
		}
		
		// use the first one if not found
		else {
			// Safe because the emptiness check above guarantees at least one entry.
			return Optional.of(basemaps.values().iterator().next());
		}
	}
	
	/**
	 * Retrieves all of the basemaps available for the current security context.
	 * 
	 * @return a map of available basemaps (key = identifier).
	 */
	public Map<String, BasemapItem> getAll() {
		// Returns the live internal map, so changes made by callers affect this container.
		return basemaps;
	}
	
	/** Determines if any basemap is available at all. */
	public boolean hasBasemaps() {
		return !basemaps.isEmpty();
	}
	
	/**
	 * Loads all of the basemaps available for the current security context.
	 * 
	 * @param project the project instance of the context.
	 * @param userToken the user token (may be <tt>null</tt>).
	 * @param log the debug log.
	 */
	private void load(Project project, IUserToken userToken, Log log) {

		// project available?
		if(project == null) {
			
			// no
			return;
		}
		
		// load all available basemap views
		Map<String, BasemapItem> avails = filterDeniedViews(
			project.getBasemapSource().getMap(), 
			userToken, log
		);
		
		// extract identifiers and default basemap
		for(BasemapItem avail : avails.values()) {
			
			// collect the identifier and basemap
			basemaps.put(avail.getIdentifier(), avail);
			
			// default basemap?
			if(avail.isDefault()) {
				// If several basemaps are flagged as default, the last one in map order wins; the
				// cast assumes every default item is a Basemap.
				defaultBasemap = (Basemap) avail;
			}
		}
	}
	
	/**
	 * Reads the project from the current SecurityContext, not from the project passed in the
	 * constructor, and expects the BASEMAP_MODELS configuration to exist.
	 */
	private Optional<BasemapItem> findConfiguredDefault() {
		
		// configured default basemap available?
		Object defaultBm = SecurityContext.current().getProject()
				.getConfig(BASEMAP_MODELS_Config.class)
				.getRef_Basemap_Model_Default();		
		
		// not available?
		if(defaultBm == null) {
			
			// no
			return Optional.empty();
		}
		else {
			
			// return the basemap by it's identifier
			return getByIdentifier((String)defaultBm);
		}
	}
	
	private static Map<String, BasemapItem> filterDeniedViews(
			Map<String, BasemapItem> views, IUserToken userToken, Log log) {
		
		// user token available?
		if(userToken == null) {
			
			// no - all basemaps are allowed
			return views;
		}
		
		List<String> excludeds; 
		try {
			// Any checked exception from the user management is rethrown unchecked, so loading
			// fails instead of showing every basemap.
			excludeds = userToken.getNamesOfDeniedBasemapViews();
		}
		catch(Exception e) {
			throw ThrowableUtil.wrap(e);
		}

		// no exclusions?
		if(CollectionUtils.isEmpty(excludeds)) {
			
			// no restrictions in UM
			log(log, "Got the basemap views (no restrictions in UM)");
			
			// all basemaps allowed
			return views;
		}
				
		Map<String, BasemapItem> filtereds = new LinkedHashMap<> ();
		List<String> exclwarns = new ArrayList<> ();
		
		for(Map.Entry<String, BasemapItem> entry : views.entrySet()) {
			
			BasemapItem view = entry.getValue();
			
			// Denial matches the basemap name, while the log lists identifiers.
			if(excludeds.contains(view.getName())) {
				exclwarns.add(view.getIdentifier());
			} else {
				filtereds.put(entry.getKey(), view);
			}
		}
		
		logExcluded(exclwarns, log);
		
		return filtereds;
	}
	
	private static void logExcluded(List<String> exclwarns, Log log) {
		
		if(CollectionUtils.isEmpty(exclwarns)) {
			log(log, "Got the basemap views (no UM exclusions)");
		}
		else {
			log(log, "Got the basemap views. Excluded (UM): " + exclwarns);
		}
	}
	
	private static void log(Log log, String msg) {
		
		if(log != null) {
			log.add(msg);
		}
	}
}

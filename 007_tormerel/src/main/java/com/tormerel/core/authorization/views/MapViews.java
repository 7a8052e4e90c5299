package com.tormerel.core.authorization.views;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.ProjectContext;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.trace.Log;
import com.tormerel.functions.impl.toc.views.MapView;
import com.tormerel.functions.impl.toc.views.NamedMapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Provides the map views.
 */
@Deprecated
public class MapViews {

	/**
	 * May be the project's own map when no filtering took place, so changes through getViews() can
	 * reach the project source.
	 */
	private final Map<String, MapView<?>> views;	
	private MapView<REPMODEL_Config> defaultView;

	public MapViews(ProjectContext project, IUserToken userToken, Log log) {
		this.views = collectViews(project, userToken, log);
		// Must run after the views are collected, because the user's default is looked up among
		// the filtered views.
		this.defaultView = resolveDefaultView(project, this.views, userToken, log);
	}
		
	private static Map<String, MapView<?>> collectViews(
			ProjectContext project, IUserToken userToken, Log log) {
		
		// no project context?
		if(project == null) {
			
			// no
			return Collections.emptyMap();
		}
		
		// get all map views
		Map<String, MapView<?>> views = project.getProject().getViewSource().getViews();
		
		// user token given?
		if(userToken != null) {
			
			// filter denied views
			views = filterDeniedViews(views, userToken, log);
		}
		
		return views;
	}
	
	private static Map<String, MapView<?>> filterDeniedViews(
			Map<String, MapView<?>> views, IUserToken userToken, Log log) {
		
		List<String> excludeds; 
		try {
			// Failures in the user management propagate unchecked instead of silently allowing
			// every view.
			excludeds = userToken.getNamesOfDeniedMapViews();
		}
		catch(Exception e) {
			throw ThrowableUtil.wrap(e);
		}

		// no exclusions?
		if(CollectionUtils.isEmpty(excludeds)) {
			
			// no restrictions in UM
			log(log, "Got the map views (no restrictions in UM)");
			
			// all views allowed
			return views;
		}
				
		Map<String, MapView<?>> filtereds = new LinkedHashMap<> ();
		List<String> exclwarns = new ArrayList<> ();
		
		for(Map.Entry<String, MapView<?>> entry : views.entrySet()) {
			
			MapView<?> view = entry.getValue();
			
			if(excludeds.contains(view.getName())) {
				exclwarns.add(view.getName());
			} else {
				filtereds.put(entry.getKey(), view);
			}
		}
		
		logExcluded(exclwarns, log);
		
		return filtereds;
	}
		
	private MapView<REPMODEL_Config> resolveDefaultView(
			ProjectContext context, Map<String, MapView<?>> views, 
			IUserToken userToken, Log log) {
		
		// no default view so far
		MapView<REPMODEL_Config> defaultView = null;
		
		// determine the user's default map view (if possible)
		if(userToken != null) {
			// A user default that is unnamed or filtered out yields null and falls back to the
			// project default.
			defaultView = findUserDefaultView(views, userToken, log);
		}
		
		/*
		 * Take the default map view from the project, if the default was
		 * not available from the user management.
		 */
		if(defaultView == null) {
			defaultView = defaultFromProject(context);
			logDefaultView(defaultView, log);
		}
		
		return defaultView;
	}
	
	@SuppressWarnings("unchecked")
	private static MapView<REPMODEL_Config> findUserDefaultView(
			Map<String, MapView<?>> views, 
			IUserToken userToken, Log log) {
		
		// determine the user's default map view
		String name;
		try {
			name = userToken.getNameOfDefaultMapView();
		}
		catch(Exception e) {
			throw ThrowableUtil.wrap(e);
		}
		
		// valid name received?
		if(StringUtils.isNotBlank(name)) {
			
			// find the map view by it's name
			for(MapView<?> view : views.values()) {
				
				if(name.equals(view.getName())) {
					
					// bingo
					log(log, String.format(
							"Got the default map view (UM): %s", name));
					// Unchecked cast; the view's generic type is not verified.
					return (MapView<REPMODEL_Config>)view;
				}
			}
		}
		
		return null;
	}
	
	private MapView<REPMODEL_Config> defaultFromProject(ProjectContext context) {
		
		if(context == null) {
			return null;
		}
		
		// Assumes the DEFAULTS_WEBGIS configuration exists; a missing one throws
		// NullPointerException.
		return getViewByConfig((REPMODEL_Config) context.getProject()
				.getConfig(DEFAULTS_WEBGIS_Config.class).getRef_Repmodel());
	}
	
	private static void logDefaultView(MapView<REPMODEL_Config> view, Log log) {
		
		if(view == null) {
			log(log, "No default map view defined");
		}
		else {
			log(log, String.format(
					"Got the default map view (from project): %s", 
					view.getTitle()));
		}
	}
	
	/**
	 * @return the default map view.
	 */
	public MapView<REPMODEL_Config> getDefaultView() {
		return defaultView;
	}
	
	/**
	 * @return the raw map views.
	 */
	public Map<String, MapView<?>> getViews() {
		return views;
	}
	
	/**
	 * @param key the map key.
	 * 
	 * @return the map view for the given map <tt>key</tt> or <tt>null</tt>.
	 */
	public MapView<?> getViewByKey(String key) {

		return getViews().get(key);
	}
	
	/**
	 * Retrieves the map view by it's configured name.
	 * 
	 * @param name the name of the map view.
	 * 
	 * @return the map view or null.
	 */
	@SuppressWarnings({ "rawtypes" })
	public MapView<?> getViewByName(String name) {
		
		// invalid name?
		if(StringUtils.isBlank(name)) {
			
			// no map view shall be returned
			return null;
		}
		
		// find map view by it's name
		for(MapView view : getViews().values()) {
			
			// named map view?
			if(view instanceof NamedMapView) {
				
				// yes - wanted view?
				if(name.equals(((NamedMapView)view).getName())) {
					
					// yes
					return view;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * @param config the configured map view model.
	 * 
	 * @return the map view for the given map <tt>config</tt> or <tt>null</tt>.
	 */
	@SuppressWarnings("unchecked")
	public MapView<REPMODEL_Config> getViewByConfig(REPMODEL_Config config) {

		// no map key to find?
		if(config == null) {
			
			// yes
			return null;
		}
		
		// cast MapView
		return (MapView<REPMODEL_Config>) getViews().get(
				String.valueOf(config.getId_Repmodel()));
	}
	
	/**
	 * Also true when there are no views at all.
	 */
	public boolean isDefaultOnly() {
		
		for(String key : getViews().keySet()) {
			
			if(!key.equals(MapView.defaultKey())) {
				return false;
			}
		}
		
		return true;
	}
		
	private static void logExcluded(List<String> exclwarns, Log log) {
		
		if(CollectionUtils.isEmpty(exclwarns)) {
			log(log, "Got the map views (no UM exclusions)");
		}
		else {
			log(log, "Got the map views. Excluded (UM): " + exclwarns.toString());
		}
	}
	
	private static void log(Log log, String msg) {
		
		if(log != null) {
			log.add(msg);
		}
	}
}

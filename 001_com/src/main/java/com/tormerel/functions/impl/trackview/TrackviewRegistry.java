/*
 * Holds the trackview sources built at startup, keyed by layer identifier, together with the
 * external-app links, or else only the failure raised while building them. Type-specific lookups
 * scan the keys and test the source class with instanceof, and route lookups chain from a
 * feature's primary-column value to the route source. In the failure state the map is null, so
 * getFailure must be checked before any lookup method is called.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.core.config.project.Angle_Axis_List;
import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.F.imagetrackview.ImageNavigator;
import com.tormerel.functions.impl.F.route.RouteLabelFunction;
import com.tormerel.functions.impl.F.route.RouteLookupFunction;
import com.tormerel.functions.impl.trackview.point.PointLayerSource;
import com.tormerel.functions.impl.F.videotrackview.VideoLayer;

import java.util.Map;
import java.util.Optional;

public class TrackviewRegistry {

	/**
	 * Stored as passed in rather than copied; addLayer writes into it, so the caller's map changes
	 * too.
	 */
	private final Map<TextIdentifier, TrackViewSource<?>> layers;
	private final ExternalAppTrackView appConfig;
	
	private final UncheckedException failure;
	
	public TrackviewRegistry(Map<TextIdentifier, TrackViewSource<?>> layers, ExternalAppTrackView appConfig) {
		this.layers = layers;
		this.appConfig = appConfig;
		this.failure = null;
	}
	public TrackviewRegistry(UncheckedException failure) {
		this.layers=null;
		this.appConfig=null;
		this.failure=failure;
	}
	
	public Optional<Angle_Axis_List> getAngleAxisList(){
		Optional<TextIdentifier> id = findImageLayerKey();
		if (id.isPresent()) {
			// The cast holds because findImageLayerKey only returns keys whose source is an
			// ImageNavigator.
			ImageNavigator nav = (ImageNavigator)getLayer(id.get());
			return Optional.of(nav.getAngleAxisList());
		}
		return Optional.empty();
	}
	
	/**
	 * find route from lookup layer, for a certain feature by the
	 * values of column in primary column of feature layer
	 * 
	 * @param layer TrackViewSource instance of the feature layer
	 * @param layerItem TrackViewItem item instance for the feature to look up
	 * @return RouteLabelFunction instance if a route has been found, null otherwise
	 */
	public RouteLabelFunction findRoute(TrackViewSource<?> layer, TrackViewItem<?> layerItem) {
		Optional<TextIdentifier> routeLayerId = findRouteLayerKey();
		if (routeLayerId.isPresent() && layer.getPrimaryColumn()!=null) {
			// String.valueOf turns a null value into the text null, and a numeric value such as 42
			// into 42, before the lookup.
			String routeId = String.valueOf(layerItem.getFeature().getValue(layer.getPrimaryColumn()));
			RouteLookupFunction route = (RouteLookupFunction) getLayer(routeLayerId.get());
			return route.findRoute(routeId);
		}
		return null;
	}
	
	public Optional<TextIdentifier> findImageLayerKey(){
		// HashMap iteration order is unspecified, so with several image sources the one returned
		// is arbitrary; the factory adds at most one source of each type.
		for (TextIdentifier id : layers.keySet()){
			if (isImageLayer(id)){
				return Optional.of(id);
			}
		}
		return Optional.empty();
	}
	public Optional<TextIdentifier> findVideoLayerKey(){
		for (TextIdentifier id : layers.keySet()){
			if (isVideoLayer(id)){
				return Optional.of(id);
			}
		}
		return Optional.empty();
	}
	public Optional<TextIdentifier> findRouteLayerKey(){
		for (TextIdentifier id : layers.keySet()){
			if (isRouteLayer(id)){
				return Optional.of(id);
			}
		}
		return Optional.empty();
	}
	
	public void addLayer(ServiceSource<?> service, TextIdentifier layer, MapLayer<?> mapLayer, Pitch_List pitchlist){
		// Existing keys are kept, so a configured image, video or route source is never replaced
		// by a point source.
		if (!layers.containsKey(layer)) layers.put(layer, new PointLayerSource(service, layer, mapLayer, pitchlist));
	}
	
	public TrackViewSource getLayer(TextIdentifier layer){
		return layers.get(layer);
	}
	
	public boolean isImageLayer(TextIdentifier layer){
		// Unknown identifiers give false rather than a failure.
		if (layers.containsKey(layer)) return (layers.get(layer) instanceof ImageNavigator);
		return false;
	}
	
	public boolean isVideoLayer(TextIdentifier layer){
		if (layers.containsKey(layer)) return (layers.get(layer) instanceof VideoLayer);
		return false;
	}
	
	public boolean isRouteLayer(TextIdentifier layer){
		if (layers.containsKey(layer)) return (layers.get(layer) instanceof RouteLookupFunction);
		return false;
	}
	
	public UncheckedException getFailure() {
		return this.failure;
	}
	
	public ExternalAppTrackView getAppConfig() {
		return this.appConfig;
	}
	
}

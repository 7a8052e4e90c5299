/*
 * Builds the trackview registry from project configuration. It resolves the configured image,
 * video and route sections to feature layers and wraps each in a trackview source keyed by its
 * REST layer identifier. Each create method returns null when its section is absent or its feature
 * layer cannot be resolved, and throws when the layer resolves but a required field does not.
 * createRegistry needs at least one image or video source, plus a matching external-app link for
 * each one present. It adds the route source only alongside a video source that has a route-id
 * column, and turns any exception into a failure registry instead of propagating it.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.core.config.project.Angle_Axis_List;
import com.tormerel.core.config.project.EXTERNALAPP_TRACKVIEW_Config;
import com.tormerel.core.config.project.IMAGELAYER_Config;
import com.tormerel.core.config.project.ROUTELAYER_Config;
import com.tormerel.core.config.project.TRACKVIEW_Config;
import com.tormerel.core.config.project.VIDEOLAYER_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.F.imagetrackview.ImageNavigator;
import com.tormerel.functions.impl.F.route.RouteLookupFunction;
import com.tormerel.functions.impl.F.videotrackview.RoadstarTimeSource;
import com.tormerel.functions.impl.F.videotrackview.StartTimeSource;
import com.tormerel.functions.impl.F.videotrackview.VideoLayer;
import com.tormerel.functions.impl.F.videotrackview.VideoTimeSource;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.HashMap;
import java.util.Map;

public class TrackviewFactory {

	private TrackviewFactory() {}

	public static TrackviewRegistry createRegistry(TRACKVIEW_Config trackview) {
		try {
			// Keys come from each mapping's REST layer, so if the image and video layers resolve
			// to the same identifier the later video put replaces the image entry.
			Map<TextIdentifier, TrackViewSource<?>> layers = new HashMap<>();
			boolean hasVideoOrPanorama=false;
			EXTERNALAPP_TRACKVIEW_Config externalAppConfig = trackview.getEXTERNALAPP_TRACKVIEW();
			// Built first so the image and video branches below can check that their external-app
			// link is present.
			ExternalAppTrackView extApp = new ExternalAppTrackView(externalAppConfig);

			// create image layer
			ImageNavigator img = createImageLayer(trackview);
			if (img != null) {
				hasVideoOrPanorama=true;
				// An image layer without its link aborts the whole registry; the throw lands in
				// the catch below and yields a failure registry.
				if (extApp.getImageLink() == null) {
					throw ThrowableUtil.create("missing externalappurl for image layer. "
							+ "when configuring a panorama image layer, "
							+ "there must also be a valid EXTAPPKEY_IMAGE configured!", null);
				}
				layers.put(img.getLayer(), img);
			}

			VideoLayer video = createVideoLayer(trackview);
			if (video != null) {
				hasVideoOrPanorama = true;
				if (extApp.getVideoLink() == null) {
					throw ThrowableUtil.create("missing externalappurl for video layer. "
							+ "when configuring a video layer, "
							+ "there must also be a valid EXTAPPKEY_VIDEO configured!", null);
				}
				layers.put(video.getLayer(), video);
				
				// The route section is read only inside the video branch, so a route layer
				// configured without a video layer is never resolved.
				RouteLookupFunction route = createRouteLayer(trackview);
				if (route != null ){
					// TrackviewRegistry.findRoute reads the route id from the source's primary
					// column, so without one the route entry could never be matched; it is left
					// out with a warning instead of failing.
					if (video.getPrimaryColumn()!=null){
						layers.put(route.getLayer(), route);
					}
					else {
						ThrowableUtil.logWarning(Logs.CONFIG, "ignoring trackview route layer because the video layer has no route-id colmun configured. "
								+ "in order to associate route information with video information,"
								+ "both route-id field on the videolayer and route-layer must be configured.", null);
					}
				}
			}
			
			// Reached when both sections are absent or neither feature layer resolved, since those
			// cases return null rather than throwing.
			if (hasVideoOrPanorama == false) {
				throw ThrowableUtil.create("neither image layer or video layer available!", null);
			}
			return new TrackviewRegistry(layers, extApp);
			
		} catch (Exception e) {
			// The failure registry has null layers and app config, so callers must check
			// getFailure before any lookup.
			return new TrackviewRegistry(ThrowableUtil.create("FAILED :: initialize trackview (panorama images / videos) description", e));
		}
	}

	public static ImageNavigator createImageLayer(TRACKVIEW_Config trackview) {
		IMAGELAYER_Config imagelayer = trackview.getIMAGELAYER();
		// An absent section and an unresolved feature layer both fall through to null, letting
		// createRegistry go on to the video layer.
		if (imagelayer != null) {
			LayerMapping mapping = LayerMappingFactory.createMapping(imagelayer);
			MapLayer<?> layer = FeatureLayerResolver.getFeatureLayer(mapping);
			if (layer != null) {
				String filenameField = imagelayer.getFILENAMEFIELD().getSelfield();
				LayerField filename = layer.getColumn(filenameField);
				if (filename!=null) {
					String orientationField = imagelayer.getORIENTATIONFIELD().getSelfield();
					LayerField orientation = layer.getColumn(orientationField);
					if (orientation!=null) {
						// The axis list comes from the orientation field config and is later
						// exposed through TrackviewRegistry.getAngleAxisList.
						Angle_Axis_List angleList = imagelayer.getORIENTATIONFIELD().getAxis();
						TextIdentifier id = mapping.getRestLayer();
						return new ImageNavigator(MapServiceLookup.fromProjectConfig(mapping), id, layer, angleList, filename, orientation);
					}
					else {
						throw ThrowableUtil.create("failed to resolve orientation field on panorama image layer (layer: "+layer.getName()+", field: "+orientationField+")", null);
					}
				}
				else {
					throw ThrowableUtil.create(String.format("failed to resolve filename field on panorama image layer (layer: %s, field: %s)", layer.getName(), filenameField), null);
				}
			}
		}
		return null;
	}
	
	public static VideoLayer createVideoLayer(TRACKVIEW_Config trackview) {
		VIDEOLAYER_Config videolayer = trackview.getVIDEOLAYER();
		if (videolayer != null) {
			LayerMapping mapping = LayerMappingFactory.createMapping(videolayer);
			MapLayer<?> layer = FeatureLayerResolver.getFeatureLayer(mapping);
			if (layer != null) {
				LayerField filename = layer.getColumn(getFilenameField(videolayer));
				// The time source is created before the filename check, so a failing time-source
				// setup is reported ahead of a missing filename field.
				VideoTimeSource vidTime = createVideoTimeSource(layer, videolayer);
				if (filename!=null) {
					// Null when no route-id field is configured; a configured but unresolvable
					// field throws instead.
					DataColumn routeId = resolveRouteIdColumn(videolayer, layer);
					return new VideoLayer(MapServiceLookup.fromProjectConfig(mapping), mapping.getRestLayer(), layer, filename, routeId, vidTime);
				}
				else {
					throw ThrowableUtil.create(String.format("failed to resolve filename field on video layer (layer: %s, filename field: %s)", 
							layer.getName(), getFilenameField(videolayer), null));
				}
			}
		}
		return null;
	}
	
	protected static DataColumn resolveRouteIdColumn(VIDEOLAYER_Config videolayer, MapLayer<?> layer) {
		if (videolayer.getROUTEIDFIELD()!=null) {
			LayerField routeId = layer.getColumn(videolayer.getROUTEIDFIELD().getSelfield());
			if (routeId==null) {
				throw ThrowableUtil.create(String.format("failed to resolve routeid field on video layer (layer: %s, filename field: %s)", 
						layer.getName(), getFilenameField(videolayer), null));
			}
			return routeId;
		}
		return null;
	}
	
	protected static String getRouteIdField(VIDEOLAYER_Config videold) {
		if (videold.getROUTEIDFIELD()!=null) {
			return videold.getROUTEIDFIELD().getSelfield();
		}
		return null;
	}
	
	protected static String getFilenameField(VIDEOLAYER_Config videold) {
		return videold.getFILENAMEFIELD().getSelfield();
	}
	
	protected static VideoTimeSource createVideoTimeSource(MapLayer<?> layer, VIDEOLAYER_Config videold) {
		// A roadstar timing section takes precedence; otherwise the start-time source is built
		// from the DFG section, which is passed whether or not it is set.
		if (videold.getVIDEO_TIME_ROADSTAR()!=null) {
			return RoadstarTimeSource.create(layer, videold.getVIDEO_TIME_ROADSTAR());
		}
		return StartTimeSource.create(layer, videold.getVIDEO_TIME_DFG());
	}
	
	public static RouteLookupFunction createRouteLayer(TRACKVIEW_Config trackview) {
		ROUTELAYER_Config routelayer = trackview.getROUTELAYER();
		// Same pattern as the image layer: null for an absent section or unresolved feature layer,
		// an exception when the route-id field is missing.
		if (routelayer != null) { 
			LayerMapping mapping = LayerMappingFactory.createMapping(routelayer);
			MapLayer<?> layer = FeatureLayerResolver.getFeatureLayer(mapping);
			if (layer!=null) {
				String fieldName = routelayer.getROUTEIDFIELD().getSelfield();
				LayerField routeId = layer.getColumn(fieldName);
				if (routeId!=null) {
					TextIdentifier id = mapping.getRestLayer();
					return new RouteLookupFunction(MapServiceLookup.fromProjectConfig(mapping), id, layer, routeId);
				}
				else {
					throw ThrowableUtil.create(String.format("failed to resolve route-id field on route-layer (layer: %s, field: %s)", layer.getName(), fieldName), null);
				}
			}
		}
		return null;
	}
	
}

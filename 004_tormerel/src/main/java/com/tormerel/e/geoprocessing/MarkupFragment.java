/*
 * Writes a request's markup elements into the markup workspace and exposes them as layers. The
 * constructor fixes a braced, upper-case GUID, then drives the workspace through expire, build
 * buffers, create features and collect, keeping the collected markup layers. Workspace cleanup
 * runs even if a step fails. createLayer groups the layers under one root group layer named after
 * the GUID, and collectLayerDescriptions maps them onto the default map's layer descriptions.
 */
package com.tormerel.e.geoprocessing;

import com.esri.arcgis.carto.IGroupLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerDescription;
import com.esri.arcgis.carto.ILayerDescriptions;
import com.esri.arcgis.carto.ILayerGeneralProperties;
import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerInfo;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Markup;
import com.tormerel.comm.util.Objects;
import com.tormerel.constant.IntConstants;
import com.tormerel.layer.LayerInfoTree;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.layer.ServerMapInfo;
import com.tormerel.markup.DisplayContext;
import com.tormerel.markup.MarkupFactory;
import com.tormerel.markup.MarkupLayer;
import com.tormerel.markup.MarkupWorkspace;
import com.tormerel.serial.GroupLayerFactory;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ILog;
import com.tormerel.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MarkupFragment extends FragmentLayer {

	/**
	 * Markup layers collected under this fragment's GUID; createRootLayer and
	 * collectLayerDescriptions both walk them in list order.
	 */
	private final List markupLayers;
	/**
	 * Braced, upper-case id such as {AB12}; the braces are stripped again wherever the id names or
	 * describes a layer.
	 */
	private final String guid;

	public MarkupFragment(Type_Map_Fragment_Markup fragment, Type_Spatial_Reference reference, ISoeContext context) {
		// Uses IntConstants.FIRST as the fragment number, which is passed on to
		// buildFeatureBuffers.
		this(IntConstants.FIRST, fragment, reference, context);
	}

	public MarkupFragment(int fragmentNmbr, Type_Map_Fragment_Markup fragmentMarkup,
			Type_Spatial_Reference spatialReference, ISoeContext context) {
		super(fragmentMarkup, context);
		final ILog log = context.getLog();
		// A given markup id is kept, so requests for the same markup share one GUID. Without an
		// id, a fresh UID is used, and the log warns that multipage markup may have problems.
		if (!Objects.isVoid(fragmentMarkup.getId_Markup())) {
			this.guid = StringUtil.getMessage("{%s}", fragmentMarkup.getId_Markup()).toUpperCase(Locale.ENGLISH);
		} else {
			this.guid = StringUtil.getMessage("{%s}", StringUtil.createUID()).toUpperCase(Locale.ENGLISH);
			log.info(ELogCategory.MAP,
					"MapFragmentMarkup (synGuid: %s) not present in map fragment, create a GUID, there may be problems with multipage markup...",
					this.guid);
		}
		log.debug(ELogCategory.MAP, "MapFragmentMarkup (synGuid: %s) created, fetching MarkupWorkspace...", this.guid);
		final DisplayContext markupDisplay = new DisplayContext(fragmentMarkup, spatialReference);
		// Declared outside the try so the finally block can tell whether the workspace was
		// obtained at all.
		MarkupWorkspace workspace = null;
		try {
			workspace = MarkupFactory.getMarkupWorkspace(context);
			log.debug(ELogCategory.MAP, "MapFragmentMarkup, got MarkupWorkspace (%s), expiring features (cleanup)...",
					String.valueOf(workspace));
			// The steps run in a fixed order (expire, build buffers for this fragment's elements,
			// create features, collect layers), and the last three are keyed by the same GUID.
			workspace.expireFeatures(context);
			log.debug(ELogCategory.MAP,
					"MapFragmentMarkup, complete expiring features, creating feature buffers for markup in request...");
			workspace.buildFeatureBuffers(fragmentNmbr, this.guid, fragmentMarkup.getMarkup_Elements(), markupDisplay,
					context);
			log.debug(ELogCategory.MAP,
					"MapFragmentMarkup, got feature buffers for markup in request, creating features in workspace...");
			workspace.createFeatures(this.guid, context);
			log.debug(ELogCategory.MAP,
					"MapFragmentMarkup, complete creating features in workspace, retrieving markup layers from MarkupWorkspace...");
			this.markupLayers = workspace.collectFeatures(this.guid, context);
			log.debug(ELogCategory.MAP,
					"MapFragmentMarkup, got markup layers from MarkupWorkspace, cleaning up MarkupWorkspace (synGuid: %s)...",
					this.guid);
		} finally {
			// Cleanup runs after success or failure once the workspace exists; if
			// getMarkupWorkspace itself throws, there is nothing to clean.
			if (workspace != null) {
				workspace.refreshFeatures(this.guid, context);
				log.debug(ELogCategory.MAP, "MapFragmentMarkup, complete cleaning up MarkupWorkspace...");
				workspace.isAvailable(context);
			}
		}
	}

	@Override
	public final void prepare(ISoeContext context) {
		
	}

	private IGroupLayer createRootLayer(ISoeContext context) {
		try {
		// Example: guid {AB12} gives guidPure AB12 and a root layer named SYN_MARKUP_AB12 whose
		// description is AB12.
		String guidPure = this.guid.replace("{", "").replace("}", "");
		IGroupLayer rootLayer = GroupLayerFactory.createGroupLayer(
				StringUtil.getMessage("%s_%s", WRITE_PREFIX, guidPure), context);
		// A failure to set the description, or a root without general properties, is only logged
		// as a warning; the root layer is still built and returned.
		if (rootLayer instanceof ILayerGeneralProperties) {
			try {
				ILayerGeneralProperties generalProperties = (ILayerGeneralProperties) rootLayer;
				generalProperties.setLayerDescription(guidPure);
			} catch (Exception ex) {
				RuntimeException hx = context.getUncheckedException(ex,ELogCode.ERROR_LAYER_PROPERTIES,
						"failed to set layer description on markup root layer (markup id: %s), markup may not display correctly",
						guidPure);
				context.getLog().warn(ELogCategory.MAP, hx);
			}
		} else {
			RuntimeException hx = context.getUncheckedException(null,
					ELogCode.ERROR_LAYER_PROPERTIES,
					"failed to set layer description on markup root layer (markup id: %s), markup may not display correctly",
					guidPure);
			context.getLog().warn(ELogCategory.MAP, hx);
		}
		for (Iterator iter = this.markupLayers.iterator(); iter.hasNext();) {
			MarkupLayer markupLayer = (MarkupLayer) iter.next();
			ILayer childLayer = markupLayer.createLayer(context);
			// Markup layers that produce no layer are skipped, so the root may hold fewer children
			// than markupLayers.
			if (childLayer != null) {
				rootLayer.add(childLayer);
			}
		}
		return rootLayer;
		} catch (IOException ioe) {
			// Checked I/O errors from the layer API are rethrown as the context's unchecked error.
			throw context.getUncheckedException(ioe, ELogCode.ERROR_LAYER_PROPERTIES, "failed to create the markup layers");
		}
	}

	/**
	 * Builds layer descriptions for the default map: ids that have markup get one description per
	 * markup layer based on the existing one, and other ids resolved by the info tree keep the
	 * server's description. Order follows the keys of the map from buildMap.
	 */
	public final List collectLayerDescriptions(ISoeContext context) {
		try {
		// layer descriptions to be construct
		IMapServer server = (IMapServer) context.getServerObject();
		String defaultMapName = server.getDefaultMapName();
		IMapServerInfo mapServerInfo = server.getServerInfo(defaultMapName);
		IMapDescription mapDescription = mapServerInfo.getDefaultMapDescription();
		ILayerDescriptions layerDescriptions = mapDescription.getLayerDescriptions();
		int rootLayersCount = layerDescriptions.getCount();
		// Indexes every description in the default map description's collection by its layer id.
		Map layerDescriptionsById = new LinkedHashMap();
		for (int x = 0; x < rootLayersCount; x++) {
			ILayerDescription layerDescription = layerDescriptions.getElement(x);
			layerDescriptionsById.put(layerDescription.getID(), layerDescription);
		}
		ServerMapInfo serverInfo = MapWrapperRegistry.getServerWrapper(context);
		LayerInfoTree infoTree = serverInfo.getLayerInfos();
		List used = new ArrayList();
		Map keyByMarkup = new LinkedHashMap();
		for (Iterator iter = this.markupLayers.iterator(); iter.hasNext();) {
			MarkupLayer markupLayer = (MarkupLayer) iter.next();
			// Each markup layer id is resolved through the info tree, and markup layers sharing a
			// resolved id are grouped in first-seen order; e.g. two layers resolving to 3 give {3:
			// [m1, m2]}.
			int resolved = infoTree.getNode(markupLayer.getLayerId()).getId();
			used.add(infoTree.getNode(resolved));
			if (!keyByMarkup.containsKey(Integer.valueOf(resolved))) {
				keyByMarkup.put(Integer.valueOf(resolved), new ArrayList());
			}
			List markups = (List) keyByMarkup.get(Integer.valueOf(resolved));
			markups.add(markupLayer);
		}
		// The map built from the used nodes decides which ids are returned and in what order; only
		// its keys are read.
		Map missing = infoTree.buildMap(used, context);
		List backward = new ArrayList();
		for (Iterator iter = missing.keySet().iterator(); iter.hasNext();) {
			Integer resolved = (Integer) iter.next();
			ILayerDescription current = (ILayerDescription) layerDescriptionsById.get(resolved);
			// A grouped id yields one description per markup layer, each derived from the server's
			// description for that id, so id 3 above yields two.
			if (keyByMarkup.containsKey(resolved)) {
				List markups = (List) keyByMarkup.get(resolved);
				for (Iterator mIter = markups.iterator(); mIter.hasNext();) {
					MarkupLayer markup = (MarkupLayer) mIter.next();
					backward.add(markup.describeLayer(current, context));
				}
			} else {
				backward.add(current);
			}
		}
		return backward;
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_LAYER_PROPERTIES, "failed to collect the layer descriptions");
		}
	}

	@Override
	public final ILayer createLayer(ISoeContext trans) {
		return this.createRootLayer(trans);
	}

	/**
	 * Prefix for the root group layer name, joined to the GUID with an underscore.
	 */
	private final static String WRITE_PREFIX = "SYN_MARKUP";
}

/*
 * Walks a layer tree and repoints feature and raster layers whose data source cannot be opened,
 * using a manifest.json found beside the document's folder. repairLayer recurses through composite
 * and mosaic layers and sums the repairs. repairDataLayer logs the broken path, gets a root
 * directory from getMatchingRoot and passes the rest of the path to findRepairedPath, which
 * searches the manifest's databases.
 */
package com.tormerel.layer.util;

import com.esri.arcgis.carto.ICompositeLayer;
import com.esri.arcgis.carto.IDataLayer;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.IMosaicLayerProxy;
import com.esri.arcgis.carto.IRasterLayer;
import com.esri.arcgis.geodatabase.IDatasetName;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IRaster;
import com.esri.arcgis.geodatabase.IWorkspaceName;
import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.esri.arcgis.system.IName;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class DatasourceRepairer {

	private final String documentPath;

	public DatasourceRepairer(String documentPath) {
		super();
		this.documentPath = documentPath;
	}

	/**
	 * Returns how many data sources were repaired in this layer and its sublayers. A feature or
	 * raster layer is repaired only when its feature class or raster is null and it also
	 * implements IDataLayer.
	 */
	public final int repairLayer(ILayer layer, ISoeContext context) throws IOException {
		int outcome = 0;
		if (layer instanceof IFeatureLayer) {
			final IFeatureLayer featureLayer = (IFeatureLayer) layer;
			final IFeatureClass featureClass = featureLayer.getFeatureClass();
			/* unknown datasource */
			if (featureClass == null && layer instanceof IDataLayer) {
				outcome = repairDataLayer((IDataLayer) layer, layer.getName(), documentPath, context);
			}
			context.releaseImmediately(featureClass);
			context.releaseLater(featureLayer);
		}
		else if (layer instanceof IRasterLayer) {
			final IRasterLayer rasterLayer = (IRasterLayer) layer;
			final IRaster raster = rasterLayer.getRaster();
			if (raster == null && layer instanceof IDataLayer) {
				outcome = repairDataLayer((IDataLayer) layer, layer.getName(), documentPath, context);
			}
			context.releaseImmediately(raster);
			context.releaseLater(rasterLayer);
		}
		else if (layer instanceof ICompositeLayer) {
			try {
				layer.getName();
				final ICompositeLayer compositeLayer = (ICompositeLayer) layer;
				final int layerCount = compositeLayer.getCount();
				ILayer layerDelegate;
				for (int i = 0; i < layerCount; i++) {
					layerDelegate = compositeLayer.getLayer(i);
					outcome += repairLayer(layerDelegate, context);
					context.releaseImmediately(layerDelegate);
				}
				context.releaseLater(compositeLayer);
			}
			catch (Exception e) {
				/* known composite layers: mosaic layer */
				try {
					// When walking the layer as a composite throws, it is retried as a mosaic
					// layer by repairing its boundary and footprint layers. If that fails too, the
					// first exception is rethrown and any counts added before it are lost.
					final IMosaicLayerProxy mosaicLayer = new IMosaicLayerProxy(layer);
					final IFeatureLayer boundaryLayerDelegate = mosaicLayer.getBoundaryLayer();
					outcome += repairLayer(boundaryLayerDelegate, context);
					final IFeatureLayer footprintLayerDelegate = mosaicLayer.getFootprintLayer();
					outcome += repairLayer(footprintLayerDelegate, context);
					context.releaseLater(mosaicLayer);
					context.releaseImmediately(boundaryLayerDelegate);
					context.releaseImmediately(footprintLayerDelegate);
				}
				catch (Exception e1) {
					throw e;
				}
			}
		}
		return outcome;
	}

	/**
	 * layerSource is the document path, which is used to locate the manifest; the workspace path
	 * is logged before any repair is tried.
	 */
	private static int repairDataLayer(IDataLayer dataLayer, String layerName, String layerSource, ISoeContext context) {
		int outcome;
		outcome = 0;
		final IName ds;
		final IDatasetName dsn;
		IWorkspaceName wsn;
		final String pn;
		context.getLog().info(ELogCategory.MAP,
				"found layer '%s' with possibly damaged datasource '%s'. " + "Please publish MXDs with ArcMap Staging folder enabled in the future to prevent this issue", layerName,
				(pn = (wsn = (dsn = (IDatasetName) (ds = dataLayer.getDataSourceName())).getWorkspaceName()).getPathName()));
		final File root;
		String oldPath;
		oldPath = pn;
		// Example: for /data/proj/gdb/roads.gdb, where /data exists but /data/proj does not, root
		// is /data and the suffix /proj/gdb/roads.gdb is passed on. When every directory exists,
		// root is null and only a warning is logged.
		root = getMatchingRoot(oldPath);
		if (root != null) {
			final String newPath;
			if ((newPath = findRepairedPath(layerSource, oldPath.substring(root.toString().length()), context)) != null) {
				wsn.setPathName(newPath);
				++outcome;
				context.getLog().info(ELogCategory.MAP, "layer '%s' datasource repaired with value '%s'", layerName, newPath);
			}
		}
		else {
			context.getLog().warn(ELogCategory.MAP, context.getUncheckedException(null, ELogCode.ERROR_MXD,
					"unable to repair datasource of layer '%s' in %s, " + "damaged datasource path '%s' could not be resolved", layerName, layerSource, pn));
		}
		context.releaseImmediately(ds);
		context.releaseImmediately(dsn);
		context.releaseImmediately(wsn);
		return outcome;
	}

	/**
	 * Collects the path and each ancestor below the file-system root, then checks them from the
	 * top down. The first missing entry selects the existing one just above it, a missing topmost
	 * ancestor is returned itself, and null means every level exists.
	 */
	private static File getMatchingRoot(String absDamagedPath) {
		/* walk down from the topmost ancestor; at the first missing directory take the existing one above it */
		File root = null;
		File child;
		int fCount;
		final List parents = new ArrayList();
		child = new File(absDamagedPath);
		while (child.getParent() != null) {
			parents.add(child);
			child = new File(child.getParent());
		}
		for (int i = parents.size() - 1; i >= 0; i--) {
			if (!((File) parents.get(i)).exists()) {
				// i + 1 equals the list size only when the topmost entry is missing, so the index
				// steps back to that entry.
				if ((fCount = i + 1) == parents.size())
					--fCount;
				root = (File) parents.get(fCount);
				break;
			}
		}
		return root;
	}

	/**
	 * Looks for manifest.json in the parent of the document's folder, e.g. /srv/pub/site/map.mxd
	 * gives /srv/pub/manifest.json. The first database whose onServerConnectionString ends with
	 * the suffix supplies the path, minus its first 9 characters. An unreadable or bad file, or no
	 * match, gives null.
	 */
	private static String findRepairedPath(String layerSource, String datasourceSuffix, ISoeContext context) {
		String newPath;
		JSONArray dbParentArray;
		JSONObject manifestObject;
		JSONObject databaseObject;
		newPath = null;
		final File manifestFile;
		if ((manifestFile = new File(new File(layerSource).getParentFile().getParent(), "manifest.json")).canRead()) {
			try {
				manifestObject = new JSONObject(new String(Files.readAllBytes(manifestFile.toPath())));
				for (int i = 0; i < (dbParentArray = manifestObject.getJSONArray("databases")).length(); i++) {
					if ((databaseObject = (JSONObject) dbParentArray.get(i)).getString("onServerConnectionString").endsWith(datasourceSuffix)) {
						newPath = databaseObject.getString("onServerConnectionString").substring(9);
						break;
					}
				}
			}
			catch (Exception e) {
				context.getLog().warn(ELogCategory.MAP, context.getUncheckedException(e, ELogCode.ERROR_MXD, "unable to parse manifest file at '%s' for repairing datasources", manifestFile));
			}
		}
		else {
			context.getLog().warn(ELogCategory.MAP,
					context.getUncheckedException(null, ELogCode.ERROR_MXD, "unable to read manifest file at '%s' for repairing datasources", manifestFile));
		}
		return newPath;
	}

}

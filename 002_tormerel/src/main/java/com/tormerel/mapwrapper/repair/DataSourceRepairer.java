/*
 * Walks a layer tree and repairs feature or raster layers whose data cannot be opened by rewriting
 * the workspace path of their data source. repairLayers recurses through composite layers. When
 * treating a layer as a composite throws, it falls back to the boundary and footprint layers of a
 * mosaic layer. It adds up the repairs reported by repairDataSource. That method finds the deepest
 * part of the broken workspace path that still exists and looks up the unresolved remainder in a
 * manifest.json above basePath. On a match it sets the workspace path to the matching connection
 * string. COM objects are released through the context as they are processed.
 */
package com.tormerel.mapwrapper.repair;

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
import com.esri.arcgis.server.json.JSONObject;
import com.esri.arcgis.system.IName;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ErrorLogger;
import com.tormerel.util.StringUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Tool for repairing damaged data source paths in the map document. Involved layers will be
 * recursively searched.
 */
public final class DataSourceRepairer {
    /**
     * Path of the map document; it locates manifest.json, the grandparent folder of this path, and
     * appears in log messages.
     */
    private final String basePath;

    public DataSourceRepairer(final String basePath) {
        this.basePath = basePath;
    }

    /**
     * Tries to repair damaged layers.
     *
     * @return the number of repaired layers.
     */
    public final int repairLayers(final ILayer layer,
                                  final ISoeContext context) {
        // Sum for this layer and all nested layers; each repaired data source adds one.
        int repairedLayers = 0;
        if (layer instanceof IFeatureLayer) {
            final IFeatureLayer featureLayer = (IFeatureLayer) layer;
            final IFeatureClass featureClass = featureLayer.getFeatureClass();
            // IFeatureClass == null means unable to access data source.
            if (featureClass == null && layer instanceof IDataLayer) {
                repairedLayers += repairDataSource((IDataLayer) layer, layer.getName(), basePath, context);
            }
            context.releaseImmediately(featureClass);
            context.releaseLater(featureLayer);
        } else if (layer instanceof IRasterLayer) {
            final IRasterLayer rasterLayer = (IRasterLayer) layer;
            final IRaster raster = rasterLayer.getRaster();
            // A null raster is treated like a null feature class: the data source is considered
            // unreachable.
            if (raster == null && layer instanceof IDataLayer) {
                repairedLayers += repairDataSource((IDataLayer) layer, layer.getName(), basePath, context);
            }
            context.releaseImmediately(raster);
            context.releaseLater(rasterLayer);
        } else if (layer instanceof ICompositeLayer) {
            try {
                // The name is read before the composite cast; if this or any later step throws,
                // control moves to the mosaic fallback below.
                layer.getName();
                final ICompositeLayer compositeLayer = (ICompositeLayer) layer;
                final int numLayers = compositeLayer.getCount();
                for (int i = 0; i < numLayers; i++) {
                    final ILayer childLayer = compositeLayer.getLayer(i);
                    // Nested composite layers are searched to any depth, and their counts are
                    // added.
                    repairedLayers += repairLayers(childLayer, context);
                    context.releaseImmediately(childLayer);
                }
                context.releaseLater(compositeLayer);
            } catch (Exception e) {
                // The layer is retried as a mosaic layer, and its boundary and footprint feature
                // layers each go through repairLayers.
                IMosaicLayerProxy mosayicLayerProxy = null;
                try {
                    mosayicLayerProxy = new IMosaicLayerProxy(layer);

                    final IFeatureLayer childLayer1 = mosayicLayerProxy.getBoundaryLayer();
                    repairedLayers += repairLayers(childLayer1, context);

                    final IFeatureLayer childLayer2 = mosayicLayerProxy.getFootprintLayer();
                    repairedLayers += repairLayers(childLayer2, context);

                    context.releaseLater(mosayicLayerProxy);
                    context.releaseImmediately(childLayer1);
                    context.releaseImmediately(childLayer2);
                } catch (Exception e2) {
                    // If the mosaic attempt also fails, the exception from the composite attempt
                    // is rethrown, not e2.
                    throw e;
                }
            }
        }
        return repairedLayers;
    }

    private static int repairDataSource(final IDataLayer dataLayer,
                                        final String layerName,
                                        final String basePath,
                                        final ISoeContext context) {
        int repairedLayers = 0;
        final IName dataSourceName = dataLayer.getDataSourceName();
        // The cast requires the data source name to be an IDatasetName; any other IName type
        // raises ClassCastException to the caller.
        final IDatasetName datasetName = (IDatasetName) dataSourceName;
        final IWorkspaceName wsName = datasetName.getWorkspaceName();
        final String workspacePath = wsName.getPathName();
        context.getLog().info(ELogCategory.MAP, "found layer '%s' with possibly damaged " +
                                                "datasource '%s'. Please publish MXDs with " +
                                                "ArcMap Staging folder enabled in the future " +
                                                "to prevent this issue", layerName, workspacePath);
        // Null when every level of the path exists, or when the path has no parent; that case
        // takes the "could not be resolved" branch.
        final File existingFolder = findExistingPath(workspacePath);
        if (existingFolder != null) {
            // Look up the unresolved remainder of the path in the manifest file.
            final String repairedWorkspacePath = findManifestPath(
                    basePath, workspacePath.substring(existingFolder.toString().length()), context);
            if (repairedWorkspacePath != null) {
                // Changing the path on the workspace name redirects the layer's data source; the
                // count increases only when the manifest yielded a match.
                wsName.setPathName(repairedWorkspacePath);
                repairedLayers++;
                context.getLog().info(ELogCategory.MAP, "layer '%s' datasource repaired " +
                                                        "with value '%s'", layerName, repairedWorkspacePath);
            }
        } else {
            context.getLog().warn(ELogCategory.MAP, context.getUncheckedException(null,
                        ELogCode.ERROR_MXD, "unable to repair datasource of layer '%s' in %s, " +
                                            "damaged datasource path '%s' could not be resolved",
                        layerName, basePath, workspacePath));
            // The same failure is reported both to the context log and to ErrorLogger.
            ErrorLogger.logError(StringUtil.getMessage("unable to repair datasource of layer " +
                        "'%s' in %s, damaged datasource path '%s' could not be resolved",
                        layerName, basePath, workspacePath));
        }
        // The three name objects are released on both branches before returning.
        context.releaseImmediately(dataSourceName);
        context.releaseImmediately(datasetName);
        context.releaseImmediately(wsName);
        return repairedLayers;
    }

    private static File findExistingPath(final String damagedWorkspacePath) {
        // Stays null unless some level of the path is missing.
        File lastFolder = null;
        final List<File> parentList = new ArrayList<>();
        File file = new File(damagedWorkspacePath);
        while (file.getParent() != null) { // Stops at the root directory.
            parentList.add(file);
            file = new File(file.getParent());
        }
        // The loop walks from the top-most entry down toward the full path, so the first missing
        // entry found is the shallowest one.
        for (int i = parentList.size() - 1; i >= 0; i--) {
            if (!parentList.get(i).exists()) {
                int index = i;
                // Walking down from the root, take the parent of the first missing folder
                // (or the missing folder itself if it is the top-most entry).
                if (i + 1 != parentList.size()) {
                    index = i + 1;
                }
                // For C:\data\proj\db.gdb with only C:\data existing, the list is [db.gdb path,
                // C:\data\proj, C:\data]; i=1 is missing, index becomes 2, and C:\data is
                // returned.
                lastFolder = parentList.get(index);
                break;
            }
        }
        return lastFolder;
    }

    // Searches the manifest.json two levels above the map document for a database whose
    // connection string ends with the given path remainder.
    private static String findManifestPath(final String mxdPath,
                                           final String mapDocRepairContinuation,
                                           final ISoeContext context) {
        // For basePath /a/b/map.mxd the parent is /a/b, its parent is /a, so the file read is
        // /a/manifest.json.
        final File manifest = new File(new File(mxdPath).getParentFile().getParent(), "manifest.json");
        if (manifest.canRead()) {
            try {
                final JSONObject manifestDoc = new JSONObject(new String(Files.readAllBytes(manifest.toPath())));
                // The first database whose connection string ends with the remainder wins; a
                // missing "databases" array throws and is logged below.
                for (int i=0; i<manifestDoc.getJSONArray("databases").length(); i++) {
                    JSONObject database = (JSONObject) manifestDoc.getJSONArray("databases").get(i);
                    if (database.getString("onServerConnectionString").endsWith(mapDocRepairContinuation)) {
                        // Drop the 9-character prefix of the connection string.
                        return database.getString("onServerConnectionString").substring(9);
                    }
                }
            } catch (Exception e) {
                // Parse or lookup failures are logged only, and null is returned, so the layer
                // stays unrepaired.
                context.getLog().warn(ELogCategory.MAP, context.getUncheckedException(e, ELogCode.ERROR_MXD,
                        "unable to parse manifest file at '%s' for repairing datasources", manifest));
            }
        } else {
            context.getLog().warn(ELogCategory.MAP, context.getUncheckedException(null, ELogCode.ERROR_MXD,
                    "unable to read manifest file at '%s' for repairing datasources", manifest));
        }
        // Reached when the manifest is unreadable, fails to parse, or has no matching entry.
        return null;
    }
}

/*
 * Builds, once per fragment, a feature layer over the first feature class of the shapefile
 * workspace in the upload directory, and caches it through layerRef. If an uploaded .lyr file
 * yields a feature layer, that layer is reused and isNativeStyleEnabled reports false; otherwise a
 * new FeatureLayer is created and it stays true.
 */
package com.tormerel.upload.layer;

import com.esri.arcgis.carto.FeatureLayer;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerFile;
import com.esri.arcgis.carto.LayerFile;
import com.esri.arcgis.datasourcesfile.ShapefileWorkspaceFactory;
import com.esri.arcgis.geodatabase.IDatasetProxy;
import com.esri.arcgis.geodatabase.IFeatureClassProxy;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.IWorkspaceFactory;
import com.esri.arcgis.system.IPropertySet;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Upload;
import com.tormerel.comm.beans.ssc.Type_Style_Refs;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.b.export.StreamSource;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.List;

public final class ShapefileUploadFragment extends LayerUploadTask {

	private IObjectReference layerRef;
	/**
	 * Starts true and flips to false only inside createLayer when a .lyr file supplies a feature
	 * layer, so isNativeStyleEnabled reports true until createLayer has run.
	 */
	private boolean useDefaultLayer = true;


	public ShapefileUploadFragment(Type_Map_Fragment_Upload upload, Type_Style_Refs styles, ISoeContext context) {
		super(upload, styles, context);
	}

	@Override
	protected boolean isNativeStyleEnabled() {
		return useDefaultLayer;
	}

	@Override
	public ILayer createLayer(ISoeContext context) {
		try {
		// Built on the first call only; later calls return the cached layer and ignore any change
		// to the upload.
		if (layerRef == null)
		{
            String directory = getDataSource().getDirectory();
			IWorkspaceFactory shapefileWorkspaceFactory = context.createObject(IWorkspaceFactory.class, ShapefileWorkspaceFactory.class);
			IPropertySet propertySet = shapefileWorkspaceFactory.readConnectionPropertiesFromFile(directory);
			IWorkspace shapefileWorkspace = shapefileWorkspaceFactory.open(propertySet, 0);

			// Only the first dataset of the enumeration is used, so any other shapefile in the
			// directory is ignored.
			IFeatureClassProxy firstFeatureClass = new IFeatureClassProxy(shapefileWorkspace.getDatasets(1).next());

			IFeatureLayer sourceLayer = null;
			for (StreamSource uploadEntry : (List<StreamSource>) getDataSource().getEntries()) {
	            // The .lyr check is case-sensitive, unlike the raster pattern matching. The first
	            // .lyr that holds a feature layer wins, and files holding other layer kinds are
	            // skipped.
	            if (uploadEntry.getName().endsWith(".lyr")) {
	            	ILayerFile layerFile = context.createObject(ILayerFile.class, LayerFile.class);
	                layerFile.open(uploadEntry.getName());
					ILayer layer = layerFile.getLayer();
	                if ((layer != null) && (layer instanceof IFeatureLayer)) {
	                    sourceLayer = (IFeatureLayer)layer;
	                    useDefaultLayer = false;
	                    break;
	                }
				}
			}

			if (sourceLayer == null) {
	            sourceLayer = context.createObject(IFeatureLayer.class, FeatureLayer.class);
			}

			String featureClassName = new IDatasetProxy(firstFeatureClass).getName();
			// The feature class and name are always overwritten, so a reused .lyr layer keeps its
			// symbology but not its own data source or name.
			sourceLayer.setFeatureClassByRef(firstFeatureClass);
			sourceLayer.setName(featureClassName);

			layerRef = context.getObjectReference(sourceLayer);
		}
		return (IFeatureLayer) layerRef.get();
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to create the layer of the shapefile upload");
		}
	}

}

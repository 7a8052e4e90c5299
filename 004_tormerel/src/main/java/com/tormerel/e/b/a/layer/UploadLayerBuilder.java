/*
 * Builds a point feature layer from an uploaded delimited text file. The upload directory is
 * opened as a text-file workspace, and an XY event source is made over its first table from the
 * configured X/Y columns and spatial reference. Those features are copied into a new file
 * geodatabase, named after the upload, in the same directory. If an uploaded .lyr file yields a
 * feature layer, that layer is reused with the new feature class and isNativeStyleEnabled then
 * reports false. The layer is built once, on the first createLayer call, and later calls return
 * the cached object reference.
 */
package com.tormerel.e.b.a.layer;

import com.esri.arcgis.carto.FeatureLayer;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerFile;
import com.esri.arcgis.carto.LayerFile;
import com.esri.arcgis.datasourcesGDB.FgdbFeatureClassName;
import com.esri.arcgis.datasourcesGDB.FileGDBWorkspaceFactory;
import com.esri.arcgis.datasourcesoledb.TextFileWorkspaceFactory;
import com.esri.arcgis.geodatabase.FeatureDataConverter;
import com.esri.arcgis.geodatabase.IDatasetName;
import com.esri.arcgis.geodatabase.IDatasetProxy;
import com.esri.arcgis.geodatabase.IEnumDatasetName;
import com.esri.arcgis.geodatabase.IFeatureClassName;
import com.esri.arcgis.geodatabase.IFeatureClassProxy;
import com.esri.arcgis.geodatabase.IFeatureDataConverter;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.IWorkspaceFactory;
import com.esri.arcgis.geodatabase.IWorkspaceName;
import com.esri.arcgis.geodatabase.IXYEvent2FieldsProperties;
import com.esri.arcgis.geodatabase.IXYEventSourceName;
import com.esri.arcgis.geodatabase.IXYEventSourceProxy;
import com.esri.arcgis.geodatabase.XYEvent2FieldsProperties;
import com.esri.arcgis.geodatabase.XYEventSourceName;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.system.IName;
import com.esri.arcgis.system.INameProxy;
import com.esri.arcgis.system.IPropertySet;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Upload;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload;
import com.tormerel.b.export.OutputDataSource;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.upload.layer.LayerUploadTask;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.List;

public final class UploadLayerBuilder extends LayerUploadTask {
    /**
     * Cached reference to the built layer. It stays null until the first successful createLayer
     * call and is never cleared here.
     */
    private IObjectReference layerRef;
	/**
	 * Column names holding the X and Y coordinates, taken from the subrequest and passed to the XY
	 * event properties.
	 */
	private String xField;
	private String yField;
	/**
	 * True until createLayer adopts a feature layer from a .lyr file. Before the first createLayer
	 * call it is always true.
	 */
	private boolean buildingLayer;

	public UploadLayerBuilder(Type_Map_Fragment_Upload uploadRequest, ISoeContext context, Type_Subrequest_Upload subreq) {
		// The subrequest's style references go to the superclass. Only the X/Y field names are
		// kept here.
		super(uploadRequest, subreq.getStyle_Refs(), context);
		this.xField  = subreq.getX_Field();
		this.yField  = subreq.getY_Field();
		buildingLayer = true;
	}

	@Override
	protected final boolean isNativeStyleEnabled() {
		// Answers true for a layer built from scratch and false for one taken from a .lyr file, so
		// callers should ask after createLayer has run.
		return buildingLayer;
	}

	@Override
	public final ILayer createLayer(ISoeContext context) {
        try {
//		feature Layer cache
        if (layerRef == null) { 
            OutputDataSource dataSource = getDataSource();
            String uploadName;
            String folderName = dataSource.getDirectory();
            uploadName = LayerNames.findUploadName(dataSource, context);

            IWorkspaceFactory workspaceFactory = context.createObject(IWorkspaceFactory.class,
            		TextFileWorkspaceFactory.class);
            // The upload folder itself is the text workspace, and the files in it are its tables.
            IPropertySet propertySet = workspaceFactory.readConnectionPropertiesFromFile(folderName);
            IWorkspace workspace = workspaceFactory.open(propertySet, 0);
            ISpatialReference spatialReference = getSpatialReference2();

            IEnumDatasetName enumDatasetName = workspace.getDatasetNames(1);
            // Only the first dataset name from the enumeration is used. If the folder holds
            // several tables, its order decides which one is converted.
            IDatasetName datasetName = enumDatasetName.next();
            INameProxy tableNameProxy = new INameProxy(datasetName);

            IXYEvent2FieldsProperties xyEventProperties =
                context.createObject(IXYEvent2FieldsProperties.class, XYEvent2FieldsProperties.class);
            xyEventProperties.setXFieldName(xField);
            xyEventProperties.setYFieldName(yField);

            IXYEventSourceName xyEventSourceName = context.createObject(IXYEventSourceName.class, XYEventSourceName.class);
            xyEventSourceName.setSpatialReferenceByRef(spatialReference);
            xyEventSourceName.setEventTableNameByRef(tableNameProxy);
            xyEventSourceName.setEventPropertiesByRef(xyEventProperties);

            IName name = (IName) xyEventSourceName;
            // Opening the name creates the XY event source, which presents the table rows as point
            // features. Its full name is the feature class name that the converter reads from.
            IXYEventSourceProxy openedName = new IXYEventSourceProxy(name.open());

            IDatasetProxy datasetProxy = new IDatasetProxy(openedName);
            IFeatureClassName localFC = (IFeatureClassName) datasetProxy.getFullName();

            IWorkspaceFactory workspaceFac = context.createObject(IWorkspaceFactory.class,
            		FileGDBWorkspaceFactory.class);
            // Creates a file geodatabase named uploadName inside the upload folder. The output
            // feature class inside it gets the same name.
            IWorkspaceName workspaceName = workspaceFac.create(folderName, uploadName, null, 0);

            IFeatureClassName outputFC = context.createObject(IFeatureClassName.class,
            		FgdbFeatureClassName.class);
            IDatasetName featureDatasetName = (IDatasetName) outputFC;
            featureDatasetName.setName(uploadName);
            featureDatasetName.setWorkspaceNameByRef(workspaceName);

            IFeatureDataConverter fdc = context.createObject(IFeatureDataConverter.class,
            		FeatureDataConverter.class);
            // Copies every feature of the XY event source into the new file geodatabase feature
            // class. The layer therefore reads stored features rather than the text table.
            fdc.convertFeatureClass(localFC, null, null, outputFC, null, null, "", 1000, 0);

            IName name2 = (IName) outputFC;
            IFeatureClassProxy featureClassProxy = new IFeatureClassProxy(name2.open());
// Use the feature layer of an uploaded .lyr file, if there is one
            IFeatureLayer layerRef = null;
            // Only the first .lyr entry whose layer is a feature layer is taken. Other layer types
            // are skipped and the search continues.
            for (UploadUtil item : (List<UploadUtil>) dataSource.getEntries()) {
                String fileName = item.getPath();
                if (fileName.endsWith(".lyr")) {
                    ILayerFile layerFile = context.createObject(ILayerFile.class, LayerFile.class);
                    layerFile.open(item.getPath());
                    ILayer openedLayer = layerFile.getLayer();
                    if (openedLayer instanceof IFeatureLayer) {
                        layerRef = (IFeatureLayer) openedLayer;
                        buildingLayer = false;
                        break;
                    }
                }
            }
            if (layerRef == null) {
				layerRef = context.createObject(IFeatureLayer.class, FeatureLayer.class);
            }
            // Whether it came from a .lyr file or was newly created, the layer gets the converted
            // feature class and the event source's spatial reference. A .lyr file therefore
            // contributes only its other properties.
            layerRef.setFeatureClassByRef(featureClassProxy);
            layerRef.setSpatialReferenceByRef(spatialReference);
            layerRef.setName(LayerNames.newTempName());
            this.layerRef=context.getObjectReference(layerRef);
        }
        // Every call, including the first, returns the layer through the cached reference.
        return (IFeatureLayer) this.layerRef.get();
        } catch (IOException ioe) {
            // An IOException from any step above becomes an unchecked ERROR_DATA exception, and no
            // layer is cached.
            throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to create the layer of the text upload");
        }
    }
}

/*
 * Turns one dynamic-layer syn whose source is a table or a raster into a layer tree: a group layer
 * with a unique name and at most one child layer, keyed by the syn id. The tree is built once in
 * the constructor from the upload workspace that the source names. buildBlock returns that same
 * instance on each call. Any other data-source type, and any I/O failure, ends construction with
 * an unchecked error.
 */
package com.tormerel.block;

import com.esri.arcgis.carto.FeatureLayer;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.IFeatureLayerDefinition;
import com.esri.arcgis.carto.IGroupLayer;
import com.esri.arcgis.carto.IRasterLayer;
import com.esri.arcgis.carto.RasterLayer;
import com.esri.arcgis.geodatabase.IDataset;
import com.esri.arcgis.geodatabase.IEnumDataset;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureWorkspace;
import com.esri.arcgis.geodatabase.IRasterDatasetProxy;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.tormerel.comm.beans.esri.Type_Data_Source_Raster;
import com.tormerel.comm.beans.esri.Type_Data_Source_Table;
import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Data;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.e.table.WorkspaceSource;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.serial.GroupLayerFactory;
import com.tormerel.tree.NodeFactory;
import com.tormerel.workspace.RasterWorkspaceWrapper;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtil;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class LayerSourceBlock implements SynBlockSource {

	/**
	 * Set once in the constructor and never replaced, so every buildBlock call returns the same
	 * object.
	 */
	private final ConfigurableLayer block;

	// @formatter:off
	public LayerSourceBlock(Type_Dynamic_Layer_Syn synMap, ISoeContext s) {
		try {
		// The cast requires the syn source to be layer-source data; any other kind fails here with
		// a ClassCastException.
		final Type_Layer_Source_Data layerSource = (Type_Layer_Source_Data) synMap.getSource();
		if (layerSource.getDataSource() instanceof Type_Data_Source_Table) {
			Type_Data_Source_Table layerDataSource = (Type_Data_Source_Table) layerSource.getDataSource();
			// The workspace is looked up by the id in the data source, and the feature class is
			// opened by the data source name.
			WorkspaceSource workspaceBlock = UploadUtil.getUploadWorkspaceById(layerDataSource.getWorkspaceId(), s);
			Type_Drawing_Info drawingInfo = synMap.getDrawingInfo();
			IFeatureWorkspace fws = workspaceBlock.getFeatureWorkspace(s);
			IFeatureClass fcs = fws.openFeatureClass(layerDataSource.getDataSourceName());
			// A fresh UID in the name keeps each block's group name distinct, giving SYN_BLOCK
			// followed by an underscore and the generated id.
			final String blockName = StringUtil.getMessage("%s_%s", new Object[] { "SYN_BLOCK", StringUtil.createUID() });
			final IGroupLayer groupLayer = GroupLayerFactory.createGroupLayer(blockName, s);
			ConfigurableLayer result = new ConfigurableLayer(NodeFactory.newNode(), blockName, groupLayer, s); // root
			final String layerName = layerDataSource.getDataSourceName();
			IFeatureLayer fl = s.createObject(IFeatureLayer.class, FeatureLayer.class);
			IFeatureLayerDefinition definition = (IFeatureLayerDefinition) fl;
			fl.setName(layerName);
			// The definition expression is set through the definition interface of the same layer
			// object, so it filters which features that layer shows.
			definition.setDefinitionExpression(synMap.getDefinitionExpression());
			fl.setFeatureClassByRef(fcs);
			// Only the child node carries the syn id as its key; the group root keeps a generated
			// node with no key.
			ConfigurableLayer child = new ConfigurableLayer(NodeFactory.newNode().withKey(synMap.getSyn_Id()), layerName, fl, s);
			// Drawing info and selection symbol are applied only in the table branch.
			child.applyDrawingInfo(drawingInfo, s);
			child.applySelectionSymbol(synMap.getSelection_Symbol(), s);
			result.addChild(child);
			block = result;
		} else if (layerSource.getDataSource() instanceof Type_Data_Source_Raster) {
			Type_Data_Source_Raster dataSource = (Type_Data_Source_Raster) layerSource.getDataSource();
			// The raster branch treats the data source name as a file path: the parent folder is
			// opened as the workspace, and the file name picks the dataset.
			RasterWorkspaceWrapper rws = RasterUploadWorkspaces.findWorkspaceById(dataSource.getWorkspaceId(), s);
			Path path = Paths.get(dataSource.getDataSourceName());
			// init group layer
			final String blockName = StringUtil.getMessage("%s_%s", new Object[] { "SYN_BLOCK", StringUtil.createUID() });
			final IGroupLayer groupLayer = GroupLayerFactory.createGroupLayer(blockName, s);
			ConfigurableLayer result = new ConfigurableLayer(NodeFactory.newNode(), blockName, groupLayer, s); // root
			// The path must include a folder, because getParent returns null for a bare file name.
			IWorkspace rw = rws.openRasterWorkspace(path.getParent().toString(), s);
			IEnumDataset enumDataset = rw.getDatasets(12); // raster datasets
			IDataset dataset = enumDataset.next();
			// The dataset whose name matches the file named in the source is used.
			while (dataset != null && !path.getFileName().toString().equalsIgnoreCase(dataset.getName())) {
				dataset = enumDataset.next();
			}
			// The name match ignores case, so a source ending in Elev.TIF selects a dataset named
			// elev.tif; when nothing matches, the group stays empty and only a debug message is
			// logged.
			if (dataset != null) {
				// init raster layer
				IRasterLayer rl = s.createObject(IRasterLayer.class, RasterLayer.class);
				rl.createFromDataset(new IRasterDatasetProxy(dataset));
				final String layerName = path.getFileName().toString();
				rl.setName(layerName);
				// init configurable layer
				ConfigurableLayer child = new ConfigurableLayer(NodeFactory.newNode().withKey(synMap.getSyn_Id()), blockName, rl, s);
				result.addChild(child);
			} else  {
				if(s!=null) {
					s.getLog().debug(ELogCategory.UTIL, "FAILED :: raster data set not found in raster workspace folder: "+path.getParent(), new Object[0]);
				}
			}
			// This is assigned in both raster outcomes, so a missing dataset still yields a block,
			// just one without children.
			block = result;
		} else {
			throw s.getUncheckedException(null, ELogCode.ERROR_DATA, "failed to create SerializeBlockData due to unhandled type of layerSourceData (%s)", new Object[] { layerSource.getClass().getSimpleName() });
		}
		} catch (IOException ioe) {
			// Checked I/O failures from opening workspaces or classes are rethrown unchecked with
			// a layer-properties code.
			throw s.getUncheckedException(ioe, ELogCode.ERROR_LAYER_PROPERTIES, "failed to create the LayerSourceBlock");
		}
	}
	// @formatter:on
	@Override
	public final ConfigurableLayer buildBlock(ISoeContext s) {
		// The context is not used here, because the tree was already built with the context passed
		// to the constructor.
		return block;
	}

}

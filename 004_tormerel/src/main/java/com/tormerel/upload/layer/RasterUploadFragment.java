/*
 * Imports an uploaded raster into a writable raster upload workspace and exposes it as a map
 * layer. initDataSource scans the upload entries once and caches the chosen format and companion
 * files in dataSource2; both isValid and attachFile call it. attachFile copies the files into a
 * folder named after the data source and opens the first dataset found there. It may apply a
 * spatial reference or rewrite CCITT Group 3 TIFFs, then builds the raster layer, stores it in
 * layerRef and writes an optional sync row. createLayer and buildLayerInfo read layerRef, so they
 * depend on attachFile having set it first.
 */
package com.tormerel.upload.layer;

import com.esri.arcgis.carto.IDataSourceDescription;
import com.esri.arcgis.carto.IDynamicLayerDescription;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerDescription;
import com.esri.arcgis.carto.ILayerDrawingDescription;
import com.esri.arcgis.carto.IMapServerSourceDescription;
import com.esri.arcgis.carto.IRasterDataSourceDescription;
import com.esri.arcgis.carto.IRasterLayer;
import com.esri.arcgis.carto.IRasterLayerDrawingDescription;
import com.esri.arcgis.carto.LayerDescription;
import com.esri.arcgis.carto.RasterDataSourceDescription;
import com.esri.arcgis.carto.RasterLayer;
import com.esri.arcgis.carto.RasterLayerDrawingDescription;
import com.esri.arcgis.datasourcesraster.IEnumRasterBand;
import com.esri.arcgis.datasourcesraster.IRasterBand;
import com.esri.arcgis.datasourcesraster.IRasterBandCollection;
import com.esri.arcgis.datasourcesraster.IRasterBandCollectionProxy;
import com.esri.arcgis.datasourcesraster.IRasterProps;
import com.esri.arcgis.datasourcesraster.IRasterPropsProxy;
import com.esri.arcgis.datasourcesraster.IRasterPyramid2;
import com.esri.arcgis.geodatabase.IDataset;
import com.esri.arcgis.geodatabase.IEnumDataset;
import com.esri.arcgis.geodatabase.IGeoDatasetSchemaEdit;
import com.esri.arcgis.geodatabase.IGeoDatasetSchemaEditProxy;
import com.esri.arcgis.geodatabase.IRaster;
import com.esri.arcgis.geodatabase.IRasterDataset;
import com.esri.arcgis.geodatabase.IRasterDatasetProxy;
import com.esri.arcgis.geodatabase.IRasterStorageDef;
import com.esri.arcgis.geodatabase.ISaveAs2;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.RasterStorageDef;
import com.esri.arcgis.geometry.ISpatialReference;
import com.tormerel.b.export.StreamSource;
import com.tormerel.comm.beans.esri.Enum_Data_Source;
import com.tormerel.comm.beans.esri.Enum_Layer_Source;
import com.tormerel.comm.beans.esri.Type_Data_Source_Raster;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Data;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Upload;
import com.tormerel.esri.convert.Converters;
import com.tormerel.data.rows.RowInserter;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.e.table.RasterFormat;
import com.tormerel.e.table.RasterSource;
import com.tormerel.e.table.TableRowSync;
import com.tormerel.f.transform.FileOperations;
import com.tormerel.workspace.RasterWorkspaceWrapper;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public final class RasterUploadFragment extends UploadFragmentBase {

	/**
	 * Set only in attachFile, and only when createRasterLayer returns a layer; until then
	 * loadRasterLayer and createLayer cannot work.
	 */
	private IObjectReference layerRef;
	/**
	 * Built lazily by initDataSource; a non-null value marks the scan as done, so later calls
	 * reuse it.
	 */
	private RasterSource dataSource2;


	public RasterUploadFragment(Type_Map_Fragment_Upload upload, ISoeContext context) {
		super(upload, context);
	}

	/**
	 * The format is picked entry-first: each entry in list order is tested against every
	 * RasterFormat in enum order, and the first hit wins. For entries [a.tfw, a.tif], a.tfw is
	 * checked against all formats before a.tif is looked at.
	 */
	private void initDataSource(ISoeContext context) {
		if (dataSource2 != null) {
			return;
		}
		String directory = getDataSource().getDirectory();
		String dataId = ((Type_Map_Fragment_Upload) getFragment()).getData_Ref().getData_Id();

		// Stays null when the fragment carries no spatial reference; initSpatialReference then has
		// only the auxiliary and projection files to go on.
		ISpatialReference spatialRef = (this.spatialReference != null)
					 ? Converters.toSpatialReference(this.spatialReference, context)
					 : null;

		RasterFormat rasterFormat = null;
		for (StreamSource entry : (List<StreamSource>) getDataSource().getEntries()) {
			for (RasterFormat format : RasterFormat.values()) {
				if (matchesPattern(entry, format.getMainPattern())) {
					rasterFormat = format;
					break;
				}
			}
			if (rasterFormat != null) {
				break;
			}
		}
		// Reached when no entry matches any format's main pattern; the upload is rejected as
		// ERROR_WORKSPACE.
		if (rasterFormat == null)
		{
			throw context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
					String.format("no valid geodata found in uploaded geopackage at path: %s", directory));
		}
		dataSource2 = new RasterSource(dataId, rasterFormat);

		// Grid sources skip all per-file lookups; attachFile copies the whole upload directory for
		// them instead.
		if (dataSource2.isGrid())
		{
			return;
		}

		File mainFile = null;
		// Entry names are turned straight into file paths, so they are expected to be usable file
		// system paths. The format was chosen because some entry matched this pattern, so the
		// error below covers only an unexpected miss.
		for (StreamSource entry : (List<StreamSource>) getDataSource().getEntries()) {
			if (matchesPattern(entry, rasterFormat.getMainPattern())) {
				mainFile = Paths.get(entry.getName()).toFile();
				break;
			}
		}
		if (mainFile == null)
		{
			throw context.getUncheckedException(null, ELogCode.ERROR_DATA,
					String.format("no valid image file found in uploaded geopackage at path: %s", getDataSource().getDirectory()));
		}

		File auxiliaryFile = null;
		// Auxiliary patterns are tried in their listed order, so an earlier pattern wins even if a
		// later pattern's entry comes first in the entry list; null means none.
		for (String auxiliaryPattern : rasterFormat.getAuxiliaryPatterns()) {
			for (StreamSource entry : (List<StreamSource>) getDataSource().getEntries()) {
				if (matchesPattern(entry, auxiliaryPattern)) {
					auxiliaryFile = Paths.get(entry.getName()).toFile();
					break;
				}
			}
			if (auxiliaryFile != null) {
				break;
			}
		}

		// The projection file is optional and may stay null.
		File prjFile = null;
		for (StreamSource entry : (List<StreamSource>) getDataSource().getEntries()) {
			if (matchesPattern(entry, rasterFormat.getProjectionPattern())) {
				prjFile = Paths.get(entry.getName()).toFile();
				break;
			}
		}

		// The source file is set before initSpatialReference, which is given the optional
		// auxiliary and projection files, either of which may be null.
		dataSource2.setSourceFile(mainFile);
		dataSource2.initSpatialReference(spatialRef, auxiliaryFile, prjFile, context);

		File indexFile = null;
		// Same priority rule as the auxiliary lookup: pattern order first, then entry order; a
		// null index file means none was uploaded.
		for (String overViewPattern : rasterFormat.getOverviewPatterns()) {
			for (StreamSource entry : (List<StreamSource>) getDataSource().getEntries()) {
				if (matchesPattern(entry, overViewPattern)) {
					indexFile = Paths.get(entry.getName()).toFile();
					break;
				}
			}
			if (indexFile != null) {
				break;
			}
		}

		dataSource2.setIndexFile(indexFile);

		File worldFile = null;
		for (StreamSource entry : (List<StreamSource>) getDataSource().getEntries()) {
			if (matchesPattern(entry, rasterFormat.getWorldFilePattern())) {
				worldFile = Paths.get(entry.getName()).toFile();
				break;
			}
		}
		dataSource2.setPrjFile(worldFile);
	}

	/**
	 * Triggers the scan, so a missing format or main file surfaces as an exception rather than as
	 * a false result.
	 */
	@Override
	public boolean isValid(ISoeContext context) {
		initDataSource(context);
		return dataSource2.hasUsableSrs();
	}

	/**
	 * Fails with a null reference if attachFile has not yet stored the layer.
	 */
	private IRasterLayer loadRasterLayer() {
		return (IRasterLayer) layerRef.get();
	}

	@Override
	public void attachFile(String uploadId, ISoeContext context) {
		initDataSource(context);

		RasterWorkspaceWrapper uploadWorkspace = null;
		try {
			// A workspace is chosen per call; the finally block checks it again whether or not the
			// upload succeeds.
			uploadWorkspace = RasterUploadWorkspaces.pickWritableWorkspace(context);
			// Target folder is <workspace path>/<data source name>; the same name is used to open
			// it as a raster workspace further down.
			File dataSourcePath = new File(Paths.get(uploadWorkspace.getPath().toString(), dataSource2.getName()).toString());
			FileOperations.createDirectory(dataSourcePath, context);

			// Non-grid uploads copy the main file and then whichever optional projection, data and
			// index files exist, keeping their original names.
			if (!dataSource2.isGrid())
			{
				String fileName = dataSource2.getSourceFile().getName();
				File fileTargetPath = new File(Paths.get(dataSourcePath.getPath(), fileName).toString());
				FileOperations.copyFile(dataSource2.getSourceFile(), fileTargetPath, context);

	            if (dataSource2.hasPrjFile())
	            {
	                fileName = dataSource2.getPrjFile().getName();
	                fileTargetPath = new File(Paths.get(dataSourcePath.getPath(), fileName).toString());
	                FileOperations.copyFile(dataSource2.getPrjFile(), fileTargetPath, context);
	            }

	            if (dataSource2.hasDataFile())
	            {
	                fileName = dataSource2.getDataFile().getName();
	                fileTargetPath = new File(Paths.get(dataSourcePath.getPath(), fileName).toString());
	                FileOperations.copyFile(dataSource2.getDataFile(), fileTargetPath, context);
	            }

	            if (dataSource2.hasIndexFile())
	            {
	                fileName = dataSource2.getIndexFile().getName();
	                fileTargetPath = new File(Paths.get(dataSourcePath.getPath(), fileName).toString());
	                FileOperations.copyFile(dataSource2.getIndexFile(), fileTargetPath, context);
	            }
			}
			else
			{
	            // Zip entries are deleted from the upload directory before the tree copy, so the
	            // archive is not copied along with the extracted grid files. Any failure is
	            // reported as a copy error naming both folders.
	            File directory = new File(getDataSource().getDirectory());
	            try {
	                for (StreamSource entry : (List<StreamSource>) getDataSource().getEntries()) {
	                    if (matchesPattern(entry, "(?i).*\\.zip")) {
	            			FileOperations.deleteFile(new File(entry.getName()), context);
	                    }
	                }
            		FileOperations.copyTree(directory, dataSourcePath, context);
	            } catch (Exception e) {
					throw context.getUncheckedException(e, ELogCode.ERROR_WORKSPACE,
		            		"failed to copy grid files (from: "+ directory.getName() + ", to: " + dataSourcePath.getName() + ")");
	            }
			}
			// Only the first dataset the enumeration returns is used; any other dataset in the
			// folder is ignored.
			IWorkspace workspace = uploadWorkspace.openRasterWorkspace(dataSource2.getName(), context);
            IEnumDataset dsEnum = workspace.getDatasets(12);
            IDataset dataSet = dsEnum.next();

            // The spatial reference is written into the dataset only for non-grid sources that
            // have no data file and are not a TIFF flagged as lacking an SRS. When the dataset
            // refuses the change, the upload fails with ERROR_SPATIAL_REFERENCE.
            if (!dataSource2.isGrid() && !dataSource2.hasDataFile() && !dataSource2.isTiffNoSrs()) {
                ISpatialReference spatialRef = dataSource2.getSpatialReference();
                IRasterDataset rasterDataset = new IRasterDatasetProxy(dataSet);
                IGeoDatasetSchemaEdit schemaEdit = new IGeoDatasetSchemaEditProxy(rasterDataset);
                if (schemaEdit.isCanAlterSpatialReference()) {
                	schemaEdit.alterSpatialReference(spatialRef);
                }
                else {
                	throw context.getUncheckedException(null, ELogCode.ERROR_SPATIAL_REFERENCE,
            				String.format("can not apply spatial reference (%s) to raster dataset (%s)",
            						spatialRef.getName(), dataSet.getName()));
                }
            }
            // Deal with ccittg3 rasters
            if (dataSet instanceof IRasterDataset) {
        		// TIFFs with CCITT Group 3 compression are saved as a new TIFF in the same
        		// workspace with pyramids built, and that copy replaces dataSet for layer
        		// creation. The intermediate COM objects are queued with releaseLater rather than
        		// released here.
        		IRasterDataset image = (IRasterDataset) dataSet;
        		if ("TIFF".equalsIgnoreCase(image.getFormat())) {
        			if ("CCITT Group 3".equalsIgnoreCase(image.getCompressionType()) ) {
        				IRaster raster = image.createDefaultRaster();
        				raster.setResampleMethod(2);
        				applyNoDataValue(new IRasterBandCollectionProxy(raster), 0, context);

                       	IRasterStorageDef rasterStorage = context.createObject(IRasterStorageDef.class, RasterStorageDef.class);
        				rasterStorage.setPyramidLevel(0);
        				rasterStorage.setPyramidResampleType(2);
        				rasterStorage.setCompressionType(8);
        				
        				String newName = dataSet.getName();
        				// Example: "scan.tif" becomes "scan_ccittg3_fix.tif". replace removes
        				// every ".tif" occurrence in the name, not just the suffix.
        				String newName2 = String.format("%s_%s.tif", newName.replace(".tif", ""), "ccittg3_fix");
        				ISaveAs2 saveAs2 = (ISaveAs2)image;
        				IRasterDataset newRaster = saveAs2.saveAsRasterDataset(newName2, workspace, "TIFF", rasterStorage);
        				IRasterPyramid2 rp = (IRasterPyramid2)newRaster;
        				rp.buildPyramid(7, 2);
        				dataSet = (IDataset)newRaster;
        				context.releaseLater(image);
        				context.releaseLater(saveAs2);
        				context.releaseLater(raster);
        				context.releaseLater(rasterStorage);
        				context.releaseLater(newRaster);
        				context.releaseLater(rp);
        				context.releaseLater(dataSet);
        			}
        		}
            }

            // mapFcName stays null only if no layer came back, and that also suppresses the sync
            // row below.
            IRasterLayer rasterLayer = createRasterLayer(dataSet, context);
            String mapFcName = null;
            if (rasterLayer != null) {
                this.layerRef = context.getObjectReference(rasterLayer);
                mapFcName = getSourcePath();
            }
            // Must run after layerRef is set, because buildLayerInfo reads the renderer, scales
            // and name from the stored layer.
            layerInfo = buildLayerInfo(uploadWorkspace.getName(), context);
            this.layerInfo.setParentLayerId(-1);

            // The sync row is written only when the workspace has a config table, the upload id is
            // non-blank and a source path exists. A failure while writing it is logged as a
            // warning and does not fail the upload.
            if (uploadWorkspace.getConfig() != null &&
            		uploadId != null && !uploadId.trim().isEmpty() &&
            		mapFcName != null && !mapFcName.trim().isEmpty()
            		) {
	    		try
	    		{
	    			// One row is inserted holding the upload id, the current time and the
	    			// "<name>/<label>" source path.
	    			FieldInfo sycIdField = uploadWorkspace.getConfig().getField("SYN_ID");
	    			FieldInfo sycUploadDate = uploadWorkspace.getConfig().getField("SYN_UPLOAD_DATE");
	    			FieldInfo sycFcName = uploadWorkspace.getConfig().getField("SYN_FC_NAME");

	    			List<TableRowSync> updateFields = new ArrayList<>();
	    			TableRowSync appRuleRow = uploadWorkspace.getConfig().createRowSync();
	    			appRuleRow.setValue(sycIdField, uploadId, context);
	                appRuleRow.setValue(sycUploadDate, new Date(), context);
	                appRuleRow.setValue(sycFcName, mapFcName, context);
	                updateFields.add(appRuleRow);

	    			RowInserter inserter = new RowInserter(updateFields);
	        		uploadWorkspace.getConfig().applyEdit(new ImmediateEditExecutor(), Collections.singletonList(inserter), context);
	            } catch (Exception e) {
	    			context.getLog().warn(ELogCategory.MAP,
	            			context.getUncheckedException(e, ELogCode.ERROR_EDIT,
	            			"failed to create raster upload protocol"));
	            }
            }

		} catch (Exception e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_WORKSPACE,
					"failed to create RasterDataSet in AGS Workspace.");
		}
		finally
		{
			// Runs on success and failure alike; the result of isUsable is not used here.
			if (uploadWorkspace != null) {
				uploadWorkspace.isUsable(context);
			}
		}
	}

	/**
	 * Walks the band enumeration until next returns null and sets the same no-data value on each
	 * band, queuing every band and its props wrapper for later release. An IOException is rethrown
	 * as ERROR_DATA.
	 */
	private static void applyNoDataValue(IRasterBandCollection rbc, Object noDataVal, ISoeContext context)
	  {
	    try {
	    // sets the given no-data value on every band of the raster
		Object noDataValObj = noDataVal;
	    IEnumRasterBand erb = rbc.getBands();
	    IRasterBand rb;
	    while ((rb = erb.IEnumRasterBand_next()) != null) {
	    	IRasterProps rp = new IRasterPropsProxy(rb);
	    	rp.setNoDataValue(noDataValObj);
	    	context.releaseLater(rb);
	    	context.releaseLater(rp);
	    }
	    context.releaseLater(erb);
	    } catch (IOException ioe) {
	        throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to apply the no-data value");
	    }
	  }

	/**
	 * The layer's name is stored as the data source label, which getSourcePath and buildLayerInfo
	 * combine with the data source name. For that reason this must run before either of them.
	 */
	private IRasterLayer createRasterLayer(IDataset data, ISoeContext context) {

		IRasterLayer rasterLayer;
		try {
			rasterLayer = context.createObject(IRasterLayer.class, RasterLayer.class);
			rasterLayer.createFromDataset(new IRasterDatasetProxy(data));
			dataSource2.setLabel(rasterLayer.getName());
		}
		catch (Exception e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_WORKSPACE,
					"FAILED :: create raster layer (mapFragment: %s)", ((Type_Map_Fragment_Upload) getFragment()));
		}
		return rasterLayer;
	}

	private Type_Layer_Info_Syn buildLayerInfo(String workspaceId, ISoeContext context) {

		// A random id in 0..9999, reused for the layer description, the synced layer entry and the
		// returned info.
		int layerId = (int) (Math.random() * 10000);
		try {
			ILayerDescription layerDescription = context.createObject(ILayerDescription.class, LayerDescription.class);
			IDynamicLayerDescription dynamicDescription = (IDynamicLayerDescription) layerDescription;
			layerDescription.setID(layerId);
			layerDescription.setVisible(true);

			IRasterLayerDrawingDescription rasterDrawingDescription = context.createObject(IRasterLayerDrawingDescription.class, RasterLayerDrawingDescription.class);
			// The renderer is shared by reference with the stored layer, not built anew.
			rasterDrawingDescription.setRasterRendererByRef(loadRasterLayer().getRenderer());
			dynamicDescription.setDrawingDescriptionByRef((ILayerDrawingDescription) rasterDrawingDescription);

            IDataSourceDescription dataSourceDescription = (IDataSourceDescription) context.createObject(IRasterDataSourceDescription.class, RasterDataSourceDescription.class);
            IRasterDataSourceDescription raserDataSourceDescription = (IRasterDataSourceDescription)dataSourceDescription;

            IMapServerSourceDescription msServerSourceDescription = (IMapServerSourceDescription)raserDataSourceDescription;
            dataSourceDescription.setWorkspaceID(workspaceId);
            // The raster is addressed relative to the workspace as name plus label joined by the
            // platform separator, for example "up1" and "scan.tif" give "up1/scan.tif" on Unix.
            raserDataSourceDescription.setRasterName(Paths.get(dataSource2.getName(), dataSource2.getLabel()).toString());
            dynamicDescription.setSource(msServerSourceDescription);

		} catch (Exception e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_WORKSPACE,
					"FAILED :: verify dynamic raster workspace accessibility, please ensure availability of a dynamic workspace with the correct Workspace-ID (%s) pointing to the correct folder location.",
					workspaceId);
		}

		// Two results come out of this step: a dynamic layer entry appended to the shared entries
		// list, and the returned layer info whose name and scale range are read from the raster
		// layer.
		String synId = ((Type_Map_Fragment_Upload) getFragment()).getData_Ref().getData_Id();
		Type_Dynamic_Layer_Syn layer = new Type_Dynamic_Layer_Syn();
		layer.setId(layerId);
		layer.setSyn_Id(synId);

		Type_Data_Source_Raster ds = new Type_Data_Source_Raster();
		ds.setDataSourceName(getSourcePath());
		ds.setWorkspaceId(workspaceId);
		ds.setType(Enum_Data_Source.RASTER);
		Type_Layer_Source_Data layerSource = new Type_Layer_Source_Data();
		layerSource.setType(Enum_Layer_Source.DATA_LAYER);
		layerSource.setDataSource(ds);
		layer.setSource(layerSource);
		entries.add(layer);

        IRasterLayer rasterLayer = loadRasterLayer();
        Type_Layer_Info_Syn li = new Type_Layer_Info_Syn();
        li.setId(String.valueOf(layerId));
        li.setSyn_Id(synId);
        li.setMinScale(rasterLayer.getMinimumScale());
        li.setMaxScale(rasterLayer.getMaximumScale());
        li.setName(rasterLayer.getName());
		return li;
	}

	/**
	 * The match is case-insensitive and must cover the whole entry name, since matches() is used
	 * rather than find(). A pattern must therefore also account for any directory part of the
	 * name. The pattern is compiled anew on every call.
	 */
	private static boolean matchesPattern(StreamSource streamSource, String pattern) {

		Pattern p= Pattern.compile("(?i)" + pattern);
		boolean matches = p.matcher(streamSource.getName()).matches();
		return matches;
	}

	/**
	 * Same "<name>/<label>" path used as the raster name in buildLayerInfo; the label is empty
	 * until createRasterLayer sets it.
	 */
	private String getSourcePath() {
		return Paths.get(dataSource2.getName(), dataSource2.getLabel()).toString();
	}

	/**
	 * Creates nothing itself; it returns the layer that attachFile stored.
	 */
	@Override
	public ILayer createLayer(ISoeContext context) {
		return loadRasterLayer();
	}
}

/*
 * Copies the feature classes of an uploaded layer into a new feature dataset in the upload
 * workspace, describes each copy as layer info with one dynamic layer entry per style, and records
 * one protocol row per entry. isValid must run before attachFile: it resolves the spatial
 * reference from the explicit spatialReference or from the layer and stores it in
 * spatialReferenceRef. attachFile rejects an unknown coordinate system, then walks the layer tree
 * through createLayerInfo. Each feature class is converted with cleaned field names and a geometry
 * def in that spatial reference, and its entries are added to the inherited entries list.
 */
package com.tormerel.upload.layer;

import com.esri.arcgis.carto.ICompositeLayer;
import com.esri.arcgis.carto.IDataSourceDescription;
import com.esri.arcgis.carto.IDynamicLayerDescription;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerDescription;
import com.esri.arcgis.carto.IMapServerSourceDescription;
import com.esri.arcgis.carto.ITableDataSourceDescription;
import com.esri.arcgis.carto.LayerDescription;
import com.esri.arcgis.carto.TableDataSourceDescription;
import com.esri.arcgis.datasourcesGDB.FgdbFeatureClassName;
import com.esri.arcgis.geodatabase.FeatureDataConverter;
import com.esri.arcgis.geodatabase.Field;
import com.esri.arcgis.geodatabase.Fields;
import com.esri.arcgis.geodatabase.GeometryDef;
import com.esri.arcgis.geodatabase.IDataset;
import com.esri.arcgis.geodatabase.IDatasetName;
import com.esri.arcgis.geodatabase.IDatasetNameProxy;
import com.esri.arcgis.geodatabase.IDatasetProxy;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureClassName;
import com.esri.arcgis.geodatabase.IFeatureDataConverter;
import com.esri.arcgis.geodatabase.IFeatureDataset;
import com.esri.arcgis.geodatabase.IFeatureDatasetName;
import com.esri.arcgis.geodatabase.IFeatureWorkspace;
import com.esri.arcgis.geodatabase.IField;
import com.esri.arcgis.geodatabase.IFieldEdit;
import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.geodatabase.IFieldsEdit;
import com.esri.arcgis.geodatabase.IGeoDatasetProxy;
import com.esri.arcgis.geodatabase.IGeoDatasetSchemaEditProxy;
import com.esri.arcgis.geodatabase.IGeometryDefEdit;
import com.esri.arcgis.geodatabase.IWorkspace2Proxy;
import com.esri.arcgis.geodatabase.IWorkspaceName;
import com.esri.arcgis.geodatabase.esriDatasetType;
import com.esri.arcgis.geodatabase.esriFieldType;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.UnknownCoordinateSystem;
import com.esri.arcgis.interop.AutomationException;
import com.tormerel.comm.beans.esri.Enum_Data_Source;
import com.tormerel.comm.beans.esri.Enum_Layer_Source;
import com.tormerel.comm.beans.esri.Type_Data_Source_Table;
import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Data;
import com.tormerel.comm.beans.ssc.Enum_Thematic_Style_Id;
import com.tormerel.comm.beans.ssc.Type_Data_Ref;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Upload;
import com.tormerel.comm.beans.ssc.Type_Style_Refs;
import com.tormerel.esri.convert.Converters;
import com.tormerel.esri.convert.SimpleRendererConverter;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.e.table.TableRowSync;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.data.rows.RowInserter;
import com.tormerel.workspace.FeatureWorkspaceWrapper;
import com.tormerel.layer.LayerInfoTree;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.f.transform.FileOperations;
import com.tormerel.geometry.GeometryType;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Abstract layer uploader implementation.
 * 
 */
public abstract class LayerUploadTask extends UploadFragmentBase
{
	/**
	 * Shared by isValid, attachFile and createGeometryDef; it holds an unknown coordinate system
	 * until isValid replaces it.
	 */
	private IObjectReference spatialReferenceRef;

	/**
	 * The regular expression pattern for all invalid names.
	 */
	private static final Pattern invalidNamePattern = Pattern.compile("^[0-9]|[^A-Za-z0-9_]");

	/**
	 * The style references.
	 */
	private final Type_Style_Refs styleRefs;

	/**
	 * Initializes a new instance {@link LayerUploadTask}.
	 * @param fragment the fragment to upload.
	 * @param styleRefs the references to the required styles.
	 * @param context the context of the SOE.
	 */
	public LayerUploadTask(Type_Map_Fragment_Upload fragment, Type_Style_Refs styleRefs, ISoeContext context)
	{
		super(fragment, context);
		this.styleRefs = styleRefs;
		// Starts as an UnknownCoordinateSystem, which attachFile rejects with
		// ERROR_SPATIAL_REFERENCE, so an upload fails unless isValid has resolved a real
		// reference.
		spatialReferenceRef = context
			.getObjectReference(context.createObject(ISpatialReference.class, UnknownCoordinateSystem.class));
	}

	/**
	 * Answers whether the creation of the native style layer is skipped.
	 * @return true or false.
	 */
	protected abstract boolean isNativeStyleEnabled();

	/**
	 * @return the spatial reference.
	 */
	protected final ISpatialReference getSpatialReference2()
	{
		// Unwraps the referenced object on each call, so any reference isValid set later is the
		// one returned.
		return (ISpatialReference)spatialReferenceRef.get();
	}

	/**
	 * Creates a new geometry def using the specified data.
	 * @param shapeType the shape type.
	 * @param context the SOE context.
	 * @param classToRead the class to read.
	 * @return the new geometry def.
	 */
	private IGeometryDefEdit createGeometryDef(int shapeType, ISoeContext context, IFeatureClass classToRead)
	{
		// Shape type comes from the source class, but the spatial reference is the resolved upload
		// reference, so converted data is written in that reference and not in the source's own.
		IGeometryDefEdit result = context.createObject(IGeometryDefEdit.class, GeometryDef.class);
		result.setGeometryType(shapeType);
		result.setSpatialReferenceByRef(getSpatialReference2());

		// Defaults to true so a failed read of the source shape field still gives a usable
		// geometry def; the catch below only logs a warning.
		boolean hasZ = true;
		// Used in the warning if even the alias name can't be read.
		String className = "<unknown>";
		try
		{
			className = classToRead.getAliasName();
			// Finds the geometry field by its name, because the Z flag lives on that field's
			// geometry def and not on the class.
			int shapeFieldIndex = classToRead.getFields().findField(classToRead.getShapeFieldName());
			IField shapeField = classToRead.getFields().getField(shapeFieldIndex);
			hasZ = shapeField.getGeometryDef().isHasZ();
		}
		catch (Exception e)
		{
			context.getLog().warn(
				ELogCategory.UTIL,
				context.getUncheckedException(e, null, "Error while trying to read 'hasZ' from the uploaded featureClass '"
					+ className + "'. Therefore, 'hasZ=true' is assumed."));
		}
		result.setHasZ(hasZ);

		return result;
	}

	/**
	 * @see UploadFragmentBase#attachFile(String, ISoeContext)
	 */
	@Override
	public final void attachFile(String fileToUpload, ISoeContext context)
	{
		// The outer try turns the checked IOException from the ArcObjects calls into an unchecked
		// ERROR_DATA exception.
		try {
		ILayer genericLayer = createLayer(context);

		// check SpatialReference existence
		ISpatialReference ref = getSpatialReference2();
		// Must fail before anything is created in the workspace, because the dataset below is
		// created with this reference.
		if (ref instanceof UnknownCoordinateSystem)
		{
			throw context.getUncheckedException(null, ELogCode.ERROR_SPATIAL_REFERENCE, "unknown AGS spatial reference");
		}

		FeatureWorkspaceWrapper uploadWorkspace = null;
		// The fragment is cast to the upload type to reach the data id, which names both the
		// dataset and the converted tables.
		String uploadId = ((Type_Map_Fragment_Upload)getFragment()).getData_Ref().getData_Id();
		try
		{
			uploadWorkspace = UploadUtil.getUploadWorkspace(context);
			IFeatureWorkspace workspace = uploadWorkspace.getFeatureWorkspace(context);
			// Hyphens become underscores, e.g. id "ab-12-cd" gives dataset "upload_ab_12_cd".
			String targetDatasetName = "upload_" + uploadId.replace("-", "_");
			IFeatureDataset rootDataset =
				workspace.createFeatureDataset(targetDatasetName, ref);
			IFeatureDatasetName rootDatasetName = (IFeatureDatasetName)rootDataset.getFullName();

			// Stores into the inherited layerInfo; the result is null when the layer is neither a
			// feature layer nor a composite layer.
			layerInfo = createLayerInfo(uploadWorkspace, rootDatasetName, uploadId, genericLayer, context);
			if (layerInfo != null)
			{
				// A parent id of -1 marks this as the top of the uploaded tree; createLayerInfo
				// gives children their real parent id.
				layerInfo.setParentLayerId(-1);
			}

			// define the coordinate system of the dataset
			IGeoDatasetSchemaEditProxy geoDataset = new IGeoDatasetSchemaEditProxy(rootDataset);
			// Reapplies the resolved reference to the dataset after its feature classes have been
			// converted into it.
			geoDataset.alterSpatialReference(ref);

			// Runs after createLayerInfo because the protocol rows are built from the entries that
			// it filled.
			writeUploadProtocol(uploadWorkspace, fileToUpload, targetDatasetName, context);
		}
		finally
		{
            if (uploadWorkspace != null)
            {
                // Lives in finally so the workspace is checked on both success and failure.
                uploadWorkspace.isUsable(context);
            }
		}
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to attach file");
		}
	}

	/**
	 * Determine the spatial reference to use.
	 */
    @Override
    public final boolean isValid(ISoeContext context)
    {
        // An explicit spatialReference wins; only without it is the layer created and inspected.
        ILayer layer = null;
        if (spatialReference != null)
        {
            spatialReferenceRef = context.getObjectReference(Converters.toSpatialReference(spatialReference, context));
        }
        else
        {
            layer = createLayer(context);
            spatialReferenceRef = context.getObjectReference(getLayerSpatialReference(layer, context));
        }
        // False when neither source yields a known coordinate system, which attachFile would
        // otherwise reject later.
        return !(getSpatialReference2() instanceof UnknownCoordinateSystem);

    }

    /**
     * Returns the spatial reference of the specified layer.
     * @param layer the layer.
     * @param context the context.
     * @return the resolved spatial reference.
     */
    private static ISpatialReference getLayerSpatialReference(ILayer layer, ISoeContext context)
    {
        // Feature layers report their dataset's reference, composite layers defer to their
        // children, and any other layer gives an unknown coordinate system.
        try {
        if (layer instanceof IFeatureLayer)
        {
            IFeatureLayer flayer = (IFeatureLayer)layer;
            IGeoDatasetProxy gds = new IGeoDatasetProxy(flayer);
            return gds.getSpatialReference();            
        }
        else if (layer instanceof ICompositeLayer)
        {
            // Recurses through nested composite layers depth first.
            return getCompositeSpatialReference((ICompositeLayer)layer, context);
        }
        else
        {
            return context.createObject(ISpatialReference.class, UnknownCoordinateSystem.class);
        }
        } catch (IOException ioe) {
            throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to get layer spatial reference");
        }
    }
    
    private static ISpatialReference getCompositeSpatialReference(ICompositeLayer compositeLayer, ISoeContext context)
    {
        try {
        // Returns the first child result that isn't null; a child that is neither kind returns a
        // non-null unknown coordinate system and so ends the search.
        for (int i = 0; i < compositeLayer.getCount(); i++)
        {
            ILayer childLayer = compositeLayer.getLayer(i);
            ISpatialReference result = getLayerSpatialReference(childLayer, context);
            if (result != null)
            {
                return result;
            }
        }
        
        // Reached only when no child gives a result that isn't null, e.g. an empty composite
        // layer.
        return null;
        } catch (IOException ioe) {
            throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to get composite spatial reference");
        }
    }
    
	/**
	 * Creates the layer info objects for the added layers.
	 * @param ws the upload workspace.
	 * @param rootDatasetName the dataset name for the folder, in which the
	 *            uploaded data should be stored.
	 * @param uploadId the id of the uploaded data.
	 * @param layer the layer to create info objects for.
	 * @param context the context of the SOE.
	 */
	private Type_Layer_Info_Syn createLayerInfo(FeatureWorkspaceWrapper ws, IFeatureDatasetName rootDatasetName, String uploadId, ILayer layer, ISoeContext context)
	{
		try {
		// Recursion mirrors the layer tree: feature layers become leaf infos, composite layers
		// become group infos holding their children.
		if (layer instanceof IFeatureLayer)
		{
			return createFeatureLayerInfo(ws, rootDatasetName, uploadId, (IFeatureLayer)layer, context);
		}
		else if (layer instanceof ICompositeLayer)
		{
			ICompositeLayer compositeLayer = (ICompositeLayer)layer;
			LayerInfoTree layerInfoTree = MapWrapperRegistry.getServerWrapper(context).getLayerInfos();
			// The group id is taken before the children are visited so it can be set as each
			// child's parent id.
			int layerId = layerInfoTree.nextId();

			Type_Layer_Info_Syn resultInfo = new Type_Layer_Info_Syn();
			resultInfo.setId(String.valueOf(layerId));
			resultInfo.setName(layer.getName());
			for (int childIndex = 0; childIndex < compositeLayer.getCount(); childIndex++)
			{
				ILayer childLayer = compositeLayer.getLayer(childIndex);
				Type_Layer_Info_Syn childLayerInfo = createLayerInfo(ws, rootDatasetName, uploadId, childLayer, context);
				// Children that are neither feature nor composite layers give null and are left
				// out of the group.
				if (childLayerInfo != null)
				{
					childLayerInfo.setParentLayerId(layerId);
					resultInfo.getLayers().add(childLayerInfo);
				}
			}
			
			// Hook runs once the group has all its children; it is not called for feature layer
			// infos.
			onLayerInfoCreated(resultInfo);
			return resultInfo;
		}

		// Layers of any other kind produce no info and no converted data.
		return null;
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to create layer info");
		}
	}

	private static boolean isInvalidName(String name)
	{
		// Null and empty names count as invalid, so they get renamed too.
		if ((name == null) || "".equals(name))
		{
			return true;
		}

		Matcher matcher = invalidNamePattern.matcher(name);
		// find() matches a leading digit or any character outside ASCII letters, digits and
		// underscore, e.g. "2nd" and "my field" are invalid, "AREA_1" is valid.
		return matcher.find();
	}

	/**
	 * Checks existence of duplicate names.
	 * @param names the names to check.
	 * @return has the list of names duplicates.
	 */
	private static boolean hasDuplicateNames(List<String> names)
	{
		for (String name : names)
		{
			// Exact, case-sensitive match: for ["A","B","A"] the first "A" has indexOf 0 but
			// lastIndexOf 2, so true.
			if (names.indexOf(name) != names.lastIndexOf(name))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Builds the fields of the feature class. Ensures that field names are valid esri names.
	 * @param featureClass the featureClass to analyze.
	 * @param context the context of the SOE.
	 * @return the fields ensuring valid esri names.
	 */
	private static IFields buildFields(IFeatureClass featureClass, ISoeContext context)
	{
		try {
		// Returned as is when no name needs changing; otherwise used only as the source for a
		// rebuilt field list.
		IFields result = featureClass.getFields();
		ArrayList<Integer> ignoredFieldIndices = new ArrayList<Integer>();

		int fieldCount = result.getFieldCount();
		List<String> fieldNames = new ArrayList<String>();

		try
		{
			// no way to check whether featureClass extent calculation is enabled, but
			// will call this in advance for better exception handling
			IField lengthField = featureClass.getLengthField();
			if (lengthField != null)
			{
				ignoredFieldIndices.add(result.findField(lengthField.getName()));
			}

			IField areaField = featureClass.getAreaField();
			if (areaField != null)
			{
				ignoredFieldIndices.add(result.findField(areaField.getName()));
			}
		}
		catch (AutomationException ae)
		{
			// A "not implemented" failure is dropped silently; any other automation failure is
			// only logged, and processing goes on.
			if ((ae.getMessage() == null)
				|| !ae.getMessage().toLowerCase(Locale.ENGLISH).contains("not implemented"))
			{
				// logged, original exception ignored
				if (context != null)
				{
					context.getLog().warn(ELogCategory.UTIL, ae);
				}
			}
		}
		catch (Exception e)
		{
			// logged, original exception ignored
			if (context != null)
			{
				context.getLog().warn(ELogCategory.UTIL, e);
			}
		}

		boolean hasInvalidFieldNames = false;
		for (int fieldIndex = 0; fieldIndex < fieldCount; fieldIndex++)
		{
			IField field = result.getField(fieldIndex);
			// Every field's name is recorded so fieldNames stays index-aligned with the source
			// fields.
			fieldNames.add(field.getName());

			// ignore object id and geometry fields
			if ((field.getType() == esriFieldType.esriFieldTypeOID)
				|| (field.getType() == esriFieldType.esriFieldTypeGeometry))
			{
				// Object id and geometry fields keep their names.
				ignoredFieldIndices.add(fieldIndex);
				continue;
			}

			if (!ignoredFieldIndices.contains(fieldIndex))
			{
				if (isInvalidName(field.getName()))
				{
					hasInvalidFieldNames = true;
				}
			}
		}

		// Nothing to rename, so the source fields are reused unchanged.
		if (!hasInvalidFieldNames && !hasDuplicateNames(fieldNames))
		{
			return result;
		}

		// replace invalid names by cleaned names with the prefix 'F'
		for (int fieldIndex = 0; fieldIndex < fieldCount; fieldIndex++)
		{
			String fieldName = fieldNames.get(fieldIndex);
			if (isInvalidName(fieldName))
			{
                if (!ignoredFieldIndices.contains(fieldIndex))
                {
    				// The "F" prefix also stops a cleaned name from starting with a digit, which
    				// the pattern would reject.
    				fieldName = FileOperations.replaceNonAlphanumeric(fieldName);
    				fieldNames.set(fieldIndex, String.format("F%s", fieldName));
                }
			}
		}

		// remove all duplicates
		for (int currentFieldIndex = 0; currentFieldIndex < fieldCount; currentFieldIndex++)
		{
			String currentField = fieldNames.get(currentFieldIndex);
			int currentCount = 0;

			for (int fieldIndex = 0; fieldIndex < fieldCount; fieldIndex++)
			{
				if (fieldIndex == currentFieldIndex)
				{
					continue;
				}
				// Ignored fields are never renamed, although their names still count when another
				// field is the current one.
				if (ignoredFieldIndices.contains(fieldIndex))
				{
					continue;
				}

				if (fieldNames.get(fieldIndex).equalsIgnoreCase(currentField))
				{
					fieldNames.set(fieldIndex, String.format("%s_%s", currentField, currentCount++));
				}
			}
		}

		// transform IFields and set the valid name
		IFieldsEdit newFields = context.createObject(IFieldsEdit.class, Fields.class);
		for (int fieldIndex = 0; fieldIndex < fieldCount; fieldIndex++)
		{
			IField field = result.getField(fieldIndex);
			String fieldName = fieldNames.get(fieldIndex);

			IFieldEdit newField = context.createObject(IFieldEdit.class, Field.class);
			newField.setName(fieldName);
			// An alias that equalled the old name follows the new name; a distinct alias is kept.
			if (field.getName().equals(field.getAliasName()))
			{
				newField.setAliasName(fieldName);
			}
			else
			{
				newField.setAliasName(field.getAliasName());
			}
			newField.setDefaultValue(field.getDefaultValue());
			newField.setDomainByRef(field.getDomain());
			newField.setLength(field.getLength());
			newField.setPrecision(field.getPrecision());
			newField.setScale(field.getScale());
			newField.setType(field.getType());
			newField.setEditable(field.isEditable());
			newField.setIsNullable(field.isNullable());
			newField.setRequired(field.isRequired());

			newFields.addField(newField);
		}

		return newFields;
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to build fields");
		}
	}

	/**
	 * Creates the actual layer info objects for a feature layer.
	 * @param ws the upload workspace.
	 * @param rootDatasetName the dataset name for the folder, in which the
	 *            uploaded data should be stored.
	 * @param uploadId the id of the uploaded data.
	 * @param layer the layer to create info objects for.
	 * @param context the context of the SOE.
	 */
	private Type_Layer_Info_Syn createFeatureLayerInfo(FeatureWorkspaceWrapper ws, IFeatureDatasetName rootDatasetName, String uploadId, IFeatureLayer layer, ISoeContext context)
	{
		try {
		IFeatureWorkspace workspace = ws.getFeatureWorkspace(context);
		IDataset workspaceDataset = new IDatasetProxy(workspace);
		IWorkspace2Proxy workspace2Proxy = new IWorkspace2Proxy(workspace);
		IWorkspaceName workspaceName = (IWorkspaceName)workspaceDataset.getFullName();

		LayerInfoTree layerInfoTree = MapWrapperRegistry.getServerWrapper(context).getLayerInfos();

		IFeatureClass featureClass = layer.getFeatureClass();
        // A layer whose data source could not be opened has no feature class, so the upload stops
        // here with ERROR_DATA.
        if (featureClass == null)
        {
            throw context
                    .getUncheckedException(
                            null,
                            ELogCode.ERROR_DATA,
                            "unable to create the featureClass '"
                            + layer.getName()
                            + "' of the uploaded file '"
                            + uploadId
                            + "'. please ensure that the uploaded data file can be uploaded in ArcMap without any errors."
                    );
        }
		IDatasetProxy featureClassDataset = new IDatasetProxy(featureClass);
		IFeatureClassName featureClassName = (IFeatureClassName)featureClassDataset.getFullName();
		
		IDatasetName inputDatasetName = new IDatasetNameProxy(featureClassName);

		// calculate unique table name
		String targetDatasetName =
			FileOperations.toAsciiName("upload_" + uploadId + "_" + inputDatasetName.getName());

		int nameUniqueChecks = 0;
		// Appends "x" while the name is taken, at most 200 times; after that the last name is used
		// even if it still exists.
		while (workspace2Proxy.isNameExists(esriDatasetType.esriDTFeatureClass, targetDatasetName)
			&& (nameUniqueChecks++ < 200))
		{
			targetDatasetName = targetDatasetName + "x";
		}

		// The target name is a file geodatabase feature class name placed in the upload workspace.
		IFeatureClassName resultFeatureClassName =
			context.createObject(IFeatureClassName.class, FgdbFeatureClassName.class);

		IDatasetName resultDatasetName = new IDatasetNameProxy(resultFeatureClassName);
		resultDatasetName.setName(targetDatasetName);
		resultDatasetName.setWorkspaceNameByRef(workspaceName);

		IGeometryDefEdit geometryDef = createGeometryDef(featureClass.getShapeType(), context, featureClass);

		IFields fields = buildFields(featureClass, context);
		IFeatureDataConverter fdc =
			context.createObject(IFeatureDataConverter.class, FeatureDataConverter.class);

		// Converts all rows (no query filter) into rootDatasetName with the cleaned fields and
		// geometry def, an empty configuration keyword and a flush interval of 1000.
		fdc.convertFeatureClass(
			featureClassName,
			null,
			rootDatasetName,
			resultFeatureClassName,
			geometryDef,
			fields,
			"",
			1000,
			0);

		// check whether the dynamic workspace is valid and available
		try
		{
			// Builds a table data source and a dynamic layer description for the new table; any
			// failure here is reported as the workspace id not resolving.
			ITableDataSourceDescription description =
				context.createObject(
					ITableDataSourceDescription.class,
					TableDataSourceDescription.class);
			IDataSourceDescription sourceDescription = (IDataSourceDescription)description;
			IMapServerSourceDescription mapServerSource = (IMapServerSourceDescription)sourceDescription;
			description.setTableName(targetDatasetName);
			sourceDescription.setWorkspaceID(ws.getName());

			ILayerDescription haveCustomLayer = context.createObject(ILayerDescription.class, LayerDescription.class);
			IDynamicLayerDescription description2 = (IDynamicLayerDescription)haveCustomLayer;
			// This check consumes one id from the layer info tree.
			haveCustomLayer.setID(layerInfoTree.nextId());
			description2.setSource(mapServerSource);
		}
		catch (Exception e)
		{
			// With a file lock the message adds a hint about the location changing during
			// publishing.
			if (ws.usesFileLock())
			{
				
				throw context
					.getUncheckedException(
						e,
						ELogCode.ERROR_WORKSPACE,
						"failed to verify dynamic workspace accessibility, please ensure availability of a dynamic workspace with the correct Workspace-ID (%s) pointing to the correct FDGB location. please keep in mind that for non-registered syn_upload datasources the FDGB location changes during publishing.",
						ws.getName());
			}
			else
			{
				throw context
					.getUncheckedException(
						e,
						ELogCode.ERROR_WORKSPACE,
						"failed to verify dynamic workspace accessibility, please ensure availability of a dynamic workspace with the correct Workspace-ID (%s) pointing to the correct FDGB location.",
						ws.getName());
			}
		}

		// create a layer definition per style and add it to the entries
		Map<String, Type_Dynamic_Layer_Syn> syns = new HashMap<String, Type_Dynamic_Layer_Syn>();

		// create native style layer unless it is skipped
		if (!isNativeStyleEnabled())
		{
			Type_Dynamic_Layer_Syn customLayerSyn = new Type_Dynamic_Layer_Syn();
			try
			{
				UploadUtil.fillDynamicLayer(layer, customLayerSyn, context);
				syns.put(Enum_Thematic_Style_Id.NATIVE___STYLE.value(), customLayerSyn);
			}
			catch (Exception e)
			{
				// A failed style becomes an error entry instead of stopping the whole upload.
				entries.add(UploadUtil.errorDynamicLayer(layer.getName(), Enum_Thematic_Style_Id.NATIVE___STYLE.value(), e, context));
			}
		}

		// create thematic layer definitions
		if ((styleRefs != null) && !styleRefs.getData_Reves().isEmpty())
		{
			for (Type_Data_Ref styleRef : styleRefs.getData_Reves())
			{
				try
				{
					Type_Dynamic_Layer_Syn customLayerSyn =
						UploadUtil.buildDynamicLayer(layer, styleRef, context);
					syns.put(styleRef.getData_Id(), customLayerSyn);
				}
				catch (Exception e)
				{
					entries.add(UploadUtil.errorDynamicLayer(layer.getName(), styleRef.getData_Id(), e, context));
				}
			}
		}

		// create a default style if we have no other style
		if (syns.size() == 0)
		{
			Type_Dynamic_Layer_Syn customLayerSyn = new Type_Dynamic_Layer_Syn();
			Type_Drawing_Info drawingInfo = new Type_Drawing_Info();
			drawingInfo.setRenderer(SimpleRendererConverter.createSimpleBean(featureClass.getShapeType()));
			customLayerSyn.setDrawingInfo(drawingInfo);
			syns.put(Enum_Thematic_Style_Id.RANDOM___STYLE.value(), customLayerSyn);
		}

		// create individual syns for each style
		for (String styleId : syns.keySet())
		{
			Type_Dynamic_Layer_Syn customLayerSyn = syns.get(styleId);
			// Every style entry gets its own id but the same table name and workspace id, so all
			// styles draw the same converted data.
			customLayerSyn.setId(layerInfoTree.nextId());
			customLayerSyn.setSyn_Id(targetDatasetName);

			customLayerSyn.setStyle_Id(styleId);

			Type_Data_Source_Table dataSourceTable = new Type_Data_Source_Table();
			dataSourceTable.setDataSourceName(targetDatasetName);
			dataSourceTable.setWorkspaceId(ws.getName());
			dataSourceTable.setType(Enum_Data_Source.TABLE);

			Type_Layer_Source_Data dataLayerSource = new Type_Layer_Source_Data();
			dataLayerSource.setType(Enum_Layer_Source.DATA_LAYER);
			dataLayerSource.setDataSource(dataSourceTable);
			customLayerSyn.setSource(dataLayerSource);
			entries.add(customLayerSyn);
		}

		// add the entry itself to the list of layer entries
		Type_Layer_Info_Syn resultInfo = new Type_Layer_Info_Syn();
		// generate a random Id for the new Syn element
		resultInfo.setId(String.valueOf((int)(Math.random() * 10000)));
		resultInfo.setSyn_Id(targetDatasetName);
		
		resultInfo.setMinScale(layer.getMinimumScale());
		resultInfo.setMaxScale(layer.getMaximumScale());
		resultInfo.setName(layer.getName());
		// The geometry type is derived from the layer name through GeometryType.fromLabel.
		resultInfo.setGeometry_Type(GeometryType.fromLabel(layer.getName()));
		return resultInfo;
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to create feature layer info");
		}
	}

	/**
	 * Empty by default; subclasses may override it to act on each group info after its children
	 * are attached.
	 */
	protected void onLayerInfoCreated(Type_Layer_Info_Syn info)
    {
	}

	/**
	 * Creates the protocol for feature uploads.
	 * @param wrapper the upload workspace.
	 * @param uploadFileName the name of the uploaded file.
	 * @param rootFolder the name of the folder, in which the uploaded feature layers are
	 *        located.
	 * @param context the context of the SOE.
	 */
	private void writeUploadProtocol(FeatureWorkspaceWrapper wrapper, String uploadFileName, String rootFolder, ISoeContext context)
	{
		// Without a config table no protocol is written, and the upload still succeeds.
		if (wrapper.getConfig() == null)
		{
			return;
		}

		try
		{
			FieldInfo syn_IdField = wrapper.getConfig().getField("SYN_ID");
			FieldInfo syn_UploadDateField =
				wrapper.getConfig().getField("SYN_UPLOAD_DATE");
			FieldInfo syn_FcNameField = wrapper.getConfig().getField("SYN_FC_NAME");
			FieldInfo syn_DsNameFieldInfo = wrapper.getConfig().getField("SYN_DS_NAME");
			List<TableRowSync> rows = new ArrayList<TableRowSync>();
			// Only entries whose source holds a data source become rows; each row records the file
			// name, current time, table name and dataset name.
			for (Type_Dynamic_Layer_Syn entry : (List<Type_Dynamic_Layer_Syn>) entries)
			{
				TableRowSync tableSync = wrapper.getConfig().createRowSync();
				tableSync.setValue(syn_IdField, uploadFileName, context);
				tableSync.setValue(syn_UploadDateField, new Date(), context);

				Type_Layer_Source_Data dataSource = (Type_Layer_Source_Data)entry.getSource();
				if ((dataSource != null) && (dataSource.getDataSource() != null))
				{
					tableSync.setValue(
						syn_FcNameField,
						((Type_Data_Source_Table)dataSource.getDataSource()).getDataSourceName(),
						context);
					tableSync.setValue(syn_DsNameFieldInfo, rootFolder, context);
					rows.add(tableSync);
				}
			}

			// All rows go in as one edit through the immediate executor.
			RowInserter rowInserter = new RowInserter(rows);
			wrapper.getConfig().applyEdit(
				new ImmediateEditExecutor(), Collections.singletonList(rowInserter), context);
		}
		catch (Exception e)
		{
			// A protocol failure is only logged as a warning and doesn't fail the upload.
			RuntimeException uncheckedException =
				context.getUncheckedException(e, ELogCode.ERROR_EDIT, "failed to create feature upload protocol");
			context.getLog().warn(ELogCategory.MAP, uncheckedException);
		}
	}
}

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
import com.tormerel.core.ags.SpatialReferenceLookup;
import com.tormerel.core.ags.SymbolRenderers;
import com.tormerel.core.protocol.ProtocolField;
import com.tormerel.core.protocol.ProtocolRow;
import com.tormerel.core.protocol.actions.ProtocolWriteAction;
import com.tormerel.core.protocol.actions.rows.ProtocolRowList;
import com.tormerel.core.session.UploadSession;
import com.tormerel.core.session.UploadSessions;
import com.tormerel.mapwrapper.IdAllocator;
import com.tormerel.mapwrapper.IdSequence;
import com.tormerel.mapwrapper.MapWrapperRegistry;
import com.tormerel.geometry.GeometryTypes;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtils;
import com.tormerel.util.SynBuilders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractFeatureUpload extends UploadBase
{
    private IObjectReference spatialReferenceRef;
    private final Type_Style_Refs styleRefs;
    /**
     * Matches a leading digit or any character outside A-Z, a-z, 0-9 and underscore, so a single
     * find() flags the whole name as invalid.
     */
    private final static Pattern INVALID_NAME_PATTERN = Pattern.compile("^[0-9]|[^A-Za-z0-9_]");

    public AbstractFeatureUpload(Type_Map_Fragment_Upload upload, Type_Style_Refs styleRefs, ISoeContext context)
    {
        super(upload, context);

        this.styleRefs = styleRefs;

        // Starts as the unknown coordinate system, so upload() rejects the layer unless
        // initSpatialReference replaced it.
        ISpatialReference unknownSpatialReference = (ISpatialReference)context.createObject(ISpatialReference.class, UnknownCoordinateSystem.class);
        this.spatialReferenceRef = context.getObjectReference(unknownSpatialReference);
    }

    /**
     * indicates whether the native style should be left out of the upload
     *
     * @return true if the native style should not be added, else false
     */
    protected abstract boolean excludesNativeStyle();

    /**
     * return the spatialReference of this layer
     *
     * @return the spatial reference of this layer
     */
    protected final ISpatialReference getSpatialReference2()
    {
        return (ISpatialReference)this.spatialReferenceRef.get();
    }

    /**
     * collect hasZ information and create a new geometryDefEdit instance
     *
     * @param geometryTypeCode AGS geometry type code
     * @param context the WS context
     * @param featureClass upload featureClass
     * @return the geometry definition
     */
    private IGeometryDefEdit createGeometryDef(int geometryTypeCode, ISoeContext context, IFeatureClass featureClass)
    {
        // determine 'hasZ'
        boolean hasZ = true;
        IGeometryDefEdit geometryDefEdit = (IGeometryDefEdit)context.createObject(IGeometryDefEdit.class, GeometryDef.class);

        // Used only in the warning; it stays "<unknown>" if reading the alias name itself throws.
        String fcName = "<unknown>";
        try
        {
            fcName = featureClass.getAliasName();
            int shapeFieldIndex = featureClass.getFields().findField(featureClass.getShapeFieldName());
            IField shapeField = featureClass.getFields().getField(shapeFieldIndex);
            hasZ = shapeField.getGeometryDef().isHasZ();
        }
        catch(Exception ex)
        {
            context.getLog().warn(ELogCategory.UTIL, context.getUncheckedException(ex, null, "Error while trying to read 'hasZ' from the uploaded featureClass '" + fcName + "'. Therefore, 'hasZ=true' is assumed."));
        }

        geometryDefEdit.setGeometryType(geometryTypeCode);
        geometryDefEdit.setSpatialReferenceByRef(getSpatialReference2());
        geometryDefEdit.setHasZ(hasZ);
        return geometryDefEdit;
    }

    @Override
    public final void upload(String stMpMdUserId, ISoeContext ctx)
    {
        // one ILayer per upload
        ILayer layer = getLayer(ctx);

        // determine spatial reference for feature-dataset
        ISpatialReference spatialReference = getSpatialReference2();

        // The reference must be known before the feature dataset is created with it.
        if (spatialReference instanceof UnknownCoordinateSystem)
            throw ctx.getUncheckedException(null, ELogCode.ERROR_SPATIAL_REFERENCE, "unknown AGS spatial reference");

        // get upload light-weight proxy information from 'Type_Map_Fragment_Upload'
        String syn_uploadId = ((Type_Map_Fragment_Upload) getUpload()).getData_Ref().getData_Id();

        UploadSession session = null;

        try
        {
            // get the session-bound upload-workspace
            session = UploadSessions.get(ctx);
            IFeatureWorkspace featureWorkspace = session.getWorkspace(ctx);

            // create the upload featureDataset
            String dsName = "upload_" + syn_uploadId.replace("-", "_");
            IFeatureDataset featureDataset = featureWorkspace.createFeatureDataset(dsName, spatialReference);
            IFeatureDatasetName featureDatasetName = (IFeatureDatasetName)featureDataset.getFullName();

            // create Type_Layer_Info_Syn
            rootLayerInfo = createLayerInfo(session, featureDatasetName, syn_uploadId, layer, ctx);

            // Marks the top of the tree; -1 stands for no parent.
            if (rootLayerInfo != null)
                rootLayerInfo.setParentLayerId(-1);

            // handle simple transformations for the spatial reference
            IGeoDatasetSchemaEditProxy geoDatasetSchemaEditProxy = new IGeoDatasetSchemaEditProxy(featureDataset);
            geoDatasetSchemaEditProxy.alterSpatialReference(spatialReference);

            // The protocol is optional; a failure while writing it is only logged, and the upload
            // continues.
            if (session.getProtocolTable() != null)
            {
                try
                {
                    // create upload-protocol
                    ProtocolField idField = session.getProtocolTable().getField("SYN_ID");
                    ProtocolField uploadGDateField = session.getProtocolTable().getField("SYN_UPLOAD_DATE");
                    ProtocolField fcNameField = session.getProtocolTable().getField("SYN_FC_NAME");
                    ProtocolField dsNameField = session.getProtocolTable().getField("SYN_DS_NAME");

                    List<ProtocolRow> rows = new ArrayList<>();
                    for (Type_Dynamic_Layer_Syn synLayer : dynamicLayers)
                    {
                        ProtocolRow row = session.getProtocolTable().createRow();
                        row.setValue(idField, stMpMdUserId, ctx);
                        row.setValue(uploadGDateField, new Date(), ctx);

                        Type_Layer_Source_Data data = (Type_Layer_Source_Data)synLayer.getSource();
                        // Only layers with a data source get a protocol row; error layers without
                        // a source are skipped.
                        if (data != null)
                        {
                            if (data.getDataSource() != null)
                            {
                                row.setValue(fcNameField, ((Type_Data_Source_Table)data.getDataSource()).getDataSourceName(), ctx);
                                row.setValue(dsNameField, dsName, ctx);
                                rows.add(row);
                            }
                        }
                    }

                    ProtocolRowList rowList = new ProtocolRowList(rows);
                    session.getProtocolTable().execute(new ProtocolWriteAction(), Collections.singletonList(rowList), ctx);
                }
                catch(Exception ex)
                {
                    // keep it, it's not important enough to crash the upload.
                    RuntimeException uplEx = ctx.getUncheckedException(ex, ELogCode.ERROR_EDIT, "failed to create feature upload protocol");
                    ctx.getLog().warn(ELogCategory.MAP, uplEx);
                }
            }
        }
        finally
        {
            // releases the COM references held by the session
            if (session != null)
                session.release(ctx);
        }
    }

    @Override
    public final  boolean initSpatialReference(ISoeContext ctx)
    {
        // An explicit spatialReferenceSource wins over the reference found in the layer tree.
        if (spatialReferenceSource != null)
            this.spatialReferenceRef = ctx.getObjectReference(SpatialReferenceLookup.lookup(spatialReferenceSource, ctx));
        else
        {
            ILayer topLevelLayer = getLayer(ctx);
            ISpatialReference spatialReference = AbstractFeatureUpload.findSpatialReference(topLevelLayer, ctx);
            this.spatialReferenceRef = ctx.getObjectReference(spatialReference);
        }

        // return 'false' if it has to be rejected
        return !(getSpatialReference2() instanceof UnknownCoordinateSystem);
    }

    /**
     * recursively iterates over a layer (in order to evaluate the spatial reference)
     *
     * @param layer to iterate over
     * @param ctx the WS context
     * @return the spatial reference
     */
    private static ISpatialReference findSpatialReference(ILayer layer, ISoeContext ctx)
    {
        // Feature layers answer directly, composites recurse depth-first, and any other layer type
        // yields the unknown coordinate system.
        if (layer instanceof IFeatureLayer)
            return AbstractFeatureUpload.getLayerSpatialReference((IFeatureLayer) layer);
        else if (layer instanceof ICompositeLayer)
            return AbstractFeatureUpload.findCompositeSpatialReference((ICompositeLayer) layer, ctx);
        else
            return (ISpatialReference)ctx.createObject(ISpatialReference.class, UnknownCoordinateSystem.class);
    }

    /**
     * get the spatial reference from a {@link com.esri.arcgis.carto.IFeatureLayer layer}
     *
     * @param layer to get the spatial reference of
     * @return the spatial reference of the layer's dataset
     */
    private static ISpatialReference getLayerSpatialReference(IFeatureLayer layer)
    {
        IGeoDatasetProxy geoDatasetProxy = new IGeoDatasetProxy(layer);
        return geoDatasetProxy.getSpatialReference();
    }

    /**
     * triggers {@link AbstractFeatureUpload#findSpatialReference(ILayer, ISoeContext)} for each sub-layer's spatial reference
     *
     * @param compositeLayer to iterate over
     * @param ctx the WS context
     * @return the first non-null spatial reference of the sub-layers, or null
     */
    private static ISpatialReference findCompositeSpatialReference(ICompositeLayer compositeLayer, ISoeContext ctx)
    {
        // The first sub-layer with a non-null reference wins; an unknown coordinate system counts
        // as non-null, so a leading non-feature sub-layer ends the search.
        for (int i = 0; i < compositeLayer.getCount(); i++)
        {
            ILayer layer = compositeLayer.getLayer(i);
            ISpatialReference spatialReference = AbstractFeatureUpload.findSpatialReference(layer, ctx);
            if (spatialReference != null)
                return spatialReference;
        }

        return null;
    }

    /**
     * creates the upload data-objects for the actually uploaded data
     *
     * @param session the upload session
     * @param outFeatureDatasetName {@link IFeatureDatasetName} of the upload featureDataset (used as workspace)
     * @param syn_UploadId required as a copy-glue for upload specific parts of the fgdb
     * @param layer to upload (type of the layer will redirect to a atomic upload or a upload of a ICompositeLayer)
     * @return the actual {@link Type_Layer_Info_Syn} data-object that has been created
     */
    private Type_Layer_Info_Syn createLayerInfo(UploadSession session, IFeatureDatasetName outFeatureDatasetName, String syn_UploadId, ILayer layer, ISoeContext ctx)
    {
        Type_Layer_Info_Syn layerInfo = null;
        // Layers of any other type give null, and callers skip null results.
        if (layer instanceof IFeatureLayer)
            layerInfo = createFeatureLayerInfo(session, outFeatureDatasetName, syn_UploadId, (IFeatureLayer) layer, ctx);
        else if (layer instanceof ICompositeLayer)
        {
            layerInfo = createCompositeLayerInfo(session, outFeatureDatasetName, syn_UploadId, (ICompositeLayer) layer, ctx);
        }

        return layerInfo;
    }

    /**
     * valid attribute names only contain latin characters, underscores and numbers (no leading number). otherwise they are invalid
     *
     * @param fieldName to check
     * @return true if the field name is empty or syntactically invalid
     */
    private static boolean isInvalidFieldName(String fieldName)
    {
        // Null and empty names count as invalid, so they get the "F" prefix in the repair pass.
        if (fieldName == null || "".equals(fieldName))
            return true;

        Matcher matcher = INVALID_NAME_PATTERN.matcher(fieldName);
        return matcher.find();
    }

    /**
     * 'repairs' field names; OID, geometry, length and area fields keep their names
     *
     * @param inputFeatureClass {@link IFeatureClass featureClass} to be 'repaired'
     * @param layerName is only used for logging
     * @param ctx the WS context
     * @return {@link IFields fields} of the repaired featureClass
     */
    private static IFields buildUploadFields(IFeatureClass inputFeatureClass, String layerName, ISoeContext ctx)
    {
        // collect the fields to repair them afterwards
        IFields allFields = inputFeatureClass.getFields();
        int fC = allFields.getFieldCount();

        List<String> fieldNames = new ArrayList<>();
        List<Integer> ignoredFields = new ArrayList<>();

        // the following exception might be thrown without any information:
        // com.esri.arcgis.interop.AutomationException Die Methode oder der Vorgang wird nicht implementiert. (-2147467263)
        try
        {
            // exclude Shape_Length, Shape_Area from the name repair
            IField lengthField = inputFeatureClass.getLengthField();
            if (lengthField != null)
                ignoredFields.add(allFields.findField(lengthField.getName()));

            IField areaField = inputFeatureClass.getAreaField();
            if (areaField != null)
                ignoredFields.add(allFields.findField(areaField.getName()));
        }
        catch(AutomationException autoE)
        {
            // A "not implemented" AutomationException is expected for some sources and is
            // swallowed silently; any other message, or a null one, is logged as a warning.
            if (autoE.getMessage() == null || !autoE.getMessage().toLowerCase(Locale.ENGLISH).contains("not implemented"))
                if (ctx != null)
                    ctx.getLog().warn(ELogCategory.UTIL, ctx.getUncheckedException(autoE, null, "failed to determine the area/length field for uploaded layer '%s'", layerName));
        }
        catch(Exception ex)
        {
            if (ctx != null)
                ctx.getLog().warn(ELogCategory.UTIL, ctx.getUncheckedException(ex, null, "failed to determine the area/length field for uploaded layer '%s'", layerName));
        }

        boolean fieldFellOut = false;
        // OID and geometry fields are added to ignoredFields here, so this loop must come after
        // the length/area lookup for the contains check to see all ignored indexes.
        for (int i = 0; i < fC; i++)
        {
            IField field = allFields.getField(i);
            fieldNames.add(field.getName());

            if (field.getType() == esriFieldType.esriFieldTypeOID || field.getType() == esriFieldType.esriFieldTypeGeometry)
                ignoredFields.add(i);
            else if (!ignoredFields.contains(i) && AbstractFeatureUpload.isInvalidFieldName(field.getName()))
                fieldFellOut = true;
        }

        // optimize for no problem scenario
        boolean exitAfterCheck = !fieldFellOut;
        // When no name is invalid, a case-sensitive duplicate check still forces the rebuild;
        // fieldNames_2 is the same list, not a copy, so indexOf and lastIndexOf differ only when a
        // name occurs twice.
        if (exitAfterCheck)
        {
            // one last check for duplicates -> if there are duplicates, it needs processing
            List<String> fieldNames_2 = fieldNames;
            for (String fldName : fieldNames)
            {
                if (fieldNames_2.indexOf(fldName) != fieldNames_2.lastIndexOf(fldName))
                {
                    exitAfterCheck = false;
                    break;
                }
            }
        }

        // Returning the input fields as they are skips building a new IFields when nothing needs
        // renaming.
        if (exitAfterCheck)
            return allFields;

        // Only invalid names are rewritten here; valid duplicates are left for the suffix pass
        // below. The "F" prefix keeps a repaired name from starting with a digit, e.g. "1st-col"
        // becomes "F" plus the repaired form.
        for (int i = 0; i < fC; i++)
        {
            String name = fieldNames.get(i);
            if (AbstractFeatureUpload.isInvalidFieldName(name))
            {
                if (!ignoredFields.contains(i))
                {
                    String repairedName = StringUtils.toValidFieldName(name);
                    fieldNames.set(i, String.format("F%s", repairedName));
                }
            }
        }

        // Pairwise de-duplication, case-insensitive: every later or earlier field whose name
        // equals field i's gets "_0", "_1", ... appended in scan order, so "name", "NAME", "Name"
        // become "name", "NAME_0", "Name_1". Ignored fields are never renamed, but their names
        // still count as the reference name when i points at them.
        for (int i = 0; i < fC; i++)
        {
            String name = fieldNames.get(i);
            int suffix = 0;

            for (int n = 0; n < fC; n++)
            {
                if (n != i && !ignoredFields.contains(n))
                {
                    String field = fieldNames.get(n);
                    if (field.equalsIgnoreCase(name))
                        fieldNames.set(n, String.format("%s_%s", name, suffix++));
                }
            }
        }

        // Every field is rebuilt with the repaired name and the source's type, length, precision,
        // scale, domain and flags, keeping field order and count so indexes in fieldNames line up
        // with allFields.
        IFieldsEdit resultFieldNames = (IFieldsEdit) ctx.createObject(IFieldsEdit.class, Fields.class);
        for (int i = 0; i < fC; i++)
        {
            IField field = allFields.getField(i);
            String fixedName = fieldNames.get(i);

            IFieldEdit newField = (IFieldEdit) ctx.createObject(IFieldEdit.class, Field.class);
            newField.setName(fixedName);

            String aliasName = "";
            // An alias equal to the old name follows the rename; a distinct alias is kept so the
            // displayed name stays the same.
            if (field.getName().equals(field.getAliasName()))
                aliasName = fixedName;
            else
                aliasName = field.getAliasName();

            newField.setAliasName(aliasName);
            newField.setDefaultValue(field.getDefaultValue());
            newField.setDomainByRef(field.getDomain());
            newField.setLength(field.getLength());
            newField.setPrecision(field.getPrecision());
            newField.setScale(field.getScale());
            newField.setType(field.getType());
            newField.setEditable(field.isEditable());
            newField.setIsNullable(field.isNullable());
            newField.setRequired(field.isRequired());

            resultFieldNames.addField(newField);
        }

        return resultFieldNames;
    }

    /**
     * create the upload data-objects for an atomic {@link IFeatureLayer layer}
     *
     * @param session the upload session
     * @param outFeatureDatasetName {@link IFeatureDatasetName} of the upload featureDataset (used as workspace)
     * @param syn_UploadId required as a copy-glue for upload specific parts of the fgdb
     * @param featureLayer to upload
     * @return the actual {@link Type_Layer_Info_Syn} data-object that has been created
     */
    private Type_Layer_Info_Syn createFeatureLayerInfo(UploadSession session, IFeatureDatasetName outFeatureDatasetName, String syn_UploadId, IFeatureLayer featureLayer, ISoeContext ctx)
    {
        IFeatureWorkspace featureWorkspace = session.getWorkspace(ctx);
        IDataset workspaceDataset = new IDatasetProxy(featureWorkspace);
        IWorkspace2Proxy ws2 = new IWorkspace2Proxy(featureWorkspace);
        IWorkspaceName workspaceName = (IWorkspaceName)workspaceDataset.getFullName();

        IdSequence idAllocator = MapWrapperRegistry.getServerWrapper(ctx).getIdAllocator();

        IFeatureClass inputFeatureClass = featureLayer.getFeatureClass();
        if (inputFeatureClass == null)
        {
            String fcName = featureLayer.getName();
            throw ctx.getUncheckedException(null, ELogCode.ERROR_DATA, "unable to create the featureClass '" + fcName + "' of the uploaded file '" + syn_UploadId + "'. please ensure that the uploaded data file can be uploaded in ArcMap without any errors.");
        }

        IDatasetProxy inputDataset = new IDatasetProxy(inputFeatureClass);
        IFeatureClassName inFeatureClassName = (IFeatureClassName)inputDataset.getFullName();

        // create a usable name
        String tableNameBase = "upload_" + syn_UploadId + "_" + ((IDatasetName) new IDatasetNameProxy(inFeatureClassName)).getName();
        tableNameBase = StringUtils.toUsableName(tableNameBase);

        String outFeatureClassName = tableNameBase;

        // append 'x' while the name is taken, at most 200 times
        int batteringRam = 0;
        // The name check is evaluated before the counter, so the loop appends "x" at most 200
        // times; after that the last name is used even if it still exists.
        while (ws2.isNameExists(esriDatasetType.esriDTFeatureClass, outFeatureClassName) && batteringRam++ < 200)
        {
            outFeatureClassName = outFeatureClassName + "x";
        }

        IFeatureClassName outFeatureClassNameObj = (IFeatureClassName)ctx.createObject(IFeatureClassName.class, FgdbFeatureClassName.class);
        IDatasetName outFeatureClassNameDataset = new IDatasetNameProxy(outFeatureClassNameObj);
        outFeatureClassNameDataset.setName(outFeatureClassName);
        outFeatureClassNameDataset.setWorkspaceNameByRef(workspaceName);

        // determine geometry-info
        IGeometryDefEdit outGeometryDef = createGeometryDef(inputFeatureClass.getShapeType(), ctx, inputFeatureClass);
        IFields fields = buildUploadFields(inputFeatureClass, featureLayer.getName(), ctx);

        // copy the featureClass into the featureDataset
        IFeatureDataConverter converter = (IFeatureDataConverter)ctx.createObject(IFeatureDataConverter.class, FeatureDataConverter.class);
        // Copies all features into the upload dataset using the rebuilt fields and geometry
        // definition; the value 1000 is passed as the flush interval.
        converter.convertFeatureClass(inFeatureClassName, null, outFeatureDatasetName, outFeatureClassNameObj, outGeometryDef, fields, "", 1000, 0);

        // test table-access
        try
        {
            ITableDataSourceDescription tableDataSourceDescription = (ITableDataSourceDescription)ctx.createObject(ITableDataSourceDescription.class, TableDataSourceDescription.class);
            IDataSourceDescription dataSourceDescription = (IDataSourceDescription)tableDataSourceDescription;
            IMapServerSourceDescription mapServerSourceDescription = (IMapServerSourceDescription)tableDataSourceDescription;
            tableDataSourceDescription.setTableName(outFeatureClassName);
            dataSourceDescription.setWorkspaceID(session.getWorkspaceId());

            ILayerDescription layerDescription = (ILayerDescription)ctx.createObject(ILayerDescription.class, LayerDescription.class);
            layerDescription.setID(idAllocator.nextId());

            IDynamicLayerDescription dynamicLayerDescription = (IDynamicLayerDescription)layerDescription;
            dynamicLayerDescription.setSource(mapServerSourceDescription);
        }
        catch(Exception ex)
        {
            // Unregistered sessions get an extra hint, because their FGDB location changes during
            // publishing.
            if (session.isUnregistered())
                throw ctx.getUncheckedException(ex, ELogCode.ERROR_WORKSPACE, "failed to verify dynamic workspace accessibility, please ensure availability of a dynamic workspace with the correct Workspace-ID (%s) pointing to the correct FDGB location. please keep in mind that for non-registered syn_upload datasources the FDGB location changes during publishing.", session.getWorkspaceId());
            else
                throw ctx.getUncheckedException(ex, ELogCode.ERROR_WORKSPACE, "failed to verify dynamic workspace accessibility, please ensure availability of a dynamic workspace with the correct Workspace-ID (%s) pointing to the correct FDGB location.", session.getWorkspaceId());
        }

        // Keyed by style ID, so a style ref with the same data ID as an earlier one replaces it;
        // each entry later becomes one dynamic layer.
        Map<String, Type_Dynamic_Layer_Syn> synPerStyle = new HashMap<>();
        if (!excludesNativeStyle())
        {
            Type_Dynamic_Layer_Syn natives = new Type_Dynamic_Layer_Syn();
            try
            {
                SynBuilders.applyNativeStyle(featureLayer, natives, ctx);
                synPerStyle.put(Enum_Thematic_Style_Id.NATIVE___STYLE.value(), natives);
            }
            catch(Exception ex)
            {
                // A failing style does not abort the upload; an error layer is added in its place
                // and does not count toward synPerStyle.
                dynamicLayers.add(SynBuilders.createErrorLayer(featureLayer.getName(), Enum_Thematic_Style_Id.NATIVE___STYLE.value(), ex, ctx));
            }
        }

        if (styleRefs != null && !styleRefs.getData_Reves().isEmpty())
        {
            for (Type_Data_Ref dataRef : styleRefs.getData_Reves())
            {
                try
                {
                    Type_Dynamic_Layer_Syn dynamicLayerSyn = SynBuilders.createStyledLayer(featureLayer, dataRef, ctx);
                    synPerStyle.put(dataRef.getData_Id(), dynamicLayerSyn);
                }
                catch(Exception ex)
                {
                    dynamicLayers.add(SynBuilders.createErrorLayer(featureLayer.getName(), dataRef.getData_Id(), ex, ctx));
                }
            }
        }

        // in case we do not have anything to display and at least ensure that we have a symbol, we just add a random color
        if (synPerStyle.size() == 0)
        {
            Type_Dynamic_Layer_Syn natives = new Type_Dynamic_Layer_Syn();
            Type_Drawing_Info drawingInfo = new Type_Drawing_Info();
            drawingInfo.setRenderer(SymbolRenderers.createRandomRenderer(inputFeatureClass.getShapeType()));
            natives.setDrawingInfo(drawingInfo);
            synPerStyle.put(Enum_Thematic_Style_Id.RANDOM___STYLE.value(), natives);
        }

        // build the synPerLayer for each style
        for (String styleId : synPerStyle.keySet())
        {
            Type_Dynamic_Layer_Syn synLayer = synPerStyle.get(styleId);
            synLayer.setId(idAllocator.nextId());
            synLayer.setSyn_Id(outFeatureClassName);
            synLayer.setStyle_Id(styleId);

            Type_Data_Source_Table dsTable = new Type_Data_Source_Table();
            dsTable.setDataSourceName(outFeatureClassName);
            dsTable.setWorkspaceId(session.getWorkspaceId());
            dsTable.setType(Enum_Data_Source.TABLE);

            Type_Layer_Source_Data source = new Type_Layer_Source_Data();
            source.setType(Enum_Layer_Source.DATA_LAYER);
            source.setDataSource(dsTable);
            synLayer.setSource(source);

            dynamicLayers.add(synLayer);
        }

        Type_Layer_Info_Syn layerInfo = new Type_Layer_Info_Syn();
        // The feature layer info ID is random in 0..9999 and does not come from the allocator,
        // unlike group IDs.
        layerInfo.setId(String.valueOf((int) (Math.random() * 10000)));
        layerInfo.setSyn_Id(outFeatureClassName);
        layerInfo.setMinScale(featureLayer.getMinimumScale());
        layerInfo.setMaxScale(featureLayer.getMaximumScale());
        layerInfo.setName(featureLayer.getName());
        layerInfo.setGeometry_Type(GeometryTypes.fromName(featureLayer.getName()));

        return layerInfo;
    }

    /**
     * create the upload data-objects for a composite {@link ICompositeLayer layer}
     *
     * @param session the upload session
     * @param outFeatureDatasetName {@link IFeatureDatasetName} of the upload featureDataset (used as workspace)
     * @param syn_UploadId required as a copy-glue for upload specific parts of the fgdb
     * @param compositeLayer to upload whose sub-layers will be processed by {@link AbstractFeatureUpload#createLayerInfo(UploadSession, IFeatureDatasetName, String, ILayer, ISoeContext)}
     * @return the actual {@link Type_Layer_Info_Syn} data-object that has been created
     */
    private Type_Layer_Info_Syn createCompositeLayerInfo(UploadSession session, IFeatureDatasetName outFeatureDatasetName, String syn_UploadId, ICompositeLayer compositeLayer, ISoeContext ctx)
    {
        IdAllocator idAllocator = MapWrapperRegistry.getServerWrapper(ctx).getIdAllocator();

        // auto-obtain a valid group-id
        int synccLayerId = idAllocator.nextId();

        Type_Layer_Info_Syn layerInfo = new Type_Layer_Info_Syn();
        layerInfo.setId(String.valueOf(synccLayerId));
        layerInfo.setName(((ILayer) compositeLayer).getName());

        for (int i = 0; i < compositeLayer.getCount(); i++)
        {
            ILayer layer = compositeLayer.getLayer(i);
            Type_Layer_Info_Syn subLayerInfo = createLayerInfo(session, outFeatureDatasetName, syn_UploadId, layer, ctx);
            if (subLayerInfo != null)
            {
                subLayerInfo.setParentLayerId(synccLayerId);
                layerInfo.getLayers().add(subLayerInfo);
            }
        }

        // Called after all children are attached, so subclasses see the complete subtree.
        onLayerInfoCreated(layerInfo);

        return layerInfo;
    }

    /**
     * callback for obtaining a pointer to the compositeLayerInfo so the upload <b>class</b> can later manipulate it as needed
     *
     * @param compositeLayerInfo generated during the recursive read of the upload
     */
    protected void onLayerInfoCreated(Type_Layer_Info_Syn compositeLayerInfo) {}
}

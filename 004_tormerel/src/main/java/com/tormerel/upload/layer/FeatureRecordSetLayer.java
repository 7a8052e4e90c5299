/*
 * Turns an uploaded JSON document of feature record sets into a map layer. createLayer reads the
 * first upload entry as UTF-8 text and binds it to record-set beans. It then creates a new
 * in-memory workspace and calls createFeatureLayer once per record set, each call building a
 * feature class and a feature layer. When there are several layers they are wrapped in a group
 * layer, and the result is cached as an object reference so later calls return it without
 * rebuilding. The bound record sets stay in a field so that onLayerInfoCreated, which needs
 * createLayer to have run first, can copy each record set's name onto the layer info entry at the
 * same position.
 */
package com.tormerel.upload.layer;

import com.esri.arcgis.carto.FeatureLayer;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.IGroupLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.datasourcesGDB.InMemoryWorkspaceFactory;
import com.esri.arcgis.geodatabase.Fields;
import com.esri.arcgis.geodatabase.GeometryDef;
import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureWorkspace;
import com.esri.arcgis.geodatabase.IFeatureWorkspaceProxy;
import com.esri.arcgis.geodatabase.IField;
import com.esri.arcgis.geodatabase.IFieldEdit;
import com.esri.arcgis.geodatabase.IFieldsEdit;
import com.esri.arcgis.geodatabase.IGeometryDefEdit;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.IWorkspaceFactory;
import com.esri.arcgis.geodatabase.IWorkspaceName;
import com.esri.arcgis.geodatabase.IWorkspaceProxy;
import com.esri.arcgis.geodatabase.esriFeatureType;
import com.esri.arcgis.geodatabase.esriFieldType;
import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.esriGeometryType;
import com.esri.arcgis.server.json.JSONObject;
import com.esri.arcgis.system.IName;
import com.tormerel.b.export.OutputDataSource;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Enum_Field_Type;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordsets;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Upload;
import com.tormerel.comm.beans.ssc.Type_Style_Refs;
import com.tormerel.comm.json.JsonFieldKeyValuesUtil;
import com.tormerel.comm.util.Objects;
import com.tormerel.esri.convert.Converters;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.log.ELogCode;
import com.tormerel.serial.GroupLayerFactory;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class FeatureRecordSetLayer extends LayerUploadTask {

    /**
     * Cached reference to the built layer or group layer; it stays null until createLayer has
     * built something, and once set it is never rebuilt.
     */
    private IObjectReference layerReference;
    /**
     * Record sets bound from the upload JSON, kept in the order the layers were created so
     * onLayerInfoCreated can pair them with layer info entries by index.
     */
    private Type_Gp_Value_Featurerecordsets recordSets;

    public FeatureRecordSetLayer(Type_Map_Fragment_Upload request, Type_Style_Refs styleRefs, ISoeContext ctx)
    {
        super(request, styleRefs, ctx);
    }

    @Override
    protected boolean isNativeStyleEnabled()
    {
        return true;
    }

    @Override
    public ILayer createLayer(ISoeContext ctx)
    {
        // The whole build runs only on the first call; every later call skips straight to
        // returning the cached layer.
        if (layerReference == null) {
            try {
                OutputDataSource dataSource = getDataSource();
                List<UploadUtil> entries = dataSource.getEntries();
                // Only the first upload entry is parsed; any further entries in the data source
                // are not read here.
                if (!entries.isEmpty()) {

                    String json = readStreamAsString(entries.get(0));

                    // Each build gets its own freshly named in-memory workspace, so the fixed
                    // feature class names gpFeature_1, gpFeature_2 and so on cannot collide with
                    // classes from another upload.
                    IWorkspace workspace = createInMemoryWorkspace(ctx);
                    IFeatureWorkspaceProxy fws = new IFeatureWorkspaceProxy(workspace);

                    JSONObject jsonObject = new JSONObject(json);
                    this.recordSets = AJAXBBean.bindJO(ctx, new BindEventHandler(), Type_Gp_Value_Featurerecordsets.class, jsonObject);
                    List<ILayer> layers = new ArrayList<>();
                    if (this.recordSets != null) {

                        //counter keeps the feature class names unique
                        int i = 1;
                        // With three record sets the classes are named gpFeature_1, gpFeature_2
                        // and gpFeature_3, and the layers list keeps that same order.
                        for (Type_Gp_Value_Featurerecordset recordSet: recordSets.getRecordsets()) {
                            ILayer layer = createFeatureLayer(ctx, fws, recordSet, i++);
                            layers.add(layer);
                        }
                    }
                    // Two or more layers are added to a group layer named "upload" in record-set
                    // order, a single layer is used directly, and no layers at all is reported as
                    // a data error.
                    if (layers.size() > 1) {
                        IGroupLayer groupLayer = GroupLayerFactory.createGroupLayer("upload", ctx);
                        for (ILayer layer: layers) {
                            groupLayer.add(layer);
                        }
                        this.layerReference = ctx.getObjectReference(groupLayer);
                    } else if (layers.size() == 1) {
                        this.layerReference = ctx.getObjectReference(layers.get(0));
                    } else {
                        throw ctx.getUncheckedException(null, ELogCode.ERROR_DATA, "no layers found in upload data");
                    }
                }
            } catch (Exception ex) {
                // Every exception from the build is rewrapped here as a workspace error, including
                // the no-layers data error thrown just above.
                throw ctx.getUncheckedException(ex, ELogCode.ERROR_WORKSPACE, "Failed to create layer for uploaded featured record set");
            }
        }
        return (ILayer)layerReference.get();
    }

    /**
     * Builds one in-memory feature class from a record set's fields, geometry type and spatial
     * reference, stores all of its features, and returns a new feature layer over that class;
     * count only serves to make the class name unique within the workspace.
     */
    private IFeatureLayer createFeatureLayer(ISoeContext ctx, IFeatureWorkspace fws, Type_Gp_Value_Featurerecordset recordSet, int count) {
        try {
            String FIELD_NAME_SHAPE = "SHAPE";
            int geometryType;
            // Maps the record set's geometry type name onto the matching esriGeometryType
            // constant; any name not listed, such as a misspelt one, falls through to
            // esriGeometryNull.
            switch (recordSet.getGeometryType()) {
                case "esriGeometryAny":
                    geometryType = esriGeometryType.esriGeometryAny;
                    break;
                case "esriGeometryBag":
                    geometryType = esriGeometryType.esriGeometryBag;
                    break;
                case "esriGeometryBezier3Curve":
                    geometryType = esriGeometryType.esriGeometryBezier3Curve;
                    break;
                case "esriGeometryCircularArc":
                    geometryType = esriGeometryType.esriGeometryCircularArc;
                    break;
                case "esriGeometryEllipticArc":
                    geometryType = esriGeometryType.esriGeometryEllipticArc;
                    break;
                case "esriGeometryEnvelope":
                    geometryType = esriGeometryType.esriGeometryEnvelope;
                    break;
                case "esriGeometryLine":
                    geometryType = esriGeometryType.esriGeometryLine;
                    break;
                case "esriGeometryMultiPatch":
                    geometryType = esriGeometryType.esriGeometryMultiPatch;
                    break;
                case "esriGeometryMultipoint":
                    geometryType = esriGeometryType.esriGeometryMultipoint;
                    break;
                case "esriGeometryPath":
                    geometryType = esriGeometryType.esriGeometryPath;
                    break;
                case "esriGeometryPoint":
                    geometryType = esriGeometryType.esriGeometryPoint;
                    break;
                case "esriGeometryPolygon":
                    geometryType = esriGeometryType.esriGeometryPolygon;
                    break;
                case "esriGeometryPolyline":
                    geometryType = esriGeometryType.esriGeometryPolyline;
                    break;
                case "esriGeometryRay":
                    geometryType = esriGeometryType.esriGeometryRay;
                    break;
                case "esriGeometryRing":
                    geometryType = esriGeometryType.esriGeometryRing;
                    break;
                case "esriGeometrySphere":
                    geometryType = esriGeometryType.esriGeometrySphere;
                    break;
                case "esriGeometryTriangleFan":
                    geometryType = esriGeometryType.esriGeometryTriangleFan;
                    break;
                case "esriGeometryTriangleStrip":
                    geometryType = esriGeometryType.esriGeometryTriangleStrip;
                    break;
                case "esriGeometryTriangles":
                    geometryType = esriGeometryType.esriGeometryTriangles;
                    break;
                default:
                    geometryType = esriGeometryType.esriGeometryNull;
                    break;
            }

            IFieldsEdit fieldsEdit = ctx.createObject(IFieldsEdit.class, Fields.class);

            //add fields from Json
            List<Field> fields = recordSet.getFields();
            // Each JSON field becomes a geodatabase field, and its name, alias, type and length
            // are set only when the JSON supplies them, so absent properties keep the field
            // object's defaults.
            for (Field field : fields) {
                IFieldEdit fieldEdit = ctx.createObject(IFieldEdit.class, com.esri.arcgis.geodatabase.Field.class);
                if (field.getName() != null) {
                    fieldEdit.setName(field.getName());
                }
                if (field.getAlias() != null) {
                    fieldEdit.setAliasName(field.getAlias());
                }
                if (field.getType() != null) {
                    Enum_Field_Type ft = field.getType();
                    int type;
                    // Translates the bean's field type enum into the esriFieldType constant; an
                    // enum value with no case here is passed on as -1.
                    switch (ft) {
                        case ESRI_FIELD_TYPE_SMALL_INTEGER:
                            type = esriFieldType.esriFieldTypeSmallInteger;
                            break;
                        case ESRI_FIELD_TYPE_INTEGER:
                            type = esriFieldType.esriFieldTypeInteger;
                            break;
                        case ESRI_FIELD_TYPE_SINGLE:
                            type = esriFieldType.esriFieldTypeSingle;
                            break;
                        case ESRI_FIELD_TYPE_DOUBLE:
                            type = esriFieldType.esriFieldTypeDouble;
                            break;
                        case ESRI_FIELD_TYPE_STRING:
                            type = esriFieldType.esriFieldTypeString;
                            break;
                        case ESRI_FIELD_TYPE_DATE:
                            type = esriFieldType.esriFieldTypeDate;
                            break;
                        case ESRI_FIELD_TYPE_OID:
                            type = esriFieldType.esriFieldTypeOID;
                            break;
                        case ESRI_FIELD_TYPE_GEOMETRY:
                            type = esriFieldType.esriFieldTypeGeometry;
                            break;
                        case ESRI_FIELD_TYPE_BLOB:
                            type = esriFieldType.esriFieldTypeBlob;
                            break;
                        case ESRI_FIELD_TYPE_RASTER:
                            type = esriFieldType.esriFieldTypeRaster;
                            break;
                        case ESRI_FIELD_TYPE_GUID:
                            type = esriFieldType.esriFieldTypeGUID;
                            break;
                        case ESRI_FIELD_TYPE_GLOBAL_ID:
                            type = esriFieldType.esriFieldTypeGlobalID;
                            break;
                        case ESRI_FIELD_TYPE_XML:
                            type = esriFieldType.esriFieldTypeXML;
                            break;
                        default:
                            type = -1;
                            break;
                    }
                    fieldEdit.setType(type);
                }
                if (field.getLength() != null) {
                    fieldEdit.setLength(field.getLength());
                }

                fieldsEdit.addField(fieldEdit);
            }

            //add shape field
            IFieldEdit fiSHAPE = ctx.createObject(IFieldEdit.class, com.esri.arcgis.geodatabase.Field.class);
            fiSHAPE.setName(FIELD_NAME_SHAPE);
            fiSHAPE.setType(esriFieldType.esriFieldTypeGeometry);
            fieldsEdit.addField(fiSHAPE);

            //add geometry def
            IGeometryDefEdit gdef = ctx.createObject(IGeometryDefEdit.class, GeometryDef.class);
            ISpatialReference sr = Converters.toSpatialReference(recordSet.getSpatialReference(), ctx);
            gdef.setSpatialReferenceByRef(sr);
            gdef.setGeometryType(geometryType);
            fiSHAPE.setGeometryDefByRef(gdef);

            IFeatureLayer layer = ctx.createObject(IFeatureLayer.class, FeatureLayer.class);
            // The class is created as a simple feature class in the in-memory workspace, with
            // SHAPE as its shape field.
            IFeatureClass featureClass = fws.createFeatureClass("gpFeature_" + count, fieldsEdit, null, null, esriFeatureType.esriFTSimple, FIELD_NAME_SHAPE, null);

            List<Feature> featureList = recordSet.getFeatures().getFeatures();
            // For each feature the geometry is converted, tagged with the record set's spatial
            // reference and set as the shape, and then its attributes are copied one by one,
            // matched by name.
            for (Feature feature : featureList) {
                IFeature iFeature = featureClass.createFeature();
                Type_Geometry g = feature.getGeometry();
                IGeometry geometry = Converters.toGeometry(g, ctx);
                ISpatialReference spatialReference = Converters.toSpatialReference(recordSet.getSpatialReference(), ctx);
                geometry.setSpatialReferenceByRef(spatialReference);
                iFeature.setShapeByRef(geometry);
                List<Type_Kv> attributes = feature.getAttributes().getKvs();
                for (Type_Kv kv : attributes) {
                    // Looks up the attribute key among the class fields; the field found here
                    // decides both whether the value is skipped and how it is converted.
                    int i = iFeature.getFields().findField(kv.getKey());
                    IField field = iFeature.getFields().getField(i);
                    // Values for the object ID field and for the class's own area and length
                    // fields are not copied and are left for the feature class to fill in.
                    if (field.getType() == esriFieldType.esriFieldTypeOID
                            || matchesField(kv, featureClass.getAreaField())
                            || matchesField(kv, featureClass.getLengthField())) {
                        continue;
                    }

                    Object value = JsonFieldKeyValuesUtil.parseValue(kv.getValue());
                    // Date fields take numbers read as milliseconds since the epoch: for example
                    // 86400000 becomes a Date one day after the epoch. A Long or an Integer is
                    // accepted, and any other non-void value is rejected.
                    if (field.getType() == esriFieldType.esriFieldTypeDate && !Objects.isVoid(value)) {
                        if (value instanceof Long) {
                            value = new Date((Long) value);
                        } else if (value instanceof Integer) {
                            value = new Date((Integer) value);
                        } else {
                            throw new IllegalArgumentException("Failed to parse a Date value: " + value);
                        }
                    }
                    iFeature.setValue(i, value);
                }
                // Each feature is written to the class as soon as its shape and attributes are
                // set.
                iFeature.store();
            }

            layer.setFeatureClassByRef(featureClass);

            return layer;
        } catch (Exception ex) {
            throw ctx.getUncheckedException(ex, ELogCode.ERROR_WORKSPACE, "Unable to create feature layer");
        }
    }

    /**
     * Compares an attribute key with a field name, ignoring case, so "shape_area" matches
     * "Shape_Area"; when the class has no such field (null) the result is false.
     */
    private static boolean matchesField(Type_Kv kv, IField field)
    {
        return  (field != null && kv.getKey().equalsIgnoreCase(field.getName()));
    }

    private static IWorkspace createInMemoryWorkspace(ISoeContext ctx) {
        // A name such as MEM_ followed by a random UUID, with its hyphens turned into underscores,
        // keeps every in-memory workspace distinct.
        String name = "MEM_" + UUID.randomUUID().toString().replace("-", "_");
        try {
            IWorkspaceFactory inMemoryWSF = ctx.createObject(IWorkspaceFactory.class, InMemoryWorkspaceFactory.class);
            IWorkspaceName pWsn = inMemoryWSF.create("", name, null, 0);
            IName pName = (IName)pWsn;
            return new IWorkspaceProxy(pName.open());
        } catch (Exception ex) {
            throw ctx.getUncheckedException(ex, ELogCode.ERROR_WORKSPACE, "Unable to open in-memory workspace '%s'", name);
        }
    }

    @SneakyThrows
    private static String readStreamAsString(UploadUtil entry){
        try (InputStream inputStream = entry.openStream()) {
            BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            int result = bufferedStream.read();
            while(result != -1) {
                outputStream.write((byte) result);
                result = bufferedStream.read();
            }

            return outputStream.toString("UTF-8");
        }
    }

    @Override
    protected void onLayerInfoCreated(Type_Layer_Info_Syn layerInfo) {
        for (int i = 0; i < layerInfo.getLayers().size(); i++)
        {
            Type_Layer_Info_Syn layer = layerInfo.getLayers().get(i);
            Type_Gp_Value_Featurerecordset recordSet = recordSets.getRecordsets().get(i);
            String value = recordSet.getName();
            if (!Objects.isVoid(value)) {
                layer.setName(value);
            }
        }
    }
}

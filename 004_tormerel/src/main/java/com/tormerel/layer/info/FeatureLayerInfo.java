/*
 * Turns an ArcObjects feature layer into a layer entry: a descriptor of fields, shape size and
 * workspace id, plus a selection symbol. fromLayer keeps only layers that implement all four
 * feature-layer interfaces, then passes them to fromFeatureLayer. That method runs create, which
 * parses the feature class into a field table (parseFeatureClass, parseField, readGridSizes),
 * derives length and area fields (parseGeometry) and resolves the workspace id.
 * parseSelectionSymbol then builds the symbol. Each ArcObjects object is wrapped in a Resource
 * inside try-with-resources, so it is closed when its block ends. Most failures are logged as MAP
 * warnings and become null or a fallback value instead of propagating.
 */
package com.tormerel.layer.info;

import com.esri.arcgis.carto.IDisplayRelationshipClass;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.IFeatureSelection;
import com.esri.arcgis.carto.IGeoFeatureLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.geodatabase.IDatasetProxy;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IField;
import com.esri.arcgis.geodatabase.IFieldInfo;
import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.geodatabase.IGeometryDef;
import com.esri.arcgis.geodatabase.ITableFields;
import com.esri.arcgis.geodatabase.XYEventSourceName;
import com.esri.arcgis.system.INumberFormat;
import com.tormerel.comm.beans.esri.Enum_Sfs_Style;
import com.tormerel.comm.beans.esri.Enum_Sls_Style;
import com.tormerel.comm.beans.esri.Enum_Sms_Style;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.resource.Resource;
import com.tormerel.resource.impl.WktWriter;
import com.tormerel.esri.convert.Converters;
import com.tormerel.layer.schema.FieldInfo;
import com.tormerel.layer.schema.FieldTable;
import com.tormerel.layer.schema.IdentifiedName;
import com.tormerel.layer.schema.LayerDescriptor;
import com.tormerel.layer.schema.LayerEntry;
import com.tormerel.layer.schema.LayerSymbol;
import com.tormerel.layer.schema.ShapeSize;
import com.tormerel.tree.Node;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Immutable holder for the three parts that create computes; the getters only return them.
 */
public class FeatureLayerInfo implements LayerDescriptor {

    private final FieldTable classInfo;
    private final ShapeSize geometryInfo;
    private final IdentifiedName renderInfo;

    /**
     * Package-private, so outside the package instances come from create, which fills all three
     * parts in a fixed order.
     */
    FeatureLayerInfo(FieldTable info, ShapeSize geometryInfo, IdentifiedName renderInfo) {
        this.classInfo = info;
        this.geometryInfo = geometryInfo;
        this.renderInfo = renderInfo;
    }

    @Override
    public final FieldTable getFieldTable() {
        return classInfo;
    }

    @Override
    public final ShapeSize getShapeSize() {
        return geometryInfo;
    }

    @Override
    public final IdentifiedName getIdentifiedName() {
        return renderInfo;
    }

    /**
     * Parses the field table first because parseGeometry looks up length and area fields in it.
     * The exception thrown for a missing feature class is raised inside the try, so the catch
     * below handles it too. That catch logs a warning and returns null instead of a descriptor,
     * and the wrapped feature class is closed either way.
     */
    @SneakyThrows
    public static LayerDescriptor create(final Resource<IFeatureLayer> layer, final Node root, ISoeContext context) {
        FieldTable classInfo;
        ShapeSize geometryInfo;
        IdentifiedName renderInfo;

        try (Resource<IFeatureClass> featureClass = WktWriter.wrapImmediate(layer.get().getFeatureClass(), context)) {
            if (featureClass.get() == null) {
                throw context.getUncheckedException(null, ELogCode.ERROR_DATA, "feature class not available for layer :: please check your service for broken datasources.");
            } else {
                classInfo = parseFeatureClass(featureClass, layer, root, context);
                geometryInfo = parseGeometry(layer, featureClass, classInfo, root, context);
                renderInfo = WorkspaceIdResolver.resolveWorkspaceId(layer, featureClass, root, context);
                return new FeatureLayerInfo(classInfo, geometryInfo, renderInfo);
            }
        } catch (Exception e) {

            // Name and data source type are read again from the layer only to label the warning; a
            // null value of either is shown as "n/a".
            String name = layer.get().getName();
            String className = layer.get().getDataSourceType();

            name = name != null ? name : "n/a";
            className = className != null ? className : "n/a";

            RuntimeException ex = context.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES, "failed to get feature-class-wrapper from layer (%s) :: layer (name: %s :: type: %s)",
                    root.toString(), name, className);

            context.getLog().warn(ELogCategory.MAP, ex);
            return null;
        }
    }

    /**
     * Returns null for layers that are not feature layers and for roots whose parent reports
     * finished, so callers must treat null as "skip". The layer name is read first so the catch
     * message can include it; if getName itself fails, the message shows "NA".
     */
    public static LayerEntry fromLayer(ILayer layer, final Node root, ISoeContext context) {

        String layerName = "NA";

        try {
            layerName = layer.getName();

            if (!isFeatureLayer(layer)) {
                return null;
            }

            if (root.getParent().isFinished()) {
                return null;
            }

            // The cast is backed by the isFeatureLayer check above.
            LayerEntry result = fromFeatureLayer(isFeatureLayer(layer) ? (IFeatureLayer) layer : null, root, context);

            return result;

        } catch (final Exception e) {
            RuntimeException ex = context.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES, "failed to get area field from layer (layer name: %s, %s)", layerName, root.toString());
            context.getLog().warn(ELogCategory.MAP, ex);
            return null;
        }
    }

    /**
     * The layer is wrapped here and closed after both the descriptor and the selection symbol are
     * built, because both read from the same wrapped layer. create may hand a null descriptor on
     * to parseSelectionSymbol.
     */
    @SneakyThrows
    protected static LayerEntry fromFeatureLayer(IFeatureLayer layer, Node root, ISoeContext context) {
        try (Resource<IFeatureLayer> layerResource = WktWriter.wrapDeferred(layer, context)) {

            LayerDescriptor layerDescr = create(layerResource, root, context);
            LayerSymbol selectionSymbol = parseSelectionSymbol(layerResource, layerDescr, root, context);
            return new LayerEntryImpl(layerDescr, selectionSymbol);
        }
    }

    /**
     * All four interfaces are required because later code casts the same object to ITableFields in
     * parseField and to IFeatureSelection in parseSelectionSymbol.
     */
    protected static boolean isFeatureLayer(ILayer layer) {
        return (layer instanceof IFeatureLayer && layer instanceof ITableFields
                && layer instanceof IDisplayRelationshipClass && layer instanceof IFeatureSelection);

    }

    /**
     * Reads the field from the class's field list and the display info from the layer at the same
     * index, so the layer's field infos must line up with the feature class fields. A missing
     * field info, a layer that is not ITableFields, or any other failure is logged and gives null,
     * and the caller then skips that index.
     */
    @SneakyThrows
    public static FieldInfo parseField(final Resource<IFields> fields, final Resource<?> layer, int index, final Node root, ISoeContext context) {
        try (Resource<IField> field = WktWriter.wrapImmediate(fields.get().getField(index), context)) {
            try (Resource<IFieldInfo> info = WktWriter.wrapImmediate(((ITableFields) layer.get()).getFieldInfo(index), context);) {
                String name = field.get().getName();

                if (info.isNull()) {
                    throw context.getUncheckedException(null, ELogCode.ERROR_LAYER_PROPERTIES, "failed to get field infos from layer (%s, root: %s), no field info present at index: %s, please check your mxd or sde for the FeatureClass because the field %s is present on the layer but the FieldInfos are not",
                            root, root.toString(), index, name);
                } else {
                    boolean visible = info.get().isVisible();
                    int precision = field.get().getPrecision();
                    int scale = field.get().getScale();
                    String format = null;

                    // The number format is optional; when the layer has none, format stays null
                    // and is passed on as null.
                    try (Resource<INumberFormat> numberFormat = WktWriter.wrapImmediate(info.get().getNumberFormat(), context)) {

                        if (!numberFormat.isNull()) {
                            format = Converters.toFieldInfo(numberFormat.get(), context).getFormat();
                        }
                    }
                    // Spatial field.
                    if (field.get().getType() == 7) {
                        // Only the spatial branch reads grid sizes; value fields carry just name,
                        // visibility, format, precision and scale.
                        Map<Integer, Double> grids = readGridSizes(field, root, context);
                        return new SpatialFieldInfoImpl(name, visible, format, precision, scale, grids);
                    } // Value field.
                    else {
                        return new FieldInfoImpl(name, visible, format, precision, scale);
                    }
                }
            }
        } catch (final Exception e) {
            RuntimeException ex = context.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES, "failed to parse field from fields (%s, index: %s)", root.toString(), index);
            context.getLog().warn(ELogCategory.MAP, ex);
            return null;
        }
    }

    /**
     * Collects the spatial index grid sizes keyed by grid position, in insertion order. A geometry
     * definition with three grids gives {0: size0, 1: size1, 2: size2}. A missing definition or a
     * read failure is logged, and the map built so far is returned, possibly empty, never null.
     */
    @SneakyThrows
    protected static Map<Integer, Double> readGridSizes(Resource<IField> field, Node root, ISoeContext context) {
        Map<Integer, Double> result = new LinkedHashMap<>();
        try (Resource<IGeometryDef> def = WktWriter.wrapImmediate(field.get().getGeometryDef(), context);) {
            if (def.isNull()) {
                // The field name is concatenated in directly, while the root goes through the %s
                // placeholder.
                throw context.getUncheckedException(null, ELogCode.ERROR_LAYER_PROPERTIES, "field '" + field.get().getName() + "' on layer: %s doesnt have a geometry definition. The field is being returned as a shape field, please check the fields in the mxd and the sde", root);
            }
            for (int i = 0; i < def.get().getGridCount(); i++) {
                result.put(i, def.get().getGridSize(i));
            }
        } catch (final Exception e) {
            RuntimeException ex = context.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES, "failed to get spatial grid infos from layer (%s)", root);
            context.getLog().warn(ELogCategory.MAP, ex);
        }
        return result;
    }

    /**
     * Returns null for a missing feature class or when reading the field list fails. Fields that
     * parseField could not read are left out.
     */
    @SneakyThrows
    public static FieldTable parseFeatureClass(final Resource<IFeatureClass> featureClass, final Resource<?> layer, final Node root, ISoeContext context) {
        if (featureClass == null || featureClass.get() == null) {
            return null;
        }

        try (Resource<IFields> fields = WktWriter.wrapImmediate(featureClass.get().getFields(), context);) {
            String spatialField = featureClass.get().getShapeFieldName();
            String lengthField = readLengthField(featureClass, root, context);
            String areaField = readAreaField(featureClass, root, context);

            // The shape, length and area field names are stored in the table before any field is
            // parsed. A null length or area name means the class has none, or it could not be
            // read.
            FieldTableImpl classInfo = new FieldTableImpl(spatialField, lengthField, areaField);

            // Get fields count.
            int count = fields.get().getFieldCount();
            // Iterate over fields.
            for (int i = 0; i < count; i++) {
                // Parse and add to the field table.
                FieldInfo field = parseField(fields, layer, i, root, context);

                // Each field keeps its original index, so a failed field leaves a gap. If field 2
                // of 5 fails, the table holds indexes 0, 1, 3 and 4.
                if (field != null) {
                    classInfo.addField(i, field);
                }
            }
            return classInfo;
        } catch (final Exception e) {
            RuntimeException ex = context.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES, "failed to parse fields from feature-class (%s)", root.toString());
            context.getLog().warn(ELogCategory.MAP, ex);
            return null;
        }
    }

    @SneakyThrows
    private static String readAreaField(final Resource<IFeatureClass> featureClass, final Node root, ISoeContext context) {
        String areaField = null;

        try (Resource<IField> info = WktWriter.wrapImmediate(featureClass.get().getAreaField(), context);) {
            areaField = info.isNull() ? null : info.get().getName();
        } catch (final IOException e) {
            context.getLog().debug(ELogCategory.MAP, "failed to parse area field from feature-class (%s), cause: %s", root.toString(), e);
        }
        return areaField;
    }

    /**
     * Same pattern as readAreaField, applied to the length field.
     */
    @SneakyThrows
    private static String readLengthField(final Resource<IFeatureClass> featureClass, final Node root, ISoeContext context) {
        String lengthField = null;

        try (Resource<IField> info = WktWriter.wrapImmediate(featureClass.get().getLengthField(), context);) {
            lengthField = info.isNull() ? null : info.get().getName();
        } catch (final IOException e) {
            context.getLog().debug(ELogCategory.MAP, "failed to parse length field from feature-class (%s), cause: %s", root.toString(), e);
        }
        return lengthField;
    }

    /**
     * Uses the layer's own selection symbol when no selection color is set or when the layer is
     * flagged to use its selection symbol. Otherwise it builds a simple symbol in the selection
     * color, chosen by the descriptor's geometry type. Any failure, including an unhandled
     * geometry type, is logged and gives a LayerSymbolImpl holding null instead of an exception.
     */
    @SneakyThrows
    public static LayerSymbol parseSelectionSymbol(Resource<IFeatureLayer> layer, LayerDescriptor descriptor, final Node root, ISoeContext context) {
        try (Resource<IColor> color = WktWriter.wrapImmediate(((IFeatureSelection) layer.get()).getSelectionColor(), context);) {
            boolean setSelectionSymbol = ((IFeatureSelection) layer.get()).isSetSelectionSymbol();
            // Use the configured selection symbol.
            if (color.isNull() || setSelectionSymbol) {
                try (Resource<ISymbol> ss = WktWriter.wrapImmediate(((IFeatureSelection) layer.get()).getSelectionSymbol(), context);) {
                    Type_Symbol symbol = Converters.toTypeSymbol(ss.get(), context);
                    return new LayerSymbolImpl(symbol);
                }
            } else {
                List colors = Converters.toTypeColors(color.get(), context);
                // Create symbol.
                Type_Symbol symbol = null;

                // The type is read before releaseImmediately, since the descriptor is not touched
                // again in this method after that call.
                int geometryType = descriptor.getShapeSize().getCount();
                context.releaseImmediately(descriptor);

                // Types 1 and 2 give an 8-point circle marker, 3 gives a 2-point solid line, and 4
                // and 9 give a solid fill. For example, a type 3 layer with a red selection color
                // gets a red solid line of width 2.
                switch (geometryType) {
                    case 1:
                    case 2: {
                        // Create marker symbol.
                        Type_Symbol_Sms marker = new Type_Symbol_Sms();
                        marker.setType(Enum_Symbol_Type.ESRI_SMS);
                        marker.setSize(8.0);
                        marker.setStyle(Enum_Sms_Style.ESRI_SMS_CIRCLE);
                        marker.getColors().addAll(colors);
                        symbol = marker;
                        break;
                    }
                    case 3: {
                        // Create line symbol.
                        Type_Symbol_Sls line = new Type_Symbol_Sls();
                        line.setType(Enum_Symbol_Type.ESRI_SLS);
                        line.setWidth(2.0);
                        line.setStyle(Enum_Sls_Style.ESRI_SLS_SOLID);
                        line.getColors().addAll(colors);
                        symbol = line;
                        break;
                    }
                    case 4:
                    case 9: {
                        // Create fill symbol.
                        Type_Symbol_Sfs fill = new Type_Symbol_Sfs();
                        fill.setType(Enum_Symbol_Type.ESRI_SFS);
                        fill.setStyle(Enum_Sfs_Style.ESRI_SFS_SOLID);
                        fill.getColors().addAll(colors);
                        symbol = fill;
                        break;
                    }
                    default:
                        throw context.getUncheckedException(null, ELogCode.ERROR_GEOMETRY, "unhandled geometry type (%s)", geometryType);
                }
                return new LayerSymbolImpl(symbol);
            }
        } catch (Exception e) {
            RuntimeException ex = context.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES, "failed to get selection symbol from layer (%s)", root);
            context.getLog().warn(ELogCategory.MAP, ex);
            return new LayerSymbolImpl(null);
        }
    }

    /**
     * The shape type is always returned. Length and area field names are set only when the class
     * is not a query layer, the layer is an IGeoFeatureLayer, at least one of the two fields is
     * found in classInfo, and the field finally chosen reports nullable; in every other case they
     * stay null.
     */
    @SneakyThrows
    public static ShapeSize parseGeometry(
            Resource<IFeatureLayer> layer, Resource<IFeatureClass> featureClass,
            FieldTable classInfo, final Node root, ISoeContext context) {
        int geometryType = featureClass.get().getShapeType();
        String lengthField = null;
        String areaField = null;

        // If layer is a query layer then the length and area of the layer is wrong, value will be set to null.
        if (!isQueryLayer(featureClass, root, context)) {
            // Get length and area field.
            String lengthName = readLengthField(featureClass, root, context);
            String areaName = readAreaField(featureClass, root, context);
            FieldInfo lengthInfo = lengthName != null ? classInfo.findField(lengthName) : null;
            FieldInfo areaInfo = areaName != null ? classInfo.findField(areaName) : null;

            // When the layer displays a joined class, its field names may carry a join prefix, so
            // the display feature class is checked for prefixed versions of the length and area
            // fields.
            if ((layer.get() instanceof IGeoFeatureLayer) && (lengthInfo != null || areaInfo != null)) {
                try (Resource<IFeatureClass> displayFeatureClass = WktWriter.wrapImmediate(((IGeoFeatureLayer) layer.get()).getDisplayFeatureClass(), context);) {

                    // The labelled block lets the code break out early and skip all join handling
                    // when the base and display shape field names match.
                    when:
                    {
                        // Check if a joined feature class is used here.
                        String baseName = featureClass.get().getShapeFieldName();
                        String joinName = displayFeatureClass.get().getShapeFieldName();
                        // A differing shape field name carries the join prefix.
                        String prefix = (baseName.equals(joinName)) ? null : joinName.substring(0, joinName.length() - baseName.length());

                        if (prefix == null) {
                            break when;
                        }

                        // Read join class info.
                        FieldTable joinInfo = parseFeatureClass(displayFeatureClass, layer, root, context);
                        FieldInfo infoTest;

                        // Check length field.
                        if (lengthInfo != null && (infoTest = joinInfo.findField(prefix + lengthInfo.getName())) != null
                                && infoTest.isNullable()) {

                            lengthInfo = infoTest;
                        }
                        // Check area field.
                        if (areaInfo != null && (infoTest = joinInfo.findField(prefix + areaInfo.getName())) != null
                                && infoTest.isNullable()) {
                            areaInfo = infoTest;
                        }
                    }
                } catch (Exception e) {
                    // Failures in the join check only produce a warning. The length and area infos
                    // resolved so far, base or joined, still go through the nullable test below.
                    String name = layer.get().getName();
                    String className = layer.get().getDataSourceType();

                    name = name != null ? name : "n/a";
                    className = className != null ? className : "n/a";

                    RuntimeException ex = context.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES, "failed to evaluate length and/or area field (%s) for layer (name: %s :: type: %s)",
                            root.toString(), name, className);
                    context.getLog().warn(ELogCategory.MAP, ex);
                }

                // Take the names of the resolved length and area fields.
                if (lengthInfo != null && lengthInfo.isNullable()) {
                    lengthField = lengthInfo.getName();
                }
                if (areaInfo != null && areaInfo.isNullable()) {
                    areaField = areaInfo.getName();
                }
            }
        }
        return new ShapeSizeImpl(lengthField, areaField, geometryType);
    }

    /**
     * Query layers carry '%' in their dataset name, and XY event sources are also counted as query
     * layers. Both make parseGeometry skip length and area fields. If this check fails, it logs a
     * warning and returns false, so the layer is handled as an ordinary feature class.
     */
    @SneakyThrows
    protected static boolean isQueryLayer(Resource<IFeatureClass> featureClass, final Node root, ISoeContext context) {
        try (Resource<IDatasetProxy> dataset = WktWriter.wrapImmediate(new IDatasetProxy(featureClass.get()), context);) {
            // Determine query table condition: query table has '%'
            // encoded in its name.
            return dataset.get().getName().contains("%")
                    // XY event sources are treated as query layers as well.
                    || dataset.get().getFullName() instanceof XYEventSourceName;
        } catch (Exception e) {
            RuntimeException ex = context.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES, "failed to evaluate if the layer is a query layer (%s)", root.toString());
            context.getLog().warn(ELogCategory.MAP, ex);
            return false;
        }
    }

}

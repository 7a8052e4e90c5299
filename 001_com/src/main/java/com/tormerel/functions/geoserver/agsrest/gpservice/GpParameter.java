/*
 * Wraps one GP parameter description and turns raw request strings into typed GP values. The
 * constructor derives the direction, the data type, the element type of multi-value parameters,
 * the required flag and, for input parameters only, a geometry kind parsed from the default value.
 * getValue dispatches on the data type to the single-value, multi-value, datafile or linear-unit
 * parsers, all of which build their results through GpValueFactory. getFeatures parses each
 * non-empty string as a geometry in the current map service's primary spatial reference, checks it
 * against the expected geometry kind and wraps the results in one feature recordset. getFeatures
 * and the geometry checks depend on that geometry kind, which only input parameters carry.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice;

import com.esri.arcgis.server.json.JSONArray;
import com.tormerel.comm.beans.esri.Enum_Parameter_Type;
import com.tormerel.comm.beans.esri.Type_Gp_Parameter;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Datafile;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Implementation of GP_PARAMETER handling.
 * Provides type and values of GP_PARAMETERs and handles the parsing.
 */
public class GpParameter implements GpParameter2, GpOutputParameter {
    
    /**
     * Underlying parameter description; the name, labels, choice list and raw default value are
     * read straight from it on every call.
     */
    private final Type_Gp_Parameter gpParameter;
    
    private final ParameterDirection direction;
    
    private final DataType dataType;
    
    /**
     * Element type of a multi-value parameter. It is parsed from the same data type string as
     * dataType and used only by parseValueList.
     */
    private final DataType javaType;
    
    /**
     * Geometry kind parsed from the default value, or null for any non-input direction;
     * getFeatures, parseGeometry and validateGeometry read it without a null check.
     */
    private final SymbolKind defaultValue;
    
    private final boolean required;
    
    public GpParameter(Type_Gp_Parameter gpParameter) {
        this.gpParameter = gpParameter;
        this.direction = GpTypeUtil.toDirection(this.gpParameter.getDirection());
        this.dataType = GpTypeUtil.parseDataType(this.gpParameter.getDataType().value());
        this.javaType = GpTypeUtil.parseMultiValueType(this.gpParameter.getDataType().value());
        // Only input parameters parse their default value into a geometry kind; output parameters
        // keep null.
        if (this.direction == ParameterDirection.INPUT) {
            this.defaultValue = GpTypeUtil.getFeatureGeometryType(this.gpParameter.getDefaultValue());
        } else {
            this.defaultValue = null;
        }
        this.required = gpParameter.getParameterType() == Enum_Parameter_Type.ESRI_GP_PARAMETER_TYPE_REQUIRED;
    }
    
    /** @return true if the GP_PARAMETER is required to be processed by the GP_TASK */
    @Override
    public boolean isRequired() {
        return this.required;
    }
    
    @Override
    public boolean hasChoices() {
        // True whenever a choice list is present, even one that parses to an empty array, in which
        // case getChoices returns an empty list.
        return this.gpParameter.getChoiceList() != null;
    }
    
    @Override
    public List<String> getChoices() {
        List<String> choices = new ArrayList<>();
        if (this.gpParameter.getChoiceList() != null) {
            // The choice list is held as a JSON array string; each entry is read with optString,
            // so order is kept and every entry becomes text.
            JSONArray array = new JSONArray(this.gpParameter.getChoiceList());
            for (int i = 0; i < array.length(); i++) {
                choices.add(array.optString(i));
            }
        }
        return choices;
    }
    
    @Override
    public String getIdentifier() {
        return this.gpParameter.getName();
    }
    
    @Override
    public Type_Mixed_Value_Complex getDefaultValue() {
        return this.gpParameter.getDefaultValue();
    }
    
    @Override
    public String getDisplayName() {
        return this.gpParameter.getDisplayName();
    }
    
    @Override
    public String getDescription() {
        return this.gpParameter.getDescription();
    }
    
    @Override
    public DataType getDataType() {
        return this.dataType;
    }
    
    /** @return The DataType of the values contained in a multi value parameter */
    @Override
    public DataType getJavaType() {
        return this.javaType;
    }
    
    public ParameterDirection getDirection() {
        return this.direction;
    }
    
    /** @return The parsed/deserialized default values in a SymbolKind object. Only geometry types are supported. */
    @Override
    public SymbolKind getSymbolKind() {
        return this.defaultValue;
    }
    
    /**
     * @param values the raw values
     * @return A type parsed value object
     */
    @Override
    public Type_Mixed_Value_Complex getValue(String... values) {
        // Null or empty input short-circuits to an empty value, so parseValue can index values[0]
        // without a length check.
        if (values == null || values.length == 0) {
            return GpValueFactory.emptyValue();
        }
        return parseValue(values);
    }
    
    /**
     * @param values the raw geometries
     * @return A parsed GP_PARAMETER geometry feature object
     */
    @Override
    public Optional<Type_Gp_Value_Featurerecordset> getFeatures(List<String> values) {
        ISpatialReference sr = MapServiceContext.getCurrent().getPrimarySpatialReference();
        RestContext context = RestContext.getInstance();
        
        // Empty strings are dropped. Each remaining string is parsed and validated, and a bad
        // geometry throws rather than being skipped.
        var features = values.stream()
                .filter(s -> !s.isEmpty())
                .map(val -> parseGeometry(val, sr, context))
                .map(point -> GpValueFactory.featureFor(point, sr))
                .collect(Collectors.toList());
        
        // An optional parameter with no geometries yields an empty Optional. A required one always
        // gets a recordset, even an empty one.
        if (!this.required && features.isEmpty()) {
            return Optional.empty();
        }
        
        return Optional.of(GpValueFactory.featureRecordset(features, this.defaultValue, sr));
    }
    
    private Type_Mixed_Value_Complex parseValue(String... values) {
        // Scalar, datafile and length types use only values[0], and any further values are
        // ignored. LENGTH_UNIT takes its unit from the display manager's current length unit, not
        // from the input.
        Object object = switch (this.dataType) {
            case NUMBER_FIXED, NUMBER_FLOATING, BOOLEAN, DATE, STRING -> parseSingleValue(values[0]);
            case MULTI_VALUE -> parseMultiValue(values);
            case DATAFILE -> parseDatafileValue(values[0]);
            case LENGTH_UNIT -> parseLengthValue(values[0], DisplayManager.getInstance().getLengthUnit2());
            default -> throw ThrowableUtil.create("unhandled GP_PARAMETER_TYPE (type: " + this.dataType + ", name: "
                    + this.gpParameter.getName() + ")", null);
        };
        // The switch arms produce different types, so the switch yields Object and is cast back
        // here.
        return (Type_Mixed_Value_Complex) object;
    }
    
    private Type_Mixed_Value_Complex parseSingleValue(String value) {
        return GpValueFactory.simpleValue(parseSimpleValue(this.dataType, value));
    }
    
    private Type_Mixed_Value_Complex parseMultiValue(String... values) {
        return GpValueFactory.arrayValue(parseValueList(values));
    }
    
    private static Type_Mixed_Value_Complex parseLengthValue(String value, LengthUnit unit) {
        // The number is parsed with Double.parseDouble without wrapping, so a non-numeric input
        // such as "abc" surfaces as a NumberFormatException. For example, "2.5" becomes 2.5 in the
        // unit's REST unit.
        return GpValueFactory.linearUnit(Double.parseDouble(value), unit.getRestUnit());
    }
    
    private static Type_Gp_Value_Datafile parseDatafileValue(String value) {
        // Any value starting with "http", including one starting with "https", is treated as a
        // URL; everything else is taken as an item id.
        if (value.startsWith("http")) {
            return GpValueFactory.datafileByUrl(value);
        } else {
            return GpValueFactory.datafileByItemId(value);
        }
    }
    
    /**
     * Elements are parsed with javaType, not dataType. Null or empty entries become null elements,
     * so positions match the input.
     */
    private List<Object> parseValueList(String[] values) {
        List<Object> list = new ArrayList<>(values.length);
        for (String val : values) {
            var v = parseSimpleValue(this.javaType, val);
            list.add(v);
        }
        return list;
    }
    
    private static Object parseSimpleValue(DataType type, String v) {
        // Missing input maps to null instead of an error. Any parse failure is rethrown as a
        // client error GP_VALUE_NOT_PARSEABLE carrying the type.
        if (v == null || v.isEmpty()) {
            return null;
        }
        try {
            return parseTypedValue(type, v);
        } catch (Exception e) {
            throw ThrowableUtil.create("simple GP param parsing failed to parse the GP value (value: " + v + ", type: "
                    + type + ")", e, CLIENT_ERROR_CODE.GP_VALUE_NOT_PARSEABLE, type);
        }
    }
    
    private static Object parseTypedValue(DataType type, String v) {
        return switch (type) {
            // Integer.parseInt rejects "3.0" and values outside int range. Boolean.parseBoolean
            // never fails, and any text but a case-insensitive "true" gives false. DATE is stored
            // as the getTime value of the parsed date.
            case NUMBER_FIXED -> Integer.parseInt(v);
            case NUMBER_FLOATING -> Double.parseDouble(v);
            case BOOLEAN -> Boolean.parseBoolean(v);
            case DATE -> DateFormatter.getInstance().parse(v).getTime();
            case STRING -> v;
            default ->
                throw ThrowableUtil.create("unhandled GP_PARAMETER_TYPE for simple GP param parsing (type: " + type + ")", null);
        };
    }
    
    private IPointColl parseGeometry(String val, ISpatialReference sr, IContext context) {
        // The raw string is wrapped with the expected comm geometry types before parsing, so the
        // parser knows which shape to read.
        IPointColl parsed = PointColl.parseCommGeometry(buildGeometry(val, this.defaultValue.getCommTypes()), sr, context);
        validateGeometry(parsed);
        return parsed;
    }
    
    private void validateGeometry(IPointColl point) {
        // A null result means the string could not be turned into a geometry at all.
        if (point == null) {
            throw ThrowableUtil.create("invalid geometry received for GP_PARAMETER (param name: \"" + this.gpParameter.getName()
                    + "\", expected geometry of type: " + this.defaultValue.getCommTypes() + "\")", null);
        }
        SymbolKind kind = SymbolKind.fromPointColl(point.getPointCollType());
        // Accepts only an exact match of geometry kinds. A point collection type that maps to no
        // kind (null) is rejected as well.
        if (kind != null && this.defaultValue == kind) {
            return;
        }
        throw ThrowableUtil.create("invalid geometry received for GP_PARAMETER (type: " + point.getPointCollType()
                + ", expected: " + this.defaultValue.getCommTypes() + ", param name: " + this.gpParameter.getName() + ")", null);
    }
    
    private static GEOMETRY buildGeometry(String value, Geometry_Type_List type) {
        GEOMETRY geometry = new GEOMETRY();
        geometry.setGeometry(value);
        geometry.setType(type);
        return geometry;
    }
    
}

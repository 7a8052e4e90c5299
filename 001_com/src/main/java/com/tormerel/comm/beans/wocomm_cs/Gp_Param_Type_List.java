package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "gp_param_type_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Gp_Param_Type_List {

    @XmlEnumValue("boolean")
    BOOLEAN("boolean"),
    @XmlEnumValue("datafile")
    DATAFILE("datafile"),
    @XmlEnumValue("date")
    DATE("date"),
    /**
     * Each triple underscore in a constant name stands for one underscore in the wire value. For
     * example, FEATURE___RECORDSET___LAYER is written as feature_recordset_layer.
     */
    @XmlEnumValue("feature_recordset_layer")
    FEATURE___RECORDSET___LAYER("feature_recordset_layer"),
    @XmlEnumValue("length_unit")
    LENGTH___UNIT("length_unit"),
    @XmlEnumValue("multi_value")
    MULTI___VALUE("multi_value"),
    /**
     * NONE is an ordinary constant for the wire text none, not a marker for a missing value. A
     * missing attribute still gives null.
     */
    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("number_fixed")
    NUMBER___FIXED("number_fixed"),
    @XmlEnumValue("number_floating")
    NUMBER___FLOATING("number_floating"),
    @XmlEnumValue("raster_data")
    RASTER___DATA("raster_data"),
    @XmlEnumValue("raster_data_layer")
    RASTER___DATA___LAYER("raster_data_layer"),
    @XmlEnumValue("recordset_layer")
    RECORDSET___LAYER("recordset_layer"),
    @XmlEnumValue("string")
    STRING("string");
    private final String value;

    Gp_Param_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Gp_Param_Type_List fromValue(String v) {
        for (Gp_Param_Type_List c: Gp_Param_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

/*
 * Maps the XML filter_parameter_type_list values param1 through param4 to PARAM_1 through PARAM_4.
 * JAXB uses them via @XmlEnumValue, and fromValue uses them for lookups in code.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "filter_parameter_type_list")
@XmlEnum
public enum Filter_Parameter_Type_List {

    @XmlEnumValue("param1")
    PARAM_1("param1"),
    @XmlEnumValue("param2")
    PARAM_2("param2"),
    @XmlEnumValue("param3")
    PARAM_3("param3"),
    @XmlEnumValue("param4")
    PARAM_4("param4");
    private final String value;

    Filter_Parameter_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the constant whose text equals v exactly. "param3" gives PARAM_3, whereas "param5",
     * "PARAM3" or null throws IllegalArgumentException.
     */
    public static Filter_Parameter_Type_List fromValue(String v) {
        for (Filter_Parameter_Type_List c: Filter_Parameter_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

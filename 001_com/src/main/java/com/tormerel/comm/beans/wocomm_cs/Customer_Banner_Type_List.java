package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "customer_banner_type_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Customer_Banner_Type_List {

    @XmlEnumValue("top_left_vertical")
    TOP___LEFT___VERTICAL("top_left_vertical");
    private final String value;

    Customer_Banner_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Customer_Banner_Type_List fromValue(String v) {
        for (Customer_Banner_Type_List c: Customer_Banner_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

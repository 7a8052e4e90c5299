package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "repmodel_mapservice_type", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Repmodel_Mapservice_Type {

    /**
     * Only lower-case cache and dynamic are recognised. fromValue rejects any other spelling,
     * including capitalised forms.
     */
    @XmlEnumValue("cache")
    CACHE("cache"),
    @XmlEnumValue("dynamic")
    DYNAMIC("dynamic");
    private final String value;

    Repmodel_Mapservice_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Repmodel_Mapservice_Type fromValue(String v) {
        for (Repmodel_Mapservice_Type c: Repmodel_Mapservice_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

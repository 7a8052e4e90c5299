package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enum_cardinality.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="enum_cardinality"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="esriRelCardinalityOneToOne"/&gt;
 *     &lt;enumeration value="esriRelCardinalityOneToMany"/&gt;
 *     &lt;enumeration value="esriRelCardinalityManyToMany"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "enum_cardinality", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Cardinality {

    /**
     * The constant names spell the literals in upper snake case; the XML value is the camel-case
     * literal that value() returns.
     */
    @XmlEnumValue("esriRelCardinalityOneToOne")
    ESRI_REL_CARDINALITY_ONE_TO_ONE("esriRelCardinalityOneToOne"),
    @XmlEnumValue("esriRelCardinalityOneToMany")
    ESRI_REL_CARDINALITY_ONE_TO_MANY("esriRelCardinalityOneToMany"),
    @XmlEnumValue("esriRelCardinalityManyToMany")
    ESRI_REL_CARDINALITY_MANY_TO_MANY("esriRelCardinalityManyToMany");
    private final String value;

    Enum_Cardinality(String v) {
        value = v;
    }

    /**
     * For example, ESRI_REL_CARDINALITY_ONE_TO_MANY.value() is "esriRelCardinalityOneToMany".
     */
    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match. "OneToOne" on its own, null or any other text throws
     * IllegalArgumentException.
     */
    public static Enum_Cardinality fromValue(String v) {
        for (Enum_Cardinality c: Enum_Cardinality.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enum_classification_method.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="enum_classification_method"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="esriClassifyNaturalBreaks"/&gt;
 *     &lt;enumeration value="esriClassifyEqualInterval"/&gt;
 *     &lt;enumeration value="esriClassifyQuantile"/&gt;
 *     &lt;enumeration value="esriClassifyStandardDeviation"/&gt;
 *     &lt;enumeration value="esriClassifyGeometricalInterval"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "enum_classification_method", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Classification_Method {

    @XmlEnumValue("esriClassifyNaturalBreaks")
    ESRI_CLASSIFY_NATURAL_BREAKS("esriClassifyNaturalBreaks"),
    @XmlEnumValue("esriClassifyEqualInterval")
    ESRI_CLASSIFY_EQUAL_INTERVAL("esriClassifyEqualInterval"),
    @XmlEnumValue("esriClassifyQuantile")
    ESRI_CLASSIFY_QUANTILE("esriClassifyQuantile"),
    @XmlEnumValue("esriClassifyStandardDeviation")
    ESRI_CLASSIFY_STANDARD_DEVIATION("esriClassifyStandardDeviation"),
    @XmlEnumValue("esriClassifyGeometricalInterval")
    ESRI_CLASSIFY_GEOMETRICAL_INTERVAL("esriClassifyGeometricalInterval");
    private final String value;

    Enum_Classification_Method(String v) {
        value = v;
    }

    /**
     * For example, ESRI_CLASSIFY_QUANTILE gives "esriClassifyQuantile".
     */
    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup. Null, "NaturalBreaks" without the prefix, or any method not
     * listed here throws IllegalArgumentException with the input as its message.
     */
    public static Enum_Classification_Method fromValue(String v) {
        for (Enum_Classification_Method c: Enum_Classification_Method.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

package com.tormerel.functions.geoserver.csw.config;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Type_Result.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <p>
 * <pre>
 * &lt;simpleType name="type_result">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="results"/>
 *     &lt;enumeration value="hits"/>
 *     &lt;enumeration value="validate"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "type_result")
@XmlEnum
public enum Type_Result {

    @XmlEnumValue("results")RESULTS("results"),
    @XmlEnumValue("hits")HITS("hits"),
    @XmlEnumValue("validate")VALIDATE("validate");
    private final String value;

    Type_Result(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over the three constants; the match is exact and case-sensitive.
     */
    public static Type_Result fromValue(String v) {
        for (Type_Result c: Type_Result.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown or null input throws, and the offending string becomes the exception message.
        throw new IllegalArgumentException(v);
    }

}

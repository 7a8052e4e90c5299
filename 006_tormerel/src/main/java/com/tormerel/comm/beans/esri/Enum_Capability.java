package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enum_capability.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="enum_capability"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Query"/&gt;
 *     &lt;enumeration value="Data"/&gt;
 *     &lt;enumeration value="Map"/&gt;
 *     &lt;enumeration value="Create"/&gt;
 *     &lt;enumeration value="Delete"/&gt;
 *     &lt;enumeration value="Update"/&gt;
 *     &lt;enumeration value="Uploads "/&gt;
 *     &lt;enumeration value="Editing"/&gt;
 *     &lt;enumeration value="Image"/&gt;
 *     &lt;enumeration value="Metadata"/&gt;
 *     &lt;enumeration value="Pixels"/&gt;
 *     &lt;enumeration value="Catalog"/&gt;
 *     &lt;enumeration value="Download"/&gt;
 *     &lt;enumeration value="Mensuration"/&gt;
 *     &lt;enumeration value="Edit"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "enum_capability", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Capability {

    /**
     * "Edit" and "Editing" are distinct literals, and neither matches the other in fromValue; the
     * same holds for every pair of constants here.
     */
    @XmlEnumValue("Query")
    QUERY("Query"),
    @XmlEnumValue("Data")
    DATA("Data"),
    @XmlEnumValue("Map")
    MAP("Map"),
    @XmlEnumValue("Create")
    CREATE("Create"),
    @XmlEnumValue("Delete")
    DELETE("Delete"),
    @XmlEnumValue("Update")
    UPDATE("Update"),
    @XmlEnumValue("Uploads ")
    UPLOADS__("Uploads "),
    @XmlEnumValue("Editing")
    EDITING("Editing"),
    @XmlEnumValue("Image")
    IMAGE("Image"),
    @XmlEnumValue("Metadata")
    METADATA("Metadata"),
    @XmlEnumValue("Pixels")
    PIXELS("Pixels"),
    @XmlEnumValue("Catalog")
    CATALOG("Catalog"),
    @XmlEnumValue("Download")
    DOWNLOAD("Download"),
    @XmlEnumValue("Mensuration")
    MENSURATION("Mensuration"),
    @XmlEnumValue("Edit")
    EDIT("Edit");
    private final String value;

    Enum_Capability(String v) {
        value = v;
    }

    /**
     * Returns the literal used in XML, which differs in case from the constant name, e.g. "Query"
     * for QUERY.
     */
    public String value() {
        return value;
    }

    /**
     * A linear scan over all constants using exact, case-sensitive equals. "query", null or an
     * unknown capability throws IllegalArgumentException carrying the input. Surrounding
     * whitespace is not trimmed.
     */
    public static Enum_Capability fromValue(String v) {
        for (Enum_Capability c: Enum_Capability.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

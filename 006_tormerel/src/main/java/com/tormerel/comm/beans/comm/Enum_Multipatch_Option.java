/*
 * Maps four multipatch options to and from the exact strings used in XML under the shared schema
 * namespace. JAXB uses the @XmlEnumValue strings when reading and writing XML, while fromValue
 * does the same lookup for code that holds a raw string.
 */
package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_multipatch_option", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
@XmlEnum
public enum Enum_Multipatch_Option {

    @XmlEnumValue("xyFootprint")
    XY_FOOTPRINT("xyFootprint"),

    @XmlEnumValue("stripMaterials")
    STRIP_MATERIALS("stripMaterials"),

    @XmlEnumValue("embedMaterials")
    EMBED_MATERIALS("embedMaterials"),

    @XmlEnumValue("externalizeTextures")
    EXTERNALIZE_TEXTURES("externalizeTextures");

    private final String value;

    Enum_Multipatch_Option(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static Enum_Multipatch_Option fromValue(String v)
    {
        for (Enum_Multipatch_Option c: Enum_Multipatch_Option.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Matching is exact and case-sensitive, so null or any unlisted string, such as
        // "XYFootprint", ends here.
        throw new IllegalArgumentException(v);
    }

}

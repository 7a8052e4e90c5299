/*
 * Values of the XML cs attribute on CRS entries; each constant's name is its XML text.
 */
package com.tormerel.weboffice.commons.epsg.crs.data;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for cs.
 *
 * @see Cs#fromValue(java.lang.String)
 */
@XmlType(name = "cs")
@XmlEnum
public enum Cs
{

    EN,
    NE,
    WS,
    SW,
    NW,
    WN;

    public String value()
    {
        return name();
    }

    /**
     * Throws IllegalArgumentException for text matching no constant, as valueOf does.
     */
    public static Cs fromValue(String v)
    {
        return valueOf(v);
    }

}

/*
 * Binds the simple fill style names of the ESRI schema to Java constants so JAXB can read and
 * write them as XML enum values. Each constant keeps its wire string, value() returns it, and
 * fromValue() maps a string back to the constant.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_sfs_style", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Sfs_Style {

    @XmlEnumValue("esriSFSBackwardDiagonal")
    ESRI_SFS_BACKWARD_DIAGONAL("esriSFSBackwardDiagonal"),
    @XmlEnumValue("esriSFSCross")
    ESRI_SFS_CROSS("esriSFSCross"),
    @XmlEnumValue("esriSFSDiagonalCross")
    ESRI_SFS_DIAGONAL_CROSS("esriSFSDiagonalCross"),
    @XmlEnumValue("esriSFSForwardDiagonal")
    ESRI_SFS_FORWARD_DIAGONAL("esriSFSForwardDiagonal"),
    @XmlEnumValue("esriSFSHorizontal")
    ESRI_SFS_HORIZONTAL("esriSFSHorizontal"),
    @XmlEnumValue("esriSFSNull")
    ESRI_SFS_NULL("esriSFSNull"),
    @XmlEnumValue("esriSFSSolid")
    ESRI_SFS_SOLID("esriSFSSolid"),
    @XmlEnumValue("esriSFSVertical")
    ESRI_SFS_VERTICAL("esriSFSVertical");
    /**
     * Wire string passed in by each constant, returned by value() and matched by fromValue().
     */
    private final String value;

    Enum_Sfs_Style(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order with a case-sensitive equals, so "esriSFSSolid"
     * gives ESRI_SFS_SOLID, but "esrisfssolid" or null reaches the throw below.
     */
    public static Enum_Sfs_Style fromValue(final String v) {
        for (final Enum_Sfs_Style c : Enum_Sfs_Style.values()) {
            if (c.value.equals(v)) {
                return c;

            }
        }
        throw new IllegalArgumentException(v);
    }

}

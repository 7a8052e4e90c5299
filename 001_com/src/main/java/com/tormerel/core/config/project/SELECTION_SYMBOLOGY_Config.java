/*
 * Binds the SELECTION_SYMBOLOGY element, which groups up to three optional symbol children in a
 * fixed order: polygon, line and point selection. It also holds an optional RowID. Callers read or
 * replace each child whole through its matching getter and setter. None is created by default, so
 * any of these getters may return null.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "polygonsymbol_SELECTION",
    "linesymbol_SELECTION",
    "pointsymbol_SELECTION"
})
@XmlRootElement(name = "SELECTION_SYMBOLOGY")
public class SELECTION_SYMBOLOGY_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Null when the XML has no POLYGONSYMBOL_SELECTION child, so callers must check before use.
    // The line and point fields below behave the same way.
    @XmlElement(name = "POLYGONSYMBOL_SELECTION")
    protected POLYGONSYMBOL_SELECTION_Config polygonsymbol_SELECTION;

    @XmlElement(name = "LINESYMBOL_SELECTION")
    protected LINESYMBOL_SELECTION_Config linesymbol_SELECTION;

    @XmlElement(name = "POINTSYMBOL_SELECTION")
    protected POINTSYMBOL_SELECTION_Config pointsymbol_SELECTION;

    // Class constant exposed under the lic attribute name. It is public static final, so no
    // instance can hold a different value.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";

    @XmlAttribute(name = "RowID")
    protected Long rowID;


    public POLYGONSYMBOL_SELECTION_Config getPOLYGONSYMBOL_SELECTION() {
        return polygonsymbol_SELECTION;
    }

    public void setPOLYGONSYMBOL_SELECTION(final POLYGONSYMBOL_SELECTION_Config value) {
        this.polygonsymbol_SELECTION = value;
    }

    public LINESYMBOL_SELECTION_Config getLINESYMBOL_SELECTION() {
        return linesymbol_SELECTION;
    }

    public void setLINESYMBOL_SELECTION(final LINESYMBOL_SELECTION_Config value) {
        this.linesymbol_SELECTION = value;
    }

    public POINTSYMBOL_SELECTION_Config getPOINTSYMBOL_SELECTION() {
        return pointsymbol_SELECTION;
    }

    public void setPOINTSYMBOL_SELECTION(final POINTSYMBOL_SELECTION_Config value) {
        this.pointsymbol_SELECTION = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}

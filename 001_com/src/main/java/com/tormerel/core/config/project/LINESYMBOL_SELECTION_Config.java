package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the LINESYMBOL_SELECTION element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "LINESYMBOL_SELECTION")
public class LINESYMBOL_SELECTION_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "linecolor")
    protected String linecolor;
    @XmlAttribute(name = "linewidth")
    protected Double linewidth;
    @XmlAttribute(name = "linetype")
    protected Linetype_List linetype;
    // BigInteger, so an integer of any size is accepted from the XML; no range is checked here.
    @XmlAttribute(name = "transparency")
    protected BigInteger transparency;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // An absent attribute reads as "0,255,255", but the field stays null, so field-access
    // marshalling writes no linecolor attribute back.
    public String getLinecolor() {
        // The selection colour, as for points and polygons.
        return linecolor == null ? "0,255,255" : linecolor;
    }

    public void setLinecolor(String value) {
        this.linecolor = value;
    }

    // Defaults to 2.0 when absent; passing null to the setter restores the default rather than
    // clearing it.
    public Double getLinewidth() {
        // The width of the polygon selection's outline.
        return linewidth == null ? Double.valueOf(2) : linewidth;
    }

    public void setLinewidth(Double value) {
        this.linewidth = value;
    }

    // An absent linetype reads as SOLID, whose XML text is the lower-case "solid".
    public Linetype_List getLinetype() {
        return linetype == null ? Linetype_List.SOLID : linetype;
    }

    public void setLinetype(Linetype_List value) {
        this.linetype = value;
    }

    // Unlike the other line attributes, transparency has no default and returns null when absent.
    public BigInteger getTransparency() {
        return transparency;
    }

    public void setTransparency(BigInteger value) {
        this.transparency = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}

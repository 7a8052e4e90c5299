/*
 * Binds the TERRAINELEVATION_POLYLINE_SYMBOL element, whose attributes style two filled areas,
 * terrain and surface, plus a segment marker line. Each style attribute is stored as given, or as
 * null if absent. Its getter substitutes a fixed default for null instead of writing the default
 * into the field, so setting null restores the default. Colors are comma-separated strings of
 * three integers, widths and transparencies are BigInteger, and fill and outline kinds use the
 * Filltype_List and Linetype_List enums.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TERRAINELEVATION_POLYLINE_SYMBOL")
public class TERRAINELEVATION_POLYLINE_SYMBOL_Config
 extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    /**
     * Terrain and surface each have the same six attributes: fill color, line color, fill type,
     * outline type, outline width and transparency. Only their defaults differ between the two
     * groups.
     */
    @XmlAttribute(name = "fillcolor_terrain")
    protected String fillcolor_Terrain;
    @XmlAttribute(name = "linecolor_terrain")
    protected String linecolor_Terrain;
    @XmlAttribute(name = "filltype_terrain")
    protected Filltype_List filltype_Terrain;
    @XmlAttribute(name = "outlinetype_terrain")
    protected Linetype_List outlinetype_Terrain;
    @XmlAttribute(name = "outlinewidth_terrain")
    protected BigInteger outlinewidth_Terrain;
    @XmlAttribute(name = "transparency_terrain")
    protected BigInteger transparency_Terrain;
    @XmlAttribute(name = "fillcolor_surface")
    protected String fillcolor_Surface;
    @XmlAttribute(name = "linecolor_surface")
    protected String linecolor_Surface;
    @XmlAttribute(name = "filltype_surface")
    protected Filltype_List filltype_Surface;
    @XmlAttribute(name = "outlinetype_surface")
    protected Linetype_List outlinetype_Surface;
    @XmlAttribute(name = "outlinewidth_surface")
    protected BigInteger outlinewidth_Surface;
    @XmlAttribute(name = "transparency_surface")
    protected BigInteger transparency_Surface;
    /**
     * The segment marker has only a line color and a width, with no fill settings.
     */
    @XmlAttribute(name = "linecolor_segment_marker")
    protected String linecolor_Segment_Marker;
    @XmlAttribute(name = "linewidth_segment_marker")
    protected BigInteger linewidth_Segment_Marker;
    /**
     * A static final constant, the same for every instance and with no setter, annotated as the
     * lic attribute.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    /**
     * The only attribute here with no default; getRowID returns null when it is missing.
     */
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Example: with fillcolor_terrain absent, the getter returns "128,64,0". After
     * setFillcolor_Terrain("10,20,30") it returns that string unchanged, because no format check
     * is done.
     */
    public String getFillcolor_Terrain() {
        if (fillcolor_Terrain == null) {
            return "128,64,0";
        } else {
            return fillcolor_Terrain;
        }
    }

    public void setFillcolor_Terrain(String value) {
        this.fillcolor_Terrain = value;
    }

    public String getLinecolor_Terrain() {
        if (linecolor_Terrain == null) {
            return "128,64,0";
        } else {
            return linecolor_Terrain;
        }
    }

    public void setLinecolor_Terrain(String value) {
        this.linecolor_Terrain = value;
    }

    /**
     * Null falls back to Filltype_List.SOLID, and the surface fill type uses the same default.
     */
    public Filltype_List getFilltype_Terrain() {
        if (filltype_Terrain == null) {
            return Filltype_List.SOLID;
        } else {
            return filltype_Terrain;
        }
    }

    public void setFilltype_Terrain(Filltype_List value) {
        this.filltype_Terrain = value;
    }

    /**
     * The outline types of both areas default to Linetype_List.SOLID.
     */
    public Linetype_List getOutlinetype_Terrain() {
        if (outlinetype_Terrain == null) {
            return Linetype_List.SOLID;
        } else {
            return outlinetype_Terrain;
        }
    }

    public void setOutlinetype_Terrain(Linetype_List value) {
        this.outlinetype_Terrain = value;
    }

    /**
     * When unset, builds a new BigInteger from "2" on each call, so results should be compared
     * with equals, not ==.
     */
    public BigInteger getOutlinewidth_Terrain() {
        if (outlinewidth_Terrain == null) {
            return new BigInteger("2");
        } else {
            return outlinewidth_Terrain;
        }
    }
    public void setOutlinewidth_Terrain(BigInteger value) {
        this.outlinewidth_Terrain = value;
    }

    /**
     * Unset terrain transparency reads as 25, half the surface default of 50. No range check
     * applies to values that are set.
     */
    public BigInteger getTransparency_Terrain() {
        if (transparency_Terrain == null) {
            return new BigInteger("25");
        } else {
            return transparency_Terrain;
        }
    }

    public void setTransparency_Terrain(BigInteger value) {
        this.transparency_Terrain = value;
    }

    /**
     * Surface colors default to "0,170,0" for both fill and line, which differs from the terrain
     * default of "128,64,0".
     */
    public String getFillcolor_Surface() {
        if (fillcolor_Surface == null) {
            return "0,170,0";
        } else {
            return fillcolor_Surface;
        }
    }

    public void setFillcolor_Surface(String value) {
        this.fillcolor_Surface = value;
    }

    public String getLinecolor_Surface() {
        if (linecolor_Surface == null) {
            return "0,170,0";
        } else {
            return linecolor_Surface;
        }
    }

    public void setLinecolor_Surface(String value) {
        this.linecolor_Surface = value;
    }

    public Filltype_List getFilltype_Surface() {
        if (filltype_Surface == null) {
            return Filltype_List.SOLID;
        } else {
            return filltype_Surface;
        }
    }

    public void setFilltype_Surface(Filltype_List value) {
        this.filltype_Surface = value;
    }

    public Linetype_List getOutlinetype_Surface() {
        if (outlinetype_Surface == null) {
            return Linetype_List.SOLID;
        } else {
            return outlinetype_Surface;
        }
    }

    public void setOutlinetype_Surface(Linetype_List value) {
        this.outlinetype_Surface = value;
    }

    /**
     * The surface outline defaults to 1, narrower than the terrain default of 2.
     */
    public BigInteger getOutlinewidth_Surface() {
        if (outlinewidth_Surface == null) {
            return new BigInteger("1");
        } else {
            return outlinewidth_Surface;
        }
    }

    public void setOutlinewidth_Surface(BigInteger value) {
        this.outlinewidth_Surface = value;
    }

    public BigInteger getTransparency_Surface() {
        if (transparency_Surface == null) {
            return new BigInteger("50");
        } else {
            return transparency_Surface;
        }
    }

    public void setTransparency_Surface(BigInteger value) {
        this.transparency_Surface = value;
    }

    /**
     * The marker line color defaults to "255,0,0" when unset.
     */
    public String getLinecolor_Segment_Marker() {
        if (linecolor_Segment_Marker == null) {
            return "255,0,0";
        } else {
            return linecolor_Segment_Marker;
        }
    }

    public void setLinecolor_Segment_Marker(String value) {
        this.linecolor_Segment_Marker = value;
    }

    /**
     * The marker line width defaults to 7, wider than either area's outline default.
     */
    public BigInteger getLinewidth_Segment_Marker() {
        if (linewidth_Segment_Marker == null) {
            return new BigInteger("7");
        } else {
            return linewidth_Segment_Marker;
        }
    }

    public void setLinewidth_Segment_Marker(BigInteger value) {
        this.linewidth_Segment_Marker = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}

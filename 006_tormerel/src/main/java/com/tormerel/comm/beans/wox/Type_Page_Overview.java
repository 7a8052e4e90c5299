/*
 * Describes the page overview drawn on a print: optional graphics settings for pages, their
 * overlaps and the index, a geometry, and a visible flag. Both the multi-page and the seamless
 * additional print settings refer to this type. JAXB reads and writes the fields directly and
 * writes the elements in the fixed propOrder, so pageGraphics precedes pageGraphicsOverlap,
 * pageGraphicsIndex and geometry.
 */
package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Array_Of_Coords;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_page_overview", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = { "pageGraphics", "pageGraphicsOverlap", "pageGraphicsIndex", "geometry" })
public class Type_Page_Overview extends AJAXBBean{

    // Each graphics part is optional and stays null until set; callers must null-check it before
    // reading its colours.
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Page_Graphics pageGraphics;

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Page_Graphics_Overlap pageGraphicsOverlap;

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Page_Graphics_Index pageGraphicsIndex;

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Array_Of_Coords geometry;

    @XmlAttribute(name = "visible")
    protected Boolean visible;

    public Type_Page_Graphics getPageGraphics() {
        return pageGraphics;
    }

    public void setPageGraphics(Type_Page_Graphics pageGraphics) {
        this.pageGraphics = pageGraphics;
    }

    public Type_Page_Graphics_Overlap getPageGraphicsOverlap() {
        return pageGraphicsOverlap;
    }

    public void setPageGraphicsOverlap(Type_Page_Graphics_Overlap pageGraphicsOverlap) {
        this.pageGraphicsOverlap = pageGraphicsOverlap;
    }

    public Type_Page_Graphics_Index getPageGraphicsIndex() {
        return pageGraphicsIndex;
    }

    public void setPageGraphicsIndex(Type_Page_Graphics_Index pageGraphicsIndex) {
        this.pageGraphicsIndex = pageGraphicsIndex;
    }

    public Array_Of_Coords getGeometry() {
        return geometry;
    }

    public void setGeometry(Array_Of_Coords geometry) {
        this.geometry = geometry;
    }

    // Defaults to false when the attribute is absent, unlike the stroke, annotation and fill flags
    // of the graphics types, which default to true.
    public boolean isVisible() {
        if (visible == null)
            return false;
        else
            return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}

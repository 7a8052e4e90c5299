/*
 * Holds the stroke and annotation colours of the index graphics on a page overview together with
 * two visibility flags; the colours are XmlList integer lists and the flags are optional
 * attributes.
 */
package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_page_graphics_index", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = { "colorStroke", "colorAnnotation" })
public class Type_Page_Graphics_Index extends AJAXBBean {

    // Each colour list is written as a single element holding whitespace-separated integers; its
    // getter creates it lazily and returns it live.
    @XmlList
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox", type = Integer.class)
    protected List<Integer> colorStroke;

    @XmlList
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox", type = Integer.class)
    protected List<Integer> colorAnnotation;

    // The flags are Boolean so that an omitted attribute stays null and the getters below can
    // supply a default.
    @XmlAttribute(name = "visibleStroke")
    protected Boolean visibleStroke;

    @XmlAttribute(name = "visibleAnnotation")
    protected Boolean visibleAnnotation;

    public List<Integer> getColorStroke() {
        if (colorStroke == null)
            colorStroke = new ArrayList<>();
        return colorStroke;
    }

    public List<Integer> getColorAnnotation() {
        if (colorAnnotation == null)
            colorAnnotation = new ArrayList<>();
        return colorAnnotation;
    }

    // Unlike the visible flags on cover, legend and overview, a missing value defaults to true
    // here: the stroke is shown unless the XML explicitly sets visibleStroke to false, and
    // isVisibleAnnotation follows the same rule.
    public boolean isVisibleStroke() {
        if (visibleStroke == null)
            return true;
        else
            return visibleStroke;
    }

    public void setVisibleStroke(Boolean visibleStroke) {
        this.visibleStroke = visibleStroke;
    }

    public boolean isVisibleAnnotation() {
        if (visibleAnnotation == null)
            return true;
        else
            return visibleAnnotation;
    }

    public void setVisibleAnnotation(Boolean visibleAnnotation) {
        this.visibleAnnotation = visibleAnnotation;
    }

}

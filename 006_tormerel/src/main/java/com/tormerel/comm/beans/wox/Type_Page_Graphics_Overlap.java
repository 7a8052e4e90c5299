/*
 * Holds the fill colour of the overlap graphics on a page overview and whether that fill is shown.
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
@XmlType(name = "type_page_graphics_overlap", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = { "colorFill" })
public class Type_Page_Graphics_Overlap extends AJAXBBean {

    // Bound as one element of whitespace-separated integers; getColorFill creates the list lazily
    // and returns it live.
    @XmlList
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox", type = Integer.class)
    protected List<Integer> colorFill;

    @XmlAttribute(name = "visibleFill")
    protected Boolean visibleFill;

    public List<Integer> getColorFill() {
        if (colorFill == null)
            colorFill = new ArrayList<>();
        return colorFill;
    }

    // An absent attribute means shown: a null visibleFill returns true, and only an explicit false
    // hides the fill.
    public boolean isVisibleFill() {
        if (visibleFill == null)
            return true;
        else
            return visibleFill;
    }

    public void setVisibleFill(Boolean visibleFill) {
        this.visibleFill = visibleFill;
    }
}

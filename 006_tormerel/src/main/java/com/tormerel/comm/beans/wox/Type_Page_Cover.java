/*
 * Holds the cover page settings as a JAXB bean: a list of dynamic elements and an optional visible
 * attribute.
 */
package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_page_cover", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = { "dynamicElements" })
public class Type_Page_Cover extends AJAXBBean {

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected List<Type_Dynamic_Element> dynamicElements;

    @XmlAttribute(name = "visible")
    protected Boolean visible;

    // Returns the live list, creating it on the first call; elements are added through it because
    // there is no setter.
    public List<Type_Dynamic_Element> getDynamicElements() {
        if (dynamicElements == null)
            dynamicElements = new ArrayList<>();
        return dynamicElements;
    }

    // An absent attribute counts as hidden: a null visible returns false, so the cover is shown
    // only when the XML sets visible to true.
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

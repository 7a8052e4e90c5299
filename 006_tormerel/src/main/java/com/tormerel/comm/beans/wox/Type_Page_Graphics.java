/*
 * Holds stroke and fill colours for page graphics as two integer lists, each bound by JAXB as a
 * single element.
 */
package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_page_graphics", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = { "colorStroke", "colorFill" })
public class Type_Page_Graphics extends AJAXBBean {

    // XmlList writes all values of the list into one element as whitespace-separated integers, so
    // a list holding 1, 2 and 3 becomes one element with the text 1 2 3.
    @XmlList
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox", type = Integer.class)
    protected List<Integer> colorStroke;

    @XmlList
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox", type = Integer.class)
    protected List<Integer> colorFill;

    // Both getters create their list on first use and return it live, as there are no setters.
    public List<Integer> getColorStroke() {
        if (colorStroke == null)
            colorStroke = new ArrayList<>();
        return colorStroke;
    }

    public List<Integer> getColorFill() {
        if (colorFill == null)
            colorFill = new ArrayList<>();
        return colorFill;
    }

}

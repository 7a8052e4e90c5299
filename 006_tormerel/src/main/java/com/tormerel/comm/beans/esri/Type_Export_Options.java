/*
 * Holds export options for JAXB binding: a list of integer outputSize elements and an optional dpi
 * attribute.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_export_options", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "outputSizes"
})
public class Type_Export_Options
    extends AJAXBBean
{

    // Each Integer is written as its own outputSize element. The getter below creates the list on
    // first use and returns it live, so adding 800 and then 600 gives two outputSize elements in
    // that order.
    @XmlElement(name = "outputSize", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
    protected List<Integer> outputSizes;
    @XmlAttribute(name = "dpi")
    protected Double dpi;

    public List<Integer> getOutputSizes() {
        if (outputSizes == null) {
            outputSizes = new ArrayList<Integer>();
        }
        return this.outputSizes;
    }

    public Double getDpi() {
        return dpi;
    }

    public void setDpi(Double dpi) {
        this.dpi = dpi;
    }

}

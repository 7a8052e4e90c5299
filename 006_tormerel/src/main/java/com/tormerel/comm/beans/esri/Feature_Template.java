/*
 * Describes a feature template for JAXB binding. A prototype child element holds default
 * attributes, and drawingTool, description and name are carried as XML attributes of the template
 * element. Fields are bound directly, and the accessors only get and set them.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature_template", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "prototype"
})
public class Feature_Template extends AJAXBBean {

    // Marked required in the binding, unlike the attributes below, though the setter still accepts
    // null.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Feature_Template_Prototype prototype;
    // An attribute typed by the Enum_Feature_Edit_Tool enum, so from Java only that enum's
    // constants or null can be set.
    @XmlAttribute(name = "drawingTool")
    protected Enum_Feature_Edit_Tool drawingTool;
    @XmlAttribute(name = "description")
    protected String description;
    @XmlAttribute(name = "name")
    protected String name;

    public Feature_Template_Prototype getPrototype() {
        return prototype;
    }

    public void setPrototype(Feature_Template_Prototype value) {
        this.prototype = value;
    }

    public Enum_Feature_Edit_Tool getDrawingTool() {
        return drawingTool;
    }

    public void setDrawingTool(Enum_Feature_Edit_Tool value) {
        this.drawingTool = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}

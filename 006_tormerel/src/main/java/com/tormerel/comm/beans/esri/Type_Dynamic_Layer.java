/*
 * Describes one dynamic layer for JAXB binding, with a source child and a drawingInfo child
 * written in that order. It also has an integer id and a definitionExpression string as
 * attributes. It ties a layer source to its Type_Drawing_Info settings within one element.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_dynamic_layer", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "source",
    "drawingInfo"
})
public class Type_Dynamic_Layer
    extends AJAXBBean
{

    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Layer_Source source;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Drawing_Info drawingInfo;
    // Declared as Integer rather than int, so a missing id stays null instead of reading as 0 and
    // is not written back out.
    @XmlAttribute(name = "id")
    protected Integer id;
    // Stored and returned as given; nothing here parses or checks the expression.
    @XmlAttribute(name = "definitionExpression")
    protected String definitionExpression;

    public Type_Layer_Source getSource() {
        return source;
    }

    public void setSource(Type_Layer_Source source) {
        this.source = source;
    }

    public Type_Drawing_Info getDrawingInfo() {
        return drawingInfo;
    }

    public void setDrawingInfo(Type_Drawing_Info drawingInfo) {
        this.drawingInfo = drawingInfo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDefinitionExpression() {
        return definitionExpression;
    }

    public void setDefinitionExpression(String definitionExpression) {
        this.definitionExpression = definitionExpression;
    }

}

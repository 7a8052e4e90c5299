/*
 * JAXB binding for one named result parameter. The parameter name and data type travel as
 * attributes, and the value is a single child element typed by the complex value base class, so
 * any of its subclasses, such as the feature collection, linear unit or record set values, can
 * fill that slot.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "type_gp_result",
        namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
        propOrder = {
                "value"
        }
)
public class Type_Gp_Result extends AJAXBBean {
    // This is the only entry in propOrder; any new element field must be added there too, or JAXB
    // rejects the class when building its context.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Mixed_Value_Complex value;
    @XmlAttribute(name = "paramName")
    protected String paramName;
    @XmlAttribute(name = "dataType")
    protected Enum_Data_Type dataType;

    public Type_Mixed_Value_Complex getValue() {
        return value;
    }

    public void setValue(Type_Mixed_Value_Complex value) {
        this.value = value;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public Enum_Data_Type getDataType() {
        return dataType;
    }

    public void setDataType(Enum_Data_Type dataType) {
        this.dataType = dataType;
    }
}

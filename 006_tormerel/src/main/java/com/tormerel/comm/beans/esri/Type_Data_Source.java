package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_data_source", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlSeeAlso({
    Type_Data_Source_Table.class,
    Type_Data_Source_Query_Table.class,
    Type_Data_Source_Raster.class,
    Type_Data_Source_Join_Table.class
})
public abstract class Type_Data_Source extends AJAXBBean {

    // A plain attribute, null when absent. Nothing here ties it to the concrete subclass in use.
    @XmlAttribute(name = "type")
    protected Enum_Data_Source type;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link Enum_Data_Source }
     *     
     */
    public Enum_Data_Source getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link Enum_Data_Source }
     *     
     */
    public void setType(Enum_Data_Source value) {
        this.type = value;
    }

}

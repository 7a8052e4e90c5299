package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for type_layer_source_data complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer_source_data", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "dataSource"
})
public class Type_Layer_Source_Data
    extends Type_Layer_Source
{

    // Marked required in the schema, but JAXB does not check this on marshal. A null dataSource is
    // written without the element, and output may fail schema validation.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Type_Data_Source dataSource;

    /**
     * Gets the value of the dataSource property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Data_Source }
     *     
     */
    public Type_Data_Source getDataSource() {
        return dataSource;
    }

    /**
     * Sets the value of the dataSource property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Data_Source }
     *     
     */
    public void setDataSource(Type_Data_Source value) {
        // Stores the reference as given, so later changes to the passed object show up in this
        // bean.
        this.dataSource = value;
    }

}

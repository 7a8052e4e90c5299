package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class inherits the rest of its content from Type_Operational_Layer_Short. The propOrder
 * lists only the elements added here, and they follow the parent's elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_short_map", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "sublayerIds"
})
public class Type_Operational_Layer_Short_Map
    extends Type_Operational_Layer_Short
{

    // The sublayer ids are numeric here, whereas the Wms variant keeps them as strings. Each one
    // is written as a repeated sublayerIds element.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Long.class)
    protected List<Long> sublayerIds;

    /**
     * Gets the value of the sublayerIds property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sublayerIds property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSublayerIds().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Long }
     * 
     *
     */
    public List<Long> getSublayerIds() {
        if (sublayerIds == null) {
            sublayerIds = new ArrayList<>();
        }
        return this.sublayerIds;
    }

}

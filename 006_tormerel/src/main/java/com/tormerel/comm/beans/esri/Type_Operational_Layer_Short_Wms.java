package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This type adds string sublayer ids to the inherited layer content. Its element name matches the
 * one used in the Map variant.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_short_wms", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "sublayerIds"
})
public class Type_Operational_Layer_Short_Wms
    extends Type_Operational_Layer_Short
{

    // These are strings, not Long, so non-numeric layer names can be kept. A value is never parsed
    // into a number.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<String> sublayerIds;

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
     * {@link String }
     * 
     *
     */
    public List<String> getSublayerIds() {
        if (sublayerIds == null) {
            sublayerIds = new ArrayList<>();
        }
        return this.sublayerIds;
    }

}

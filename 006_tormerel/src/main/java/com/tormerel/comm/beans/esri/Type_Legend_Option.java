package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Options for the legend in an Printout object. 
 * 
 * <p>Java class for type_legend_option complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_legend_option", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "operationalLayers"
})
public class Type_Legend_Option
    extends AJAXBBean
{

    // No setter exists. To replace the contents, clear the list from getOperationalLayers() and
    // add the new entries.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Type_Operational_Layer_Short> operationalLayers;

    /**
     * Gets the value of the operationalLayers property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the operationalLayers property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOperationalLayers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Operational_Layer_Short }
     * 
     * 
     */
    public List<Type_Operational_Layer_Short> getOperationalLayers() {
        // Created lazily, so this getter never returns null. An empty list is written as no
        // elements, and it reads back the same as one that was never set.
        if (operationalLayers == null) {
            operationalLayers = new ArrayList<Type_Operational_Layer_Short>();
        }
        // Returns the live list. It is not synchronized, so concurrent callers must coordinate
        // among themselves.
        return this.operationalLayers;
    }

}

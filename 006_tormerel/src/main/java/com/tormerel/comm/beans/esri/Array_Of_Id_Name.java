package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for array_of_id_name complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="array_of_id_name"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.tormerel.com/schemas/common_types}aJAXBBean"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}mapping" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "array_of_id_name", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
"mappings"
})
public class Array_Of_Id_Name
    extends AJAXBBean
{

    // Each entry becomes one mapping element, in list order. Ids and names are not checked for
    // duplicates, and required = true does not make JAXB reject an empty list.
    @XmlElement(name = "mapping", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected List<Type_Id_Name> mappings;

    /**
     * Gets the value of the mappings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the mappings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getMappings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Type_Id_Name }
     * 
     * 
     */
    public List<Type_Id_Name> getMappings() {
        // Created on the first call and stored, so the getter never returns null and edits made
        // through the returned list stay in the bean.
        if (mappings == null) {
            mappings = new ArrayList<Type_Id_Name>();
        }
        return this.mappings;
    }

}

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
 * Java class for array_of_feature complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="array_of_feature"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.tormerel.com/schemas/common_types}aJAXBBean"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}feature" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "array_of_feature", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
"features"
})
public class Array_Of_Feature
    extends AJAXBBean
{

    // Features are marshalled in list order. No check is made for duplicates or on what each
    // feature contains.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Feature> features;

    /**
     * Gets the value of the features property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the features property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getFeatures().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Feature }
     * 
     * 
     */
    public List<Feature> getFeatures() {
        // The first access stores a new empty list, so this never returns null and the list it
        // returns is live. To swap the contents, clear it and add the new items. A null field and
        // an empty list both marshal to no feature elements.
        if (features == null) {
            features = new ArrayList<Feature>();
        }
        return this.features;
    }

}

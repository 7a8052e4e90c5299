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
 * Java class for array_of_domain_values complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="array_of_domain_values"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.tormerel.com/schemas/common_types}aJAXBBean"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}codedValue" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "array_of_domain_values", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
"codedValues"
})
public class Array_Of_Domain_Values
    extends AJAXBBean
{

    // Each entry is written as one codedValue element, in list order. required = true does not
    // make JAXB reject an empty list or fill one in.
    @XmlElement(name = "codedValue", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected List<Type_Coded_Value> codedValues;

    /**
     * Gets the value of the codedValues property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the codedValues property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCodedValues().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Type_Coded_Value }
     * 
     * 
     */
    public List<Type_Coded_Value> getCodedValues() {
        // Created lazily so callers can add without a null check. The returned list is the stored
        // one, so changes go straight into the bean. Duplicates are kept as given.
        if (codedValues == null) {
            codedValues = new ArrayList<Type_Coded_Value>();
        }
        return this.codedValues;
    }

}

package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps a list of Type_Property entries under props_soe elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_properties", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = {"props_Soes"})
public class Type_Properties extends AJAXBBean {

    // Repeated element with no wrapper; null until the getter or the unmarshaller fills it.
    @XmlElement(name = "props_soe", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Property> props_Soes;

    /**
     * Gets the value of the props_Soes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jaxb object.
     * This is why there is not a <CODE>set</CODE> method for the props_Soes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProps_Soes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Property }
     * 
     * 
     */
    public List<Type_Property> getProps_Soes() {
        // Lazy creation makes the getter never return null, and the returned list is the live
        // backing list.
        if (props_Soes == null) {
            props_Soes = new ArrayList<Type_Property>();
        }
        return this.props_Soes;
    }

}

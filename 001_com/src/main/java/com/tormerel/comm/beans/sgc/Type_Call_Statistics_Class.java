package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Per-class call statistics: one required class name plus any number of method entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_call_statistics_class", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = {"call_Statistics_Methods"})
public class Type_Call_Statistics_Class extends AJAXBBean {

    // Repeated element without a wrapper; the list is left null when the input has no such
    // elements.
    @XmlElement(name = "call_statistics_methods", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Call_Statistics_Method> call_Statistics_Methods;

    // Required in the schema, but nothing here enforces it; an unset value is null.
    @XmlAttribute(name = "class_name", required = true)
    protected String class_Name;

    /**
     * Gets the value of the call_Statistics_Methods property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jaxb object.
     * This is why there is not a <CODE>set</CODE> method for the call_Statistics_Methods property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCall_Statistics_Methods().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Call_Statistics_Method }
     * 
     * 
     */
    public List<Type_Call_Statistics_Method> getCall_Statistics_Methods() {
        // Lazy creation means the getter never returns null, and an empty list is marshalled as no
        // elements at all.
        if (call_Statistics_Methods == null) {
            call_Statistics_Methods = new ArrayList<Type_Call_Statistics_Method>();
        }
        return this.call_Statistics_Methods;
    }

    /**
     * Gets the value of the class_Name property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getClass_Name() {
        return class_Name;
    }

    /**
     * Sets the value of the class_Name property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setClass_Name(String value) {
        class_Name = value;
    }

}

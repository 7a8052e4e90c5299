package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * &lt;p&gt;Java class for selection_tabular complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "selection_tabular", propOrder = {
    "dbconnect",
    "subfields",
    "syn_CONDITION",
    "result_DESCRIPTION"
})
public class Selection_Tabular
    extends Selection_Abstract
{

    // All four elements are required and are written in propOrder order. Reordering that list
    // changes the element order in the XML.
    @XmlElement(name = "DBCONNECT", required = true)
    protected Dbconnect dbconnect;
    @XmlElement(name = "SUBFIELDS", required = true)
    protected Subfields subfields;
    @XmlElement(name = "SYN_CONDITION", required = true)
    protected SYN_CONDITION_Client syn_CONDITION;
    @XmlElement(name = "RESULT_DESCRIPTION", required = true)
    protected ResultDescriptionType result_DESCRIPTION;
    // The attribute is kept as a Boolean so that "absent" stays apart from "false". The default is
    // applied only in the getter.
    @XmlAttribute(name = "should_return_distinct_values")
    protected Boolean should_Return_Distinct_Values;

    /**
     * Gets the value of the dbconnect property.
     * 
     * @return
     *     possible object is
     *     {@link Dbconnect }
     *     
     */
    public Dbconnect getDBCONNECT() {
        return dbconnect;
    }

    /**
     * Sets the value of the dbconnect property.
     * 
     * @param value
     *     allowed object is
     *     {@link Dbconnect }
     *     
     */
    public void setDBCONNECT(Dbconnect value) {
        this.dbconnect = value;
    }

    /**
     * Gets the value of the subfields property.
     * 
     * @return
     *     possible object is
     *     {@link Subfields }
     *     
     */
    public Subfields getSUBFIELDS() {
        return subfields;
    }

    /**
     * Sets the value of the subfields property.
     * 
     * @param value
     *     allowed object is
     *     {@link Subfields }
     *     
     */
    public void setSUBFIELDS(Subfields value) {
        this.subfields = value;
    }

    /**
     * Gets the value of the syncondition property.
     * 
     * @return
     *     possible object is
     *     {@link SYN_CONDITION_Client }
     *     
     */
    public SYN_CONDITION_Client getSYN_CONDITION() {
        return syn_CONDITION;
    }

    /**
     * Sets the value of the syncondition property.
     * 
     * @param value
     *     allowed object is
     *     {@link SYN_CONDITION_Client }
     *     
     */
    public void setSYN_CONDITION(SYN_CONDITION_Client value) {
        this.syn_CONDITION = value;
    }

    /**
     * Gets the value of the resultdescription property.
     * 
     * @return
     *     possible object is
     *     {@link ResultDescriptionType }
     *     
     */
    public ResultDescriptionType getRESULT_DESCRIPTION() {
        return result_DESCRIPTION;
    }

    /**
     * Sets the value of the resultdescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultDescriptionType }
     *     
     */
    public void setRESULT_DESCRIPTION(ResultDescriptionType value) {
        this.result_DESCRIPTION = value;
    }

    /**
     * Gets the value of the shouldReturnDistinctValues property,
     * false if it is not set.
     * 
     */
    public boolean isShould_Return_Distinct_Values() {
        // When the attribute is missing, distinct values are off. A null field is therefore
        // reported as false, yet when the object is marshalled again the attribute is still left
        // out, not written as "false".
        if (should_Return_Distinct_Values == null) {
            return false;
        } else {
            return should_Return_Distinct_Values;
        }
    }

    /**
     * Sets the value of the shouldReturnDistinctValues property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShould_Return_Distinct_Values(Boolean value) {
        this.should_Return_Distinct_Values = value;
    }

}

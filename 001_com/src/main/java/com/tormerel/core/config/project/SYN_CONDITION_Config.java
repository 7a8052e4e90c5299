package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike the other types here, it has a named schema type, syn_condition, which the schema can
 * reference. The group combines comparisons with the operator given by bool.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_condition", propOrder = { 
    "conditions"
})
@XmlRootElement(name = "SYN_CONDITION")
public class SYN_CONDITION_Config 
      extends LocalizedConfigParameter
      implements Serializable
{

    private static final long serialVersionUID = 44441L;
    // Only comparison types are allowed, so a nested SYN_CONDITION is not bound into this list;
    // nesting stops at one level below STOREDQUERY.
    @XmlElements({
        @XmlElement(name = "SYN_BETWEEN", type = Syn_Between.class),
        @XmlElement(name = "SYN_LIKE", type = Syn_Like.class),
        @XmlElement(name = "SYN_EQUALS", type = Syn_Equals.class),
        @XmlElement(name = "SYN_GREATER", type = Syn_Greater.class),
        @XmlElement(name = "SYN_SMALLER", type = Syn_Smaller.class)
    })
    protected List<Syn_Comparison> conditions = new FixedList<Syn_Comparison>();
    // The operator is required in the schema but nothing in this class checks it, so getBool may
    // return null.
    @XmlAttribute(name = "bool", required = true)
    protected Boolean_Operator_List bool;
    @XmlAttribute(name = "negate")
    protected Boolean negate;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the conditions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conditions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConditions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Syn_Between }
     * {@link Syn_Like }
     * {@link Syn_Equals }
     * {@link Syn_Greater }
     * {@link Syn_Smaller }
     * 
     * 
     * @return
     *     The value of the conditions property.
     */    
    public List<Syn_Comparison> getConditions() {
        if (conditions == null) {
            conditions = new FixedList<Syn_Comparison>();
        }
        return this.conditions;
    }

    /**
     * Gets the value of the bool property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean_Operator_List }
     *     
     */
    public Boolean_Operator_List getBool() {
        return bool;
    }

    /**
     * Sets the value of the bool property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean_Operator_List }
     *     
     */
    public void setBool(Boolean_Operator_List value) {
        this.bool = value;
    }

    /**
     * Gets the value of the negate property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isNegate() {
        // An absent negate attribute means the group is not negated.
        if (negate == null) {
            return false;
        } else {
            return negate;
        }
    }

    /**
     * Sets the value of the negate property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNegate(Boolean value) {
        this.negate = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }


}

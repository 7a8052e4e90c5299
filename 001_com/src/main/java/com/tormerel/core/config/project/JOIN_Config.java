package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JOIN element, a RELATION with two optional flags whose unset defaults differ: outer join off,
 * consistency check on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "join")
@XmlRootElement(name = "JOIN")
public class JOIN_Config extends RELATION implements Serializable {

    private final static long serialVersionUID = 44441L;
    /**
     * Kept as a nullable Boolean so an absent attribute stays distinguishable from an explicit
     * false.
     */
    @XmlAttribute(name = "outer_join")
    protected Boolean         outer_Join;
    @XmlAttribute(name = "check_consistency")
    protected Boolean         check_Consistency;

    /**
     * Gets the value of the outer_Join property; false if unset.
     * 
     */
    public boolean isOuter_Join() {
        // An absent outer_join attribute means an inner join.
        if (outer_Join == null) {
            return false;
        } else {
            return outer_Join;
        }
    }

    /**
     * Sets the value of the outer_Join property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setOuter_Join(Boolean value) {
        this.outer_Join = value;
    }

    /**
     * Gets the value of the check_Consistency property; true if unset.
     * 
     */
    public boolean isCheck_Consistency() {
        // Unlike outer_Join, an absent check_consistency attribute means true, so only an explicit
        // false disables the check.
        if (check_Consistency == null) {
            return true;
        } else {
            return check_Consistency;
        }
    }

    /**
     * Sets the value of the check_Consistency property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setCheck_Consistency(Boolean value) {
        this.check_Consistency = value;
    }

}

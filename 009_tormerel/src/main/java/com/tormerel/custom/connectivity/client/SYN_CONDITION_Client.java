/*
 * Groups comparison filters under one boolean operator: the required bool attribute joins the
 * listed children with either and or or. Each child's element name is chosen by its class, so the
 * list can mix equals, greater-or-equal and less-or-equal comparisons in any order.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_condition", propOrder = {"filters"})
@XmlRootElement(name = "SYN_CONDITION")
public class SYN_CONDITION_Client extends Syn_Filter {

    // @XmlElements maps each of the three element names to its class in both directions. Only
    // these classes may be added, because an entry of any other Syn_Comparison subclass has no
    // element name in this list.
    @XmlElements({@XmlElement(name = "SYN_EQUALS", type = SYN_EQUALS_Client.class),
                  @XmlElement(name = "SYN_GREATER_EQ", type = SYN_GREATER_EQ_Client.class),
                  @XmlElement(name = "SYN_LESS_EQ", type = SYN_LESS_EQ_Client.class)})
    protected List<Syn_Comparison> filters;
    @XmlAttribute(name = "bool", required = true)
    protected Boolean_Operator bool;

    // Creates the list on first use and returns the live list, so filters are added through it;
    // there is no setter.
    public List<Syn_Comparison> getFilters() {
        if (filters == null) {
            filters = new ArrayList<Syn_Comparison>();
        }
        return this.filters;
    }

    public Boolean_Operator getBool() {
        return bool;
    }

    public void setBool(Boolean_Operator value) {
        this.bool = value;
    }

}

package com.tormerel.functions.impl.savestate.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"states"})
@XmlRootElement(name = "Savestate_User_Mapping")
public class Savestate_User_Mapping_STATE {

    // Each list item is written as a State child element of the root element.
    @XmlElement(name = "State")
    protected List<State_STATE> states;

    /**
     * Gets the value of the states property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the states property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getStates().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link State_STATE }
     */
    public List<State_STATE> getStates() {
        // The list is created on first access, so it is never null, even when unmarshalled XML had
        // no State elements.
        if (states == null) {
            states = new ArrayList<>();
        }
        return this.states;
    }
}

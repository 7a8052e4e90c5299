package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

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
@XmlType(name = "", propOrder = {"handlers", "syn_State_Config", "syn_Debug_Config"})
@XmlRootElement(name = "SYN_CONFIG", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class SYN_CONFIG extends AJAXBBean {

    // No name is given, so the XML element takes the field name "handlers"; renaming the field
    // changes the element name.
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Handler> handlers;
    // Marked required, but nothing here enforces that; after unmarshalling, the getter can still
    // return null.
    @XmlElement(name = "syn_state_config", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", required = true)
    protected Syn_State_Config syn_State_Config;
    @XmlElement(name = "syn_debug_config", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected Syn_Debug_Config syn_Debug_Config;

    /**
     * Gets the value of the handlers property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the handlers property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHandlers().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Handler }
     */
    public List<Type_Handler> getHandlers() {
        // The list is created on first access, so callers never see null. An absent element and an
        // empty list therefore both marshal to no elements.
        if (handlers == null) {
            handlers = new ArrayList<Type_Handler>();
        }
        return this.handlers;
    }

    /**
     * Gets the value of the syn_State_Config property.
     *
     * @return possible object is
     * {@link Syn_State_Config }
     */
    public Syn_State_Config getSyn_State_Config() {
        return syn_State_Config;
    }

    /**
     * Sets the value of the syn_State_Config property.
     *
     * @param value allowed object is
     *              {@link Syn_State_Config }
     */
    public void setSyn_State_Config(Syn_State_Config value) {
        this.syn_State_Config = value;
    }

    /**
     * Gets the value of the syn_Debug_Config property.
     *
     * @return possible object is
     * {@link Syn_Debug_Config }
     */
    public Syn_Debug_Config getSyn_Debug_Config() {
        return syn_Debug_Config;
    }

    /**
     * Sets the value of the syn_Debug_Config property.
     *
     * @param value allowed object is
     *              {@link Syn_Debug_Config }
     */
    public void setSyn_Debug_Config(Syn_Debug_Config value) {
        this.syn_Debug_Config = value;
    }

}

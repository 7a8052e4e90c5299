package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the output order of the six lists: args, then each property group in turn, then
 * memory pools. Reordering it changes the XML sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_runtime", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = {"args",
                                                                                                             "props_Rts",
                                                                                                             "props_Sys",
                                                                                                             "props_Envs",
                                                                                                             "props_Mscs",
                                                                                                             "memory_Pools"})
public class Type_Runtime extends AJAXBBean {

    // No name is given, so the element name defaults to the field name "args"; renaming the field
    // would change the XML name.
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<String>              args;

    // The four property lists share the Type_Property type and differ only by element name, so the
    // element name alone decides which group an entry belongs to when read back.
    @XmlElement(name = "props_rt", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Property>       props_Rts;

    @XmlElement(name = "props_sys", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Property>       props_Sys;

    @XmlElement(name = "props_env", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Property>       props_Envs;

    @XmlElement(name = "props_msc", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Property>       props_Mscs;

    // Memory pool entries come last in the sequence given by propOrder.
    @XmlElement(name = "memory_pools", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Memory_Pool>    memory_Pools;

    /**
     * Gets the value of the args property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the args property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getArgs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getArgs() {
        // All six getters lazily create their list, so none of them ever returns null. An unused
        // list stays null, and null and empty lists both marshal as no elements.
        if (args == null) {
            args = new ArrayList<String>();
        }
        return this.args;
    }

    /**
     * Gets the value of the props_Rts property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the props_Rts property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProps_Rts().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Property }
     *
     *
     */
    public List<Type_Property> getProps_Rts() {
        // The returned list is the field itself, so adding to it changes what is marshalled.
        if (props_Rts == null) {
            props_Rts = new ArrayList<Type_Property>();
        }
        return this.props_Rts;
    }

    /**
     * Gets the value of the props_Sys property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the props_Sys property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProps_Sys().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Property }
     *
     *
     */
    public List<Type_Property> getProps_Sys() {
        // The same lazy pattern as the other lists; the getter never returns null.
        if (props_Sys == null) {
            props_Sys = new ArrayList<Type_Property>();
        }
        return this.props_Sys;
    }

    /**
     * Gets the value of the props_Envs property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the props_Envs property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProps_Envs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Property }
     *
     *
     */
    public List<Type_Property> getProps_Envs() {
        // The same lazy pattern as the other lists; the getter never returns null.
        if (props_Envs == null) {
            props_Envs = new ArrayList<Type_Property>();
        }
        return this.props_Envs;
    }

    /**
     * Gets the value of the props_Mscs property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the props_Mscs property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProps_Mscs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Property }
     *
     *
     */
    public List<Type_Property> getProps_Mscs() {
        // The same lazy pattern as the other lists; the getter never returns null.
        if (props_Mscs == null) {
            props_Mscs = new ArrayList<Type_Property>();
        }
        return this.props_Mscs;
    }

    /**
     * Gets the value of the memory_Pools property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the memory_Pools property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMemory_Pools().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Memory_Pool }
     *
     *
     */
    public List<Type_Memory_Pool> getMemory_Pools() {
        // The same lazy pattern as the other lists; the getter never returns null.
        if (memory_Pools == null) {
            memory_Pools = new ArrayList<Type_Memory_Pool>();
        }
        return this.memory_Pools;
    }

}

/*
 * Describes a runtime as six lists: argument strings, four property groups and memory pools. JAXB
 * reads and writes each list field directly, and a getter exposes it, creating the list when it is
 * still null. The propOrder fixes the output order of the elements as args, props_rt, props_sys,
 * props_env, props_msc, then memory_pools, whatever order the lists are filled in.
 */
package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_runtime", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = {"args", "props_Rts", "props_Sys", "props_Envs", "props_Mscs", "memory_Pools"})
public class Type_Runtime extends AJAXBBean {

    // Each string becomes one args element, and a null or empty list produces none.
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<String> args;
    // The four property lists share Type_Property but are kept apart by element name, so an entry
    // added to the wrong list is written under the wrong element.
    @XmlElement(name = "props_rt", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Property> props_Rts;
    @XmlElement(name = "props_sys", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Property> props_Sys;
    @XmlElement(name = "props_env", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Property> props_Envs;
    @XmlElement(name = "props_msc", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Property> props_Mscs;
    @XmlElement(name = "memory_pools", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Memory_Pool> memory_Pools;

    public List<String> getArgs() {
        if (args == null) {
            args = new ArrayList<String>();
        }
        return this.args;
    }

    public List<Type_Property> getProps_Rts() {
        if (props_Rts == null) {
            props_Rts = new ArrayList<Type_Property>();
        }
        return this.props_Rts;
    }

    public List<Type_Property> getProps_Sys() {
        if (props_Sys == null) {
            props_Sys = new ArrayList<Type_Property>();
        }
        return this.props_Sys;
    }

    public List<Type_Property> getProps_Envs() {
        if (props_Envs == null) {
            props_Envs = new ArrayList<Type_Property>();
        }
        return this.props_Envs;
    }

    public List<Type_Property> getProps_Mscs() {
        if (props_Mscs == null) {
            props_Mscs = new ArrayList<Type_Property>();
        }
        return this.props_Mscs;
    }

    // This getter follows the same lazy pattern as the others: the returned list is live, and a
    // second call returns the same instance.
    public List<Type_Memory_Pool> getMemory_Pools() {
        if (memory_Pools == null) {
            memory_Pools = new ArrayList<Type_Memory_Pool>();
        }
        return this.memory_Pools;
    }

}

package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "query_node_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class QUERY_NODE_Client extends AGui5Bean {

    @XmlAttribute(name = "has_querybuilder")
    protected Boolean has_Querybuilder;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Each QUERY_NAME child becomes one entry, in document order. Each child carries its own
     * has_querybuilder attribute, separate from this node's.
     */
    @XmlElement(name = "QUERY_NAME")
    protected List<QUERY_NAME_Client> QUERY_NAMES;

    /** An absent attribute counts as false. */
    public boolean isHas_Querybuilder() {
        // Returns a primitive boolean, so an absent attribute gives false instead of throwing on
        // unboxing.
        return Boolean.TRUE.equals(has_Querybuilder);
    }

    public void setHas_Querybuilder(Boolean value) {
        this.has_Querybuilder = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<QUERY_NAME_Client> getQUERY_NAMES() {
        if (QUERY_NAMES == null) {
            QUERY_NAMES = new ArrayList<QUERY_NAME_Client>();
        }
        return this.QUERY_NAMES;
    }

}

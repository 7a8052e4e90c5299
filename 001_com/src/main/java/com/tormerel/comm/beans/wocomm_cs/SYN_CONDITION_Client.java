package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_condition_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SYN_CONDITION_Client extends Syn_Filter {

    /**
     * Held as an attribute, so it is null when bool is absent.
     */
    @XmlAttribute(name = "bool")
    protected Boolean_Operator bool;
    /**
     * The children are Syn_Filter and this class is one, so conditions can nest to any depth. On
     * input a subclass is built only through an xsi:type that names a type known to the
     * JAXBContext.
     */
    @XmlElement(name = "Filter")
    protected List<Syn_Filter> filters;

    public Boolean_Operator getBool() {
        return bool;
    }

    public void setBool(Boolean_Operator value) {
        this.bool = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Syn_Filter> getFilters() {
        if (filters == null) {
            filters = new ArrayList<Syn_Filter>();
        }
        return this.filters;
    }

}

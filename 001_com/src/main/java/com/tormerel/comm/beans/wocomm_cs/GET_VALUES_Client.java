package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_values_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_VALUES_Client extends Request {

    @XmlElement(name = "ref_attrs")
    protected List<String> REF_ATTRS;
    @XmlAttribute(name = "ref_storedquery")
    protected String REF_STOREDQUERY;
    @XmlTransient
    protected Collection<? extends Syn_Comparison> SYN_BETWEENS;
    @XmlTransient
    protected Collection<? extends Syn_Comparison> SYN_CONTAINS;
    @XmlTransient
    protected Collection<? extends Syn_Comparison> SYN_EQUALS;
    @XmlTransient
    protected Collection<? extends Syn_Comparison> SYN_GREATERS;
    @XmlTransient
    protected Collection<? extends Syn_Comparison> SYN_GREATER_EQS;
    @XmlTransient
    protected Collection<? extends Syn_Comparison> SYN_LESSES;
    @XmlTransient
    protected Collection<? extends Syn_Comparison> SYN_LESS_EQS;
    @XmlTransient
    protected Collection<? extends Syn_Comparison> SYN_PHONETICS;
    @XmlTransient
    protected Collection<? extends Syn_Comparison> SYN_STARTSWITHS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<String> getREF_ATTRS() {
        if (REF_ATTRS == null) {
            REF_ATTRS = new ArrayList<String>();
        }
        return this.REF_ATTRS;
    }

    public String getREF_STOREDQUERY() {
        return REF_STOREDQUERY;
    }

    public void setREF_STOREDQUERY(String value) {
        this.REF_STOREDQUERY = value;
    }

    public Collection<? extends Syn_Comparison> getSYN_BETWEENS() {
        return SYN_BETWEENS;
    }

    public void setSYN_BETWEENS(Collection<? extends Syn_Comparison> value) {
        this.SYN_BETWEENS = value;
    }

    public Collection<? extends Syn_Comparison> getSYN_CONTAINS() {
        return SYN_CONTAINS;
    }

    public void setSYN_CONTAINS(Collection<? extends Syn_Comparison> value) {
        this.SYN_CONTAINS = value;
    }

    public Collection<? extends Syn_Comparison> getSYN_EQUALS() {
        return SYN_EQUALS;
    }

    public void setSYN_EQUALS(Collection<? extends Syn_Comparison> value) {
        this.SYN_EQUALS = value;
    }

    public Collection<? extends Syn_Comparison> getSYN_GREATERS() {
        return SYN_GREATERS;
    }

    public void setSYN_GREATERS(Collection<? extends Syn_Comparison> value) {
        this.SYN_GREATERS = value;
    }

    public Collection<? extends Syn_Comparison> getSYN_GREATER_EQS() {
        return SYN_GREATER_EQS;
    }

    public void setSYN_GREATER_EQS(Collection<? extends Syn_Comparison> value) {
        this.SYN_GREATER_EQS = value;
    }

    public Collection<? extends Syn_Comparison> getSYN_LESSES() {
        return SYN_LESSES;
    }

    public void setSYN_LESSES(Collection<? extends Syn_Comparison> value) {
        this.SYN_LESSES = value;
    }

    public Collection<? extends Syn_Comparison> getSYN_LESS_EQS() {
        return SYN_LESS_EQS;
    }

    public void setSYN_LESS_EQS(Collection<? extends Syn_Comparison> value) {
        this.SYN_LESS_EQS = value;
    }

    public Collection<? extends Syn_Comparison> getSYN_PHONETICS() {
        return SYN_PHONETICS;
    }

    public void setSYN_PHONETICS(Collection<? extends Syn_Comparison> value) {
        this.SYN_PHONETICS = value;
    }

    public Collection<? extends Syn_Comparison> getSYN_STARTSWITHS() {
        return SYN_STARTSWITHS;
    }

    public void setSYN_STARTSWITHS(Collection<? extends Syn_Comparison> value) {
        this.SYN_STARTSWITHS = value;
    }

}

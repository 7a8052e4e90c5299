package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_VALUES. Apart from ref_storedquery, every value is a repeated child element.
 * None of the lists has a setter, so they are filled only through their getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_values_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_VALUES", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_VALUES_Client extends Request {

    /**
     * The element name is lower-case ref_attr, and each string becomes its own ref_attr element in
     * list order.
     */
    @XmlElement(name = "ref_attr")
    protected List<String> REF_ATTRS;
    /**
     * A single attribute, not an element, so a request can refer to at most one stored query.
     */
    @XmlAttribute(name = "ref_storedquery")
    protected String REF_STOREDQUERY;
    /**
     * Each comparison kind has its own list. Entries of one kind keep their order, but the bean
     * keeps no order across kinds, so an interleaved input sequence comes back grouped by element
     * name.
     */
    @XmlElement(name = "SYN_BETWEEN")
    protected List<SYN_BETWEEN_Client> SYN_BETWEENS;
    /**
     * SYN_CONTAINS and SYN_EQUALS use the element name as the field name, while the other lists
     * add a plural ending. Only the annotation decides the XML name.
     */
    @XmlElement(name = "SYN_CONTAINS")
    protected List<SYN_CONTAINS_Client> SYN_CONTAINS;
    @XmlElement(name = "SYN_EQUALS")
    protected List<SYN_EQUALS_Client> SYN_EQUALS;
    @XmlElement(name = "SYN_GREATER")
    protected List<SYN_GREATER_Client> SYN_GREATERS;
    @XmlElement(name = "SYN_GREATER_EQ")
    protected List<SYN_GREATER_EQ_Client> SYN_GREATER_EQS;
    @XmlElement(name = "SYN_LESS")
    protected List<SYN_LESS_Client> SYN_LESSES;
    @XmlElement(name = "SYN_LESS_EQ")
    protected List<SYN_LESS_EQ_Client> SYN_LESS_EQS;
    @XmlElement(name = "SYN_PHONETIC")
    protected List<SYN_PHONETIC_Client> SYN_PHONETICS;
    @XmlElement(name = "SYN_STARTSWITH")
    protected List<SYN_STARTSWITH_Client> SYN_STARTSWITHS;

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

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<SYN_BETWEEN_Client> getSYN_BETWEENS() {
        if (SYN_BETWEENS == null) {
            SYN_BETWEENS = new ArrayList<SYN_BETWEEN_Client>();
        }
        return this.SYN_BETWEENS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<SYN_CONTAINS_Client> getSYN_CONTAINS() {
        if (SYN_CONTAINS == null) {
            SYN_CONTAINS = new ArrayList<SYN_CONTAINS_Client>();
        }
        return this.SYN_CONTAINS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<SYN_EQUALS_Client> getSYN_EQUALS() {
        if (SYN_EQUALS == null) {
            SYN_EQUALS = new ArrayList<SYN_EQUALS_Client>();
        }
        return this.SYN_EQUALS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<SYN_GREATER_Client> getSYN_GREATERS() {
        if (SYN_GREATERS == null) {
            SYN_GREATERS = new ArrayList<SYN_GREATER_Client>();
        }
        return this.SYN_GREATERS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<SYN_GREATER_EQ_Client> getSYN_GREATER_EQS() {
        if (SYN_GREATER_EQS == null) {
            SYN_GREATER_EQS = new ArrayList<SYN_GREATER_EQ_Client>();
        }
        return this.SYN_GREATER_EQS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<SYN_LESS_Client> getSYN_LESSES() {
        if (SYN_LESSES == null) {
            SYN_LESSES = new ArrayList<SYN_LESS_Client>();
        }
        return this.SYN_LESSES;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<SYN_LESS_EQ_Client> getSYN_LESS_EQS() {
        if (SYN_LESS_EQS == null) {
            SYN_LESS_EQS = new ArrayList<SYN_LESS_EQ_Client>();
        }
        return this.SYN_LESS_EQS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<SYN_PHONETIC_Client> getSYN_PHONETICS() {
        if (SYN_PHONETICS == null) {
            SYN_PHONETICS = new ArrayList<SYN_PHONETIC_Client>();
        }
        return this.SYN_PHONETICS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<SYN_STARTSWITH_Client> getSYN_STARTSWITHS() {
        if (SYN_STARTSWITHS == null) {
            SYN_STARTSWITHS = new ArrayList<SYN_STARTSWITH_Client>();
        }
        return this.SYN_STARTSWITHS;
    }

}

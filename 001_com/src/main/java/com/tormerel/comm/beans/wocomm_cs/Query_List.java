package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends QUERY_NODE_Client, so a Query_List can be stored wherever a QUERY_NODE_Client is
 * expected, including in another list's QUERY_NODES.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "query_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Query_List extends QUERY_NODE_Client {

    @XmlAttribute(name = "category_postfix")
    protected String category_Postfix;
    @XmlAttribute(name = "category_prefix")
    protected String category_Prefix;
    /**
     * Boolean wrapper: null means the attribute was absent, which is not the same as false.
     */
    @XmlAttribute(name = "has_categories")
    protected Boolean has_Categories;
    @XmlElement(name = "QUERY_NODE")
    protected List<QUERY_NODE_Client> QUERY_NODES;
    @XmlAttribute(name = "query_prefix")
    protected String query_Prefix;

    public String getCategory_Postfix() {
        return category_Postfix;
    }

    public void setCategory_Postfix(String value) {
        this.category_Postfix = value;
    }

    public String getCategory_Prefix() {
        return category_Prefix;
    }

    public void setCategory_Prefix(String value) {
        this.category_Prefix = value;
    }

    /**
     * Unboxing a null result into boolean throws NullPointerException, so test for null first.
     */
    public Boolean getHas_Categories() {
        return has_Categories;
    }

    public void setHas_Categories(Boolean value) {
        this.has_Categories = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<QUERY_NODE_Client> getQUERY_NODES() {
        // JAXB leaves the field null when no QUERY_NODE element is present. This check makes the
        // getter never return null.
        if (QUERY_NODES == null) {
            QUERY_NODES = new ArrayList<QUERY_NODE_Client>();
        }
        return this.QUERY_NODES;
    }

    public String getQuery_Prefix() {
        return query_Prefix;
    }

    public void setQuery_Prefix(String value) {
        this.query_Prefix = value;
    }

}

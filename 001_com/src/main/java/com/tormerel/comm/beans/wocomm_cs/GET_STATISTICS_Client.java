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
 * Root element GET_STATISTICS, with optional function and select attributes and any number of
 * STAT_FILTER children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_statistics_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_STATISTICS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_STATISTICS_Client extends Request {

    /**
     * This is an attribute, so Aggregation_Function must map to a simple XML type. A null function
     * leaves the attribute out.
     */
    @XmlAttribute(name = "function")
    protected Aggregation_Function function;
    /**
     * There is no setter; entries go in only through getSTAT_FILTERS().
     */
    @XmlElement(name = "STAT_FILTER")
    protected List<STAT_FILTER_Client> STAT_FILTERS;
    @XmlAttribute(name = "select")
    protected String select;

    public Aggregation_Function getFunction() {
        return function;
    }

    public void setFunction(Aggregation_Function value) {
        this.function = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<STAT_FILTER_Client> getSTAT_FILTERS() {
        if (STAT_FILTERS == null) {
            STAT_FILTERS = new ArrayList<STAT_FILTER_Client>();
        }
        return this.STAT_FILTERS;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String value) {
        this.select = value;
    }

}

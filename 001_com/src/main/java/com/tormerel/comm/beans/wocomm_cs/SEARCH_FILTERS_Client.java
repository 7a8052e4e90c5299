package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "search_filters_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SEARCH_FILTERS_Client extends AGui5Bean {

    /**
     * Each SEARCH_FILTER child becomes one entry in document order, and duplicates are kept as
     * separate entries. There is no setter, so fill the list through the getter.
     */
    @XmlElement(name = "SEARCH_FILTER")
    protected List<SEARCH_FILTER_Client> SEARCH_FILTERS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<SEARCH_FILTER_Client> getSEARCH_FILTERS() {
        if (SEARCH_FILTERS == null) {
            SEARCH_FILTERS = new ArrayList<SEARCH_FILTER_Client>();
        }
        return this.SEARCH_FILTERS;
    }

}

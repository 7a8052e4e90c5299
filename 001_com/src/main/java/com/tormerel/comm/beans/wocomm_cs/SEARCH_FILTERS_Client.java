package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "search_filters_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SEARCH_FILTERS_Client {

    @XmlElement(name = "SEARCH_FILTERS")
    protected SEARCH_FILTERS_Client SEARCH_FILTERS;

    public SEARCH_FILTERS_Client getSEARCH_FILTERS() {
        return SEARCH_FILTERS;
    }

    public void setSEARCH_FILTERS(SEARCH_FILTERS_Client value) {
        this.SEARCH_FILTERS = value;
    }

}

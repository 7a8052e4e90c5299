package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lyr_filter_state_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class LYR_FILTER_STATE_Client extends AGui5Bean {

    /**
     * Each Filter element appends one Syn_Filter in document order. There is no setter, so replace
     * contents through the returned list.
     */
    @XmlElement(name = "Filter")
    protected List<Syn_Filter> filters;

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

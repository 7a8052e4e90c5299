package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_coordsearch_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_COORDSEARCH_Client extends AGui5Bean {

    /**
     * Wrapper Boolean, so a missing attribute reads as null. Callers that unbox it without a check
     * get NullPointerException.
     */
    @XmlAttribute(name = "all_projections")
    protected Boolean all_Projections;

    public Boolean getAll_Projections() {
        return all_Projections;
    }

    public void setAll_Projections(Boolean value) {
        this.all_Projections = value;
    }

}

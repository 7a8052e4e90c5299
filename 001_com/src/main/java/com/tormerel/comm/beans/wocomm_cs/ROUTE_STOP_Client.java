package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "route_stop_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class ROUTE_STOP_Client extends AGui5Bean {

    /**
     * Both values are the raw attribute strings. The centroid text is not parsed or checked here,
     * and either field is null when its attribute is absent.
     */
    @XmlAttribute(name = "syn_centroid")
    protected String syn_Centroid;
    @XmlAttribute(name = "syn_objectname")
    protected String syn_Objectname;

    public String getSyn_Centroid() {
        return syn_Centroid;
    }

    public void setSyn_Centroid(String value) {
        this.syn_Centroid = value;
    }

    public String getSyn_Objectname() {
        return syn_Objectname;
    }

    public void setSyn_Objectname(String value) {
        this.syn_Objectname = value;
    }

}

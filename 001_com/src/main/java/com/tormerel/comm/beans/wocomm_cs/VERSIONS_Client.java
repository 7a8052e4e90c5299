package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "versions_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class VERSIONS_Client extends AGui5Bean {

    @XmlElement(name = "Data")
    protected Data_Client data;
    /**
     * Each entry is written as its own repeated mac element with no wrapper. There is no setter,
     * so callers edit the list returned by getMACS.
     */
    @XmlElement(name = "mac")
    protected List<String> MACS;

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<String> getMACS() {
        if (MACS == null) {
            MACS = new ArrayList<String>();
        }
        return this.MACS;
    }

}

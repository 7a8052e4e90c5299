package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "other_than_ags_host_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class OTHER_THAN_AGS_HOST_Client extends AGui5Bean {

    /**
     * Plain string with no format check. Whatever is set is written out as it stands, and a null
     * omits the attribute.
     */
    @XmlAttribute(name = "address")
    protected String address;
    @XmlElement(name = "Data")
    protected Data_Client data;

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

}

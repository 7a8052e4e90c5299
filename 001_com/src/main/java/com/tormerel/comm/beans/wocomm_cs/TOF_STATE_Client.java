package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tof_state_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOF_STATE_Client extends AGui5Bean {

    /**
     * Wrapper Boolean: null when the attribute is absent, which is distinct from false.
     */
    @XmlAttribute(name = "auto_update_map")
    protected Boolean auto_Update_Map;
    /**
     * BigInteger accepts integer text of any size without overflow. Converting with intValue()
     * drops high bits silently, while intValueExact() throws instead.
     */
    @XmlAttribute(name = "auto_update_timeout")
    protected BigInteger auto_Update_Timeout;
    /**
     * Null when no Data element is present.
     */
    @XmlElement(name = "Data")
    protected TOF_NODE data;

    public Boolean getAuto_Update_Map() {
        return auto_Update_Map;
    }

    public void setAuto_Update_Map(Boolean value) {
        this.auto_Update_Map = value;
    }

    public BigInteger getAuto_Update_Timeout() {
        return auto_Update_Timeout;
    }

    public void setAuto_Update_Timeout(BigInteger value) {
        this.auto_Update_Timeout = value;
    }

    public TOF_NODE getData() {
        return data;
    }

    public void setData(TOF_NODE value) {
        this.data = value;
    }

}

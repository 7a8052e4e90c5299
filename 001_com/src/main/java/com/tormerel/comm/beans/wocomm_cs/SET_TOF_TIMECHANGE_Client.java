package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "set_tof_timechange_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SET_TOF_TIMECHANGE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SET_TOF_TIMECHANGE_Client extends Request {

    /**
     * Either bound may be null when its attribute is absent. The bean enforces no ordering between
     * start_time and end_time.
     */
    @XmlAttribute(name = "end_time")
    protected Long end_Time;
    @XmlAttribute(name = "start_time")
    protected Long start_Time;

    /**
     * Unboxing a null result into long throws NullPointerException.
     */
    public Long getEnd_Time() {
        return end_Time;
    }

    public void setEnd_Time(Long value) {
        this.end_Time = value;
    }

    public Long getStart_Time() {
        return start_Time;
    }

    public void setStart_Time(Long value) {
        this.start_Time = value;
    }

}

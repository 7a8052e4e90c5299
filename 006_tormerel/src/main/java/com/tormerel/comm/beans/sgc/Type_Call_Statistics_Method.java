/*
 * Holds the call statistics of one method as four XML attributes: its signature, the call count,
 * the total call time and the average call time.
 */
package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_call_statistics_method", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Type_Call_Statistics_Method extends AJAXBBean {

    @XmlAttribute(name = "signature", required = true)
    protected String signature;
    /**
     * The primitive fields read as 0 when their attribute is absent, so a missing count cannot be
     * told apart from zero calls.
     */
    @XmlAttribute(name = "call_count", required = true)
    protected int call_Count;
    @XmlAttribute(name = "call_time_total", required = true)
    protected long call_Time_Total;
    /**
     * This value is stored apart from the count and the total, and nothing here recomputes it. A
     * caller that sets a total of 1200 and a count of 4 must also set 300 itself.
     */
    @XmlAttribute(name = "call_time_avg", required = true)
    protected double call_Time_Avg;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String value) {
        this.signature = value;
    }

    public int getCall_Count() {
        return call_Count;
    }

    public void setCall_Count(int value) {
        this.call_Count = value;
    }

    public long getCall_Time_Total() {
        return call_Time_Total;
    }

    public void setCall_Time_Total(long value) {
        this.call_Time_Total = value;
    }

    public double getCall_Time_Avg() {
        return call_Time_Avg;
    }

    public void setCall_Time_Avg(double value) {
        this.call_Time_Avg = value;
    }

}

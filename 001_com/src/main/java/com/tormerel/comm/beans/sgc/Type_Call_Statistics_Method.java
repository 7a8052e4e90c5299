package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All four attributes are required; the primitive fields default to 0 and 0.0 when they are never
 * set, so they are written as zero rather than left out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_call_statistics_method", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Type_Call_Statistics_Method extends AJAXBBean {

    @XmlAttribute(name = "signature", required = true)
    protected String signature;

    @XmlAttribute(name = "call_count", required = true)
    protected int    call_Count;

    /**
     * A long keeps large accumulated totals from overflowing where an int count might not.
     */
    @XmlAttribute(name = "call_time_total", required = true)
    protected long   call_Time_Total;

    /**
     * Stored independently of count and total; nothing here keeps it equal to call_Time_Total
     * divided by call_Count, for example 10 calls totalling 250 give 25.0 only if the caller sets
     * it.
     */
    @XmlAttribute(name = "call_time_avg", required = true)
    protected double call_Time_Avg;

    /**
     * Gets the value of the signature property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSignature(String value) {
        signature = value;
    }

    /**
     * Gets the value of the call_Count property.
     *
     */
    public int getCall_Count() {
        return call_Count;
    }

    /**
     * Sets the value of the call_Count property.
     *
     */
    public void setCall_Count(int value) {
        call_Count = value;
    }

    /**
     * Gets the value of the call_Time_Total property.
     *
     */
    public long getCall_Time_Total() {
        return call_Time_Total;
    }

    /**
     * Sets the value of the call_Time_Total property.
     *
     */
    public void setCall_Time_Total(long value) {
        call_Time_Total = value;
    }

    /**
     * Gets the value of the call_Time_Avg property.
     *
     */
    public double getCall_Time_Avg() {
        return call_Time_Avg;
    }

    /**
     * Sets the value of the call_Time_Avg property.
     *
     */
    public void setCall_Time_Avg(double value) {
        call_Time_Avg = value;
    }

}

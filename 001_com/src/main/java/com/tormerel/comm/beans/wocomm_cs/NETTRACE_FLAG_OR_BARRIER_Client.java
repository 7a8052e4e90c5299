package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nettrace_flag_or_barrier_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class NETTRACE_FLAG_OR_BARRIER_Client extends AGui5Bean {

    /**
     * The counts and the success flag are independent attributes. Nothing here ties the counts to
     * success, and each one is null when absent rather than zero.
     */
    @XmlAttribute(name = "analysis_id")
    protected String analysis_Id;
    @XmlAttribute(name = "count_of_barriers")
    protected Integer count_Of_Barriers;
    @XmlAttribute(name = "count_of_flags")
    protected Integer count_Of_Flags;
    /**
     * A null success means the attribute was missing, not that the call failed. Test it with
     * Boolean.TRUE.equals to avoid unboxing a null.
     */
    @XmlAttribute(name = "success")
    protected Boolean success;

    public String getAnalysis_Id() {
        return analysis_Id;
    }

    public void setAnalysis_Id(String value) {
        this.analysis_Id = value;
    }

    public Integer getCount_Of_Barriers() {
        return count_Of_Barriers;
    }

    public void setCount_Of_Barriers(Integer value) {
        this.count_Of_Barriers = value;
    }

    public Integer getCount_Of_Flags() {
        return count_Of_Flags;
    }

    public void setCount_Of_Flags(Integer value) {
        this.count_Of_Flags = value;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean value) {
        this.success = value;
    }

}

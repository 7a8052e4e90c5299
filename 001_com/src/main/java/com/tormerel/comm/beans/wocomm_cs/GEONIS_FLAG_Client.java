package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All four attributes are wrapper types. An absent attribute leaves null, not 0 or false, so
 * callers must check before unboxing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geonis_flag_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GEONIS_FLAG_Client extends AGui5Bean {

    /**
     * The annotation, not the Java name, fixes the wire name count_of_barrierflags. Changing the
     * field's case does not change the XML.
     */
    @XmlAttribute(name = "count_of_barrierflags")
    protected Integer count_Of_Barrierflags;
    @XmlAttribute(name = "count_of_startflags")
    protected Integer count_Of_Startflags;
    @XmlAttribute(name = "netdef_id")
    protected String netdef_Id;
    @XmlAttribute(name = "success")
    protected Boolean success;

    public Integer getCount_Of_Barrierflags() {
        return count_Of_Barrierflags;
    }

    public void setCount_Of_Barrierflags(Integer value) {
        this.count_Of_Barrierflags = value;
    }

    public Integer getCount_Of_Startflags() {
        return count_Of_Startflags;
    }

    public void setCount_Of_Startflags(Integer value) {
        this.count_Of_Startflags = value;
    }

    public String getNetdef_Id() {
        return netdef_Id;
    }

    public void setNetdef_Id(String value) {
        this.netdef_Id = value;
    }

    /**
     * The is-prefix on a Boolean getter plays no part in binding, because access is by field.
     */
    public Boolean isSuccess() {
        return success;
    }

    public void setSuccess(Boolean value) {
        this.success = value;
    }

}

package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All identifiers are plain strings and pass through unparsed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "complete_edit_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class COMPLETE_EDIT_Client extends AGui5Bean {

    /**
     * keyname and keyvalue are separate attributes. Nothing here ties them together, so one may
     * arrive without the other.
     */
    @XmlAttribute(name = "featureid")
    protected String featureid;
    @XmlAttribute(name = "keyname")
    protected String keyname;
    @XmlAttribute(name = "keyvalue")
    protected String keyvalue;
    @XmlAttribute(name = "layerid")
    protected String layerid;
    /**
     * An absent success attribute reads as null, which is distinct from false.
     */
    @XmlAttribute(name = "success")
    protected Boolean success;

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String value) {
        this.featureid = value;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String value) {
        this.keyname = value;
    }

    public String getKeyvalue() {
        return keyvalue;
    }

    public void setKeyvalue(String value) {
        this.keyvalue = value;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean value) {
        this.success = value;
    }

}

package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "merge_preview_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MERGE_PREVIEW_Client extends Edit_Response {

    @XmlElement(name = "FEATURE_A")
    protected FEATURE_GEOMETRY FEATURE_A;
    @XmlElement(name = "FEATURE_B")
    protected FEATURE_GEOMETRY FEATURE_B;
    /**
     * MERGED is typed GEOMETRY, not FEATURE_GEOMETRY, so it holds a different type from FEATURE_A
     * and FEATURE_B.
     */
    @XmlElement(name = "MERGED")
    protected GEOMETRY MERGED;

    public FEATURE_GEOMETRY getFEATURE_A() {
        return FEATURE_A;
    }

    public void setFEATURE_A(FEATURE_GEOMETRY value) {
        this.FEATURE_A = value;
    }

    public FEATURE_GEOMETRY getFEATURE_B() {
        return FEATURE_B;
    }

    public void setFEATURE_B(FEATURE_GEOMETRY value) {
        this.FEATURE_B = value;
    }

    public GEOMETRY getMERGED() {
        return MERGED;
    }

    public void setMERGED(GEOMETRY value) {
        this.MERGED = value;
    }

    /**
     * Delegates to the inherited isSuccess. With FIELD access this getter writes nothing to the
     * XML and only gives bean-style code a get-prefixed name.
     */
    public Boolean getSuccess() {
        return isSuccess();
    }

}

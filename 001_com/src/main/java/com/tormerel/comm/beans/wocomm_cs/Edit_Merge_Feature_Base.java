package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_merge_feature_base", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Edit_Merge_Feature_Base extends Edit_Request {

    @XmlAttribute(name = "featureid")
    protected String featureid;
    @XmlAttribute(name = "featureid_merge")
    protected String featureid_Merge;

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String value) {
        this.featureid = value;
    }

    public String getFeatureid_Merge() {
        return featureid_Merge;
    }

    public void setFeatureid_Merge(String value) {
        this.featureid_Merge = value;
    }

}

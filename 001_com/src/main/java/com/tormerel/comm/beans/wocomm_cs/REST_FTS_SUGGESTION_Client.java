package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_fts_suggestion_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_FTS_SUGGESTION_Client extends AGui5Bean {

    /**
     * Null when the fts_id attribute is missing.
     */
    @XmlAttribute(name = "fts_id")
    protected String fts_Id;
    @XmlAttribute(name = "object_name")
    protected String object_Name;
    /**
     * Kept as text, so ordering by it is lexical and "10" sorts before "9". Parse it before
     * comparing numerically, and expect null when it is absent.
     */
    @XmlAttribute(name = "score")
    protected String score;

    public String getFts_Id() {
        return fts_Id;
    }

    public void setFts_Id(String value) {
        this.fts_Id = value;
    }

    public String getObject_Name() {
        return object_Name;
    }

    public void setObject_Name(String value) {
        this.object_Name = value;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String value) {
        this.score = value;
    }

}

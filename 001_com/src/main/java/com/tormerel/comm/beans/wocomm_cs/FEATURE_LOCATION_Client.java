package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * All numeric and flag attributes are boxed and stay null when absent, so callers must check
 * getX(), getY(), getXgeo(), getYgeo() and isSuccess() before unboxing. The pairs x/y and
 * xgeo/ygeo are stored independently and never converted into each other here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature_location_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class FEATURE_LOCATION_Client extends AGui5Bean {

    @XmlAttribute(name = "editaction")
    protected String editaction;
    @XmlElement(name = "FEATURE_RETURNKEY")
    protected List<FEATURE_RETURNKEY_Client> FEATURE_RETURNKEIES;
    @XmlAttribute(name = "message")
    protected String message;
    @XmlAttribute(name = "objectid")
    protected String objectid;
    /**
     * Field queryID maps to attribute queryid, and the accessors follow the field spelling.
     */
    @XmlAttribute(name = "queryid")
    protected String queryID;
    @XmlElement(name = "RASTERCHOICE")
    protected RASTERCHOICE_Client RASTERCHOICE;
    /**
     * Created lazily like the other lists. A null or empty list writes no SEARCH_RESULT element.
     */
    @XmlElement(name = "SEARCH_RESULT")
    protected List<SEARCH_RESULT_Client> SEARCH_RESULTS;
    @XmlAttribute(name = "success")
    protected Boolean success;
    /**
     * The upper-case field names X and Y still map to the lower-case attributes x and y, because
     * field binding takes the name from the annotation.
     */
    @XmlAttribute(name = "x")
    protected Double X;
    @XmlAttribute(name = "xgeo")
    protected Double xgeo;
    @XmlAttribute(name = "y")
    protected Double Y;
    @XmlAttribute(name = "ygeo")
    protected Double ygeo;

    public String getEditaction() {
        return editaction;
    }

    public void setEditaction(String value) {
        this.editaction = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<FEATURE_RETURNKEY_Client> getFEATURE_RETURNKEIES() {
        if (FEATURE_RETURNKEIES == null) {
            FEATURE_RETURNKEIES = new ArrayList<FEATURE_RETURNKEY_Client>();
        }
        return this.FEATURE_RETURNKEIES;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String value) {
        this.objectid = value;
    }

    public String getQueryID() {
        return queryID;
    }

    public void setQueryID(String value) {
        this.queryID = value;
    }

    public RASTERCHOICE_Client getRASTERCHOICE() {
        return RASTERCHOICE;
    }

    public void setRASTERCHOICE(RASTERCHOICE_Client value) {
        this.RASTERCHOICE = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<SEARCH_RESULT_Client> getSEARCH_RESULTS() {
        if (SEARCH_RESULTS == null) {
            SEARCH_RESULTS = new ArrayList<SEARCH_RESULT_Client>();
        }
        return this.SEARCH_RESULTS;
    }

    public Boolean isSuccess() {
        return success;
    }

    public void setSuccess(Boolean value) {
        this.success = value;
    }

    public Double getX() {
        return X;
    }

    public void setX(Double value) {
        this.X = value;
    }

    public Double getXgeo() {
        return xgeo;
    }

    public void setXgeo(Double value) {
        this.xgeo = value;
    }

    public Double getY() {
        return Y;
    }

    public void setY(Double value) {
        this.Y = value;
    }

    public Double getYgeo() {
        return ygeo;
    }

    public void setYgeo(Double value) {
        this.ygeo = value;
    }

}

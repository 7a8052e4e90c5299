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
 * Field-bound like the other beans here. The names in the annotations, not the Java field names,
 * fix the XML names, so renaming a field leaves the wire format unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exteditforrest", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class ExtEditForRest extends AGui5Bean {

    /**
     * One ExtEditAction element per list entry, in list order.
     */
    @XmlElement(name = "ExtEditAction")
    protected List<ExtEditAction> extEditActions;
    @XmlElement(name = "GET_EXTCALL_RESULTS")
    protected GET_EXTCALL_RESULTS_Client GET_EXTCALL_RESULTS;
    @XmlAttribute(name = "keyfield")
    protected String keyfield;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;
    /**
     * Null when the attribute is absent, which is distinct from false.
     */
    @XmlAttribute(name = "skipchecks")
    protected Boolean skipChecks;
    @XmlElement(name = "CENTERPOINT_SCALE")
    protected CENTERPOINT_SCALE_Client CENTERPOINT_SCALE;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<ExtEditAction> getExtEditActions() {
        if (extEditActions == null) {
            extEditActions = new ArrayList<ExtEditAction>();
        }
        return this.extEditActions;
    }

    public GET_EXTCALL_RESULTS_Client getGET_EXTCALL_RESULTS() {
        return GET_EXTCALL_RESULTS;
    }

    public void setGET_EXTCALL_RESULTS(GET_EXTCALL_RESULTS_Client value) {
        this.GET_EXTCALL_RESULTS = value;
    }

    public String getKeyfield() {
        return keyfield;
    }

    public void setKeyfield(String value) {
        this.keyfield = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

    /**
     * Returns the boxed value. Unboxing it into boolean when the attribute was absent throws
     * NullPointerException.
     */
    public Boolean isSkipChecks() {
        return skipChecks;
    }

    public void setSkipChecks(Boolean value) {
        this.skipChecks = value;
    }

    public CENTERPOINT_SCALE_Client getCENTERPOINT_SCALE() {
        return CENTERPOINT_SCALE;
    }

    public void setCENTERPOINT_SCALE(CENTERPOINT_SCALE_Client value) {
        this.CENTERPOINT_SCALE = value;
    }
}

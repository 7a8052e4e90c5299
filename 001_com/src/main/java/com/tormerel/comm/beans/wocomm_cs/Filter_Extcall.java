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
 * filter is free text. reset is null when absent, so isReset() must be checked before unboxing.
 * Each KEY_EXTCALLS entry becomes one repeated KEY_EXTCALL element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filter_extcall", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Filter_Extcall extends AGui5Bean {

    @XmlAttribute(name = "filter")
    protected String filter;
    @XmlElement(name = "KEY_EXTCALL")
    protected List<Key_Extcall> KEY_EXTCALLS;
    @XmlAttribute(name = "reset")
    protected Boolean reset;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String value) {
        this.filter = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Key_Extcall> getKEY_EXTCALLS() {
        // A null list and an empty list both write no KEY_EXTCALL element.
        if (KEY_EXTCALLS == null) {
            KEY_EXTCALLS = new ArrayList<Key_Extcall>();
        }
        return this.KEY_EXTCALLS;
    }

    public Boolean isReset() {
        return reset;
    }

    public void setReset(Boolean value) {
        this.reset = value;
    }

}

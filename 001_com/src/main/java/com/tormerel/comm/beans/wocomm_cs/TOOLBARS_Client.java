package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "toolbars_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOLBARS_Client extends AGui5Bean {

    /**
     * Two separate Toolbar elements. Either may be null when missing from the document, so callers
     * check each one before use.
     */
    @XmlElement(name = "TOOLBAR_INVISIBLE")
    protected Toolbar TOOLBAR_INVISIBLE;
    @XmlElement(name = "TOOLBAR_VISIBLE")
    protected Toolbar TOOLBAR_VISIBLE;

    public Toolbar getTOOLBAR_INVISIBLE() {
        return TOOLBAR_INVISIBLE;
    }

    public void setTOOLBAR_INVISIBLE(Toolbar value) {
        this.TOOLBAR_INVISIBLE = value;
    }

    public Toolbar getTOOLBAR_VISIBLE() {
        return TOOLBAR_VISIBLE;
    }

    public void setTOOLBAR_VISIBLE(Toolbar value) {
        this.TOOLBAR_VISIBLE = value;
    }

}

package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds a single optional display_type attribute. When it is absent, getDisplay_Type returns null
 * rather than any default.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "toc_display_type_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOC_DISPLAY_TYPE_Client extends AGui5Bean {

    @XmlAttribute(name = "display_type")
    protected Display_Type_List display_Type;

    public Display_Type_List getDisplay_Type() {
        return display_Type;
    }

    public void setDisplay_Type(Display_Type_List value) {
        this.display_Type = value;
    }

}

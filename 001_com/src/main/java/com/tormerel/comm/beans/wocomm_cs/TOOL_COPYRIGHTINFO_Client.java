package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_copyrightinfo_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_COPYRIGHTINFO_Client extends AGui5Bean {

    /**
     * All three attributes are plain strings, kept as written in the document. This bean checks no
     * value set or format.
     */
    @XmlAttribute(name = "copyrightpage")
    protected String copyrightpage;
    @XmlAttribute(name = "display_mode")
    protected String display_Mode;
    /**
     * Null when absent; passed through without being split or parsed.
     */
    @XmlAttribute(name = "popup_options")
    protected String popup_Options;

    public String getCopyrightpage() {
        return copyrightpage;
    }

    public void setCopyrightpage(String value) {
        this.copyrightpage = value;
    }

    public String getDisplay_Mode() {
        return display_Mode;
    }

    public void setDisplay_Mode(String value) {
        this.display_Mode = value;
    }

    public String getPopup_Options() {
        return popup_Options;
    }

    public void setPopup_Options(String value) {
        this.popup_Options = value;
    }

}

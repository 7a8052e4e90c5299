package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rss_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class RSS_Client extends AGui5Bean {

    @XmlAttribute(name = "allow_hyperlinks")
    protected Boolean allow_Hyperlinks;
    /**
     * Colours are stored as given with no format check, so any string in the XML reaches the
     * caller.
     */
    @XmlAttribute(name = "rss_text_bgcolor")
    protected String rss_Text_Bgcolor;
    @XmlAttribute(name = "rss_text_color")
    protected String rss_Text_Color;
    /**
     * The url is plain text, not a java.net.URL. A malformed value survives unmarshalling and only
     * fails where it is used.
     */
    @XmlAttribute(name = "url")
    protected String url;

    public Boolean getAllow_Hyperlinks() {
        return allow_Hyperlinks;
    }

    public void setAllow_Hyperlinks(Boolean value) {
        this.allow_Hyperlinks = value;
    }

    public String getRss_Text_Bgcolor() {
        return rss_Text_Bgcolor;
    }

    public void setRss_Text_Bgcolor(String value) {
        this.rss_Text_Bgcolor = value;
    }

    public String getRss_Text_Color() {
        return rss_Text_Color;
    }

    public void setRss_Text_Color(String value) {
        this.rss_Text_Color = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}

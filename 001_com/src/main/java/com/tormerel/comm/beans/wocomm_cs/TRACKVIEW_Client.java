package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds at most one image view and one video view. Each is optional, both may be present, and a
 * null one is not written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackview_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TRACKVIEW_Client extends AGui5Bean {

    @XmlElement(name = "TRACKVIEW_IMAGE")
    protected TRACKVIEW_IMAGE_Client TRACKVIEW_IMAGE;
    @XmlElement(name = "TRACKVIEW_VIDEO")
    protected TRACKVIEW_VIDEO_Client TRACKVIEW_VIDEO;

    public TRACKVIEW_IMAGE_Client getTRACKVIEW_IMAGE() {
        return TRACKVIEW_IMAGE;
    }

    public void setTRACKVIEW_IMAGE(TRACKVIEW_IMAGE_Client value) {
        this.TRACKVIEW_IMAGE = value;
    }

    public TRACKVIEW_VIDEO_Client getTRACKVIEW_VIDEO() {
        return TRACKVIEW_VIDEO;
    }

    public void setTRACKVIEW_VIDEO(TRACKVIEW_VIDEO_Client value) {
        this.TRACKVIEW_VIDEO = value;
    }

}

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
 * Video track view: the playback attributes, a sequence of viewpoints and any number of data
 * entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackview_video_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TRACKVIEW_VIDEO_Client extends AGui5Bean {

    /**
     * Frame rate, playback rate and video_time are strings. They are not parsed or checked here.
     */
    @XmlAttribute(name = "frame_rate")
    protected String frame_Rate;
    @XmlAttribute(name = "playback_rate")
    protected String playback_Rate;
    /**
     * Each entry is written as its own TRACKVIEW_DATA element, without a wrapper.
     */
    @XmlElement(name = "TRACKVIEW_DATA")
    protected List<TRACKVIEW_DATA_Client> TRACKVIEW_DATAS;
    /**
     * Collects every VIEWPOINT child in document order, unlike the image bean, which keeps only
     * one. An empty list writes nothing.
     */
    @XmlElement(name = "VIEWPOINT")
    protected List<Coordinate_Trackview> VIEWPOINTS;
    @XmlAttribute(name = "video_name")
    protected String video_Name;
    @XmlAttribute(name = "video_time")
    protected String video_Time;
    @XmlAttribute(name = "video_url")
    protected String video_Url;

    public String getFrame_Rate() {
        return frame_Rate;
    }

    public void setFrame_Rate(String value) {
        this.frame_Rate = value;
    }

    public String getPlayback_Rate() {
        return playback_Rate;
    }

    public void setPlayback_Rate(String value) {
        this.playback_Rate = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<TRACKVIEW_DATA_Client> getTRACKVIEW_DATAS() {
        if (TRACKVIEW_DATAS == null) {
            TRACKVIEW_DATAS = new ArrayList<TRACKVIEW_DATA_Client>();
        }
        return this.TRACKVIEW_DATAS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Coordinate_Trackview> getVIEWPOINTS() {
        if (VIEWPOINTS == null) {
            VIEWPOINTS = new ArrayList<Coordinate_Trackview>();
        }
        return this.VIEWPOINTS;
    }

    public String getVideo_Name() {
        return video_Name;
    }

    public void setVideo_Name(String value) {
        this.video_Name = value;
    }

    public String getVideo_Time() {
        return video_Time;
    }

    public void setVideo_Time(String value) {
        this.video_Time = value;
    }

    public String getVideo_Url() {
        return video_Url;
    }

    public void setVideo_Url(String value) {
        this.video_Url = value;
    }

}

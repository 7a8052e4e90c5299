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
 * Image track view: the image attributes, the view direction, one viewpoint and any number of data
 * entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackview_image_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TRACKVIEW_IMAGE_Client extends AGui5Bean {

    @XmlAttribute(name = "image_name")
    protected String image_Name;
    @XmlAttribute(name = "image_orientation")
    protected String image_Orientation;
    @XmlAttribute(name = "image_url")
    protected String image_Url;
    /**
     * Written as repeated TRACKVIEW_DATA elements with no wrapper, and read in document order.
     */
    @XmlElement(name = "TRACKVIEW_DATA")
    protected List<TRACKVIEW_DATA_Client> TRACKVIEW_DATAS;
    /**
     * Holds a single VIEWPOINT, whereas the video bean holds a list under the same element name.
     */
    @XmlElement(name = "VIEWPOINT")
    protected Coordinate_Trackview VIEWPOINT;
    /**
     * Orientation and pitch are strings. No number parsing or range check happens in this class.
     */
    @XmlAttribute(name = "view_orientation")
    protected String view_Orientation;
    @XmlAttribute(name = "view_pitch")
    protected String view_Pitch;

    public String getImage_Name() {
        return image_Name;
    }

    public void setImage_Name(String value) {
        this.image_Name = value;
    }

    public String getImage_Orientation() {
        return image_Orientation;
    }

    public void setImage_Orientation(String value) {
        this.image_Orientation = value;
    }

    public String getImage_Url() {
        return image_Url;
    }

    public void setImage_Url(String value) {
        this.image_Url = value;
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

    public Coordinate_Trackview getVIEWPOINT() {
        return VIEWPOINT;
    }

    public void setVIEWPOINT(Coordinate_Trackview value) {
        this.VIEWPOINT = value;
    }

    public String getView_Orientation() {
        return view_Orientation;
    }

    public void setView_Orientation(String value) {
        this.view_Orientation = value;
    }

    public String getView_Pitch() {
        return view_Pitch;
    }

    public void setView_Pitch(String value) {
        this.view_Pitch = value;
    }

}

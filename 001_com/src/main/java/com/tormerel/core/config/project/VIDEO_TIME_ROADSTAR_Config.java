package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Like VIDEO_TIME_DFG, but with two optional frame rates that have defaults.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "timefield_START"
})
@XmlRootElement(name = "VIDEO_TIME_ROADSTAR")
public class VIDEO_TIME_ROADSTAR_Config extends LocalizedConfigParameter implements Serializable{

	private static final long serialVersionUID = 44441L;
	
	@XmlElement(name = "TIMEFIELD_START", required = true)
    protected TIMEFIELD_START_Config timefield_START;
    // Stored boxed so that an absent attribute stays null. On marshal, an unset rate is left out
    // rather than written as 25.
    @XmlAttribute(name = "framerate_video")
    protected Double framerate_Video;
    @XmlAttribute(name = "framerate_playback")
    protected Double framerate_Playback;
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the timefield_START property.
     * 
     * @return
     *     possible object is
     *     {@link TIMEFIELD_START_Config }
     *     
     */
    public TIMEFIELD_START_Config getTIMEFIELD_START() {
        return timefield_START;
    }

    /**
     * Sets the value of the timefield_START property.
     * 
     * @param value
     *     allowed object is
     *     {@link TIMEFIELD_START_Config }
     *     
     */
    public void setTIMEFIELD_START(TIMEFIELD_START_Config value) {
        this.timefield_START = value;
    }

    /**
     * Gets the value of the framerate_Video property, 25 if unset.
     * 
     */
    public double getFramerate_Video() {
        // An absent attribute reads as 25 frames per second. For example, if neither rate is set,
        // the video rate and the playback rate are both 25.
        if (framerate_Video == null) {
            return 25 ;
        } else {
            // Auto-unboxes the stored Double. This branch runs only when the value is not null.
            return framerate_Video;
        }
    }

    /**
     * Sets the value of the framerate_Video property.
     * 
     */
    public void setFramerate_Video(Double value) {
        this.framerate_Video = value;
    }

    /**
     * Gets the value of the framerate_Playback property, 25 if unset.
     * 
     */
    public double getFramerate_Playback() {
        // Same default as the video rate, so omitting both attributes means playback runs at the
        // recorded speed.
        if (framerate_Playback == null) {
            return 25 ;
        } else {
            return framerate_Playback;
        }
    }

    /**
     * Sets the value of the framerate_Playback property.
     * 
     */
    public void setFramerate_Playback(Double value) {
        this.framerate_Playback = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}

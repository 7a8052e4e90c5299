/*
 * Binds a SNAPLAYERPROFILE element: a named group of SNAPLAYER entries that extends
 * Snaplayer_Base. Its named XML type, snaplayerprofile_, fixes the child order to the layer list
 * first and the name element second. The list is reached through getSNAPLAYERS, and the name
 * through its getter and setter.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "snaplayerprofile_", propOrder = {
    "snaplayers",
    "snaplayerprofile_Name"
})
@XmlRootElement(name = "SNAPLAYERPROFILE")
public class SNAPLAYERPROFILE_Config extends Snaplayer_Base implements Serializable {

    private static final long serialVersionUID = 44441L;

    // The schema marks this list required, but the Java side still starts with an empty list.
    // getSNAPLAYERS guards against a null field and returns the live list for in-place edits.
    @XmlElement(name = "SNAPLAYER", required = true)
    protected List<SNAPLAYER_Config> snaplayers = new FixedList<SNAPLAYER_Config>();

    @XmlElement(name = "snaplayerprofile_name", required = true)
    protected Snaplayerprofile_Name_Config snaplayerprofile_Name;


    public List<SNAPLAYER_Config> getSNAPLAYERS() {
        if (snaplayers == null) {
            snaplayers = new FixedList<SNAPLAYER_Config>();
        }
        return this.snaplayers;
    }

    public Snaplayerprofile_Name_Config getSnaplayerprofile_Name() {
        return snaplayerprofile_Name;
    }

    public void setSnaplayerprofile_Name(final Snaplayerprofile_Name_Config value) {
        this.snaplayerprofile_Name = value;
    }

}

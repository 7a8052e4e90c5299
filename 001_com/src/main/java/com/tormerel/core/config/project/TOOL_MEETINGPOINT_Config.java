package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_MEETINGPOINT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"meetingptsyms"})
@XmlRootElement(name = "TOOL_MEETINGPOINT")
public class TOOL_MEETINGPOINT_Config extends Tool_Base_Basic implements Serializable {

    private static final long serialVersionUID = 44441L;

    // This field must stay named in propOrder, or JAXB rejects the class. Each MEETINGPTSYM child
    // element becomes one entry.
    @XmlElement(name = "MEETINGPTSYM")
    protected List<MEETINGPTSYM_Config> meetingptsyms = new FixedList<MEETINGPTSYM_Config>();

    // Never returns null, because a nulled field is replaced by an empty list. There is no setter,
    // so edits go through the returned list.
    public List<MEETINGPTSYM_Config> getMEETINGPTSYMS() {
        if (meetingptsyms == null) {
            meetingptsyms = new FixedList<MEETINGPTSYM_Config>();
        }
        return this.meetingptsyms;
    }

}

package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the time_slider_profile_name element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "time_slider_profile_name")
public class Time_Slider_Profile_Name_Config extends RESOURCE_BUNDLE implements Serializable {

    private static final long serialVersionUID = 44441L;

}

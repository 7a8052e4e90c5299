/*
 * Holds one JAXB-bound EXTERNALAPP_TRACKVIEW element. It has four optional child elements (two KEY
 * configs and two display-mode settings) and a required externappname child. Each is mapped
 * straight onto a field and exposed through plain getters and setters, with no defaults or checks.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields directly and bypasses the accessors below.
 * propOrder lists those field names, so renaming a field without updating it makes JAXB context
 * creation fail. The order also fixes the sequence of child elements on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "externalapp_trackview_", propOrder = { "key_IMAGE", "key_VIDEO",
		"display_MODE_POPUP", "display_MODE_IFRAME", "externappname" })
@XmlRootElement(name = "EXTERNALAPP_TRACKVIEW")
public class EXTERNALAPP_TRACKVIEW_Config extends Externalapp_ implements
		Serializable {

	private static final long serialVersionUID = 44441L;
	@XmlElement(name = "KEY_IMAGE")
	protected KEY_IMAGE_Config key_IMAGE;
	@XmlElement(name = "KEY_VIDEO")
	protected KEY_VIDEO_Config key_VIDEO;
	@XmlElement(name = "DISPLAY_MODE_POPUP")
	protected Display_Mode_Popup display_MODE_POPUP;
	@XmlElement(name = "DISPLAY_MODE_IFRAME")
	protected Display_Mode_Iframe display_MODE_IFRAME;
	// No name is given, so the element is named after the field, externappname. required only
	// marks the schema; the setter does not check it and accepts null.
	@XmlElement(required = true)
	protected Externappname_Config externappname;

	public KEY_IMAGE_Config getKEY_IMAGE() {
		return key_IMAGE;
	}

	public void setKEY_IMAGE(KEY_IMAGE_Config key_IMAGE) {
		this.key_IMAGE = key_IMAGE;
	}

	public KEY_VIDEO_Config getKEY_VIDEO() {
		return key_VIDEO;
	}

	public void setKEY_VIDEO(KEY_VIDEO_Config key_VIDEO) {
		this.key_VIDEO = key_VIDEO;
	}

	public Display_Mode_Popup getDISPLAY_MODE_POPUP() {
		return display_MODE_POPUP;
	}

	public void setDISPLAY_MODE_POPUP(Display_Mode_Popup display_MODE_POPUP) {
		this.display_MODE_POPUP = display_MODE_POPUP;
	}

	public Display_Mode_Iframe getDISPLAY_MODE_IFRAME() {
		return display_MODE_IFRAME;
	}

	public void setDISPLAY_MODE_IFRAME(Display_Mode_Iframe display_MODE_IFRAME) {
		this.display_MODE_IFRAME = display_MODE_IFRAME;
	}

	public Externappname_Config getExternappname() {
		return externappname;
	}

	public void setExternappname(Externappname_Config externappname) {
		this.externappname = externappname;
	}

}

package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every property is an attribute, so no propOrder is needed. All are wrapper types: they stay null
 * when not set and are then not written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_result_header_field_extapp", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Result_Header_Field_Extapp extends AGui5Bean {

	@XmlAttribute(name = "display_mode")
	protected Integer display_mode;
	@XmlAttribute(name = "do_resolve")
	protected Boolean do_resolve;
	@XmlAttribute(name = "force_image_resolve")
	protected Boolean force_image_resolve;
	@XmlAttribute(name = "hyperlinks_fallback")
	protected Boolean hyperlinks_fallback;
	@XmlAttribute(name = "icon")
	protected String icon;
	@XmlAttribute(name = "maptip_image_height")
	protected Integer maptip_image_height;
	@XmlAttribute(name = "maptip_image_width")
	protected Integer maptip_image_width;
	@XmlAttribute(name = "method")
	protected Enum_Gui5_Externalapp_Method method;
	@XmlAttribute(name = "placed_next_to_fieldname")
	protected Boolean placed_next_to_fieldname;
	/**
	 * Kept as an unparsed string; no format is checked here.
	 */
	@XmlAttribute(name = "popup_options")
	protected String popup_options;
	/**
	 * The popup sizes are BigInteger, while the maptip image sizes are Integer. Code copying
	 * between them must convert, and intValue() truncates large values.
	 */
	@XmlAttribute(name = "popupheight")
	protected BigInteger popupheight;
	@XmlAttribute(name = "popupwidth")
	protected BigInteger popupwidth;
	@XmlAttribute(name = "provide_buttons")
	protected Boolean provide_buttons;
	@XmlAttribute(name = "provide_usercontext")
	protected Boolean provide_usercontext;
	@XmlAttribute(name = "target_out")
	protected String target_out;
	@XmlAttribute(name = "tooltip")
	protected String tooltip;

	/**
	 * Returns the raw Integer; which values are meaningful is not checked here.
	 */
	public Integer getDisplay_Mode() {
		return display_mode;
	}

	public void setDisplay_Mode(final Integer value) {
		this.display_mode = value;
	}

	/**
	 * Returns Boolean, not boolean. An absent attribute gives null, so a bare "if
	 * (isDo_Resolve())" throws NullPointerException; compare with Boolean.TRUE instead.
	 */
	public Boolean isDo_Resolve() {
		return do_resolve;
	}

	public void setDo_Resolve(final Boolean value) {
		this.do_resolve = value;
	}

	public Boolean isForce_Image_Resolve() {
		return force_image_resolve;
	}

	public void setForce_Image_Resolve(final Boolean value) {
		this.force_image_resolve = value;
	}

	public Boolean getHyperlinks_Fallback() {
		return hyperlinks_fallback;
	}

	public void setHyperlinks_Fallback(final Boolean value) {
		this.hyperlinks_fallback = value;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(final String value) {
		this.icon = value;
	}

	public Integer getMaptip_Image_Height() {
		return maptip_image_height;
	}

	public void setMaptip_Image_Height(final Integer value) {
		this.maptip_image_height = value;
	}

	public Integer getMaptip_Image_Width() {
		return maptip_image_width;
	}

	public void setMaptip_Image_Width(final Integer value) {
		this.maptip_image_width = value;
	}

	public Enum_Gui5_Externalapp_Method getMethod() {
		return method;
	}

	public void setMethod(final Enum_Gui5_Externalapp_Method value) {
		this.method = value;
	}

	public Boolean isPlaced_Next_To_Fieldname() {
		return placed_next_to_fieldname;
	}

	public void setPlaced_Next_To_Fieldname(final Boolean value) {
		this.placed_next_to_fieldname = value;
	}

	public String getPopup_Options() {
		return popup_options;
	}

	public void setPopup_Options(final String value) {
		this.popup_options = value;
	}

	public BigInteger getPopupheight() {
		return popupheight;
	}

	public void setPopupheight(final BigInteger value) {
		this.popupheight = value;
	}

	public BigInteger getPopupwidth() {
		return popupwidth;
	}

	public void setPopupwidth(final BigInteger value) {
		this.popupwidth = value;
	}

	/**
	 * Reads the same field as getProvide_Buttons, so either accessor name can be used.
	 */
	public Boolean isProvide_Buttons() {
		return provide_buttons;
	}

	public Boolean getProvide_Buttons() {
		return provide_buttons;
	}

	public void setProvide_Buttons(final Boolean value) {
		this.provide_buttons = value;
	}

	/**
	 * Reads the same field as getProvide_Usercontext, and may also be null.
	 */
	public Boolean isProvide_Usercontext() {
		return provide_usercontext;
	}

	public Boolean getProvide_Usercontext() {
		return provide_usercontext;
	}

	public void setProvide_Usercontext(final Boolean value) {
		this.provide_usercontext = value;
	}

	public String getTarget_Out() {
		return target_out;
	}

	public void setTarget_Out(final String value) {
		this.target_out = value;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(final String value) {
		this.tooltip = value;
	}
}

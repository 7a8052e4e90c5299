/*
 * Maps an EXTERNAL_MODULE element to fields through JAXB: three optional child elements plus a set
 * of attributes describing how a module URL is called and shown. Most boxed attributes stay null
 * when they are absent from the XML. Their getters substitute a default at read time without
 * writing it back: false for flags, HTTP___GET for the call mode, zero for width and height, "0 0"
 * for coords. Because the field stays null, marshalling an unset attribute leaves it out rather
 * than emitting the default. Setters store whatever they get, and passing null restores the
 * read-time default.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * EXTERNAL_MODULE
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "display_MODE_POPUP", "display_MODE_IFRAME",
		"externappname" })
@XmlRootElement(name = "EXTERNAL_MODULE")
public class EXTERNAL_MODULE_Config extends LocalizedConfigParameter implements
		Serializable {

	// Pins the Java serialization version so that a recompile does not change it. It applies to
	// this class only, so sibling classes using the same number has no effect.
	private static final long serialVersionUID = 44441L;
	@XmlElement(name = "DISPLAY_MODE_POPUP")
	protected Display_Mode_Popup display_MODE_POPUP;
	@XmlElement(name = "DISPLAY_MODE_IFRAME")
	protected Display_Mode_Iframe display_MODE_IFRAME;
	// Even without an annotation, field access binds this as a child element named externappname.
	protected Externappname_Config externappname;
	// Marked required, yet nothing here rejects null, and getModule_Url returns null when the
	// attribute is unset.
	@XmlAttribute(name = "module_url", required = true)
	protected String module_Url;
	@XmlAttribute(name = "call_mode")
	protected Externalapp_Call_Mode_List call_Mode;
	@XmlAttribute(name = "unload_callback")
	protected String unload_Callback;
	@XmlAttribute(name = "provide_usercontext")
	protected Boolean provide_Usercontext;
	@XmlAttribute(name = "provide_usercontext_as_authorization_basic_header_field")
	protected Boolean provide_Usercontext_As_Authorization_Basic_Header_Field;
	@XmlAttribute(name = "removable")
	protected Boolean removable;
	@XmlAttribute(name = "dockable")
	protected Boolean dockable;
	@XmlAttribute(name = "display_only_once")
	protected Boolean display_Only_Once;
	@XmlAttribute(name = "extcallid")
	protected String extcallid;
	@XmlAttribute(name = "use_in_flex_client")
	protected Boolean use_In_Flex_Client;
	// BigInteger maps to xs:integer, so the value has no range check here; negative or very large
	// values pass through unchanged.
	@XmlAttribute(name = "width")
	protected BigInteger width;
	@XmlAttribute(name = "height")
	protected BigInteger height;
	@XmlAttribute(name = "coords")
	protected String coords;
	@XmlAttribute(name = "add_client_param")
	protected Boolean add_Client_Param;
	@XmlAttribute(name = "add_language_param")
	protected Boolean add_Language_Param;
	// RowID has no read-time default, so getRowID can return null and callers must handle that.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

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

	/**
	 * attribute module_url
	 * 
	 */
	public String getModule_Url() {
		return module_Url;
	}

	/**
	 * attribute module_url
	 * 
	 */
	public void setModule_Url(String module_Url) {
		this.module_Url = module_Url;
	}

	/**
	 * attribute call_mode
	 * 
	 */
	public Externalapp_Call_Mode_List getCall_Mode() {
		// Null means the attribute was absent. The enum default is returned but not stored, so a
		// later marshal still omits call_mode.
		if (call_Mode == null) {
			return Externalapp_Call_Mode_List.HTTP___GET;
		} else {
			return call_Mode;
		}
	}

	/**
	 * attribute call_mode
	 * 
	 */
	public void setCall_Mode(Externalapp_Call_Mode_List call_Mode) {
		this.call_Mode = call_Mode;
	}

	/**
	 * attribute unload_callback
	 * 
	 */
	public String getUnload_Callback() {
		return unload_Callback;
	}

	/**
	 * attribute unload_callback
	 * 
	 */
	public void setUnload_Callback(String unload_Callback) {
		this.unload_Callback = unload_Callback;
	}

	/**
	 * attribute provide_usercontext
	 * 
	 */
	public boolean isProvide_Usercontext() {
		// Auto-unboxing a null Boolean would throw NullPointerException, so the null branch
		// returns false first. Every boolean getter in this class uses the same guard.
		if (provide_Usercontext == null) {
			return false;
		} else {
			return provide_Usercontext;
		}
	}

	/**
	 * attribute provide_usercontext
	 * 
	 */
	public void setProvide_Usercontext(Boolean provide_Usercontext) {
		this.provide_Usercontext = provide_Usercontext;
	}

	/**
	 * attribute provide_usercontext_as_authorization_basic_header_field
	 * 
	 */
	public boolean isProvide_Usercontext_As_Authorization_Basic_Header_Field() {
		// Read independently of provide_Usercontext: this returns false whenever its own attribute
		// is absent, whatever provide_usercontext holds.
		if (provide_Usercontext_As_Authorization_Basic_Header_Field == null) {
			return false;
		} else {
			return provide_Usercontext_As_Authorization_Basic_Header_Field;
		}
	}

	/**
	 * attribute provide_usercontext_as_authorization_basic_header_field
	 * 
	 */
	public void setProvide_Usercontext_As_Authorization_Basic_Header_Field(
			Boolean provide_Usercontext_As_Authorization_Basic_Header_Field) {
		this.provide_Usercontext_As_Authorization_Basic_Header_Field = provide_Usercontext_As_Authorization_Basic_Header_Field;
	}

	/**
	 * attribute removable
	 * 
	 */
	public boolean isRemovable() {
		if (removable == null) {
			return false;
		} else {
			return removable;
		}
	}

	/**
	 * attribute removable
	 * 
	 */
	public void setRemovable(Boolean removable) {
		this.removable = removable;
	}

	/**
	 * attribute dockable
	 * 
	 */
	public boolean isDockable() {
		if (dockable == null) {
			return false;
		} else {
			return dockable;
		}
	}

	/**
	 * attribute dockable
	 * 
	 */
	public void setDockable(Boolean dockable) {
		this.dockable = dockable;
	}

	/**
	 * attribute display_only_once
	 * 
	 */
	public boolean isDisplay_Only_Once() {
		if (display_Only_Once == null) {
			return false;
		} else {
			return display_Only_Once;
		}
	}

	/**
	 * attribute display_only_once
	 * 
	 */
	public void setDisplay_Only_Once(Boolean display_Only_Once) {
		this.display_Only_Once = display_Only_Once;
	}

	/**
	 * attribute extcallid
	 * 
	 */
	public String getExtcallid() {
		return extcallid;
	}

	/**
	 * attribute extcallid
	 * 
	 */
	public void setExtcallid(String extcallid) {
		this.extcallid = extcallid;
	}

	/**
	 * attribute use_in_flex_client
	 * 
	 */
	public boolean isUse_In_Flex_Client() {
		// Like the other flags, an explicit Boolean.FALSE and an absent attribute both read as
		// false; only the field itself shows the difference.
		if (use_In_Flex_Client == null) {
			return false;
		} else {
			return use_In_Flex_Client;
		}
	}

	/**
	 * attribute use_in_flex_client
	 * 
	 */
	public void setUse_In_Flex_Client(Boolean use_In_Flex_Client) {
		this.use_In_Flex_Client = use_In_Flex_Client;
	}

	/**
	 * attribute width
	 * 
	 */
	public BigInteger getWidth() {
		// Builds a new zero BigInteger on each call, so two unset reads are equal under equals but
		// are not the same object. Compare with equals or compareTo.
		if (width == null) {
			return new BigInteger("0");
		} else {
			return width;
		}
	}

	/**
	 * attribute width
	 * 
	 */
	public void setWidth(BigInteger width) {
		this.width = width;
	}

	/**
	 * attribute height
	 * 
	 */
	public BigInteger getHeight() {
		// Same default as width: a module with neither attribute set reports a size of 0 by 0.
		if (height == null) {
			return new BigInteger("0");
		} else {
			return height;
		}
	}

	/**
	 * attribute height
	 * 
	 */
	public void setHeight(BigInteger height) {
		this.height = height;
	}

	/**
	 * attribute coords
	 * 
	 */
	public String getCoords() {
		// Absent coords read as the two-token string "0 0". Any text set through setCoords is
		// returned as is, with no parsing or format check.
		if (coords == null) {
			return "0 0";
		} else {
			return coords;
		}
	}

	/**
	 * attribute coords
	 * 
	 */
	public void setCoords(String coords) {
		this.coords = coords;
	}

	/**
	 * attribute add_client_param
	 * 
	 */
	public boolean isAdd_Client_Param() {
		if (add_Client_Param == null) {
			return false;
		} else {
			return add_Client_Param;
		}
	}

	/**
	 * attribute add_client_param
	 * 
	 */
	public void setAdd_Client_Param(Boolean add_Client_Param) {
		this.add_Client_Param = add_Client_Param;
	}

	/**
	 * attribute add_language_param
	 * 
	 */
	public boolean isAdd_Language_Param() {
		if (add_Language_Param == null) {
			return false;
		} else {
			return add_Language_Param;
		}
	}

	/**
	 * attribute add_language_param
	 * 
	 */
	public void setAdd_Language_Param(Boolean add_Language_Param) {
		this.add_Language_Param = add_Language_Param;
	}

	/**
	 * attribute RowID
	 * 
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * attribute RowID
	 * 
	 */
	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}

}

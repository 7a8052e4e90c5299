package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_external_app", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"display"})
public class Type_Gui5_External_App extends Type_Gui5_Named_Bean {

	// Typed as the base display class, so an Iframe or Popup subclass instance can be held here.
	// The field stays null when the element is absent.
	@XmlElement(name = "display", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_External_App_Display display;
	@XmlAttribute(name = "is_do_automatic_call")
	protected Boolean is_do_automatic_call;
	// method is a free String. No set of allowed values is enforced here.
	@XmlAttribute(name = "method")
	protected String method;
	@XmlAttribute(name = "name_app")
	protected String name_app;
	@XmlAttribute(name = "provide_button")
	protected Boolean provide_button;
	@XmlAttribute(name = "provide_usercontext")
	protected Boolean provide_usercontext;
	@XmlAttribute(name = "url_app")
	protected String url_app;
	@XmlAttribute(name = "url_icon")
	protected String url_icon;

	public Type_Gui5_External_App_Display getDisplay() {
		return display;
	}

	public void setDisplay(final Type_Gui5_External_App_Display value) {
		this.display = value;
	}

	public Boolean getIs_Do_Automatic_Call() {
		return is_do_automatic_call;
	}

	public void setIs_Do_Automatic_Call(final Boolean value) {
		this.is_do_automatic_call = value;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(final String value) {
		this.method = value;
	}

	public String getName_App() {
		return name_app;
	}

	public void setName_App(final String value) {
		this.name_app = value;
	}

	public Boolean getProvide_Button() {
		return provide_button;
	}

	public void setProvide_Button(final Boolean value) {
		this.provide_button = value;
	}

	// The is and get forms return the same field. Only the get form is a JavaBeans getter for a
	// Boolean wrapper.
	public Boolean isProvide_Usercontext() {
		return provide_usercontext;
	}

	public Boolean getProvide_Usercontext() {
		return provide_usercontext;
	}

	public void setProvide_Usercontext(final Boolean value) {
		this.provide_usercontext = value;
	}

	public String getUrl_App() {
		return url_app;
	}

	public void setUrl_App(final String value) {
		this.url_app = value;
	}

	public String getUrl_Icon() {
		return url_icon;
	}

	public void setUrl_Icon(final String value) {
		this.url_icon = value;
	}
}

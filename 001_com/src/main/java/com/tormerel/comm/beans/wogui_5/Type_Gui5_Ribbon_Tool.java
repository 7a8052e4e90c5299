package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All attributes, so no propOrder. The strings, including url_icon, are stored as given, with no
 * format check.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_ribbon_tool", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Ribbon_Tool extends AGui5Bean {

	@XmlAttribute(name = "show_in_toolbar")
	protected Boolean show_in_toolbar;
	@XmlAttribute(name = "type_tool")
	protected String type_tool;
	@XmlAttribute(name = "alias")
	protected String alias;
	@XmlAttribute(name = "id_tool")
	protected String id_tool;
	@XmlAttribute(name = "title_tool")
	protected String title_tool;
	@XmlAttribute(name = "url_icon")
	protected String url_icon;

	/**
	 * Null when show_in_toolbar is absent, so unboxing directly throws NullPointerException.
	 */
	public Boolean isShow_In_Toolbar() {
		return show_in_toolbar;
	}

	public void setShow_In_Toolbar(final Boolean value) {
		this.show_in_toolbar = value;
	}

	public String getType_Tool() {
		return type_tool;
	}

	public void setType_Tool(final String value) {
		this.type_tool = value;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(final String value) {
		this.alias = value;
	}

	public String getId_Tool() {
		return id_tool;
	}

	public void setId_Tool(final String value) {
		this.id_tool = value;
	}

	public String getTitle_Tool() {
		return title_tool;
	}

	public void setTitle_Tool(final String value) {
		this.title_tool = value;
	}

	public String getUrl_Icon() {
		return url_icon;
	}

	public void setUrl_Icon(final String value) {
		this.url_icon = value;
	}
}

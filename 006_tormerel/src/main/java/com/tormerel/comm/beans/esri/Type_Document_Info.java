package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every field is an optional attribute and null ones are omitted. Field access binds the fields,
 * so accessor names can change without touching the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_document_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Document_Info extends AJAXBBean {

	/**
	 * The two modes are enums; an attribute value matching no constant unmarshals to null instead
	 * of failing the whole document.
	 */
	@XmlAttribute(name = "antialiasingMode")
	protected Enum_Antialiasing_Map antialiasingMode;
	@XmlAttribute(name = "textAntialiasingMode")
	protected Enum_Antialiasing_Text textAntialiasingMode;
	@XmlAttribute(name = "author")
	protected String author;
	@XmlAttribute(name = "category")
	protected String category;
	@XmlAttribute(name = "comments")
	protected String comments;
	@XmlAttribute(name = "credits")
	protected String credits;
	/**
	 * Keywords is one string as sent; nothing here splits it into single keywords.
	 */
	@XmlAttribute(name = "keywords")
	protected String keywords;
	@XmlAttribute(name = "subject")
	protected String subject;
	@XmlAttribute(name = "title")
	protected String title;

	public Enum_Antialiasing_Map getAntialiasingMode() {
		return antialiasingMode;
	}

	public void setAntialiasingMode(final Enum_Antialiasing_Map value) {
		this.antialiasingMode = value;
	}

	public Enum_Antialiasing_Text getTextAntialiasingMode() {
		return textAntialiasingMode;
	}

	public void setTextAntialiasingMode(final Enum_Antialiasing_Text value) {
		this.textAntialiasingMode = value;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(final String value) {
		this.author = value;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(final String value) {
		this.category = value;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(final String value) {
		this.comments = value;
	}

	public String getCredits() {
		return credits;
	}

	public void setCredits(final String value) {
		this.credits = value;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(final String value) {
		this.keywords = value;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(final String value) {
		this.subject = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String value) {
		this.title = value;
	}
}

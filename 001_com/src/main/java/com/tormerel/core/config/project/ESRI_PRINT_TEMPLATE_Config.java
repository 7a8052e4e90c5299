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
 * propOrder lists only child elements, and JAXB writes them in this sequence when marshalling;
 * attributes have no order, so they are left out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "esri_PRINT_AUTHOR", "esri_PRINT_COPYRIGHT", "esri_PRINT_TITLE",
		"print_GENERIC_ELEMENTS", "printpage_Alias" })
@XmlRootElement(name = "ESRI_PRINT_TEMPLATE")
public class ESRI_PRINT_TEMPLATE_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlElement(name = "ESRI_PRINT_AUTHOR")
	protected ESRI_PRINT_AUTHOR_Config esri_PRINT_AUTHOR;

	@XmlElement(name = "ESRI_PRINT_COPYRIGHT")
	protected ESRI_PRINT_COPYRIGHT_Config esri_PRINT_COPYRIGHT;

	@XmlElement(name = "ESRI_PRINT_TITLE")
	protected ESRI_PRINT_TITLE_Config esri_PRINT_TITLE;

	@XmlElement(name = "PRINT_GENERIC_ELEMENTS")
	protected PRINT_GENERIC_ELEMENTS_Config print_GENERIC_ELEMENTS;

	@XmlElement(name = "printpage_alias")
	protected Printpage_Alias_Config printpage_Alias;

	// This is declared required for the binding, yet its getter applies no default and its setter
	// accepts null.
	@XmlAttribute(name = "printpage_id", required = true)
	protected String printpage_Id;

	// Kept as one raw string; nothing in this class splits it or parses it into separate scales.
	@XmlAttribute(name = "printscales")
	protected String printscales;

	@XmlAttribute(name = "print_free_scale")
	protected Boolean print_Free_Scale;

	@XmlAttribute(name = "printdpi")
	protected BigInteger printdpi;

	@XmlAttribute(name = "hires")
	protected Boolean hires;

	@XmlAttribute(name = "size_unit")
	protected Esri_Print_Unit_List size_Unit;

	@XmlAttribute(name = "allow_legend_modification")
	protected Boolean allow_Legend_Modification;

	@XmlAttribute(name = "modifiable_legend_on")
	protected Boolean modifiable_Legend_On;

	// A static constant shared by every template, with no setter.
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Basic";

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public ESRI_PRINT_AUTHOR_Config getESRI_PRINT_AUTHOR() {
		return esri_PRINT_AUTHOR;
	}

	public void setESRI_PRINT_AUTHOR(ESRI_PRINT_AUTHOR_Config value) {
		this.esri_PRINT_AUTHOR = value;
	}

	public ESRI_PRINT_COPYRIGHT_Config getESRI_PRINT_COPYRIGHT() {
		return esri_PRINT_COPYRIGHT;
	}

	public void setESRI_PRINT_COPYRIGHT(ESRI_PRINT_COPYRIGHT_Config value) {
		this.esri_PRINT_COPYRIGHT = value;
	}

	public ESRI_PRINT_TITLE_Config getESRI_PRINT_TITLE() {
		return esri_PRINT_TITLE;
	}

	public void setESRI_PRINT_TITLE(ESRI_PRINT_TITLE_Config value) {
		this.esri_PRINT_TITLE = value;
	}

	public PRINT_GENERIC_ELEMENTS_Config getPRINT_GENERIC_ELEMENTS() {
		return print_GENERIC_ELEMENTS;
	}

	public void setPRINT_GENERIC_ELEMENTS(PRINT_GENERIC_ELEMENTS_Config value) {
		this.print_GENERIC_ELEMENTS = value;
	}

	public Printpage_Alias_Config getPrintpage_Alias() {
		return printpage_Alias;
	}

	public void setPrintpage_Alias(Printpage_Alias_Config value) {
		this.printpage_Alias = value;
	}

	public String getPrintpage_Id() {
		return printpage_Id;
	}

	public void setPrintpage_Id(String value) {
		this.printpage_Id = value;
	}

	public String getPrintscales() {
		return printscales;
	}

	public void setPrintscales(String value) {
		this.printscales = value;
	}

	// Absent or null reads as false; only an explicit true returns true.
	public boolean isPrint_Free_Scale() {
		if (print_Free_Scale == null) {
			return false;
		} else {
			return print_Free_Scale;
		}
	}

	public void setPrint_Free_Scale(Boolean value) {
		this.print_Free_Scale = value;
	}

	// A missing printdpi yields 288. A new BigInteger is built on each such call, so compare
	// results with equals or compareTo, not ==.
	public BigInteger getPrintdpi() {
		if (printdpi == null) {
			return new BigInteger("288");
		} else {
			return printdpi;
		}
	}

	public void setPrintdpi(BigInteger value) {
		this.printdpi = value;
	}

	// Defaults to false, like print_free_scale.
	public boolean isHires() {
		if (hires == null) {
			return false;
		} else {
			return hires;
		}
	}

	public void setHires(Boolean value) {
		this.hires = value;
	}

	// Defaults to CENTIMETERS when size_unit is absent.
	public Esri_Print_Unit_List getSize_Unit() {
		if (size_Unit == null) {
			return Esri_Print_Unit_List.CENTIMETERS;
		} else {
			return size_Unit;
		}
	}

	public void setSize_Unit(Esri_Print_Unit_List value) {
		this.size_Unit = value;
	}

	// Both legend flags default to true, the opposite of the hires and free-scale flags. A
	// template with none of these four attributes therefore allows legend modification and has the
	// modifiable legend on, while hires and free scale are off.
	public boolean isAllow_Legend_Modification() {
		if (allow_Legend_Modification == null) {
			return true;
		} else {
			return allow_Legend_Modification;
		}
	}

	public void setAllow_Legend_Modification(Boolean value) {
		this.allow_Legend_Modification = value;
	}

	public boolean isModifiable_Legend_On() {
		if (modifiable_Legend_On == null) {
			return true;
		} else {
			return modifiable_Legend_On;
		}
	}

	public void setModifiable_Legend_On(Boolean value) {
		this.modifiable_Legend_On = value;
	}

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long value) {
		this.rowID = value;
	}
}

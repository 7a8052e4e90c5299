/*
 * Binds one ESRI_PRINT_OUTPUTFORMAT element: an optional printoutput file type, a RowID and a
 * static lic constant. The file type getter supplies PDF when the attribute is missing.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ESRI_PRINT_OUTPUTFORMAT")
public class ESRI_PRINT_OUTPUTFORMAT_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlAttribute(name = "printoutput")
	protected Esriprint_Output_Filetype_List printoutput;

	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Basic";

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Null, whether from an absent attribute or from setPrintoutput(null), is reported as PDF. The
	 * field itself stays null, so the default is applied on every read and never stored.
	 */
	public Esriprint_Output_Filetype_List getPrintoutput() {
		if (printoutput == null) {
			return Esriprint_Output_Filetype_List.PDF;
		} else {
			return printoutput;
		}
	}

	public void setPrintoutput(Esriprint_Output_Filetype_List value) {
		this.printoutput = value;
	}

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long value) {
		this.rowID = value;
	}
}

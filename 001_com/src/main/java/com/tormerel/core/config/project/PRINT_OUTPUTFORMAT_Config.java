package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One selectable print output format. When it is not configured, it falls back to web-optimised
 * PDF.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "PRINT_OUTPUTFORMAT")
public class PRINT_OUTPUTFORMAT_Config
        extends LocalizedConfigParameter
    implements Serializable{

	private static final long serialVersionUID = 44441L;
	@XmlAttribute(name = "printoutput")
    protected Print_Output_Filetype_List printoutput;
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Ruft den Wert der printoutput-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Print_Output_Filetype_List }
     *     
     */
    public Print_Output_Filetype_List getPrintoutput() {
        // The default is returned but not stored, so the field stays null and marshalling leaves
        // out the printoutput attribute.
        if (printoutput == null) {
            return Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__;
        } else {
            return printoutput;
        }
    }

    /**
     * Legt den Wert der printoutput-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Print_Output_Filetype_List }
     *     
     */
    public void setPrintoutput(Print_Output_Filetype_List value) {
        this.printoutput = value;
    }

    /**
     * Ruft den Wert der rowID-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Legt den Wert der rowID-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}

/*
 * Holds the print output format setting of a project configuration, mapped by JAXB from the
 * attributes of an ESRI_PRINT_OUTPUTFORMAT element straight onto its fields. The file type is read
 * with a PDF fallback, and the row id is passed through unchanged.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.ProjectConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ESRI_PRINT_OUTPUTFORMAT")
public class ESRI_PRINT_OUTPUTFORMAT_Config extends ProjectConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "printoutput")
    protected Esriprint_Output_Filetype_List printoutput;

    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Falls back to PDF when no value was set. The field stays null, so field-based marshalling
     * still leaves the attribute out.
     */
    public Esriprint_Output_Filetype_List getPrintoutput() {
        if (this.printoutput == null){
            return Esriprint_Output_Filetype_List.PDF;
        }
        return printoutput;
    }

    /**
     * Passing null brings back the PDF fallback for later reads.
     */
    public void setPrintoutput(Esriprint_Output_Filetype_List printoutput) {
        this.printoutput = printoutput;
    }

    public Long getRowID() {
        return this.rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }
}

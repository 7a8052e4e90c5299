/*
 * Maps an XML element onto two attributes through JAXB field access: a comma-separated parameter
 * list and a row identifier. The list getter supplies a built-in list when no value was read or
 * set.
 */
package com.tormerel.core.config.appli;

import com.tormerel.core.config.ConfigBase;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "OGC_PARAMETER_WHITELIST")
public class OGC_PARAMETER_WHITELIST_Config
		extends ConfigBase
		implements Serializable
{
	private final static long serialVersionUID = 44442L;
    @XmlAttribute(name = "parameters_csv")
    protected String parameters_Csv;
    /**
     * Unlike the list, this attribute has no fallback, so getRowID returns null when it is absent.
     */
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Ruft den Wert der parameters_Csv-Eigenschaft ab.
     * 
     */
    public String getParameters_Csv() {
    	// JAXB leaves this field null when the parameters_csv attribute is missing, so the fixed
    	// list is returned then; passing null to the setter also brings that list back.
    	if (parameters_Csv == null) {
            return "inspire,layer_id,login,map,name,ogc_ticket,pw,service_name,mapfile,PkgId,pwd,kennung,hideLeafLayers,PHPSESSID,client,key,NodeId,access_key,wms_id,username,password,GROUP_LAYER_BY,with_baselayer,kid";
        } else {
            return parameters_Csv;
        }
    }

    /**
     * Legt den Wert der parameters_Csv-Eigenschaft fest.
     * 
     */
    public void setParameters_Csv(String value) {
        this.parameters_Csv = value;
    }

    /**
     * Ruft den Wert der rowID-Eigenschaft ab.
     * 
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Legt den Wert der rowID-Eigenschaft fest.
     * 
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}

/*
 * Binds one PRINT_REPORT element with a required ref_print attribute of XML type anySimpleType,
 * converted by AnySimpleTypeAdapter, and an optional RowID attribute.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "PRINT_REPORT")
public class PRINT_REPORT_Config extends LocalizedConfigParameter implements Serializable {

private static final long serialVersionUID = 44441L;
/**
 * Typed as Object because anySimpleType fixes no Java type, so callers must check what it holds at
 * runtime. Although the annotation marks it required, the getter does no check and returns null
 * when it was never set.
 */
@XmlAttribute(name = "ref_print", required = true)
@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
@XmlSchemaType(name = "anySimpleType")
protected Object ref_Print;
@XmlAttribute(name = "RowID")
protected Long rowID; 


public Object getRef_Print() {
    return ref_Print;
}


public void setRef_Print(Object value) {
    this.ref_Print = value;
}


public Long getRowID() {
    return rowID;
}


public void setRowID(Long value) {
    this.rowID = value;
}

}

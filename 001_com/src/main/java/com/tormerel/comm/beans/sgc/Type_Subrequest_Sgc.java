/*
 * Acts as the common supertype for sgc subrequests and adds no fields. Through @XmlSeeAlso, any
 * JAXB context binding this class also binds the three listed subclasses.
 */
package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.soe.Type_Subrequest_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_sgc", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
@XmlSeeAlso({Type_Subrequest_Log_Status.class, Type_Subrequest_Log_Query.class, Type_Subrequest_Soe_Status.class})
public class Type_Subrequest_Sgc extends Type_Subrequest_Base {

}

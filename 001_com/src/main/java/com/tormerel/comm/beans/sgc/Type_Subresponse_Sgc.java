/*
 * Common base for the sgc subresponses; the @XmlSeeAlso list makes a JAXB context built from this
 * class or its parent also know the three listed subclasses, so typed instances marshal and
 * unmarshal as those subclasses.
 */
package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.soe.Type_Subresponse_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_sgc", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
@XmlSeeAlso({ Type_Subresponse_Log_Status.class, Type_Subresponse_Log_Query.class, Type_Subresponse_Soe_Status.class })
public class Type_Subresponse_Sgc extends Type_Subresponse_Base {

}

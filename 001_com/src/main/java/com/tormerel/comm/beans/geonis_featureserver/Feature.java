package com.tormerel.comm.beans.geonis_featureserver;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature", namespace = "http://www.tormerel.com/schemas/geonis_featureserver")
public class Feature extends AJAXBBean {

}

package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields of its own. It maps only what it inherits and gives its XML type a name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spatial_analysis_feature_collection", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
public class Spatial_Analysis_Feature_Collection extends AJAXBBean {

}

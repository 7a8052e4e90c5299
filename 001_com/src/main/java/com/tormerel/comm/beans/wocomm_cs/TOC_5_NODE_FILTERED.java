package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Has no fields of its own, so it adds no attributes or content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "toc_5_node_filtered", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOC_5_NODE_FILTERED extends AGui5Bean {

}

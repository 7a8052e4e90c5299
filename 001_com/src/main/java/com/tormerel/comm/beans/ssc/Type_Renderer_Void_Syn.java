package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Renderer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields; binds the inherited Type_Renderer content under its own XML type name and
 * namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_renderer_void_syn", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Renderer_Void_Syn extends Type_Renderer {

}

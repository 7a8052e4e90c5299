package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_map_fragment", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Map_Fragment extends Type_Map_Fragment_Layer_Base64 {

}

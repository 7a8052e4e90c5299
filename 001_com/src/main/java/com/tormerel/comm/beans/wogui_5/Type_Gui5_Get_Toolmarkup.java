package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields. It is also the base of Type_Gui5_Get_Toolmeasure.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_get_toolmarkup", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Get_Toolmarkup extends Type_Gui5_Qr {

}

/*
 * Turns one external layer into the extapp part of a GUI5 result header field.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header_Field_Extapp;
import com.tormerel.functions.impl.extapp.AbstractExternalLayer;

interface ExtappFactory
{
    Type_Gui5_Result_Header_Field_Extapp createExtapp(AbstractExternalLayer<?, ?> extapp);
}

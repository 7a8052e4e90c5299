/*
 * Declares a factory that turns an external app into an external-app result header field.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header_Field_Extapp;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;

interface ExtappHeaderFieldFactory
{
	Type_Gui5_Result_Header_Field_Extapp createExtappField(ExternalAppBase<?, ?> externalApp);
}

/*
 * Declares a factory that builds result header fields, from a parameterized field or from an
 * external app with a given name, and that gives the label each kind would show.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header_Field;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;

interface HeaderFieldFactory
	{
		Type_Gui5_Result_Header_Field createField(ParameterizedField<?> config);

		Type_Gui5_Result_Header_Field createExtappFieldNamed(ExternalAppBase<?, ?> externalApp, String externalAppName);

		String getFieldLabel(ParameterizedField<?> config);

		String getExtappLabel(ExternalAppBase<?, ?> externalApp);
}

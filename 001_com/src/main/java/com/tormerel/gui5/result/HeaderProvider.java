/*
 * Declares a provider that supplies a result header, plus the header labels for parameterized
 * fields and external apps.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;

interface HeaderProvider
{
	Type_Gui5_Result_Header getHeader();

	String getHeaderFieldLabel(ParameterizedField<?> config);

	String getHeaderExtappLabel(ExternalAppBase<?, ?> externalApp);
}

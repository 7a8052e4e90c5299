/*
 * Declares one accessor that supplies a result body bean.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Body;

interface BodyProvider
{
	Type_Gui5_Result_Body getBody();
}

/*
 * Declares a provider that supplies both a result header and a result body.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Body;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header;

interface HeaderBodyProvider
{
  Type_Gui5_Result_Header getHeader();

  Type_Gui5_Result_Body getBody();
}

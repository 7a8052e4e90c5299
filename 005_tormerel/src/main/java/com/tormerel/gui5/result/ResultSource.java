package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Body;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header;

/**
 * Supplies the header and the body of a GUI5 result.
 */
public interface ResultSource
{
    /**
     * The header lists the visible fields. The body refers to those fields by name.
     */
    Type_Gui5_Result_Header getHeader();


    Type_Gui5_Result_Body getBody();
}

/*
 * Binds the generic markup base to the base request and response beans, so every inherited step
 * works on Type_Gui5_Get_Toolmarkup and Type_Gui5_Toolmarkup.
 */
package com.tormerel.gui5.tool.markup;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolmarkup;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolmarkup;

public class MarkupToolHandler extends AbstractMarkupToolHandler<Type_Gui5_Get_Toolmarkup, Type_Gui5_Toolmarkup> {

    @Override
    protected Type_Gui5_Get_Toolmarkup newQuery() {
        return new Type_Gui5_Get_Toolmarkup();
    }

    @Override
    protected Type_Gui5_Toolmarkup newToolmarkup() {
        return new Type_Gui5_Toolmarkup();
    }
}

/*
 * Builds GUI5 result header fields from columns and external layers, and maps a column or layer
 * back to the field name it was given.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header_Field;
import com.tormerel.functions.impl.ColumnDef;
import com.tormerel.functions.impl.extapp.AbstractExternalLayer;

interface FieldFactory
{
    Type_Gui5_Result_Header_Field createField(ColumnDef<?> column);


    Type_Gui5_Result_Header_Field createExtappField(AbstractExternalLayer<?, ?> external, String defaultAlias);


    String getFieldName(ColumnDef<?> column);


    String getExtappName(AbstractExternalLayer<?, ?> external);
}

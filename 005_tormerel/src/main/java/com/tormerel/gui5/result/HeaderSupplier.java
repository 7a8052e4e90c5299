package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header;
import com.tormerel.functions.impl.ColumnDef;
import com.tormerel.functions.impl.extapp.AbstractExternalLayer;

/**
 * Used by {@link QueryResult} to get a {@link Type_Gui5_Result_Header} for the configured recordset.
 */
interface HeaderSupplier
{
    Type_Gui5_Result_Header getHeader();


    /**
     * Header and body must use the same names, so the body asks the header for them.
     */
    String getFieldName(ColumnDef<?> column);


    String getExtappName(AbstractExternalLayer<?, ?> external);
}

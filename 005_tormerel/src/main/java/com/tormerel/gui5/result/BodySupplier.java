package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Body;

/**
 * Used by {@link QueryResult} to get a {@link Type_Gui5_Result_Body} for the configured recordset.
 */
interface BodySupplier
{
    /**
     * Builds the body for the recordset that QueryResult was created with.
     */
    Type_Gui5_Result_Body getBody();
}

/*
 * Supplies the GUI5 result records of a result as a list.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Record;

import java.util.List;

interface RecordSupplier
{
    List<Type_Gui5_Result_Record> getRecords();
}

/*
 * Declares a provider that supplies a list of result record beans.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Record;

import java.util.List;

interface RecordsProvider
{
	List<Type_Gui5_Result_Record> getRecords();
}

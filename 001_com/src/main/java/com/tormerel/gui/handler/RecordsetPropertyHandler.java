/*
 * Serves the buffer tool: a recordset_id parameter is stored as a message property and used
 * directly as the form identifier, and createGui always returns a new BufferToolForm.
 */
package com.tormerel.gui.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Guicomponent_Base;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.gui.BufferToolForm;
import com.tormerel.gui.ComponentRequest;

public class RecordsetPropertyHandler extends GuiPropertyHandler<RecordsetPropertyHandler> {

  public String getRecordsetId(Get_Guicomponent_Base getGuiComponentMessage) {
    return getProperty(getGuiComponentMessage, "recordset_id");
  }
  
  @Override
  public ComponentRequest<GET_GUICOMPONENT_Client, RecordsetPropertyHandler> createGui(Get_Guicomponent_Base get_GuiComponent) {
    return new BufferToolForm();
  }

  @Override
  public String getFormIdentifier(Get_Guicomponent_Base get_GuiComponent) {
    // No fallback is applied: the result is null when the message has no PROPERTIES or no
    // recordset_id entry.
    return getRecordsetId(get_GuiComponent);
  }
  
  @Override
  public void loadParameters(Get_Guicomponent_Base get_GuiComponent, ParameterList parameters) {
    // Only a value that passes Objects.isVoid is written; otherwise the message stays unchanged.
    String recordsetId = GuiPropertyHandler.findParameterValue("recordset_id", parameters);
    if (!Objects.isVoid(recordsetId)) {
      setProperty(get_GuiComponent, "recordset_id", recordsetId);
    }
  }
}

/*
 * Serves the geoprocessing tool: the id_tool parameter is copied into the message properties and
 * read back as the form identifier, and createGui returns a new ToolIdGui.
 */
package com.tormerel.gui.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Guicomponent_Base;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.gui.ComponentRequest;
import com.tormerel.gui.ToolIdGui;

public class ToolIdPropertyHandler extends GuiPropertyHandler<ToolIdPropertyHandler> {

  public String getToolId(Get_Guicomponent_Base get_GuiComponent) {
    return getProperty(get_GuiComponent, "id_tool");
  }

  @Override
  public ComponentRequest<GET_GUICOMPONENT_Client, ToolIdPropertyHandler> createGui(Get_Guicomponent_Base get_GuiComponent) {
    return new ToolIdGui();
  }

  @Override
  public String getFormIdentifier(Get_Guicomponent_Base get_GuiComponent) {
    // Returns null when no id_tool property exists, since no default is applied here.
    return getToolId(get_GuiComponent);
  }

  @Override
  public void loadParameters(Get_Guicomponent_Base get_GuiComponent, ParameterList parameters) {
    String toolId;
    // An absent or void id_tool parameter adds nothing to the message.
    if (!Objects.isVoid(toolId = findParameterValue("id_tool", parameters))) {
      setProperty(get_GuiComponent, "id_tool", toolId);
    }
  }

}

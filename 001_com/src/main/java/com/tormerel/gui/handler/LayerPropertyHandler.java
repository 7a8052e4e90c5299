/*
 * Serves the identify tool subactions: loadParameters copies a layerid parameter into the message
 * properties, getFormIdentifier reads it back, and createGui always yields a new LayerGui.
 */
package com.tormerel.gui.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Guicomponent_Base;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.gui.ComponentRequest;
import com.tormerel.gui.LayerGui;

public class LayerPropertyHandler extends GuiPropertyHandler<LayerPropertyHandler> {

  public String getLayerId(Get_Guicomponent_Base getGuiComponentMessage) {
    return getProperty(getGuiComponentMessage, "layerid");
  }

  @Override
  public ComponentRequest<GET_GUICOMPONENT_Client, LayerPropertyHandler> createGui(Get_Guicomponent_Base get_GuiComponent) {
    return new LayerGui();
  }

  @Override
  public String getFormIdentifier(Get_Guicomponent_Base get_GuiComponent) {
    String layerid = getLayerId(get_GuiComponent);
    // Without a layerid property the shared DEFAULT_FORM_ID is returned instead of null.
    return Objects.isVoid(layerid) ? DEFAULT_FORM_ID : layerid;
  }

  @Override
  public void loadParameters(Get_Guicomponent_Base get_GuiComponent, ParameterList parameters) {
    String layerId;
    // Nothing is written when the parameter is absent or void, so the message's properties stay
    // untouched and getFormIdentifier then falls back to the default.
    if (!Objects.isVoid(layerId = GuiPropertyHandler.findParameterValue("layerid", parameters))) {
      setProperty(get_GuiComponent, "layerid", layerId);
    }
  }

}

/*
 * Builds GUI components for every subaction listed in SubactionRegistry. createGui looks up the
 * ComponentRequest class registered for the request's subaction and creates a fresh instance of it
 * reflectively, while the form identifier and parameter loading stay at their defaults.
 */
package com.tormerel.gui.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Guicomponent_Base;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.gui.ComponentRequest;

public class DynamicGuiPropertyHandler extends GuiPropertyHandler<DynamicGuiPropertyHandler> {

  @Override
  public ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> createGui(Get_Guicomponent_Base get_GuiComponent) {
    Subaction_List subaction = get_GuiComponent.getSubaction();
    if (subaction != null) {
      if (SubactionRegistry.containsSubaction(subaction)) {
        Class<? extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler>> handlerType =
            SubactionRegistry.getHandlerType(subaction);
        try {
          // Creates a new instance per request through the class's no-argument constructor. Any
          // failure, including a missing or inaccessible constructor, is rethrown with the
          // subaction and the class name attached.
          return handlerType.newInstance();
        } catch (Exception e) {
          throw ThrowableUtil.create("failed to create GuiHandler instance (subaction: " + subaction 
              + ", handlerType: " + handlerType.getSimpleName() + ")", e);
        }
      }
      // Reached for a subaction that has no entry in SubactionRegistry, for example a print
      // subaction passed to this handler directly.
      throw ThrowableUtil.create("No GuiHandler type registered for subaction (" + subaction + ")");
    }
    throw ThrowableUtil.create("Missing subaction in the GET_GUICOMPONENT request!");
  }

  @Override
  public String getFormIdentifier(Get_Guicomponent_Base get_GuiComponent) {
    // All dynamic components share DEFAULT_FORM_ID, since this handler reads no property from the
    // message.
    return DEFAULT_FORM_ID;
  }

  @Override 
  public void loadParameters(Get_Guicomponent_Base get_GuiComponent, ParameterList parameters) {
    // do nothing
  }
}

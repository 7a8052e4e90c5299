/*
 * Serves the four print subactions. createGui picks one of four print components from the
 * request's subaction, while printpage_id and featureid travel from the request parameters into
 * message properties. The print page id, not the feature id, decides the form identifier, and
 * DEFAULT_FORM_ID is used when it is missing.
 */
package com.tormerel.gui.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Guicomponent_Base;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.gui.PrintComponent;
import com.tormerel.gui.PrintFieldsComponent;
import com.tormerel.gui.ComponentRequest;
import com.tormerel.gui.EsriPrintComponent;
import com.tormerel.gui.PrintFieldsComponent2;

public class PrintPropertyHandler extends GuiPropertyHandler<PrintPropertyHandler> {
  public String getPrintPageId(Get_Guicomponent_Base getGuiComponentMessage) {
    return getProperty(getGuiComponentMessage, "printpage_id");
  }

  public String getFeatureId(Get_Guicomponent_Base getGuiComponentMessage) {
    return getProperty(getGuiComponentMessage, "featureid");
  }

  /**
   * Static, so callers can tag an outgoing print message without the cached handler instance. Like
   * setProperty it appends, so setting it twice leaves the first value visible to getPrintPageId.
   */
  public static void setPrintPageId(Get_Guicomponent_Base printMessage, String printPageId) {
    setProperty(printMessage, "printpage_id", printPageId);
  }

  @Override
  public ComponentRequest<GET_GUICOMPONENT_Client, PrintPropertyHandler> createGui(Get_Guicomponent_Base get_GuiComponent) {
    Subaction_List subaction = get_GuiComponent.getSubaction();
    if (subaction != null) {
      // The plain and dynamic-field variants of both print tools map to separate component
      // classes; for example, TOOLESRIPRINT___DYNFIELDS yields PrintFieldsComponent2.
      if (subaction == Subaction_List.TOOLPRINT) {
        return new PrintComponent();
      } else if (subaction == Subaction_List.TOOLPRINT___DYNFIELDS) {
        return new PrintFieldsComponent();
      } else if (subaction == Subaction_List.TOOLESRIPRINT) {
        return new EsriPrintComponent();
      } else if (subaction == Subaction_List.TOOLESRIPRINT___DYNFIELDS) {
        return new PrintFieldsComponent2();
      }
      // Any other subaction is rejected here, even if it was routed to this handler.
      throw ThrowableUtil.create("Unknown subaction to be used for GuiComponentTypePrint ("+subaction+")!");
    }
    throw ThrowableUtil.create("Missing subaction in the GET_GUICOMPONENT request!");
  }

  @Override
  public String getFormIdentifier(Get_Guicomponent_Base get_GuiComponent) {
    String printPageId = getPrintPageId(get_GuiComponent);
    return Objects.isVoid(printPageId) ? DEFAULT_FORM_ID : printPageId;
  }

  @Override
  public void loadParameters(Get_Guicomponent_Base get_GuiComponent, ParameterList parameters) {
    String printPageId;
    if (!Objects.isVoid(printPageId = GuiPropertyHandler.findParameterValue("printpage_id", parameters))) {
      setProperty(get_GuiComponent, "printpage_id", printPageId);
    }
    
    String featureId;
    // Copied independently of printpage_id, so a request may carry either value, both or neither.
    if (!Objects.isVoid(featureId = GuiPropertyHandler.findParameterValue("featureid", parameters))) {
      setProperty(get_GuiComponent, "featureid", featureId);
    }
  }

}

/*
 * Handles the query form subactions: a query_id parameter becomes a message property that
 * identifies the form, and createGui always returns a new QueryFormComponentBuilder.
 */
package com.tormerel.gui.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Guicomponent_Base;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.gui.ComponentRequest;
import com.tormerel.gui.QueryFormComponentBuilder;

public class QueryPropertyHandler extends GuiPropertyHandler<QueryPropertyHandler> {

  public String getQueryId(Get_Guicomponent_Base getGuiComponentMessage) {
    return getProperty(getGuiComponentMessage, "query_id");
  }

  /**
   * Static helper for building query messages without a handler instance. It appends a property
   * rather than replacing an existing one, so getQueryId still returns the earliest value.
   */
  public static void setQueryId(Get_Guicomponent_Base queryMessage, String queryId) {
    setProperty(queryMessage, "query_id", queryId);
  }

  @Override
  public ComponentRequest<GET_GUICOMPONENT_Client, QueryPropertyHandler> createGui(Get_Guicomponent_Base get_GuiComponent) {
    return new QueryFormComponentBuilder();
  }

  @Override
  public String getFormIdentifier(Get_Guicomponent_Base get_GuiComponent) {
    // Returns the query_id property as it is, so a message without one yields null rather than
    // DEFAULT_FORM_ID.
    return getQueryId(get_GuiComponent);
  }

  @Override
  public void loadParameters(Get_Guicomponent_Base get_GuiComponent, ParameterList parameters) {
    String queryId;
    // Only a value that Objects.isVoid accepts is written.
    if (!Objects.isVoid(queryId = GuiPropertyHandler.findParameterValue("query_id", parameters))) {
      setProperty(get_GuiComponent, "query_id", queryId);
    }
  }
}

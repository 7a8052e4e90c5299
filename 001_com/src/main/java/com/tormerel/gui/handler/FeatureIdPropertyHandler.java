/*
 * Serves the edit tool: loadParameters turns a feature id from the request parameters into the
 * featureid message property, which getFormIdentifier later reads back, and createGui always
 * returns a new EditToolForm.
 */
package com.tormerel.gui.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Guicomponent_Base;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.gui.ComponentRequest;
import com.tormerel.gui.EditToolForm;

public class FeatureIdPropertyHandler extends GuiPropertyHandler<FeatureIdPropertyHandler> {

  public String getFeatureId(Get_Guicomponent_Base getGuiComponentMessage) {
    return getProperty(getGuiComponentMessage, "featureid");
  }
  
  @Override
  public ComponentRequest<GET_GUICOMPONENT_Client, FeatureIdPropertyHandler> createGui(Get_Guicomponent_Base get_GuiComponent) {
    return new EditToolForm();
  }

  @Override
  public String getFormIdentifier(Get_Guicomponent_Base get_GuiComponent) {
    String featureId = getFeatureId(get_GuiComponent);
    // Falls back to DEFAULT_FORM_ID when no usable featureid property is present, so forms without
    // an id share one identifier.
    return Objects.isVoid(featureId) ? DEFAULT_FORM_ID : featureId;
  }

  @Override
  public void loadParameters(Get_Guicomponent_Base get_GuiComponent, ParameterList parameters) {
    String featureId = null;
    // The featureid parameter takes precedence, and the type parameter is tried only when
    // Objects.isVoid rejects it. Either value is stored under the featureid name. setProperty
    // appends, so a second call adds a duplicate entry while getProperty keeps returning the first
    // one.
    if (!Objects.isVoid(featureId = findParameterValue("featureid", parameters))) {
      setProperty(get_GuiComponent, "featureid", featureId);
    } 
    else if (!Objects.isVoid(featureId = findParameterValue("type", parameters))) {
      setProperty(get_GuiComponent, "featureid", featureId);
    }
  }  
}

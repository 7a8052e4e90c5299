/*
 * Maps subactions to the ComponentRequest classes that DynamicGuiPropertyHandler instantiates.
 * GuiPropertyHandler's static initializer iterates getSubactions to route every key here to
 * DynamicGuiPropertyHandler. That loop runs after its explicit registrations, so a subaction
 * listed here overrides any other handler type assigned there. Calling getSubactions runs this
 * class's static block first, so the table is complete before the routing reads it.
 */
package com.tormerel.gui.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.gui.ComponentRequest;
import com.tormerel.gui.MeasurePerpendicularComponent;
import com.tormerel.gui.MeasureArclengthComponent;
import com.tormerel.gui.MeasureComponent;
import com.tormerel.gui.MarkupComponent;
import com.tormerel.gui.MaptipMenuComponent;
import com.tormerel.gui.AddWmsToolForm;
import com.tormerel.gui.AddAgsRestToolForm;
import com.tormerel.gui.GeoNisNetTraceGui;
import com.tormerel.gui.ToolMapOverlayComponent;
import com.tormerel.gui.RasterInfoComponent;
import com.tormerel.gui.CustomerInfoRequest;
import com.tormerel.gui.CoordSearchToolForm;
import com.tormerel.gui.SnapGuiComponentBuilder;
import com.tormerel.gui.UploadGeodataToolComponent;
import com.tormerel.gui.ExtractToolComponent;
import com.tormerel.gui.tool.label.ToolLabel;
import com.tormerel.gui.tool.label.ToolMultifeatureLabel;
import com.tormerel.gui.tool.label.ToolK5Results;
import com.tormerel.gui.PasswordChangeComponent;
import com.tormerel.gui.GeotaggedImagesToolComponent;
import com.tormerel.gui.RoutingToolComponent;
import com.tormerel.gui.NettraceListComponent;
import com.tormerel.gui.SelectToolComponent;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

/**
 * Package-private with only static members, so only handlers in this package consult it.
 */
class SubactionRegistry {

  /**
   * EnumMap keeps its keys in enum declaration order. Each class must have an accessible
   * no-argument constructor, because DynamicGuiPropertyHandler creates it reflectively.
   */
  private static final Map<Subaction_List, Class<? extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler>>> 
      handlerTypes = new EnumMap<>(Subaction_List.class);

  static {
    handlerTypes.put(Subaction_List.TOOLSELECT, SelectToolComponent.class);
    // Several subactions may share one class, as TOOLSELECT and TOOLSELECT___THEMES do here; each
    // request still gets its own new instance.
    handlerTypes.put(Subaction_List.TOOLSELECT___THEMES, SelectToolComponent.class);
    handlerTypes.put(Subaction_List.TOOLMEASURE, MeasureComponent.class);
    handlerTypes.put(Subaction_List.TOOLMARKUP, MarkupComponent.class);
    handlerTypes.put(Subaction_List.TOOLMEASUREPERPENDICULAR, MeasurePerpendicularComponent.class);
    handlerTypes.put(Subaction_List.TOOLMEASUREARCLENGTH, MeasureArclengthComponent.class);
    handlerTypes.put(Subaction_List.TOOLMAPTIP, MaptipMenuComponent.class);
    handlerTypes.put(Subaction_List.TOOLADDWMS, AddWmsToolForm.class);
    handlerTypes.put(Subaction_List.TOOLADDAGSREST, AddAgsRestToolForm.class);
    handlerTypes.put(Subaction_List.TOOLGEONISNETTRACE, GeoNisNetTraceGui.class);
    handlerTypes.put(Subaction_List.TOOLMAPOVERLAY, ToolMapOverlayComponent.class);
    handlerTypes.put(Subaction_List.TOOLRASTERINFO, RasterInfoComponent.class);
    handlerTypes.put(Subaction_List.CUSTOMINFO, CustomerInfoRequest.class);
    handlerTypes.put(Subaction_List.TOOLCOORDSEARCH, CoordSearchToolForm.class);
    handlerTypes.put(Subaction_List.SNAPGUI, SnapGuiComponentBuilder.class);
    // A second subaction mapped to the same builder, like the select pair above.
    handlerTypes.put(Subaction_List.SNAPGUI___SCRIPTAPI, SnapGuiComponentBuilder.class);
    handlerTypes.put(Subaction_List.TOOLUPLOADGEODATA, UploadGeodataToolComponent.class);
    handlerTypes.put(Subaction_List.TOOLEXTRACT, ExtractToolComponent.class);
    handlerTypes.put(Subaction_List.TOOLLABEL, ToolLabel.class);
    handlerTypes.put(Subaction_List.TOOLMULTIFEATURELABEL, ToolMultifeatureLabel.class);
    handlerTypes.put(Subaction_List.TOOLK_5_LABEL, ToolK5Results.class);
    handlerTypes.put(Subaction_List.TOOLPASSWORDCHANGE, PasswordChangeComponent.class);
    handlerTypes.put(Subaction_List.TOOLGEOTAGGEDIMAGES, GeotaggedImagesToolComponent.class);
    handlerTypes.put(Subaction_List.TOOLROUTING, RoutingToolComponent.class);
    handlerTypes.put(Subaction_List.TOOLNETTRACE, NettraceListComponent.class);
  }

  /**
   * Blocks instantiation, since the table is reached only through static methods.
   */
  private SubactionRegistry() {
  }

  static Set<Subaction_List> getSubactions() {
    // Returns the map's live key view rather than a copy; the shown caller only iterates it.
    return handlerTypes.keySet();
  }

  /**
   * Lets DynamicGuiPropertyHandler reject an unregistered subaction before calling getHandlerType,
   * which would return null for it.
   */
  static boolean containsSubaction(Subaction_List subaction) {
    return handlerTypes.containsKey(subaction);
  }

  public static Class<? extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler>> getHandlerType(Subaction_List subaction) {
    // Returns null for an unregistered subaction, and also for a null key, since EnumMap.get does
    // not throw on null.
    return handlerTypes.get(subaction);
  }

}

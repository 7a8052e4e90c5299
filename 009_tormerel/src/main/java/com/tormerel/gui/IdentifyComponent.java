/*
 * Builds the client-side Connectivity definition for one of two identify tools, chosen by the
 * request's subaction, and fills its "identifytheme" element with an XML tree of identifiable
 * layers. buildComponent builds the layer tree once and checks the caller's selected id against
 * it, then passes both to buildIdentifyTool or buildIdentifyThemesTool. Either builder may prepend
 * a "-1" multilayer record, serializes the tree into the element, and finally applies the checked
 * id as the selected value. Only the standard identify tool also reads project configuration for
 * preselection and display, applies basic-level restrictions and sets an init script.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.TOOL_IDENTIFY_LAYER_Config;
import com.tormerel.core.connectivity.ComponentFactory;
import com.tormerel.core.connectivity.ComponentType;
import com.tormerel.core.connectivity.Connectivity;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.functions.data.layer.user.UserPermissions;
import com.tormerel.gui.source.SelectionSource;
import com.tormerel.gui.util.DataGui;
import com.tormerel.gui.util.LayerRecordUtil;

/** Build an XML Connectivity representation of the Identify tools */
public class IdentifyComponent extends AbstractGuiComponent<GET_GUICOMPONENT_Client, SelectionSource> {

   @Override
   public Connectivity buildComponent(final GET_GUICOMPONENT_Client component,
         final SelectionSource source) {
      // The tree is built once per request and shared: the selection check below and the chosen
      // builder both use this same instance, and the builders change it by inserting records.
      final Data_GUI identifyLayers = DataGui.buildIdentifyLayerTree();
      // The check runs before either builder inserts the "-1" multilayer record, so the id is
      // matched only against the layers and groups as built here.
      final String selectedId = findSelectedId(component, identifyLayers, source);

      // Any subaction other than TOOLIDENTIFY___THEMES falls through to the standard identify
      // tool.
      if (component.getSubaction().equals(Subaction_List.TOOLIDENTIFY___THEMES)) {
         return buildIdentifyThemesTool(identifyLayers, selectedId);
      }
      return buildIdentifyTool(identifyLayers, selectedId);
   }

   /** Build connectivity definition for ToolIdentify */
   private static Connectivity buildIdentifyTool(
         final Data_GUI identifyLayers, final String selectedId) {
      final Connectivity conn = ComponentFactory.create(ComponentType.TOOL_IDENTIFY);
      final Object_GUI identifyTheme = getIdentifyTheme(conn);
      final TOOL_IDENTIFY_LAYER_Config layerConfig = AuthorizationContext.getInstance()
            .getProject().getConfig(TOOL_IDENTIFY_LAYER_Config.class);
      // Prefix of the after-deserialize script, which loads the ToolIdentify module before
      // initTool is called on it.
      String initialized = "jsx3.require('tools.ToolIdentify');";
      boolean useAllLayers = false;
      // When the layer collection filter is enabled, the element is switched to type "1" with XML
      // binding further down.
      final boolean boxExpanded = layerConfig
            .isFilter_Layercollection();

      // A multilayer entry is offered when more than one layer is identifiable, or for a single
      // layer if the user holds the IDENTIFY permission.
      if ((LayerRecordUtil.countLayers(identifyLayers) > 1)
            || hasIdentifyPermission()) {
         // add multiselect option
         final Record record = new Record();
         record.setJsxid("-1");
         record.setJsxtext("{TOOLIDENTIFY.MULTILAYER}");
         // Inserting at index 0 puts the entry first, so the get(0) call below refers to it.
         identifyLayers.getRecords().add(0, record);

         final boolean useAll = AuthorizationContext
               .getInstance().getProject().getConfig(DEFAULTS_WEBGIS_Config.class)
               .isUse_All_Layers();
         // With use_All_Layers set, the multilayer entry becomes the initial value and initTool
         // receives true as its first argument.
         if (useAll) {
            useAllLayers = true;
            // use multiselect immediately
            identifyTheme.getStrings().setJsxvalue(
                  identifyLayers.getRecords().get(0).getJsxid());
         }
      }

      // add all layers to idenify tree
      identifyTheme.getStrings().setJsxxml(identifyLayers.toXML());
      if (boxExpanded) {
         identifyTheme.getStrings().setJsxtype("1");
         identifyTheme.getVariants().setJsxxmlbind("1");
      }
      // when only one layer, preselect it
      if (LayerRecordUtil.countLayers(identifyLayers) == 1) {
         // With groups, the preselected value is the first child of the first top-level record;
         // without groups, it is the first top-level record itself.
         if (LayerRecordUtil.hasGroups(identifyLayers)) {
            identifyTheme.getStrings().setJsxvalue(
                  identifyLayers.getRecords().get(0).getRecords().get(0)
                        .getJsxid());
         }
         else {
            identifyTheme.getStrings().setJsxvalue(
                  identifyLayers.getRecords().get(0).getJsxid());
         }
      }

      // Changes conn only for the basic product level.
      applyBasicLevelRestrictions(conn);

      // The second initTool argument comes from isShow_Layercollection, not from the
      // Filter_Layercollection flag held in boxExpanded; e.g. useAllLayers true and show false
      // yield "jsx3.require('tools.ToolIdentify');tools.ToolIdentify.initTool( true, false );".
      setInitScript(AuthorizationContext.getInstance().getProject()
            .getConfig(TOOL_IDENTIFY_LAYER_Config.class).isShow_Layercollection(),
            initialized, useAllLayers, conn);

      // preselect the selected layer, overriding default or multiple selection
      if (null != selectedId) {
         // Set last, so a valid caller selection replaces the multilayer or single-layer
         // preselection made earlier.
         identifyTheme.getStrings().setJsxvalue(selectedId);
      }
      return conn;
   }

   /**
    * Because of the short-circuit ||, this is evaluated only when the tree holds at most one
    * layer.
    */
   private static boolean hasIdentifyPermission() {
      return UserPermissions
            .isAuthorized(EAuthorizableAction.IDENTIFY);
   }

   /** Build connectivity definition for ToolIdentifyThemes */
   private static Connectivity buildIdentifyThemesTool(
         final Data_GUI identifyLayers, final String selectedId) {
      final Connectivity conn = ComponentFactory
            .create(ComponentType.TOOL_IDENTIFY_THEMES);
      final Object_GUI identifyTheme = getIdentifyTheme(conn);

      // Uses the same multilayer rule as the standard tool, but no configuration sets the initial
      // value, and no init script or basic-level restrictions are applied.
      if ((LayerRecordUtil.countLayers(identifyLayers) > 1)
            || hasIdentifyPermission()) {
         // add multiselect option
         final Record record = new Record();
         record.setJsxid("-1");
         record.setJsxtext("{TOOLIDENTIFY.MULTILAYER}");
         identifyLayers.getRecords().add(0, record);
      }

      // add all layers to idenify tree
      identifyTheme.getStrings().setJsxxml(identifyLayers.toXML());

      if (null != selectedId) {
         identifyTheme.getStrings().setJsxvalue(selectedId);
      }
      return conn;
   }

   /**
    * Return the currently selected id if it is contained in the given layers,
    * otherwise null
    */
   private static String findSelectedId(
         final GET_GUICOMPONENT_Client component, Data_GUI identifyLayers,
         final SelectionSource source) {
      // A null id from the source is returned as is, without the membership check.
      String selectedId = source.getSelectedId(component);
      if (selectedId != null) {
         if (!isSelectedIdValid(identifyLayers, selectedId)) {
            // if the ID is not contained in the available set, set to null
            selectedId = null;
         }
      }
      return selectedId;
   }

   /**
    * Only two levels are searched: top-level records and their direct children. E.g. "7" matching
    * a child of the second top-level record gives true, while a match only on a grandchild gives
    * false.
    */
   private static boolean isSelectedIdValid(Data_GUI identifyLayers,
         String selectedId) {
      boolean found = false;
      for (final Record group : identifyLayers.getRecords()) {
         for (final Record layer : group.getRecords()) {
            if (selectedId.equals(layer.getJsxid())) {
               found = true;
               // This leaves only the inner loop, but found stays true through the remaining outer
               // iterations, so the result is still true.
               break;
            }
         }
         if (selectedId.equals(group.getJsxid())) {
            found = true;
            break;
         }
      }

      return found;
   }

   /** Find the gui element "identifytheme" */
   private static Object_GUI getIdentifyTheme(final Connectivity conn) {
      // All elements written by both builders are reached through this lookup.
      return conn.getObject("identifytheme");
   }

   /**
    * Set the script run after deserialization, which initializes the identify
    * tool
    */
   private static void setInitScript(
         boolean boxExpanded, String initialized, boolean useAllLayers,
         final Connectivity conn) {
      // The booleans are concatenated as the literals true or false, giving for example
      // "tools.ToolIdentify.initTool( false, true );" appended to the require prefix.
      String initScript = initialized + "tools.ToolIdentify.initTool( "
            + useAllLayers + ", " + boxExpanded + " );";
      ((Serialization_GUI) conn.getSerialization()).setOnAfterDeserialize(initScript);
   }

   /**
    * For the basic product level, hide the button block and the divider and
    * reduce the height of the identify form.
    */
   private static void applyBasicLevelRestrictions(final Connectivity conn) {
      final Product_Level_List productLevel = AuthorizationContext
            .getInstance().getProject().getProductLevel();

      // Any other product level, including null, returns without changes.
      if (productLevel != Product_Level_List.WEB_OFFICE___BASIC) {
         return;
      }
      final Object_GUI syn_button_blk = conn.getObject("syn_button_blk");
      final Object_GUI identifyDivider = conn.getObject("identify_divider");
      final Object_GUI form_identify = conn.getObject("form_identify");

      syn_button_blk.getStrings().setJsxdisplay("none");
      identifyDivider.getStrings().setJsxdisplay("none");
      form_identify.getVariants().setJsxheight("40");
   }
}

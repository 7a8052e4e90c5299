/*
 * Describes the identify tool for the GUI, based on the identify-layer configuration and the
 * layers the session can reach. `prepare` returns an empty get request, and `execute` builds the
 * tool from it. Building the tool copies the layer-collection and filter flags from the
 * configuration of the current project. It shows the multi-layer entry when the user may identify
 * on some allowed layer, and otherwise checks the layer tree in the named beans. The
 * identify-layers bean is declared as this processor's dependency.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolidentify;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Spatialsearch_Layer;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Spatialsearch_Layers;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolidentify;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_IDENTIFY_LAYER_Config;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IdentifyToolHandler implements QrProcessor {

   @Override
   public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
      Set<NamedBeanId> deps = new HashSet<>();
      deps.add(NamedBeanId.LAYERS_IDENTIFY);
      return deps;
   }

   public Type_Gui5_Get_Toolidentify createGetRequest(Gui5Page page, Type_Gui5_Qr userRequest, List<Type_Gui5_Named_Bean> namedBeans) {
      Type_Gui5_Get_Toolidentify tool = new Type_Gui5_Get_Toolidentify();
      return tool;
   }

   public Type_Gui5_Toolidentify buildToolidentify(Gui5Page page, Type_Gui5_Get_Toolidentify userRequest, List<Type_Gui5_Named_Bean> namedBeans) {

      Type_Gui5_Toolidentify tool = new Type_Gui5_Toolidentify();
      TOOL_IDENTIFY_LAYER_Config config = ProjectSession.getCurrent().getProject().getConfig(TOOL_IDENTIFY_LAYER_Config.class);

      boolean isLayercollection = config.isShow_Layercollection();
      boolean isShowMultiLayer = UserQueryLayer.hasAllowedLayerForAction(EAuthorizableAction.IDENTIFY);
      if (!isShowMultiLayer) {
         // Reached only when no allowed layer exists, so the scan starts from false.
         isShowMultiLayer = hasMultiLayers(namedBeans, isShowMultiLayer);
      }

      tool.setIs_Multilayerdialog_Enabled(isLayercollection);

      tool.setIs_Show_Multilayer_Entry(isShowMultiLayer);
      tool.setIs_Filter_Layercollection(config.isFilter_Layercollection());
      tool.getNamed_Beans().addAll(namedBeans);
      return tool;

   }

   /**
    * Scans the beans in order. A layer list with more than one top-level layer returns true at
    * once. A list with exactly one layer replaces the current result with that layer's nesting
    * check, so a later single-layer bean can overwrite an earlier result. Beans without layers
    * leave the starting flag unchanged.
    */
   public static boolean hasMultiLayers(List<Type_Gui5_Named_Bean> namedBeans, boolean hasMultiLayers) {
      for (Object bean : namedBeans) {
         if (bean instanceof Type_Gui5_Spatialsearch_Layers) {
            Type_Gui5_Spatialsearch_Layers beans = (Type_Gui5_Spatialsearch_Layers) bean;
            if (beans.getSpatialsearch_Layers() != null && beans.getSpatialsearch_Layers().size() > 1) {
               hasMultiLayers = true;
               break;
            } else if (beans.getSpatialsearch_Layers() != null && beans.getSpatialsearch_Layers().size() == 1) {
               hasMultiLayers = hasNestedLayers(beans.getSpatialsearch_Layers().get(0));
            }
         }
      }
      return hasMultiLayers;
   }

   /**
    * Descends while each level has exactly one child and returns true at the first level with two
    * or more children. A leaf or a missing child list gives false. For example, one layer whose
    * only child has two children gives true.
    */
   private static boolean hasNestedLayers(Type_Gui5_Spatialsearch_Layer layer) {
      if (layer.getSpatialsearch_Layers() != null && !layer.getSpatialsearch_Layers().isEmpty()) {
         if (layer.getSpatialsearch_Layers().size() > 1) {
            return true;
         } else {
            return hasNestedLayers(layer.getSpatialsearch_Layers().get(0));
         }
      }
      return false;
   }

   @Override
   public Type_Gui5_Qr execute(Gui5Page request, Type_Gui5_Qr overall, List namedBeans) {
      return buildToolidentify(request, (Type_Gui5_Get_Toolidentify) overall, namedBeans);
   }

   @Override
   public Type_Gui5_Qr prepare(Gui5Page request, Type_Gui5_Qr userRequest, List namedBeans) {
      return createGetRequest(request, userRequest, namedBeans);
   }
}

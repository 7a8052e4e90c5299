/*
 * Produces the dialog shown after a successful edit and attaches it to the edit response. run
 * resets the lookup and renders the EDIT_SUCCESS template. It then adjusts that one renderer in
 * three steps: the localized success label, the button grid for creations, and the external app
 * buttons. Only after these steps is the component converted to an element and embedded as the
 * response's GUI component.
 */
package com.tormerel.functions.impl.editing.render;

import com.tormerel.comm.beans.wocomm_cs.CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.Get_Guicomponent_Embed;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;
import com.tormerel.functions.impl.externalapp.ExternalappEditingFunction;

import java.util.List;

/**
 * Reports the success of an edit operation by producing the success dialog GUI component
 */
public class EditSuccessAction<Q extends Edit_Request, R extends Edit_Response, T extends ServiceType> extends EntryEditTask<Q, R, T> {

   /**
    * The same layout object is looked up by this key several times while sizing the dimensioning
    * buttons.
    */
   private static final String DIMENSIONING_BTN_LAYOUT_KEY = "dimensioning_btn_layout";

   public EditSuccessAction(EditAction subactionType, EditLayer<T> userLayer, Q request, R response, List<EditItem> entries) {
      super(subactionType, userLayer, request, response, entries);
   }

   @Override
   public void run() {
      resetLookup();
      ComponentRenderer surface = TibcoRenderer.render(DialogTemplate.EDIT_SUCCESS);

      setSuccessLabel(surface);
      setCreatedButtonLayout(surface);
      addSnapLayerButtons(surface);

      Get_Guicomponent_Embed guiComponent = new Get_Guicomponent_Embed();
      guiComponent.setAny(surface.toElement());
      // The rendered dialog is returned through the response object instead of as a return value,
      // since run returns nothing.
      getResponse().setGET_GUICOMPONENT(guiComponent);
   }

   private void setSuccessLabel(ComponentRenderer surface) {
      surface.findObject("lbl_success").getStrings()
         .setJsxtext(EditSuccessMessages.localizedSuccess(getSubactionType(), Language.getCurrent()));
   }

   private void addSnapLayerButtons(ComponentRenderer surface) {
      ExternalappEditingFunction externalAppFunction = getDataAccess().getExternalApp();
      if (externalAppFunction != null) {
         // A standalone external app splits the success button layout into two equal columns
         // ("*,*").
         if (externalAppFunction.isStandalone()) {
            surface.findObject("success_btn_layout").getStrings().setJsxcols("*,*");
         }

         // The button is configured only when the app allows an action for at least one of the
         // edited entries, and it is tied to the edit layer configuration's identifier.
         if (externalAppFunction.hasAllowedEditAction(getEntries())) {
            new ExternalAppEditAction(externalAppFunction, getDataAccess().getEditLayerConfig().getIdentifier(), getEntries()).configureButton(surface);
         }
      }
   }

   private void setCreatedButtonLayout(ComponentRenderer surface) {
      // Only creations change the layout; updates and other actions keep the template's button
      // grid.
      if (getSubactionType() != EditAction.CREATE) {
         return;
      }
      surface.findObject("btn_edit_created").getStrings().setJsxdisplay("");

      boolean useEditAfterCreate = isUseEditAfterCreate();
      // The second row holds the edit-after-create control: it is 30 high when that option is
      // active and collapses to 0 otherwise.
      String space = useEditAfterCreate ? "30" : "0";
      // With dimensioning and an external app, the grid is 120 high and btn_success is hidden, for
      // example rows "30,0,30,30" without edit-after-create. Without an app the first row
      // collapses instead, giving height 90 and rows "0,30,30,30" with edit-after-create.
      if (getDataAccess().isDimensioning()) {
         if (null != getDataAccess().getExternalApp()) {
            surface.findObject(DIMENSIONING_BTN_LAYOUT_KEY).getStrings().setJsxheight("120");
            surface.findObject(DIMENSIONING_BTN_LAYOUT_KEY).getStrings().setJsxrows("30," + space + ",30,30");
            surface.findObject("btn_success").getStrings().setJsxdisplay("none");
         } else {
            surface.findObject(DIMENSIONING_BTN_LAYOUT_KEY).getStrings().setJsxheight("90");
            surface.findObject(DIMENSIONING_BTN_LAYOUT_KEY).getStrings().setJsxrows("0," + space + ",30,30");
         }
      } else {
         // Outside dimensioning, only edit-after-create changes the grid, to height 60 with rows
         // "30,30,0,0"; otherwise the template is left as rendered.
         if (useEditAfterCreate) {
            surface.findObject(DIMENSIONING_BTN_LAYOUT_KEY).getStrings().setJsxheight("60");
            surface.findObject(DIMENSIONING_BTN_LAYOUT_KEY).getStrings().setJsxrows("30,30,0,0");
         }
      }
   }

   private boolean isUseEditAfterCreate() {
      boolean result = false;

      // A single creation reads its flag directly. A batch counts as true as soon as any created
      // feature has the flag, so the loop stops at the first hit. An empty batch or another
      // response type yields false.
      if (getResponse() instanceof CREATE_FEATURE_Client) {
         result = ((CREATE_FEATURE_Client) getResponse()).isUse_Edit_After_Create();
      } else if (getResponse() instanceof CREATE_FEATURES_Client) {
         for (CREATE_FEATURE_Client createResult : ((CREATE_FEATURES_Client) getResponse()).getCREATE_FEATURES()) {
            if (createResult.isUse_Edit_After_Create()) {
               result = createResult.isUse_Edit_After_Create();
               break;
            }
         }
      }

      return result;
   }
}

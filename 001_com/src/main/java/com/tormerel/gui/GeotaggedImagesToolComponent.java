/*
 * Builds the geotagged-image upload dialog from a template and adds one input block for each
 * upload-layer field that the project's upload config does not mark as geotagged. Each block is a
 * sub-template whose label, required marker, input name and input type are set from the field:
 * fields with a value list become select boxes fed with option XML, and other string fields get a
 * maximum length. Every block goes to hook-in slot 1 of the dialog, and when no field qualifies
 * that slot is given null. When the upload layer has a table-of-contents entry, its repmodel id is
 * written into the dialog's after-deserialize script.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_UPLOAD_GEOTAGGED_IMAGES_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.core.data.ValueList;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.data.fields.values.ValueLookupResult;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.gui.results.GuiResultsBuilder;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui5.b.tools.GeotaggedImageHandler;

import java.util.List;

/**
 * initializes the JavaScript-Tool.
 * 
 * 
 */
public class GeotaggedImagesToolComponent extends
        ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {	
  private static final long serialVersionUID = -5649230242469787274L;

  @Override
  public ComponentRenderer buildComponent( final GET_GUICOMPONENT_Client argumentObj,
          final DynamicGuiPropertyHandler context )
  {
    final Project project = ProjectSession.getCurrent().getProject();
    final ComponentRenderer renderer = TibcoRenderer
            .render( DialogTemplate.TOOL_GEOTAGGEDIMAGES );
    // generate component for upload layer
    boolean hasOptionalUploadFields = false;
    final EditLayer uploadLayer = ProjectSession.getCurrent()
            .getUploadLayer( EAuthorizableAction.DISPLAY );
    final TOOL_UPLOAD_GEOTAGGED_IMAGES_Config config = project
            .getConfig( TOOL_UPLOAD_GEOTAGGED_IMAGES_Config.class );
    for (final EditInputField field : (List<EditInputField>) uploadLayer.getEditFields()) {
      if (GeotaggedImageHandler.isGeotagged( field, config ))
        continue;
      hasOptionalUploadFields = true;
      // A null filter is passed, so the validation list is built without filtering; a void list
      // means the field gets a plain input instead of a select box.
      final ValueList values = field.buildValidation( (Filter2) null );
      final boolean hasValues = !Objects.isVoid( values );
      final ComponentRenderer optionalFieldRenderer = TibcoRenderer
              .render( DialogTemplate.TOOL_GEOTAGGEDIMAGES_FIELD );
      optionalFieldRenderer.findObject( "toolgeotaggedimages_field_label" )
              .getStrings().setJsxtext( field.getLabel() );
      final Object_GUI fieldInput = optionalFieldRenderer
              .findObject( "toolgeotaggedimages_field_id" );
      // Required fields are flagged on the input, and their mandatory marker is shown by clearing
      // its display string.
      if (field.isRequired()) {
        fieldInput.getVariants().setJsxrequired( "1" );
        optionalFieldRenderer.findObject( "toolgeotaggedimages_mandatory" )
                .getStrings().setJsxdisplay( "" );
      }
      // The input is named by the field identifier, which lets the submitted value be matched back
      // to that field.
      fieldInput.getStrings()
              .setJsxname( String.valueOf( field.getIdentifier() ) );
      fieldInput.getStrings().setSyn_Dependant( field.getLabel() );
      if (hasValues) {
        fieldInput.setType( "jsx3.gui.Select" );
        fieldInput.getStrings().setJsxtype( "1" );
        final Data_GUI selectData = GuiResultsBuilder.buildGuiOptions(
                new ValueLookupResult( "", values, "" ) );
        final String value = selectData.toXML();
        fieldInput.getStrings().setJsxxml( value );
      }
      else if (field.getGenericType() == EGenericType.STRING) {
        fieldInput.getVariants()
                .setJsxmaxlength( String.valueOf( field.getMaxLength() ) );
      }
      // A null default stays null instead of becoming the text "null", which String.valueOf would
      // produce.
      fieldInput.getStrings()
              .setJsxvalue( field.getDefaultValue() == null ? null : String.valueOf( field.getDefaultValue() ) );
      renderer.addHookin( 1, optionalFieldRenderer.getComponent() );
    }
    if (!hasOptionalUploadFields) {
      renderer.addHookin( 1, null );
    }
    // No map view (repmodel) of the upload layer means no repmodel id, and no script is set.
    final String repmodelId = uploadLayer.getTocEntry() == null
            ? null
            : (String) uploadLayer.getTocEntry().getConfig().getId_Repmodel();
    // Example: a repmodel id of r7 yields the script tools.ToolGeoTaggedImages.targetRepmodel =
    // 'r7'; with the id placed inside the single quotes as it is.
    if (null != repmodelId) {
      ((Serialization_GUI) renderer.getComponent()).setOnAfterDeserialize(
              "tools.ToolGeoTaggedImages.targetRepmodel = '" + repmodelId + "';" );
    }
    return renderer;
  }
}

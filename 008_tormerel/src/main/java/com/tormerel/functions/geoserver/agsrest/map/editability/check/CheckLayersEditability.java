/*
 * Asks the remote side whether the given editing layers can be edited, then writes one editability
 * status and the reported field details onto each layer. buildSubrequests packs the remote info of
 * every layer into one check subrequest, and processSubresponses reads the answer back by
 * position, so entry i of the answer belongs to element i of layers. The reported status can be
 * overridden locally for cached services, snapshot builds and license development mode before it
 * is stored on the layer. If the extension is missing, the constructor marks all layers not
 * editable right away.
 */
package com.tormerel.functions.geoserver.agsrest.map.editability.check;

import com.tormerel.comm.beans.ssc.Field_Info;
import com.tormerel.comm.beans.ssc.Type_Layer_Editability;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Check_Layers_Editability;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Check_Layers_Editability;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Workspace_Info;
import com.tormerel.comm.json.JsonFieldKeyValuesUtil;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.authorization.license.AuthorizationService;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.status.ReasonStatus;
import com.tormerel.functions.geoserver.agsrest.EditabilityConverter;
import com.tormerel.functions.geoserver.agsrest.editability.EditabilityInfo;
import com.tormerel.functions.geoserver.agsrest.fields.FieldColumn;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.MapContext;
import com.tormerel.functions.geoserver.agsrest.map.soe.editability.AbstractLayerRequest;
import com.tormerel.functions.geoserver.agsrest.operation.RequestOperation;
import com.tormerel.functions.geoserver.agsrest.u.SynsoeInstallChecker;
import com.tormerel.functions.impl.editing.data.context.EditingContext;
import com.tormerel.functions.impl.editing.data.fields.EditField;
import com.tormerel.functions.impl.editing.editability.EditabilityStatus;
import com.tormerel.functions.impl.editing.layers.EditingLayer;

import java.util.ArrayList;
import java.util.List;

public class CheckLayersEditability extends AbstractLayerRequest {

  private final boolean synsoeInstalled;
  private final List<EditingLayer> layers;

  public CheckLayersEditability(MapContext context, List<EditingLayer> layers) {
    super(context);
    // The install check runs once per request object; the result is kept so the constructor can
    // mark the layers before any subrequest is built.
    synsoeInstalled = SynsoeInstallChecker.isSynsoeInstalled(context);
    // The layers must be assigned before reportNotEditable runs on the next lines, because that
    // method iterates this list.
    this.layers = layers;
    if (!synsoeInstalled) {
      reportNotEditable(EditabilityStatus.NOT_EDITABLE_SYNSOE_NOT_INSTALLED, null);
    }
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests() {
    Type_Subrequest_Edit_Check_Layers_Editability edit_check_layers_editability =
        new Type_Subrequest_Edit_Check_Layers_Editability();
    // When the layer list is void, the subrequest is still sent, but it carries no layer infos.
    if (!Objects.isVoid(layers)) {
      for (EditingLayer layer : layers) {
        edit_check_layers_editability
            .getLayer_Info_Remotes()
            .add(toLayerInfoRemote(layer.getEditingContext()));
      }
    }
    return new Type_Subrequest_Ssc[] {edit_check_layers_editability};
  }

  @Override
  protected void processSubresponses(List<Type_Subresponse_Ssc> subresponses) {
    Type_Subresponse_Edit_Check_Layers_Editability response =
        findSubresponse(Type_Subresponse_Edit_Check_Layers_Editability.class, subresponses);
    // Any failure while validating marks every layer NOT_EDITABLE_ERROR and passes the throwable
    // on as the logged cause; the entries of a bad response are never read.
    try {
      validateSubresponse(response);
    } catch (Throwable e) {
      reportNotEditable(EditabilityStatus.NOT_EDITABLE_ERROR, e);
      // do not further try to interprete the response data
      return;
    }
    // The response list is matched to layers by index, in the order buildSubrequests added them;
    // the loop length is taken from the response, not from layers.
    for (int i = 0; i < response.getLayer_Editabilities().size(); i++) {
      Type_Layer_Editability layer_editability = response.getLayer_Editabilities().get(i);
      EditabilityStatus editabilityStatus =
          EditabilityConverter.toEditabilityStatus(layer_editability.getEditability());
      EditingLayer layer = layers.get(i);
      FeatureLayerRest layerRest = (FeatureLayerRest) layer.getLayer();

      // The overrides apply in a fixed order, and a cached service always wins. For example, a
      // reported NOT_EDITABLE_LICENSE on a cached service ends as NOT_EDITABLE_CACHE, and the
      // license check never runs.
      if (layerRest.getQueryableService() != null && layerRest.getQueryableService().isCached()) {
        editabilityStatus = EditabilityStatus.NOT_EDITABLE_CACHE;
      } else if (editabilityStatus == EditabilityStatus.NOT_EDITABLE_WORKSPACE
          && BuildInfo.isSnapshot()) {
        // in snapshot mode we ignore workspace hints
        // this is for development
        editabilityStatus = EditabilityStatus.EDITABLE;
      } else if (editabilityStatus == EditabilityStatus.NOT_EDITABLE_LICENSE) {
        // The authorization service is looked up only when the remote side reports a license
        // problem.
        AuthorizationService auth_service =
            (AuthorizationService)
                ApplicationContext.getInjector().getInstance(AuthorizationService.class);
        if (auth_service.getLicenseInfo().isDevelopmentMode()) {
          // in development mode we ignore license hints
          editabilityStatus = EditabilityStatus.EDITABLE;
        }
      }
      // Field infos are copied whatever the final status is, so non-editable layers still get
      // defaults and nullability.
      applyFieldInfos(layer_editability, layer, layerRest);
      // compute editing properties on the result from this runtime
      layerRest.setEditabilityInfo(new EditabilityInfo(editabilityStatus, layerRest, false));
      // Only layers that end up not EDITABLE are logged, one entry per layer, with hints from the
      // reported workspace info.
      if (editabilityStatus != EditabilityStatus.EDITABLE) {
        logLayerNotEditable(editabilityStatus, layerRest, layer_editability.getWorkspace_Info());
      }
    }
  }

  // transfers the reported field infos to the layer's columns and the editing context's fields
  public static void applyFieldInfos(
      Type_Layer_Editability epaper_layer_editability,
      EditingLayer layer,
      FeatureLayerRest layerRest) {
    // With no field infos reported, the columns and context fields keep their current settings.
    if (epaper_layer_editability.getFields_Infos() == null) {
      return;
    }
    EditingContext editingContext = layer.getEditingContext();
    for (Field_Info fieldInfo : epaper_layer_editability.getFields_Infos()) {
      // The field name is looked up separately in the layer columns and in the editing context, so
      // a field found in only one of them is updated only there.
      FieldColumn column = layerRest.getFieldColumn(fieldInfo.getField_Name());
      if (column != null) {
        // The default value arrives as a JSON string and is parsed into an object before it is
        // stored on the column.
        Object defaultValue = JsonFieldKeyValuesUtil.parseValue(fieldInfo.getDefault_Value());
        column.setDefaultValue(defaultValue);
        column.setNullable(fieldInfo.isNullable());
        // Boolean.FALSE.equals treats a null isEditable like true. A field is only ever marked not
        // editable here and never switched back to editable.
        if (Boolean.FALSE.equals(fieldInfo.isEditable())) {
          column.setNotEditableReason(
              "soe-editability request reported the field not to be editable. reasons for this may be editability of the fields feature-class, another reason may be that the field is a joined field");
        }
      }
      if (editingContext != null) {
        EditField editingContextField = editingContext.getField(fieldInfo.getField_Name());
        if (editingContextField != null) {
          editingContextField.setNullable(fieldInfo.isNullable());
          if (Boolean.FALSE.equals(fieldInfo.isEditable())) {
            editingContextField.setEditableStatus(
                new ReasonStatus(
                    false,
                    "soe-editability request reported the field not to be editable. reasons for this may be editability of the fields feature-class, another reason may be that the field is a joined field"));
          }
        }
      }
    }
  }

  @Override
  protected RequestOperation getOperationType() {
    return RequestOperation.CheckLayersEditability;
  }

  /**
   * Marks every layer with the same status and collects their names. The service identifier comes
   * from the first layer that has a queryable service, and a single combined message is logged
   * unless the status is silent.
   */
  private void reportNotEditable(EditabilityStatus status, Throwable cause) {
    if (Objects.isVoid(layers)) {
      return;
    }
    List<String> layerNames = new ArrayList<String>();
    String serviceIdentifier = null;
    for (EditingLayer layer : layers) {
      FeatureLayerRest layerRest = (FeatureLayerRest) layer.getLayer();
      layerRest.setEditabilityInfo(new EditabilityInfo(status, layerRest, false));
      layerNames.add(layerRest.getName());
      if (serviceIdentifier == null && layerRest.getQueryableService() != null) {
        serviceIdentifier = layerRest.getQueryableService().getIdentifier();
      }
    }
    if (!status.isSilent()) {
      new UncheckedException(
              buildNotEditableMessage(serviceIdentifier, status, layerNames),
              cause,
              LOG_ERROR_CODE.LAYER_NOT_EDITABLE)
          .log();
    }
  }

  /**
   * Example: with identifier svc and layers a and b, this gives "...for the 2 layers/tables of the
   * map service svc, due to this reason: <description> :: affected layers/tables: a, b". A null
   * identifier is printed as "null".
   */
  static String buildNotEditableMessage(
      String serviceIdentifier, EditabilityStatus status, List<String> layerNames) {
    return String.format(
        "no edit support provided for the %s layers/tables of the map service %s, due to this reason: %s :: affected layers/tables: %s",
        layerNames.size(),
        serviceIdentifier,
        status.getDescription(),
        String.join(", ", layerNames));
  }

  private static void logLayerNotEditable(
      EditabilityStatus status, FeatureLayerRest layerRest, Type_Workspace_Info workspaceInfo) {
    // The hint text combines the final status with the workspace info the remote side reported for
    // this layer.
    String hints =
        new WorkspaceMessageBuilder().withStatus(status).withWorkspaceInfo(workspaceInfo).build();
    new UncheckedException(
            String.format(
                "no edit support provided for the layer '%s': %s",
                layerRest.getName(), hints),
            null,
            LOG_ERROR_CODE.LAYER_NOT_EDITABLE)
        .log();
  }
}

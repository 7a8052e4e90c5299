/*
 * Turns a client create request into one or more feature edits for an edit layer, and after the
 * insert turns the edit results into the client's create result. prepareEdit must run first. It
 * records whether the layer config carries the join-fields warning and stores the built edits in
 * instance fields, and updateJoinedFields and buildCreateResponse both read these fields later.
 * Each requested geometry is parsed in one spatial reference for the whole batch and may be split
 * into two-vertex segments. Each piece becomes its own FeatureEdit, and every column of it is
 * range-checked. After the insert, results are matched to the built edits by position.
 */
package com.tormerel.functions.controller.create;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.wocomm_cs.CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.editing.EditProcessor;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.data.fields.InputFieldUtils;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.Validate;

/**
 * Base class for create feature operations regardless if EDIT_CREATE_FEATURE or EDIT_CREATE_FEATURES
 */
public abstract class AbstractEditCreate<Q extends Edit_Request, P extends Edit_Response> extends EditProcessor<Q, P> {
  private static final long serialVersionUID = 5429618958151431516L;

  /**
   * Set by prepareEdit from the layer config. When true, request parameters are neither read nor
   * validated, createForEdit gets null parameters, and updateJoinedFields later runs one extra
   * query per feature.
   */
  private boolean editingOnJoinFields;
  
  /**
   * Edits built by the most recent prepareEdit, in request order with split segments inline. Their
   * positions are matched against add results in updateJoinedFields and against the result index
   * in buildCreateResponse.
   */
  private List<FeatureEdit<?>> featureData;

  /**
   * Returns one query covering every built edit. A repeated call replaces both instance fields, so
   * results must be handled before the next prepare.
   */
  protected final UserLayerEditQuery<EditDimensionQuery> prepareEdit(EDIT_CREATE_FEATURES_Client request, EditLayer<?> editLayer) {
    EditDimensionQuery editDim = new EditDimensionQuery(editLayer);
    MapServiceContext<?> ctx = MapServiceContext.getCurrent();
    // Must be set before buildEditData runs, because that method reads it to decide whether
    // parameters are used.
    editingOnJoinFields = editLayer.getConfig().hasWarning(LOG_ERROR_CODE.EDITING_ON_JOIN_FIELDS);
    featureData = buildEditData(request, editLayer, ctx);
    return new UserLayerEditQuery<>(editDim, editLayer, featureData);
  }

  /**
   * Does nothing unless the join-fields flag is set. Otherwise it pairs the i-th built edit with
   * the i-th add result, so both counts must be equal. A mismatch makes Validate throw
   * IllegalArgumentException before any update is sent.
   */
  protected final void updateJoinedFields(List<EditItem> editResult, EditLayer<?> editLayer) {
    if (editingOnJoinFields) {
      final int numInserts = featureData.size();
      final int numAdds = editResult.size();

      Validate.isTrue(numInserts == numAdds, //
        "The joined fields cannot be updated because the "
          + "number if features to be inserted (%d) is not"
          + " equal to the number of features that acutually have been inserted (%d).", numInserts, numAdds);

      for (int i = 0; i < numInserts; ++i) {
        FeatureEdit<?> featEdit = featureData.get(i);
        // The update query covers just one field: the first key of this result's notification
        // values. An empty value map makes next() throw NoSuchElementException.
        String inputfieldName = editResult.get(i).getNotification().getValues().keySet().iterator().next();

        EditDimensionQuery updateDim = new EditDimensionQuery(editLayer, Collections.singletonList(inputfieldName));
        UserLayerEditQuery<EditDimensionQuery> updateQuery = //
          new UserLayerEditQuery<>(updateDim, editLayer, EditProcessorBase.wrapInList(featEdit));
        MapServiceContext<?> ctx = MapServiceContext.getCurrent();
        // The editor is resolved and queried once per feature, so n inserted features cause n
        // separate update queries.
        ctx.getExportService().resolveEditor(editLayer).queryFeatures(updateQuery, editLayer.getExternalApp());
      }
    }
  }
  
  /**
   * Only the first EditItem is read, giving one entry per Type_Edit_Result in that order. An empty
   * list gives overall success true with no entries. Overall success turns false only for a failed
   * result that carries an error, so a failure without an error object leaves it true.
   */
  protected final <T extends ServiceType> CREATE_FEATURES_Client buildCreateResponse(
    EditLayer<T> editLayer, List<EditItem> editItems) {
    
    final boolean synClient = ClientFacade.isSynservice();
    final boolean flexFlash = ClientFacade.isFlexFlash();
    
    CREATE_FEATURES_Client features = new CREATE_FEATURES_Client();
    
    features.setSuccess(true);
    if(!editItems.isEmpty()) {
      int index = 0;
      for(Type_Edit_Result result : editItems.get(0).getNotification().getResults()) {
        CREATE_FEATURE_Client feature = new CREATE_FEATURE_Client();

        // The object id and display name are filled only for flex/flash or syn service clients.
        // Featureid below is set for every client.
        if (result.getObjectId() != null && (flexFlash || synClient)) { 
          // The sublist starts at this result's index, clamped to the list size, so the lookup
          // reads the edit at the same position. For example, with 3 edits and index 1 it reads
          // edit 1. With index 5 the list is empty, the lookup fails and logs, and the object id
          // becomes the name.
          String displayValue = lookupDisplayValue(editLayer,
            featureData.subList(Math.min(index, featureData.size()), featureData.size()), String.valueOf(result.getObjectId()));
          feature.setObject_Id(String.valueOf(result.getObjectId()));
          feature.setObject_Name(displayValue);
        }
        
        feature.setSuccess(result.isSuccess());
        // Boolean.FALSE.equals treats a null success flag as not failed, so such a result never
        // sets an error message.
        if (Boolean.FALSE.equals(result.isSuccess())) {
          if (result.getError() != null) {
            feature.setError_Message(describeError(result.getError()));
            features.setSuccess(false); // set this globally first failure leads to complete failure result
          }
        }
        if (result.getObjectId() != null) {
          feature.setFeatureid(String.valueOf(result.getObjectId()));
        }
        feature.setUse_Edit_After_Create(isUseEditAfterCreate(editLayer));
        
        features.getCREATE_FEATURES().add(feature);
        index++;
      }
    }
    
    return features;
  }

  /**
   * Adds the code prefix only when a code exists: code 1000 with description "x" gives "Code:
   * 1000, x". A null description is appended as "null".
   */
  public static String describeError(Type_Error error) {
    String description = "";
    if (error.getCode() != null) {
      description += "Code: " + error.getCode() + ", ";
    }
    description += error.getDescription();
    return description;
  }

  private <T extends ServiceType> List<FeatureEdit<?>> buildEditData(EDIT_CREATE_FEATURES_Client features, EditLayer<?> editLayer, MapServiceContext<?> ctx) {
    List<FeatureEdit<?>> featureData = new ArrayList<>();
    Long epsgToUse = features.getEpsg_To_Use();
    // Resolved once and shared by every feature in the batch.
    ISpatialReference sref = resolveSpatialReference(ctx, epsgToUse);

    for (EDIT_CREATE_FEATURE_Client feature : features.getEDIT_CREATE_FEATURES()) {
      // Overwrites the request's geometry type with the layer's type before parsing, so the type
      // the client sent is not used.
      feature.getSELECTION().getGEOMETRY().setType(editLayer.getFeatureLayer().getGeometryType().getCommTypes());
      // Z, M and ID values are read from the request only when the layer reports complete values
      // for that axis.
      final IPointColl pointColl = PointColl.parseCommGeometry(feature.getSELECTION().getGEOMETRY(), //
        editLayer.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES, //
        editLayer.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES, //
        editLayer.getIDStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES, sref, RestContext.getInstance());

      List<PARAMETER_Client> pars = null;
      if (!editingOnJoinFields) {
        pars = feature.getPARAMETERS();
        // Validation runs against the layer named by the selection's layer id, which may differ
        // from editLayer. An unparseable id (null identifier) skips validation entirely.
        TextIdentifier identifier = IdentifierFactory.ofText(feature.getSELECTION().getLayerid());
        if (identifier != null) {
          validateParameters(pars, resolveEditLayer(identifier));
        }
      }

      List<IPointColl> pointList = new ArrayList<>();
      // With splitting on, a polyline of n vertices yields n-1 edits. All of them share the same
      // parameters and topology assignment.
      if (editLayer.getConfig().isMultiline_Split_On_Vertices()) {
        pointList.addAll(splitPolyline(pointColl));
      } else {
        pointList.add(pointColl);
      }

      for (IPointColl split : pointList) {
        FeatureEdit<?> featEdit = ApplicationLifecycle.getInjector().getInstance(EditorFactory.class) //
            .createForEdit(editLayer, true, pars, split, editLayer.getTopologyAssignment(feature), epsgToUse, EditAction.CREATE);
        featureData.add(featEdit);

        for (EditInputField col : featEdit.getColumns()) {
          checkRange(featEdit, col, editLayer, null);
        }
      }
    }

    return featureData;
  }

  /**
   * For CreateFeatureOperation instances, a user edit layer found for the identifier overrides the
   * config lookup. If neither is found, an UncheckedException with EDIT_LAYER_NOT_FOUND is thrown.
   */
  private EDITLAYER_Config resolveEditLayer(TextIdentifier identifier) {
    EDITLAYER_Config result = EditLayerAccess.findEditLayerConfig(identifier);
    if (this instanceof CreateFeatureOperation) {
      EditLayer<?> editLayer = EditLayerAccess.getUserEditLayer(identifier);
      if (editLayer != null) result = editLayer.getConfig();
    }
    if (result == null) throw new UncheckedException("edit layer " + identifier + " does not exist ", //
        null, CLIENT_ERROR_CODE.EDIT_LAYER_NOT_FOUND, identifier); 
    return result;
  }

  /**
   * An explicit EPSG code in the request wins; otherwise the context's primary spatial reference
   * is used.
   */
  private static ISpatialReference resolveSpatialReference(MapServiceContext<?> ctx, Long epsgToUse) {
    ISpatialReference sref;
    if (epsgToUse != null) {
      sref = SpatialReferences.fromWkid(epsgToUse.intValue());
    } else {
      sref = ctx.getPrimarySpatialReference();
    }
    return sref;
  }

  /**
   * Every parameter name must equal, case-sensitively, the input field name of some field returned
   * by InputFieldUtils.getAllInputFields. The first unknown name throws EDIT_FIELD_NOT_FOUND. A
   * layer without a field list rejects a non-empty parameter list by reporting its first name.
   */
  private static void validateParameters(List<PARAMETER_Client> pars, EDITLAYER_Config config) {
    if (null == config.getINPUTFIELDLIST() && !Objects.isVoid(pars)) {
      throw new UncheckedException("edit field named " + pars.get(0).getName() //
          + " does not exist on the layer " + config.getExtcallid(), //
          null, CLIENT_ERROR_CODE.EDIT_FIELD_NOT_FOUND, //
          config.getExtcallid(), pars.get(0).getName());
    }
    for (PARAMETER_Client param : pars) {
      boolean found = false;
      final String name = param.getName();
      for (INPUTFIELD_Config inputField : InputFieldUtils.getAllInputFields(config.getINPUTFIELDLIST())) {
        if (inputField.getInputfield().equals(name)) {
          found = true;
          break;
        }
      }
      if (!found) {
        throw new UncheckedException("edit field named " + name //
            + " does not exist on the layer " + config.getExtcallid(), //
            null, CLIENT_ERROR_CODE.EDIT_FIELD_NOT_FOUND, //
            config.getExtcallid(), name);
      }
    }
  }

  /**
   * The display value is taken from the first FeatureEdit of the given list, whatever fid is passed;
   * any failure is logged and fid is returned instead.
   */
  private static <T extends ServiceType> String lookupDisplayValue(EditLayer<T> editLayer, List<FeatureEdit<?>> featureData, String fid) {
    String displayValue = null;
    // A null display column name skips the lookup, so fid is returned.
    String displayColumnCfg = editLayer.getFeatureLayer().getDisplayColumn().getName();
    if (displayColumnCfg != null) {
      try {
        FeatureEdit<?> featureEdit = featureData.get(0);
        EditInputField displayCol = featureEdit.getField(displayColumnCfg);
        Object rawValue = featureEdit.getValue((DataColumn) displayCol);
        // With a domain, the raw value's string form is mapped to its label. Without one, a null
        // raw value throws inside the try and falls back to fid.
        if (displayCol.getDomain() != null) {
          displayValue = displayCol.getDomain().getLabel(String.valueOf(rawValue));
        } else {
          displayValue = rawValue.toString();
        }
      } catch (Exception e) {
        ThrowableUtil.create("No display value for feature ID " + fid, e, LOG_ERROR_CODE.FAILOVER).log();
      }
    }
    return Objects.isVoid(displayValue) ? fid : displayValue;
  }

  /**
   * Uses the layer config's flag, or the default of a fresh EDITLAYER_Config when there is no
   * config. It is then cleared unless the EDIT action is available on the layer.
   */
  private static <T extends ServiceType> boolean isUseEditAfterCreate(EditLayer<T> editLayer) {
    boolean useEditAfterCreate;
    if (editLayer.getConfig() != null) {
      useEditAfterCreate = editLayer.getConfig().isUse_Edit_After_Create();
    } else {
      useEditAfterCreate = new EDITLAYER_Config().isUse_Edit_After_Create();
    }
    useEditAfterCreate = useEditAfterCreate && editLayer.isActionAvailable(EditAction.EDIT);
    return useEditAfterCreate;
  }

  /**
   * Vertices A,B,C,D give segments A-B, B-C and C-D. A polyline with fewer than two vertices gives
   * an empty list and so no edit. Non-polyline geometry passes through unchanged.
   */
  private static List<IPointColl> splitPolyline(IPointColl pointColl) {
    List<IPointColl> result = new ArrayList<>();
    if (pointColl instanceof IPointCollPolyline) {
      Iterator<ICoordinate> vertIter = ((IPointCollPolyline) pointColl).getPointCollIterator();
      ICoordinate last = vertIter.hasNext() ? vertIter.next() : null;
      while (vertIter.hasNext()) {
        ICoordinate current = vertIter.next();
        IPointCollPolyline split = PointCollPolyline.singlepart(Arrays.asList(last, current), pointColl.getSpatialReference());
        result.add(split);
        last = current;
      }
    } else {
      result.add(pointColl); // pass through with single part
    }
    return result;
  }
  
}

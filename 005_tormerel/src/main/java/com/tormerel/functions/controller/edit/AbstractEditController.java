/*
 * Base for edit request controllers. process casts the incoming request to the controller's
 * request type and passes it to performEdit, which resets the shared EditSession, resolves the
 * editable layer from the request's selection and then calls the subclass's applyEdit. Static and
 * protected helpers serve subclasses: building a query for the features a selection names,
 * checking a numeric value against a range domain given directly or per subtype, joining matching
 * field identifiers, and finding a layer the current user may display. updateFtsIndex pushes edit
 * results into the full-text search index while the request context is set to quiet, then restores
 * the previous quiet flag.
 */
package com.tormerel.functions.controller.edit;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.recordsets.EditSession;
import com.tormerel.functions.geoserver.Column;
import com.tormerel.functions.geoserver.agsrest.domain.range.RangeDomain;
import com.tormerel.functions.geoserver.agsrest.domain.range.RangeDomainsBySubtype;
import com.tormerel.functions.geoserver.agsrest.layer.LayerMappingResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.editing.action.EditActionHolder;
import com.tormerel.functions.impl.editing.data.EditLayers;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.fields.meta.EditFieldMetadata;
import com.tormerel.functions.impl.editing.data.fields.value.EditFieldValue;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.record.EditRecord;
import com.tormerel.functions.impl.editing.data.record.InvalidEditValueException;
import com.tormerel.functions.impl.editing.query.EditingResultsQuery;
import com.tormerel.functions.impl.editing.query.layer.LayerEditingQuery;
import com.tormerel.functions.impl.fts.FtsLayers;
import com.tormerel.functions.impl.fts.admin.FtsAdminThread;
import com.tormerel.functions.impl.fts.settings.IndexSettings;
import com.tormerel.functions.impl.querying.AbstractQuery;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Range;

/**
 * Abstract base class for edit controllers.
 */
public abstract class AbstractEditController<Q extends Edit_Request, P extends Edit_Response>
        extends AbstractRequestController {

  private static final long serialVersionUID = -7267869484982124916L;

  /**
   * Placed only between identifiers by joinFieldIdentifiers.
   */
  private static final String SEPARATOR = ";";

  /**
   * The order is fixed: session reset, then layer resolution, then applyEdit. Subclasses may
   * override the first two steps but cannot reorder them.
   */
  public final void performEdit(Q request, RES_Client response) {
    prepareSession(EditSession.getInstance());
    EditableLayer<?> userLayerEdit = resolveUserLayer(request);
    applyEdit(request, response, userLayerEdit);
  }

  public abstract <T extends ServiceMarker> void applyEdit(Q request, RES_Client response,
          EditableLayer<T> userLayerEdit);

  protected void prepareSession(EditSession session) {
    session.reset(); // init Session
  }

  protected EditableLayer<?> resolveUserLayer(Q request) {
    EditableLayer<?> editableLayer;
    // A batch create request is resolved through the selection of its first create entry. An empty
    // create list makes get(0) throw IndexOutOfBoundsException.
    if (request instanceof EDIT_CREATE_FEATURES_Client) {
      // only the first record is looked at here to find the layer
      editableLayer = EditLayers.resolveLayer(LayerMappingResolver
              .resolve(((EDIT_CREATE_FEATURE_Client) ((EDIT_CREATE_FEATURES_Client) request)
                      .getEDIT_CREATE_FEATURES().get(0)).getSELECTION()));
    } else {
      editableLayer = EditLayers.resolveLayer(LayerMappingResolver.resolve(request.getSELECTION()));
    }
    return editableLayer;
  }

  /**
   * Writes the changes established through a delta into FTS-Index.
   * 
   * @param actionOnFeature
   *          The method considers action.getResult().getObjectIdMap().keySet(); the obtained key
   *          is the oid of the feature that will be handled by FtsAdminThread (to update the
   *          index).
   */
  protected void updateFtsIndex(EditableLayer<?> userLayerEdit,
          List<EditActionHolder> actionOnFeature) {
    // Returns before any ProgressLog is created, so an empty delta logs nothing.
    if (actionOnFeature == null || actionOnFeature.isEmpty()) {
      return;
    }
    ProgressLog progress = new ProgressLog("FTS-Index delta change", Logs.FTS_INDEX);
    RequestContext request = null;
    // Holds the flag the context had before, so the finally block can restore it.
    boolean wasQuiet = false; // the index update runs quietly
    try {
      request = RequestContext.getInstanceFromSession(); // can be null
      // The flag is changed only when a context exists, and the finally block checks the same
      // condition before restoring it.
      if (request != null) {
        wasQuiet = request.isQuiet();
        request.setQuiet(true);
      }
      // When full text search is disabled, only a progress message is recorded and no index is
      // touched.
      if (IndexSettings.isFtsEnabled()) {
        // global:
        String globalLayerName = FtsLayers.findGlobalLayerName(userLayerEdit.getServerLayer());
        // The same delta is applied separately to the global index layer and the thematic index
        // layer. A layer name that is not found is skipped.
        if (!Objects.isVoid(globalLayerName)) {
          applyDeltaToIndex(actionOnFeature, globalLayerName);
        }
        // thematic:
        String thematicLayerName = FtsLayers.findThematicLayerName(userLayerEdit.getServerLayer());
        if (!Objects.isVoid(thematicLayerName)) {
          applyDeltaToIndex(actionOnFeature, thematicLayerName);
        }
      } else {
        progress.addMessage(
                "No update to FTS-Index possible, because full text search is not configured in the application");
      }
    } catch (Exception e) {
      // Any failure is logged here as an FTS warning, including those thrown by applyDeltaToIndex.
      // It is not rethrown, so the edit itself is not undone. A failure on the global layer skips
      // the thematic layer.
      UncheckedException de = ThrowableUtil.createWithCode("Failed to perform a delta update on "
              + "the full-text search index upon record changes by webediting. (" //
              + "userLayerEdit='" + userLayerEdit.getIdentifier() + "'", e, LOG_ERROR_CODE.FTS_WARNING);
      de.log();
      progress.markFailed();
      progress.addMessage(de.getLocalizedMessage());
    } finally {
      // Runs on success and on failure, so the quiet flag and the progress log are always closed
      // out.
      if (request != null) {
        request.setQuiet(wasQuiet);
      }
      progress.finish();
    }
  }

  /**
   * Each key of a holder's object id map is parsed as an int. For example, keys "12" and "15"
   * under UPDATE lead to updateRecord(layerName, 12) and updateRecord(layerName, 15). A holder
   * without a result, a non-numeric key or an unlisted action throws, which stops the remaining
   * holders.
   */
  private static void applyDeltaToIndex(List<EditActionHolder> actionOnFeature,
          String layerName) {
    for (EditActionHolder holder : actionOnFeature) {
      if (holder.getResult() == null) {
        throw UncheckedException.ni("objectId not found in the resultOfEditAction");
      }
      for (String key : holder.getResult().getObjectIdMap().keySet()) {
        int objectId = Integer.parseInt(key);
        switch (holder.getEffectiveAction()) {
          // A deleted record is removed from the index. A created or updated record is re-indexed.
          case DELETE:
            FtsAdminThread.getInstance().removeRecord(layerName, objectId);
            break;
          case CREATE:
          case UPDATE:
            FtsAdminThread.getInstance().updateRecord(layerName, objectId);
            break;
          default:
            throw UncheckedException.ni("resultOfEditAction code could not be recognized");
        }
      }
    }
  }

  /**
   * Chooses a spatial query when the selection carries a geometry, otherwise a query by object
   * ids. Any feature ids are ignored when a geometry is present.
   */
  protected <T extends ServiceMarker> AbstractQuery<EditFieldValue> createFeatureQuery(
          EditableLayer<T> updateableLayer, SELECTION_Client selection) {
    // which case of query do we perform?
    final AbstractQuery<EditFieldValue> dataQuery;
    IPointColl geom = SelectionUtil.getGeometry(selection);
    String[] fids = SelectionUtil.getFeatureIds(selection);
    if (geom != null) {
      dataQuery = new EditingResultsQuery<>(updateableLayer);
    } else if (!Objects.isVoid(fids)) {
      List<String> oids = new ArrayList<>();
      for (String fid : fids) {
        // e.g. 'GEMEINDE_CRK_1000'
        String[] split = fid.split("_CRK_");
        String oid = split[split.length - 1];
        oids.add(oid);
      }
      dataQuery = new LayerEditingQuery(updateableLayer, oids);
    } else {
      // Reached when the selection has neither a geometry nor feature ids.
      throw ThrowableUtil.create("one of geometry or fidset must be set in a get feature request",
              null);
    }
    return dataQuery;
  }

  /**
   * Checks the given userLayer (id) against the group-project to find if the layer is allowed to
   * see.
   * <p>
   * The returned layer must have a {@link LAYER_Config} entry which connects the geo-server id with
   * the {@link ConfigurableUserLayer#getLayerConfig()}.
   * 
   * @throws UncheckedException
   *           When the layer is not found or not allowed to see.
   */
  public static ConfigurableUserLayer findAllowedLayer(TextIdentifier userServerLayerId) {
    // find the client-side config using the geo-server ID:
    LAYER_Config userClientConfig = GroupProjectSession.requireGroupProject().getClientConfig()
            .getLayersConfig().getLayerLookup().findByServerId(userServerLayerId);
    // Linear search over the layers the current user may display. The first layer whose
    // LAYER_Config equals the config found by server id is returned.
    ConfigurableUserLayer found = null;
    // does user see the layer?
    List<ConfigurableUserLayer> displayLayers = SessionUserResolver.getCurrentUserOrThrow()
            .getAuthorizedObjects(ConfigurableUserLayer.class, EAuthorizableAction.DISPLAY);
    for (ConfigurableUserLayer lay : displayLayers) {
      if (userClientConfig.equals(lay.getLayerConfig())) {
        found = lay;
        break;
      }
    }
    if (found != null) {
      return found;
    }
    // Thrown when none of the user's displayable layers carries the matching config.
    throw ThrowableUtil.create("user is not allowed to see the layer (" + userServerLayerId + ")",
            null);
  }

  /**
   * @return null when no fields are found for editableField, otherwise a semicolon-separated list
   *         of the identifiers of the found fields.
   */
  public static <T extends ServiceMarker> String joinFieldIdentifiers(EditableLayer<T> layer,
          EditableField<T> editableField, EditFieldMetadata metadata) {
    // Example: matching fields with identifiers A and B give "A;B". A null or empty match list
    // returns null rather than an empty string.
    List<EditableField<T>> matching = layer.findEqualFields(editableField, metadata);
    if (CollectionUtils.isNotEmpty(matching)) {
      StringBuilder sb = new StringBuilder();
      for (EditableField<T> match : matching) {
        // Skips the separator before the first identifier, so the result never starts with ";".
        if (sb.length() > 0) {
          sb.append(SEPARATOR);
        }
        sb.append(match.getIdentifier());
      }
      return sb.toString();
    }
    return null;
  }

  /**
   * No range or a null value passes without a check. A non-null value is read as a Number and
   * compared with Range.contains, which includes both bounds. For example, a range of 0 to 100
   * rejects 150 with INVALID_OUT_OF_RANGE, and the range text goes into the error.
   */
  protected static void checkRange(EditRecord<?> record, EditableField<?> editableField,
          EditableLayer<?> layer, List<String> identifiableFeaturesOIDs) {
    Range<Double> range = getRange(record, editableField, layer, identifiableFeaturesOIDs);
    if (range != null) {
      Object value = record.getValue(editableField);
      if (value != null) {
        boolean inRange = range.contains(((Number) value).doubleValue());
        if (!inRange) {
          throw new InvalidEditValueException(editableField, value,
                  CLIENT_ERROR_CODE.INVALID_OUT_OF_RANGE, range.toString());
        }
      }
    }
  }

  /**
   * A range domain set on the field itself takes precedence over any per-subtype domains.
   */
  private static Range<Double> getRange(EditRecord<?> record, EditableField<?> editableField,
          EditableLayer<?> layer, List<String> identifiableFeaturesOIDs) {
    RangeDomain domain = editableField.getRangeDomain();
    if (domain != null) {
      return domain.getRange();
    }
    return computeRangeFromField(record, editableField, layer, identifiableFeaturesOIDs);
  }

  /**
   * Finds the record's subtype and returns the range domain registered for it. The subtype is
   * taken from the record when it is set there. Otherwise it is read from the database, which is
   * only possible when object ids are given. Returns null when the field has no per-subtype
   * domains.
   */
  private static Range<Double> computeRangeFromField(EditRecord<?> record,
          EditableField<?> editableField, EditableLayer<?> layer,
          List<String> identifiableFeaturesOIDs) {
    RangeDomainsBySubtype rangeDomainsBySubtype = editableField.getRangeDomainsBySubtype();
    if (rangeDomainsBySubtype == null) {
      return null;
    }
    Column subTypeColumn = layer.getServerLayer()
            .getColumn(rangeDomainsBySubtype.getSubtypeField());
    // get the subtype
    String subtypeValue = null;
    EditableField<?> subtypeField = record.getField(rangeDomainsBySubtype.getSubtypeField());
    if (record.isSet(subtypeField.getName())) {
      // The stored code is turned into text and mapped to its domain value. Without a resolver for
      // the subtype column, the value stays null.
      String subtypeCode = String.valueOf(record.getValue(subtypeField));
      DomainValueResolver valueResolver = DomainValueResolver.forColumn(subTypeColumn);
      subtypeValue = valueResolver != null ? valueResolver.toValue(subtypeCode) : null;
    } else {
      // fallback: get the subtype from db,
      // possible only where oids are in the set:
      if (identifiableFeaturesOIDs != null && !identifiableFeaturesOIDs.isEmpty()) {
        try {
          // a query to the feature's layer to get the subtype-value
          LayerQueryResult query = new LayerQueryResult(layer.getServerLayer(),
                  layer.getQuerySettings(), identifiableFeaturesOIDs, false, subTypeColumn);
          // The query may cover several object ids, but only the first row's subtype value is
          // used.
          subtypeValue = String.valueOf(
                  layer.getServerLayer().query(query).firstRow().getValue(subTypeColumn));
        } catch (Exception e) {
          // The original exception is logged here because the exception thrown next does not carry
          // it as a cause.
          ErrorLogger.log(e);
          throw ThrowableUtil.create(
                  "Failed to retrieve the record with " //
                          + "oid '" + identifiableFeaturesOIDs + "' " //
                          + "to get the suptype value (field '" + rangeDomainsBySubtype.getSubtypeField()
                  + "') " + "for checking the range ",
                  null);
        }
      }
    }
    // String.valueOf turns a subtype that was never found into the text "null", which then serves
    // as the lookup key.
    String subTypeValueStr = String.valueOf(subtypeValue);
    RangeDomain domain = rangeDomainsBySubtype.getDomain(subTypeValueStr);
    return domain.getRange();
  }

  /**
   * Returns a new mutable list holding just the given record.
   */
  public static List<EditRecord<?>> wrapInList(EditRecord<?> editRecord) {
    List<EditRecord<?>> list = new ArrayList<>();
    list.add(editRecord);
    return list;
  }

  @Override
  public void process(Request request, RES_Client response) {
    // The unchecked cast is only checked against the erased bound Edit_Request.
    performEdit((Q) request, response);
  }

}

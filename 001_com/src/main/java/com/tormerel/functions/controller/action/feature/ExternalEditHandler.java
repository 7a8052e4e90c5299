/*
 * Carries out an external request that creates, edits or deletes features on one edit layer, which
 * is picked by its external call id from the layers the current user may display. Every action is
 * first validated: the edit key field, the key value, the geometry and fields tied to topology
 * assignment. Actions are then grouped by kind, and existing features are looked up by key value
 * so their counts can be checked. A request with one action runs through that action's own
 * controller and returns a map center; a larger request goes out as one apply-edits call and
 * reports one result location per feature. Outcomes go into the passed REST_Client, controller
 * responses into the RES_Client, rejection text into the StringBuilder, and user messages into the
 * session StatusTracker.
 */
package com.tormerel.functions.controller.action.feature;

import com.tormerel.comm.beans.wocomm_cs.APPLY_EDITS_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.DELETE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_APPLY_EDITS_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_DELETE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_EDIT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.ExtEditAction;
import com.tormerel.comm.beans.wocomm_cs.ExtEditForRest;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATION_Client;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Success_Multiedit_List;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_FIELD_Config;
import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_LAYERS_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.DataIterators;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.create.SingleEditCreate;
import com.tormerel.functions.controller.e.delete.DeleteFeatureController;
import com.tormerel.functions.controller.edit.update.EditFeatureUpdateController;
import com.tormerel.functions.controller.editing.applyedits.ApplyEditsAction;
import com.tormerel.functions.filter.ImageDimensions;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.discretescale.ScaleUtil;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.EditFilterQuery;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.querying.descriptions.FeatureEditQuery;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.region.SymbolKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.MutablePair;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Holds only static methods and no fields that change, so all state for one request travels
 * through the parameters: the request bean, the two response beans and the shared error builder.
 */
public class ExternalEditHandler {

    /**
     * Minimum number of parsed points for a polyline geometry; parseGeometry uses 1 for geometry
     * types that are neither polylines nor polygons.
     */
    private static final int POLYLINE_MIN_POINTS = 2;
    /**
     * Minimum number of parsed points for a polygon geometry. For example, a polygon that parses
     * to 2 points is rejected with EXTCALL_INVALID_GEOMETRY.
     */
    private static final int POLYGON_MIN_POINTS = 3;

    /**
     * Suffix that ends every rejection text, so each line written to the error builder shows that
     * the request was dropped.
     */
    private static final String IGNORING_EDIT_MESSAGE = "ignoring external edit";

    /**
     * Takes two arguments: the key field name and the bracketed, comma-joined list of key values
     * whose lookup query returned no result.
     */
    private static final String QUERY_FAILED_FORMAT =
            "could not query features from mapservice to validate featurecount for given editkeyfield '%s' and editkeyvalue '%s', " +
            IGNORING_EDIT_MESSAGE + ".";

    /**
     * Takes five arguments in order: the found count, the key field, the bracketed key value list,
     * the expected state (such as "no feature" or "exactly 2 features") and the operation name.
     */
    private static final String INVALID_FEATURE_COUNT_FORMAT = "invalid featurecount (%s) for given editkeyfield (%s) and editkeyvalue " + "(%s), %s with such an ID must be available previous to a %s operation, " + IGNORING_EDIT_MESSAGE + ".";

    /**
     * Not meant to be instantiated; callers use handleExternalEdit directly.
     */
    private ExternalEditHandler() {
    }

    /**
     * Entry point. Returns null whenever the request is rejected, and also after a batch of
     * several actions, which yields result locations instead of a center; only the single-action
     * paths return a center.
     */
    public static Center handleExternalEdit(ExtEditForRest extEditForRest, ImageDimensions imageSize2, REST_Client ad, RES_Client adr, StringBuilder errorBuilder) {
        // Cleared first so that each early return below reports failure; only the single-action
        // paths and a fully successful batch set it to true.
        ad.setSuccess(false);
        // The layer id in the request's selection is matched against each layer's configured
        // external call id, not against an internal layer id.
        EditLayer<?> targetLayer = resolveEditLayer(extEditForRest.getSELECTION().getLayerid(), errorBuilder);
        if (targetLayer == null) {
            return null;
        }

        // All actions are checked before any is applied, so one invalid action rejects the whole
        // request and nothing gets written.
        if (!validateEditKey(extEditForRest, targetLayer, errorBuilder)) {
            return null;
        }

        Center result = applyEdits(extEditForRest, imageSize2, ad, adr, targetLayer, errorBuilder);
        return result;
    }

    /**
     * A key field is optional, but if one is named it must resolve to a column of the layer. A
     * null or empty name passes this first check, and validateActions then decides per action
     * whether a key field was needed.
     */
    private static boolean validateEditKey(ExtEditForRest extEditForRest, EditLayer<?> editlayer, StringBuilder errorBuilder) {
        String keyfield = extEditForRest.getKeyfield();
        DataColumn editkeyfield = resolveColumn(keyfield, editlayer);
        if (!Objects.isVoid(keyfield) && editkeyfield == null) {
            // Null only reaches this text when isVoid treats some non-null names as void;
            // otherwise the name is shown as given.
            String keyfieldDisplay = keyfield != null ? keyfield : "'undefined'";
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_SEARCHFIELD_UNRESOLVABLE, keyfield);
            logRejection(errorBuilder, "editkeyfield '" + keyfieldDisplay + "' was provided but is not resolvable from editlayer '" + extEditForRest.getSELECTION().getLayerid() + "', " + IGNORING_EDIT_MESSAGE);
            return false;
        }

        // The input field may be null, for example when no key field was given; validateActions
        // then skips the topology check on the key field.
        EditInputField<?> field = editlayer.getEditFieldByName(keyfield);
        TOPOLOGY_ASSIGNMENT_LAYERS_Config topologyConfig = getTopologyLayers(editlayer);
        if (!validateActions(extEditForRest, editlayer, errorBuilder, keyfield, editkeyfield, field, topologyConfig)) return false;
        return true;
    }

    /**
     * Walks the actions in request order and returns false at the first one that fails, so the
     * user message and error text describe only that action.
     */
    private static boolean validateActions(ExtEditForRest extEditForRest, EditLayer<?> editlayer, StringBuilder errorBuilder,
            String keyfield, DataColumn editkeyfield, EditInputField<?> field, TOPOLOGY_ASSIGNMENT_LAYERS_Config topologyConfig) {
        for (ExtEditAction ae : extEditForRest.getExtEditActions()) {
            EditAction editAction = parseEditAction(ae.getAction(), errorBuilder);
            // parseEditAction has already set the user message and error text, so the loop just
            // stops.
            if (editAction == null) return false;

            // A create writes the key value into the key field (see buildCreateRequest), so a key
            // field that a topology assignment refers to is refused for creates.
            if (topologyConfig != null && field != null && field.getConfig() != null) {
                if (EditAction.CREATE.equals(editAction)) {
                    List<TOPOLOGY_ASSIGNMENT_FIELD_Config> refs = field.getConfig().getReferers(TOPOLOGY_ASSIGNMENT_FIELD_Config.class);
                    if (refs != null && !refs.isEmpty()) {
                        return rejectTopologyField(errorBuilder, keyfield, editlayer.getDisplayName());
                    }
                }
            }

            // Edit and delete find their target feature through the key field, so for them an
            // unresolved key field is fatal; a create can go ahead without one.
            if ((editAction != EditAction.CREATE) && (editkeyfield == null)) {
                String keyfieldDisplay = keyfield != null ? keyfield : "'undefined'";
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_SEARCHFIELD_UNRESOLVABLE, keyfield);
                logRejection(errorBuilder, "editkeyfield '" + keyfieldDisplay + "' is required but was not resolvable from editlayer '" + extEditForRest.getSELECTION().getLayerid() + "', " + IGNORING_EDIT_MESSAGE);
                return false;
            }

            // Edit and delete always need a key value. A create needs one only when the key field
            // is a resolved column other than the primary column; for example, a create with the
            // primary column as key field and no key value passes.
            if (Objects.isVoid(ae.getKeyvalue()) &&
                    ((editAction != EditAction.CREATE) || isNonPrimaryKeyField(editlayer, editkeyfield))) {
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_EDIT_ATTRIBUTES, keyfield);
                logRejection(errorBuilder, "editkeyvalue is missing but required" + describePostfix(ae) + ", " + IGNORING_EDIT_MESSAGE);
                return false;
            }

            // The geometry is parsed here only to validate it; the parsed points are dropped and
            // parsed again when the requests are built.
            Pair<Boolean, IPointColl> geomResult = parseGeometry(editlayer, editAction, ae.getNew_Geometry(), errorBuilder);
            if (!Boolean.TRUE.equals(geomResult.getKey())) return false;

            // For edits and creates, any parameter that names a field referenced by a topology
            // assignment rejects the request; deletes are not checked because buildDeleteRequest
            // sends no parameters.
            if (topologyConfig != null &&
                    (EditAction.EDIT.equals(editAction) || EditAction.CREATE.equals(editAction))) {
                for (PARAMETER_Client param : ae.getPARAMETERS()) {
                    EditInputField<?> paramField = editlayer.getEditFieldByName(param.getName());
                    List<TOPOLOGY_ASSIGNMENT_FIELD_Config> refs = (paramField != null && paramField.getConfig() != null) ? paramField.getConfig().getReferers(TOPOLOGY_ASSIGNMENT_FIELD_Config.class) : null;
                    if (refs != null && !refs.isEmpty()) {
                        return rejectTopologyField(errorBuilder, param.getName(), editlayer.getDisplayName());
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns null when the layer has no edit layer config or that config has no topology
     * assignment layers, and then all topology checks are skipped.
     */
    private static TOPOLOGY_ASSIGNMENT_LAYERS_Config getTopologyLayers(EditLayer<?> editlayer) {
        TOPOLOGY_ASSIGNMENT_LAYERS_Config topologyConfig = null;
        EDITLAYER_Config editConfig = editlayer.getConfig4();
        if (editConfig != null) {
            topologyConfig = editConfig.getTOPOLOGY_ASSIGNMENT_LAYERS();
        }
        return topologyConfig;
    }

    /**
     * Always returns false, so callers can return its result directly as the validation outcome.
     */
    private static boolean rejectTopologyField(StringBuilder errorBuilder, String keyfield, String editlayerDisplayName) {
        StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.FIELD_ASSIGNED_TO_TOPOLOGY, keyfield, editlayerDisplayName);
        logRejection(errorBuilder, "editkeyfield: '" + keyfield + "' was provided but is referenced as a SynTopology field in the project configuration. This is not allowed, please choose a different Field or change the configuration.");
        return false;
    }

    /**
     * True only for a resolved key field that differs from the layer's primary column; a null key
     * field gives false. This decides whether creates need a key value and whether they need an
     * existence lookup.
     */
    private static boolean isNonPrimaryKeyField(EditLayer<?> editLayer, DataColumn editkeyfield) {
        if (editkeyfield != null && !editLayer.getPrimaryColumn().equals(editkeyfield)) {
            return true;
        }
        return false;
    }

    /**
     * Adds the parameter postfix of an action to its error text so a failing action can be told
     * apart from others in a multi-action request; it is empty when no postfix was given.
     */
    private static String describePostfix(ExtEditAction ae) {
        if (Objects.isVoid(ae.getParamPostfix())) {
            return "";
        } else {
            return " (for edit action with postfix '" + ae.getParamPostfix() + "')";
        }
    }

    /**
     * Sorts the actions into three parallel lists, so that createActions.get(i) belongs to
     * createKeyvalues.get(i), and likewise for edits and deletes. It then looks up existing
     * features per kind, checks the counts and either applies the single action or sends the
     * batch.
     */
    private static Center applyEdits(ExtEditForRest extEditForRest, ImageDimensions imageSize2, REST_Client ad, RES_Client adr, EditLayer<?> targetLayer, StringBuilder errorBuilder) {
        List<ExtEditAction> createActions = new ArrayList<>();
        List<ExtEditAction> editActions = new ArrayList<>();
        List<ExtEditAction> deleteActions = new ArrayList<>();

        List<String> createKeyvalues = new ArrayList<>();
        List<String> editKeyvalues = new ArrayList<>();
        List<String> deleteKeyvalues = new ArrayList<>();

        for (ExtEditAction ae : extEditForRest.getExtEditActions()) {
            // Validation has already made sure each action name resolves to CREATE, EDIT or
            // DELETE, so the default branch is not reached for validated input.
            EditAction editAction = EditAction.fromName(ae.getAction());
            switch (editAction) {
                case CREATE:
                    createActions.add(ae);
                    createKeyvalues.add(ae.getKeyvalue());
                    break;
                case EDIT:
                    editActions.add(ae);
                    editKeyvalues.add(ae.getKeyvalue());
                    break;
                case DELETE:
                    deleteActions.add(ae);
                    deleteKeyvalues.add(ae.getKeyvalue());
                    break;
                default:
                    throw ThrowableUtil.create("unexpected enum value for the EEditAction type: " +
                            "'" + editAction + "' is not supported.");
            }

        }

        // Resolved again the same way as in validation, so it has the same result for the same
        // layer.
        String keyfield = extEditForRest.getKeyfield();
        DataColumn editkeyfield = resolveColumn(keyfield, targetLayer);
        ServiceQueries<?> serviceQueries = FeatureLayerResolver.getFeatureServiceOf(targetLayer);

        // Creates are looked up only when the key field is a non-primary column; with the primary
        // column or no key field, the cursor stays empty and creates are not checked for existing
        // features.
        Map<String, MutablePair<String, Integer>> createCountsByKeyValue = new HashMap<>();
        Cursor createRecords = DataIterators.empty();
        if (!createKeyvalues.isEmpty() && isNonPrimaryKeyField(targetLayer, editkeyfield)) {
            createRecords = collectKeyIndex(targetLayer, errorBuilder, createKeyvalues, keyfield, editkeyfield, serviceQueries, createCountsByKeyValue);
        }

        // The maps are filled by collectKeyIndex and later let applyBatchEdits find, for each key
        // value, the matching feature id and how many features matched.
        Map<String, MutablePair<String, Integer>> editCountsByKeyValue = new HashMap<>();
        Cursor editRecords = DataIterators.empty();
        if (!editKeyvalues.isEmpty()) {
            editRecords = collectKeyIndex(targetLayer, errorBuilder, editKeyvalues, keyfield, editkeyfield, serviceQueries, editCountsByKeyValue);
        }

        Map<String, MutablePair<String, Integer>> deleteCountsByKeyValue = new HashMap<>();
        Cursor deleteRecords = DataIterators.empty();
        if (!deleteKeyvalues.isEmpty()) {
            deleteRecords = collectKeyIndex(targetLayer, errorBuilder, deleteKeyvalues, keyfield, editkeyfield, serviceQueries, deleteCountsByKeyValue);
        }

        // A null cursor means the lookup query gave no result. queryFeatures has already logged
        // it, so the whole request is marked as an error without applying anything.
        if (createRecords == null || editRecords == null || deleteRecords == null) {
            ad.setSuccess_Multiedit(Success_Multiedit_List.ERROR);
            return null;
        }

        // True rejects the whole request. A batch in which only some kinds failed still continues,
        // and applyBatchEdits then handles each key value on its own.
        boolean allFailed = checkFeatureCounts(extEditForRest, errorBuilder, editActions, deleteActions, createKeyvalues, editKeyvalues, deleteKeyvalues, keyfield, createRecords, editRecords, deleteRecords);

        if (allFailed) {
            ad.setSuccess_Multiedit(Success_Multiedit_List.ERROR);
            return null;
        }

        // A single action goes through its own controller with its key value and, for edit and
        // delete, the identifier of the lookup cursor's current record as the feature id.
        if (extEditForRest.getExtEditActions().size() == 1) {
            Center result = null;
            ExtEditAction singleEditAction = extEditForRest.getExtEditActions().get(0);
            switch (EditAction.fromName(singleEditAction.getAction())) {
                case CREATE:
                    result = applySingleCreate(singleEditAction, imageSize2, ad, adr, targetLayer, editkeyfield, createKeyvalues.get(0), serviceQueries);
                    break;
                case EDIT:
                    result = applySingleEdit(singleEditAction, imageSize2, ad, adr, targetLayer, keyfield, editkeyfield, editKeyvalues.get(0), editRecords.getCurrent().getIdentifier());
                    break;
                case DELETE:
                    result = applySingleDelete(imageSize2, ad, adr, targetLayer, keyfield, deleteKeyvalues.get(0), deleteRecords.getCurrent().getIdentifier());
                    break;
                default:
                    break;
            }
            return result;
        } else {
            // The batch path writes its result locations and multi-edit status into ad and has no
            // single center to return.
            applyBatchEdits(ad, adr, targetLayer, keyfield, editkeyfield, createActions, editActions, deleteActions, createKeyvalues, editKeyvalues, editCountsByKeyValue,
                    deleteKeyvalues, deleteCountsByKeyValue, createCountsByKeyValue, serviceQueries);
            return null;
        }
    }

    /**
     * Returns true if the create, edit and delete checks all failed, or if the single action of a
     * one-action request failed its check.
     */
    private static boolean checkFeatureCounts(ExtEditForRest extEditForRest, StringBuilder errorBuilder, List<ExtEditAction> editActions, List<ExtEditAction> deleteActions,
            List<String> createKeyvalues, List<String> editKeyvalues, List<String> deleteKeyvalues, String keyfield, Cursor createRecords, Cursor editRecords, Cursor deleteRecords) {
        boolean createFailed = false;
        boolean editFailed = false;
        boolean deleteFailed = false;
        // Skipping checks is honoured only for batches; a request with one action is always
        // checked, even when skipChecks is true.
        boolean skipChecks = Boolean.TRUE.equals(extEditForRest.isSkipChecks()) && (extEditForRest.getExtEditActions().size() > 1);
        int createRecordCount = createRecords.size2();
        // For creates, any existing feature with one of the key values fails the whole create
        // group. For example, creates for keys a and b while one feature with key b exists gives a
        // count of 1 and createFailed.
        if (!skipChecks && !createKeyvalues.isEmpty() && createRecordCount > 0) {
            String editkeyvalueString = createKeyvalues.stream().collect(Collectors.joining(",", "[", "]"));
            String errorMessage = String.format(INVALID_FEATURE_COUNT_FORMAT, createRecordCount, keyfield, editkeyvalueString, "no feature", "create");
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_CREATE_NOT_POSSIBLE, editkeyvalueString);
            logRejection(errorBuilder, errorMessage);
            createFailed = true;
        }

        int editRecordCount = editRecords.size2();
        int editExpectedCount = editActions.size();
        // The total number of records must equal the number of edit actions. For example, edits
        // for a and b where a matches two features and b none give 2 == 2 and pass here;
        // applyBatchEdits then rejects both keys one by one.
        if (!skipChecks && !editKeyvalues.isEmpty() && (editRecordCount != editExpectedCount)) {
            String editkeyvalueString = editKeyvalues.stream().collect(Collectors.joining(",", "[", "]"));
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_EDIT_NOT_POSSIBLE, editkeyvalueString);
            String errorMessage = String.format(INVALID_FEATURE_COUNT_FORMAT, editRecordCount, keyfield, editkeyvalueString, "exactly " + editExpectedCount + " features", "edit");
            logRejection(errorBuilder, errorMessage);
            editFailed = true;
        }

        int deleteRecordCount = deleteRecords.size2();
        int deleteExpectedCount = deleteActions.size();
        // Same total-count rule as for edits, applied to the delete group with its own user
        // message code.
        if (!skipChecks && !deleteKeyvalues.isEmpty() && (deleteRecordCount != deleteExpectedCount)) {
            String editkeyvalueString = deleteKeyvalues.stream().collect(Collectors.joining(",", "[", "]"));
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_DELETE_NOT_POSSIBLE, editkeyvalueString);
            String errorMessage = String.format(INVALID_FEATURE_COUNT_FORMAT, deleteRecordCount, keyfield, editkeyvalueString, "exactly " + deleteExpectedCount + " features", "delete");
            logRejection(errorBuilder, errorMessage);
            deleteFailed = true;
        }
        // A category with no keyvalues never sets its failure flag. So for a batch this returns
        // true only when create, edit and delete were all requested and all three were rejected.
        // A one-action request returns true as soon as its check failed.
        if ((createFailed && editFailed && deleteFailed)
                || (extEditForRest.getExtEditActions().size() == 1 && (createFailed || editFailed || deleteFailed))) {
            return true;
        }
        return false;
    }

    // Fills the map with each lower-cased keyvalue -> (id of the matching feature, number of matching features).
    private static Cursor collectKeyIndex(EditLayer<?> targetLayer, StringBuilder errorBuilder, List<String> keyvalues, String keyfield, DataColumn editkeyfield,
            ServiceQueries<?> serviceQueries, Map<String, MutablePair<String, Integer>> countsByKeyvalueUpperCase) {
        // A failed query is passed on as null so that applyEdits can mark the request as an error.
        Cursor records = queryFeatures(targetLayer, errorBuilder, keyvalues, keyfield, editkeyfield, serviceQueries);
        if (records == null) return records;
        // Reset so that the scan below starts at the first record, not wherever the query left the
        // cursor.
        records.reset();
        // Seeding each requested key value with ("", 0) makes key values without any matching
        // feature show a count of 0 instead of missing. Values that differ only in case share one
        // entry.
        for (String keyvalue : keyvalues) {
            countsByKeyvalueUpperCase.put(keyvalue.toLowerCase(), MutablePair.of("", 0));
        }
        DataColumn adrPrimaryColumn = records.getTable().getPrimaryColumn();
        // A do-while reads the current record before advancing; getCurrent can be null, for
        // example when the query found nothing, and such a record is skipped.
        do {
            DataRow dataRecord = records.getCurrent();
            if (dataRecord != null) {
                String keyvalue;
                // Rows from a MapServiceQuery give the key column's original value instead of
                // getValue, and that value is then lower-cased like the seeded keys.
                if (dataRecord instanceof MapServiceQuery) {
                    keyvalue = String.valueOf(((MapServiceQuery) dataRecord).getOriginalValue(editkeyfield)).toLowerCase();
                } else {
                    keyvalue = String.valueOf(dataRecord.getValue(editkeyfield)).toLowerCase();
                }
                // The count goes up by one per matching record, while the left side is overwritten
                // with the primary value of the latest match. For example, key "a" matched by
                // features 7 and 9 ends as ("9", 2), so the id is only meaningful when the count
                // is 1.
                Integer previousCount = countsByKeyvalueUpperCase.containsKey(keyvalue) ? countsByKeyvalueUpperCase.get(keyvalue).getRight() : Integer.valueOf(0);
                Integer newCount = previousCount.intValue() + 1;
                MutablePair<String, Integer> pairs = countsByKeyvalueUpperCase.get(keyvalue);
                pairs.setLeft(String.valueOf(dataRecord.getValue(adrPrimaryColumn)));
                pairs.setRight(newCount);
            }
        } while (records.next2());
        return records;
    }

    /**
     * Length unit of the display manager, used by each center calculation in this class.
     */
    private static LengthUnit defaultUnit() {
        return DisplayManager.getInstance().getLengthUnit2();
    }

    /**
     * Sends one IN query for all values on the given column, combined with the layer's filter for
     * editing. The cursor is returned only when the result map holds an entry for this query;
     * otherwise the failure goes into the error builder, a client-log warning and a user message,
     * and null is returned.
     */
    private static Cursor queryFeatures(EditLayer<?> targetLayer, StringBuilder errorBuilder, List<String> keyvalues, String keyfield, DataColumn editkeyfield,
            ServiceQueries<?> serviceQueries) {
        Cursor records;
        EditFilterQuery query = new EditFilterQuery(targetLayer, targetLayer.combineWith(
                new ConditionFilter(CompChoice.inCondition(editkeyfield, keyvalues.toArray(new String[0]))), FilterScope.FILTERING_WHEN_EDITING));
        Map<EditFilterQuery, Cursor> result = serviceQueries.queryFeatures(FeatureEditQuery.ofSingle(query));
        if (result.containsKey(query)) {
            records = result.get(query);
        } else {
            String editkeyvalueString = keyvalues.stream().collect(Collectors.joining(",", "[", "]"));
            String errorMessage = String.format(QUERY_FAILED_FORMAT, keyfield, editkeyvalueString);
            logRejection(errorBuilder, errorMessage);
            ThrowableUtil.logWarning(Logs.CLIENT, errorMessage, null);
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_NOT_ALL_OBJECTS_FOUND, editkeyvalueString);
            return null;
        }
        return records;
    }

    /**
     * Returns null for a null name, and also when getColumn throws an UncheckedException, which
     * goes to ErrorHandler2; an unknown column therefore reads as unresolved instead of ending the
     * request with an exception.
     */
    private static DataColumn resolveColumn(String columnName, EditLayer<?> targetLayer) {
        try {
            if (columnName == null) return null;
            return targetLayer.getColumn(columnName);
        } catch (UncheckedException e) {
            ErrorHandler2.handleThrowable(e);
            return null;
        }
    }

    /**
     * Returns null for an empty name, a name that does not resolve, and an action other than
     * CREATE, EDIT or DELETE; each case sets a user message and appends error text first.
     */
    private static EditAction parseEditAction(String editAction, StringBuilder errorBuilder) {
        EditAction ea = null;
        if (!Objects.isVoid(editAction)) {
            ea = EditAction.fromName(editAction);
            if (ea == null) {
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_EDITACTION, editAction);
                logRejection(errorBuilder, "editaction unresolvable from value specified (" + editAction + "), " + IGNORING_EDIT_MESSAGE);
            } else if ((ea != EditAction.CREATE) && (ea != EditAction.EDIT) && (ea != EditAction.DELETE)) {
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_EDITACTION, editAction);
                logRejection(errorBuilder, "unhandled edit action (" + editAction + ") for external edit, " + IGNORING_EDIT_MESSAGE);
                return null;
            }
        } else {
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_NO_EDITACTION);
            logRejection(errorBuilder, "no editaction specified in external edit request, " + IGNORING_EDIT_MESSAGE);
        }
        return ea;
    }

    /**
     * The pair's key says whether the geometry is acceptable, and its value holds the parsed
     * points, or null when no geometry was sent or it was rejected.
     */
    private static Pair<Boolean, IPointColl> parseGeometry(EditLayer<?> targetLayer, EditAction editAction, GEOMETRY new_Geometry, StringBuilder errorBuilder) {
        boolean resultSuccess = true;
        IPointColl pc = null;
        if ((new_Geometry != null) && (new_Geometry.getGeometry() != null)) {
            MapServiceContext mapServiceContext = MapServiceContext.getCurrent();
            // The geometry type comes from the layer, not from the client, and is written into the
            // request's GEOMETRY object before parsing, so that object is changed by this call.
            SymbolKind adrtype = targetLayer.getFeatureLayer().getGeometryType();
            new_Geometry.setType(adrtype.getCommTypes());
            // Z, M and ID values are read only when the layer reports complete values on that
            // axis; the primary spatial reference of the current map service context is used.
            pc = PointColl.parseCommGeometry(new_Geometry, targetLayer.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
                    targetLayer.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
                    targetLayer.getIDStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES, mapServiceContext.getPrimarySpatialReference(), RestContext.getInstance());
            int pointCount = pc.getPointCount();
            int minPointCount = 1;
            if (adrtype == SymbolKind.POLYGON) {
                minPointCount = POLYGON_MIN_POINTS;
            } else if (adrtype == SymbolKind.POLYLINE) {
                minPointCount = POLYLINE_MIN_POINTS;
            }
            if (pointCount < minPointCount) {
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_GEOMETRY, pointCount);
                logRejection(errorBuilder, "invalid pointcount (" + pointCount + ") parsed from geometry (" + new_Geometry.getGeometry() + "), " + IGNORING_EDIT_MESSAGE);
                pc = null;
                resultSuccess = false;
            }
        } else if ((editAction == EditAction.CREATE) || (editAction != EditAction.DELETE && !EditabilityRegistry.isAttributesChangeable(targetLayer))) {
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_NO_GEOMETRY);
            logRejection(errorBuilder, "geometry required but not specified in the request, " + IGNORING_EDIT_MESSAGE);
            resultSuccess = false;
        }
        return Pair.of(resultSuccess, pc);
    }

    /**
     * Each rejection adds one line, such as "HandlerRest, no editaction specified in external edit
     * request, ignoring external edit..." followed by the line separator, so several rejections
     * pile up in the same builder.
     */
    private static void logRejection(StringBuilder errorBuilder, String logMessage) {
        errorBuilder.append("HandlerRest, ").append(logMessage).append("...").append(FileUtil.LINE_SEPARATOR);
    }

    /**
     * Builds one combined apply-edits request from the actions that pass their per-key checks,
     * sends it, and merges the server results with locally refused actions into the result
     * locations and an overall status on ad.
     */
    private static Center applyBatchEdits(REST_Client ad, RES_Client adr, EditLayer<?> targetLayer, String keyfield, DataColumn editkeyfield,
            List<ExtEditAction> createActions, List<ExtEditAction> editActions, List<ExtEditAction> deleteActions,
            List<String> createKeyvalues, List<String> editKeyvalues, Map<String, MutablePair<String, Integer>> editCountsByKeyvalueUpperCase,
            List<String> deleteKeyvalues, Map<String, MutablePair<String, Integer>> deleteCountsByKeyvalueUpperCase, Map<String, MutablePair<String, Integer>> createCountsByKeyvalueUpperCase,
            ServiceQueries<?> serviceQueries) {
        EDIT_APPLY_EDITS_FEATURES_Client editApplyEdits = new EDIT_APPLY_EDITS_FEATURES_Client();

        SELECTION_Client editSelection = new SELECTION_Client();
        editSelection.setLayerid(layerIdOf(targetLayer));
        editApplyEdits.setSELECTION(editSelection);

        Map<String, String> createFails = new HashMap<>();
        // A create with a null key value is always queued. One with a key value is queued when its
        // key has no lookup entry or a count of 0; because the lookup runs only for non-primary
        // key fields, the map is otherwise empty and every create is queued.
        for (int i = 0; i < createActions.size(); i++) {
            String keyvalue = createKeyvalues.get(i);
            if (keyvalue != null) {
                if (!createCountsByKeyvalueUpperCase.containsKey(keyvalue.toLowerCase()) || createCountsByKeyvalueUpperCase.get(keyvalue.toLowerCase()).getRight() == 0) {
                    editApplyEdits.getEDIT_CREATE_FEATURES().add(buildCreateRequest(createActions.get(i), targetLayer, editkeyfield, createKeyvalues.get(i)));
                } else {
                    createFails.put(keyvalue, "Element cannot be created, because element with the keyValue " + keyvalue + " already exists.");
                }

            } else {
                editApplyEdits.getEDIT_CREATE_FEATURES().add(buildCreateRequest(createActions.get(i), targetLayer, editkeyfield, createKeyvalues.get(i)));
            }
        }
        Map<String, String> editFails = new HashMap<>();
        // An edit is queued only when exactly one feature matched its key, using that feature's id
        // from the lookup. Any other count becomes a local failure keyed by the original key
        // value, so repeated key values keep only one failure entry.
        for (int i = 0; i < editActions.size(); i++) {
            String keyvalue = editKeyvalues.get(i);

            MutablePair<String, Integer> records = editCountsByKeyvalueUpperCase.get(keyvalue.toLowerCase());
            Integer recordCount = records.getRight();
            if (recordCount == 1) {
                editApplyEdits.getEDIT_EDIT_FEATURES().add(buildEditRequest(editActions.get(i), targetLayer, editkeyfield, records.getLeft()));
            } else {
                editFails.put(keyvalue, "Element with the keyvalue " + keyvalue + " cannot be updated, because " + recordCount + " element exist instead of exactly one.");
            }
        }
        Map<String, String> deleteFails = new HashMap<>();
        // Deletes follow the same exactly-one rule as edits, using the ids and counts from the
        // delete lookup.
        for (int i = 0; i < deleteActions.size(); i++) {
            String keyvalue = deleteKeyvalues.get(i);

            MutablePair<String, Integer> records = deleteCountsByKeyvalueUpperCase.get(keyvalue.toLowerCase());
            Integer recordCount = records.getRight();
            if (recordCount == 1) {
                editApplyEdits.getEDIT_DELETE_FEATURES().add(buildDeleteRequest(targetLayer, records.getLeft()));
            } else {
                deleteFails.put(keyvalue, "Element with the keyvalue " + keyvalue + " cannot be deleted, because " + recordCount + " element exist instead of exactly one.");
            }
        }
        // The apply-edits controller runs only when at least one request was queued; otherwise adr
        // keeps whatever response it already held.
        if (!editApplyEdits.getEDIT_CREATE_FEATURES().isEmpty() || !editApplyEdits.getEDIT_DELETE_FEATURES().isEmpty() || !editApplyEdits.getEDIT_EDIT_FEATURES().isEmpty()) {
            new ApplyEditsAction().handle(editApplyEdits, adr);
        }

        // Server results for each kind are added first and its locally refused actions after them,
        // so each requested action appears at most once in the locations.
        FEATURE_LOCATIONS_Client featureLocations = newFeatureLocations(keyfield);
        int successCount = 0;
        int failCount = 0;
        APPLY_EDITS_FEATURES_Client responde = adr.getAPPLY_EDITS_FEATURES();
        if ((responde != null) && (responde.getCREATE_FEATURES() != null)) {
            Map<String, String> objectIdsToKeyvalues = Collections.emptyMap();
            // Created features can be tied back to their key values only when a key field was
            // resolved; otherwise their location value stays null.
            if (editkeyfield != null) {
                objectIdsToKeyvalues = mapCreatedKeys(targetLayer, keyfield, serviceQueries, responde, editkeyfield);
            }
            for (CREATE_FEATURE_Client createFeature : responde.getCREATE_FEATURES()) {
                featureLocations.getFEATURE_LOCATIONS().add(buildFeatureLocation(null, EditAction.CREATE, keyfield, objectIdsToKeyvalues.get(createFeature.getObject_Id()), createFeature.getError_Message(), createFeature.getObject_Id(), createFeature.isSuccess()));
                if (Boolean.TRUE.equals(createFeature.isSuccess())) {
                    successCount++;
                } else {
                    failCount++;
                }
            }

        }
        for (Entry<String, String> fails : createFails.entrySet()) {
            featureLocations.getFEATURE_LOCATIONS()
                    .add(buildFeatureLocation(null, EditAction.CREATE, keyfield, fails.getKey(),
                            fails.getValue(), null, Boolean.valueOf(false)));
            failCount++;
        }
        if ((responde != null) && (responde.getEDIT_FEATURES() != null)) {
            // The server reports only a feature id, so the key value is found by scanning the edit
            // lookup for the entry whose stored id matches. That key is the lower-cased form, and
            // "" is used when no entry matches.
            for (int i = 0; i < responde.getEDIT_FEATURES().size(); i++) {
                EDIT_FEATURE_Client editFeature = responde.getEDIT_FEATURES().get(i);
                String editkeyvalue = "";
                for (Entry<String, MutablePair<String, Integer>> key : editCountsByKeyvalueUpperCase.entrySet()) {
                    if (editFeature.getFeatureid().equals(key.getValue().getLeft())) {
                        editkeyvalue = key.getKey();
                    }
                }
                featureLocations.getFEATURE_LOCATIONS().add(buildFeatureLocation(null, EditAction.EDIT, keyfield, editkeyvalue, editFeature.getError_Message(), editFeature.getFeatureid(), editFeature.isSuccess()));
                if (Boolean.TRUE.equals(editFeature.isSuccess())) {
                    successCount++;
                } else {
                    failCount++;
                }
            }
        }
        for (Entry<String, String> fails : editFails.entrySet()) {
            featureLocations.getFEATURE_LOCATIONS()
                    .add(buildFeatureLocation(null, EditAction.EDIT, keyfield, fails.getKey(),
                            fails.getValue(), null, Boolean.valueOf(false)));
            failCount++;
        }
        if ((responde != null) && responde.getDELETE_FEATURES() != null) {
            for (int i = 0; i < responde.getDELETE_FEATURES().size(); i++) {
                DELETE_FEATURE_Client deleteFeature = responde.getDELETE_FEATURES().get(i);
                String deletekeyvalue = "";
                // Same reverse lookup as for edits, using the delete lookup's stored ids.
                for (Entry<String, MutablePair<String, Integer>> key : deleteCountsByKeyvalueUpperCase.entrySet()) {
                    if (deleteFeature.getFeatureid().equals(key.getValue().getLeft())) {
                        deletekeyvalue = key.getKey();
                    }
                }
                featureLocations.getFEATURE_LOCATIONS().add(buildFeatureLocation(null, EditAction.DELETE, keyfield, deletekeyvalue, deleteFeature.getError_Message(), deleteFeature.getFeatureid(), deleteFeature.isSuccess()));
                if (Boolean.TRUE.equals(deleteFeature.isSuccess())) {
                    successCount++;
                } else {
                    failCount++;
                }
            }
        }
        for (Entry<String, String> fails : deleteFails.entrySet()) {
            featureLocations.getFEATURE_LOCATIONS()
                    .add(buildFeatureLocation(null, EditAction.DELETE, keyfield, fails.getKey(),
                            fails.getValue(), null, Boolean.valueOf(false)));
            failCount++;
        }
        // For example, 3 successes and 1 failure give PARTIAL___SUCCESS and ad's success flag
        // stays false; NO___SUCCESS is used whenever nothing succeeded, even when nothing failed
        // either.
        Success_Multiedit_List successList = Success_Multiedit_List.NO___SUCCESS;
        if (successCount > 0) {
            if (failCount > 0) {
                successList = Success_Multiedit_List.PARTIAL___SUCCESS;
            } else {
                successList = Success_Multiedit_List.SUCCESS;
                ad.setSuccess(true);
            }
        }
        ad.setSuccess_Multiedit(successList);
        ad.setFEATURE_LOCATIONS(featureLocations);
        return null;
    }

    /**
     * Collects the non-blank object ids of created features, queries them through the primary
     * column, and maps each lower-cased primary value to the lower-cased key field value. A failed
     * query gives an empty map; its error text goes into a new builder and is not added to the
     * caller's, though the user message and warning are still set.
     */
    private static Map<String, String> mapCreatedKeys(EditLayer<?> targetLayer, String keyfield, ServiceQueries<?> serviceQueries,
                                                      APPLY_EDITS_FEATURES_Client responde, DataColumn editkeyfield) {
        Map<String, String> objectIdsToKeyvalues = new HashMap<>();
        List<String> createSucceededObjIds = new ArrayList<>();
        for (CREATE_FEATURE_Client createFeature : responde.getCREATE_FEATURES()) {
            if(StringUtils.isNotBlank(createFeature.getObject_Id())){
                createSucceededObjIds.add(createFeature.getObject_Id());
            }
        }
        Cursor queriedRecords = queryFeatures(targetLayer, new StringBuilder(), createSucceededObjIds, keyfield, targetLayer.getPrimaryColumn(), serviceQueries);
        if (queriedRecords == null) return objectIdsToKeyvalues;
        do {
            DataRow dataRecord = queriedRecords.getCurrent();
            if (dataRecord != null) {
                objectIdsToKeyvalues.put(String.valueOf(dataRecord.getValue(targetLayer.getPrimaryColumn())).toLowerCase(),
                        String.valueOf(dataRecord.getValue(editkeyfield)).toLowerCase());
            }

        } while (queriedRecords.next2());
        return objectIdsToKeyvalues;
    }


    /**
     * Deletes the feature with the given id through DeleteFeatureController, then reports one
     * location that carries the center computed for that id, with the message and success left
     * null.
     */
    private static Center applySingleDelete(ImageDimensions imageSize2, REST_Client ad, RES_Client adr, EditLayer<?> targetLayer, String keyfield, String keyvalue,
            String featureId) {
        EDIT_DELETE_FEATURE_Client deleteFeature = buildDeleteRequest(targetLayer, featureId);
        new DeleteFeatureController().handle(deleteFeature, adr);

        Center result = computeCenter(targetLayer, Collections.singletonList(featureId), imageSize2.getWidth2(), imageSize2.getHeight2(), defaultUnit());
        // Success is true only when the delete response exists and reports success as
        // Boolean.TRUE.
        ad.setSuccess(isSuccessful(adr.getDELETE_FEATURE()));

        FEATURE_LOCATIONS_Client resutLocation = newFeatureLocations(keyfield);
        resutLocation.getFEATURE_LOCATIONS().add(
                buildFeatureLocation(result, EditAction.DELETE, keyfield, keyvalue, null, featureId, null));

        ad.setFEATURE_LOCATIONS(resutLocation);
        return result;
    }

    /**
     * The delete selection names only the layer id and the feature id.
     */
    private static EDIT_DELETE_FEATURE_Client buildDeleteRequest(EditLayer<?> targetLayer, String featureId) {
        EDIT_DELETE_FEATURE_Client deleteFeature = new EDIT_DELETE_FEATURE_Client();
        SELECTION_Client deleteSelection = new SELECTION_Client();
        deleteSelection.setLayerid(layerIdOf(targetLayer));
        deleteSelection.setFidset(featureId);

        deleteFeature.setSELECTION(deleteSelection);
        return deleteFeature;
    }

    /**
     * Applies one edit through EditFeatureUpdateController to the feature found by the key lookup,
     * then reports the center for that feature and one location for it.
     */
    private static Center applySingleEdit(ExtEditAction ae, ImageDimensions imageSize2, REST_Client ad, RES_Client adr, EditLayer<?> targetLayer, String keyfield, DataColumn editkeyfield, String keyvalue, String featureId) {
        EDIT_EDIT_FEATURE_Client editEditFeature = buildEditRequest(ae, targetLayer, editkeyfield, featureId);
        new EditFeatureUpdateController().handle(editEditFeature, adr);

        Center result = computeCenter(targetLayer, Collections.singletonList(featureId), imageSize2.getWidth2(), imageSize2.getHeight2(), defaultUnit());
        ad.setSuccess(isSuccessful(adr.getEDIT_FEATURE()));

        FEATURE_LOCATIONS_Client resutLocation = newFeatureLocations(keyfield);
        resutLocation.getFEATURE_LOCATIONS().add(
                buildFeatureLocation(result, EditAction.EDIT, keyfield, keyvalue, null, featureId, null));
        ad.setFEATURE_LOCATIONS(resutLocation);
        return result;
    }

    /**
     * The geometry is parsed again with a throwaway builder because validation has already
     * reported any rejection. Points, when present, are sent as a full coordinate string.
     */
    private static EDIT_EDIT_FEATURE_Client buildEditRequest(ExtEditAction ae, EditLayer<?> targetLayer, DataColumn editkeyfield, String featureId) {
        EDIT_EDIT_FEATURE_Client editEditFeature = new EDIT_EDIT_FEATURE_Client();
        SELECTION_Client editSelection = new SELECTION_Client();
        editSelection.setLayerid(layerIdOf(targetLayer));
        IPointColl pc = parseGeometry(targetLayer, EditAction.EDIT, ae.getNew_Geometry(), new StringBuilder("dummy")).getValue();
        if (pc != null) {
            GEOMETRY commGeometry = new GEOMETRY();
            commGeometry.setGeometry(pc.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
            editSelection.setGEOMETRY(commGeometry);
        }
        editSelection.setFidset(featureId);
        editEditFeature.setSELECTION(editSelection);
        // Parameters are copied into new PARAMETER_Client objects, except any whose name equals
        // the key field name ignoring case, so an edit cannot change the key value.
        if ((ae.getPARAMETERS() != null) && !ae.getPARAMETERS().isEmpty()) {
            for (PARAMETER_Client param : ae.getPARAMETERS()) {
                if (editkeyfield != null) {
                    if (editkeyfield.getName().equalsIgnoreCase(param.getName())) {
                        ThrowableUtil.logWarning(Logs.CLIENT, "ignoring external value for field (" +
                                editkeyfield.getName() + ") because this field is being used as editkeyfield", null);
                        continue;
                    }
                }
                PARAMETER_Client newParam = new PARAMETER_Client();
                newParam.setName(param.getName());
                newParam.setValue(param.getValue());
                editEditFeature.getPARAMETERS().add(newParam);
            }
        }
        return editEditFeature;
    }

    /**
     * Creates the feature through SingleEditCreate. On failure it returns null and sets no
     * locations; on success it reports the center for the new object id and one location under the
     * key field column's own name.
     */
    private static Center applySingleCreate(ExtEditAction ae, ImageDimensions imageSize2, REST_Client ad, RES_Client adr, EditLayer<?> targetLayer,
                                            DataColumn editkeyfield, String keyvalue, ServiceQueries<?> serviceQueries) {
        EDIT_CREATE_FEATURE_Client createFeature = buildCreateRequest(ae, targetLayer, editkeyfield, keyvalue);
        new SingleEditCreate().handle(createFeature, adr);

        Center result = null;
        CREATE_FEATURE_Client rad = adr.getCREATE_FEATURE();
        boolean success = isSuccessful(rad);
        ad.setSuccess(success);
        if (success) {
            String objectId = rad.getObject_Id();
            // With a key field the new feature is queried by its key value; without one, by its
            // object id through the primary column.
            if (editkeyfield != null) {
                EditFilterQuery loadLayerQuery = new EditFilterQuery(targetLayer, targetLayer.combineWith(
                        new ConditionFilter(new CompOneParam(editkeyfield, ComparisonOperator.EQUAL, false, keyvalue)), FilterScope.FILTERING_WHEN_EDITING));
                serviceQueries.queryFeatures(FeatureEditQuery.ofSingle(loadLayerQuery));
            } else {
                EditFilterQuery loadLayerQuery = new EditFilterQuery(targetLayer, targetLayer.combineWith(
                        new ConditionFilter(new CompOneParam(targetLayer.getPrimaryColumn(), ComparisonOperator.EQUAL, false, objectId)), FilterScope.FILTERING_WHEN_EDITING));
                serviceQueries.queryFeatures(FeatureEditQuery.ofSingle(loadLayerQuery));
            }
            result = computeCenter(targetLayer, Collections.singletonList(objectId), imageSize2.getWidth2(), imageSize2.getHeight2(), defaultUnit());

            String keyfield = editkeyfield != null ? editkeyfield.getName() : null;
            FEATURE_LOCATIONS_Client resutLocation = newFeatureLocations(keyfield);
            resutLocation.getFEATURE_LOCATIONS().add(
                    buildFeatureLocation(result, EditAction.CREATE, keyfield, keyvalue, null, objectId, null));
            ad.setFEATURE_LOCATIONS(resutLocation);
        }
        return result;
    }

    /**
     * When a key field is resolved, its parameter with the request's key value is added first, and
     * any client parameter of the same name, ignoring case, is dropped, so the value that was
     * checked by the lookup is the one that is written.
     */
    private static EDIT_CREATE_FEATURE_Client buildCreateRequest(ExtEditAction ae, EditLayer<?> targetLayer, DataColumn editkeyfield, String keyvalue) {
        EDIT_CREATE_FEATURE_Client createFeature = new EDIT_CREATE_FEATURE_Client();
        SELECTION_Client selection = new SELECTION_Client();
        selection.setLayerid(layerIdOf(targetLayer));
        IPointColl pc = parseGeometry(targetLayer, EditAction.CREATE, ae.getNew_Geometry(), new StringBuilder("dummy")).getValue();
        if (pc != null) {
            GEOMETRY commGeometry = new GEOMETRY();
            commGeometry.setGeometry(pc.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
            selection.setGEOMETRY(commGeometry);
        }
        createFeature.setSELECTION(selection);
        if (editkeyfield != null) {
            PARAMETER_Client editkeyfieldParam = new PARAMETER_Client();
            editkeyfieldParam.setName(editkeyfield.getName());
            editkeyfieldParam.setValue(keyvalue);
            createFeature.getPARAMETERS().add(editkeyfieldParam);
        }
        if ((ae.getPARAMETERS() != null) && !ae.getPARAMETERS().isEmpty()) {
            for (PARAMETER_Client param : ae.getPARAMETERS()) {
                if (editkeyfield != null) {
                    if (editkeyfield.getName().equalsIgnoreCase(param.getName())) {
                        ThrowableUtil.logWarning(Logs.CLIENT, "ignoring external value for field (" +
                                editkeyfield.getName() + ") because this field is being used as editkeyfield", null);
                        continue;
                    }
                }
                PARAMETER_Client newParam = new PARAMETER_Client();
                newParam.setName(param.getName());
                newParam.setValue(param.getValue());
                createFeature.getPARAMETERS().add(newParam);
            }
        }
        return createFeature;
    }

    /**
     * Null responses and a null success flag both count as failure.
     */
    private static boolean isSuccessful(Edit_Response edit_Response) {
        return (edit_Response != null) && (Boolean.TRUE.equals(edit_Response.isSuccess()));
    }

    /**
     * Fits a center to the combined extent of the given feature ids for the requested image width
     * and height, then replaces its scale with one derived from the center's rotation and the
     * layer scale.
     */
    private static Center computeCenter(EditLayer<?> targetLayer, List<String> ids, int width, int height, LengthUnit lengthUnit) {
        ServiceQueries<?> extent = FeatureLayerResolver.getFeatureServiceOf(targetLayer);
        Center result = MapViewGeometry.fitCenterToEnvelope(extent.getCombinedExtent(
                Collections.singletonList(new EditDimensionQuery(targetLayer, ids))), 0.0, Resolution.LOW, lengthUnit, width, height);
        double rotation = result.getRotation();
        double layerScale = 0.0;
        // The layer scale comes from the first LAYER_Config that refers to this layer's id
        // mapping, and stays 0.0 when there is none or it has no scale.
        LAYERID_MAPPING_Config layerIdConfig = (LAYERID_MAPPING_Config) targetLayer.getConfig4().getRef_Layerid_Mapping();
        List<LAYER_Config> referrers = layerIdConfig.getReferers(LAYER_Config.class);
        if (referrers != null && !referrers.isEmpty()) {
            LAYER_Config layerConfig = referrers.get(0);
            if (layerConfig.getLayer_Scale() != null) {
                layerScale = layerConfig.getLayer_Scale().doubleValue();
            }
        }
        result.setScale(ScaleUtil.resolveScale(rotation, layerScale));
        return result;
    }

    /**
     * Each result list names the key field once as its return key; that name is null when a create
     * had no key field.
     */
    private static FEATURE_LOCATIONS_Client newFeatureLocations(String keyfield) {
        FEATURE_LOCATIONS_Client resutLocationRest = new FEATURE_LOCATIONS_Client();
        Json_Returnkey returnKey = new Json_Returnkey();
        returnKey.setName(keyfield);
        resutLocationRest.getJSON_RETURNKEIES().add(returnKey);
        return resutLocationRest;
    }

    /**
     * Center, message, object id and success may each be null; the single-action paths leave
     * message and success null, and the batch path leaves the center null.
     */
    private static FEATURE_LOCATION_Client buildFeatureLocation(Center center, EditAction editAction,
                                                                String keyfield, String keyvalue, String message, String objectId, Boolean success) {
        return new FeatureLocationBuilder().setCenter(center).setEditAction(editAction).setName(keyfield)
                .setValue(keyvalue).setMessage(message).setObjectId(objectId).setSuccess(success).build();
    }

    /**
     * An empty id sets EXTCALL_NO_LAYERID, and an id that matches no layer sets
     * EXTCALL_INVALID_LAYERID; both return null so handleExternalEdit stops.
     */
    private static EditLayer<?> resolveEditLayer(String editLayerId, StringBuilder errorBuilder) {
        EditLayer<?> result = null;
        if (!Objects.isVoid(editLayerId)) {
            result = findEditLayerByExtcallId(editLayerId);
            if (result == null) {
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_LAYERID, editLayerId);
                logRejection(errorBuilder, "no editlayer resolvable from editlayerid (" + editLayerId + "), " + IGNORING_EDIT_MESSAGE);
            }
        } else {
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_NO_LAYERID);
            logRejection(errorBuilder, "no editlayerid available in external edit request, " + IGNORING_EDIT_MESSAGE);
        }
        return result;
    }

    /**
     * Looks only at the edit layers the current user may display and returns the first whose
     * config has an external call id equal to the given id, compared case-sensitively; layers
     * without a config are skipped.
     */
    private static EditLayer<?> findEditLayerByExtcallId(String editLayerId) {
        List<EditLayer> allowedLayers = SessionUserResolver.getCurrentUserOrThrow().getAllowed(EditLayer.class, EAuthorizableAction.DISPLAY);
        for (EditLayer<?> al : allowedLayers) {
            EDITLAYER_Config editLayer = al.getConfig4();
            if ((editLayer != null) && editLayerId.equals(editLayer.getExtcallid())) {
                return al;
            }
        }
        return null;
    }

    /**
     * The layer id sent to the controllers is the id of the layer's layer-id mapping config,
     * turned into a string.
     */
    private static String layerIdOf(EditLayer<?> targetLayer) {
        return String.valueOf(((LAYERID_MAPPING_Config) targetLayer.getConfig4().getRef_Layerid_Mapping()).getId_Layerid_Mapping());
    }

}

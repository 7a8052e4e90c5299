/*
 * Applies an external edit request (a list of create, edit and delete actions, each addressed by a
 * value of a key field) to one editable layer the current user may display, and fills the REST
 * client bean with success flags and feature locations. applyExternalEdit resolves the layer and
 * validates the request, then applyEditsToLayer sorts the actions by kind, resolves each kind's
 * key values to feature ids and match counts, and runs a feature count check. A request with
 * exactly one action goes to a single-feature handler that also computes a map center for the
 * touched feature. Larger requests are merged into one apply-edits request, and the outcome of
 * each action is counted into an overall success state. Messages accumulate in the caller's
 * StringBuilder, and the user message is set in the session when the layer cannot be resolved.
 */
package com.tormerel.functions.controller.externaledit;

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
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.operator.CompareOperator;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.M;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.edit.update.FeatureUpdateController;
import com.tormerel.functions.controller.column.ColumnLookup;
import com.tormerel.functions.controller.rest.extedit.GeometryValidator;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.query.layer.LayerEditingQuery;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.QueryFilterType;
import com.tormerel.functions.impl.querying.request.QueryRequests;
import com.tormerel.functions.map.size.ImageSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.MutablePair;

public class ExternalEditController {

    /**
     * Suffix appended to every message that explains why a request was dropped because no edit
     * layer could be resolved.
     */
    private static final String IGNORED_EDIT_MESSAGE = "ignoring external edit";

    /**
     * All members are static, so the class is never instantiated.
     */
    private ExternalEditController() {
    }

    /**
     * Returns the map center for a single-action request, or null when the request is rejected,
     * has several actions, or no extent can be found. Each RestMessageBuilder below wraps the same
     * msg, so their messages end up in one text.
     */
    public static Center applyExternalEdit(final ExtEditForRest extEditRequest,
            final ImageSize reqImageSize, final REST_Client client,
            final RES_Client response, final StringBuilder msg) {
        // Starts from failure so that each early return below leaves the client marked
        // unsuccessful; only the handlers further down set it to true.
        client.setSuccess(false);

        final EditableLayer editLayer = resolveEditLayer(extEditRequest.getSELECTION().getLayerid(),
                new RestMessageBuilder(msg));
        // resolveEditLayer has already recorded the user message and the reason in msg.
        if (editLayer == null) {
            return null;
        }

        // A failed validation returns null without touching success_Multiedit, unlike the key and
        // count failures further down.
        if (!new com.tormerel.functions.controller.rest.extedit.ExtEditValidator()
                .setRequest(extEditRequest).setEditLayer(editLayer)
                .setLog(new RestMessageBuilder(msg)).validate()) {
            return null;
        }
        return applyEditsToLayer(extEditRequest, reqImageSize, client, response, editLayer,
                new RestMessageBuilder(msg));
    }

    /**
     * Order matters: all key lookups finish before any change is made, so a failed lookup or count
     * check rejects the whole request without partial edits.
     */
    private static Center applyEditsToLayer(final ExtEditForRest extEditRequest,
            final ImageSize reqImageSize, final REST_Client client,
            final RES_Client response, final EditableLayer<?> editLayer, final RestMessageBuilder msg) {
        // Each action list has a parallel key value list, so index i of an action list matches
        // index i of its key list. addCreates, addEdits and addDeletes rely on that pairing.
        final List<ExtEditAction> createActions = new ArrayList<>();
        final List<ExtEditAction> editActions = new ArrayList<>();
        final List<ExtEditAction> deleteActions = new ArrayList<>();

        final List<String> createKeyvalues = new ArrayList<>();
        final List<String> editKeyvalues = new ArrayList<>();
        final List<String> deleteKeyvalues = new ArrayList<>();

        for (final ExtEditAction action : extEditRequest.getExtEditActions()) {
            final EditAction editAction = EditAction.fromName(action.getAction());
            switch (editAction) {
            case CREATE:
                createActions.add(action);
                createKeyvalues.add(action.getKeyvalue());
                break;
            case EDIT:
                editActions.add(action);
                editKeyvalues.add(action.getKeyvalue());
                break;
            case DELETE:
                deleteActions.add(action);
                deleteKeyvalues.add(action.getKeyvalue());
                break;
            default:
                // Any other action value aborts the whole request with an unchecked exception
                // before any key is resolved or any edit is applied.
                throw UncheckedException.ns(
                        "unexpected enum value for the EEditAction type: '" + editAction + "' is not supported.");
            }
        }
        final String keyfield = extEditRequest.getKeyfield();
        final Column column = ColumnLookup.findColumn(editLayer, keyfield);
        final QueryableLayer featureLayer = LayerLookup.getFeatureLayer(editLayer);
        // Resolved maps hold, per key value, a pair whose left side is used as the feature id and
        // whose right side as the number of matching features. The later code reads them through
        // the lower-cased key value.
        final Map<String, MutablePair<String, Integer>> resolvedCreateKeys = new HashMap<>();
        Cursor createCursor = com.tormerel.core.data.cursor.Cursors.empty();
        // Create keys are only looked up when the key column is valid for the layer; otherwise the
        // cursor stays empty and the map stays empty, so addCreates lets every create through.
        // Edit and delete keys are looked up in every case.
        if (!createKeyvalues.isEmpty() && ColumnLookup.isColumnValid(column, editLayer)) {
            createCursor = com.tormerel.functions.controller.externaledit2.ExternalEditValidator.resolveKeys(
                    editLayer, msg, createKeyvalues, keyfield, column, featureLayer, resolvedCreateKeys);
        }
        final Map<String, MutablePair<String, Integer>> resolvedEditKeys = new HashMap<>();
        Cursor editCursor = com.tormerel.core.data.cursor.Cursors.empty();
        if (!editKeyvalues.isEmpty()) {
            editCursor = com.tormerel.functions.controller.externaledit2.ExternalEditValidator.resolveKeys(
                    editLayer, msg, editKeyvalues, keyfield, column, featureLayer, resolvedEditKeys);
        }

        final Map<String, MutablePair<String, Integer>> resolvedDeleteKeys = new HashMap<>();
        Cursor deleteCursor = com.tormerel.core.data.cursor.Cursors.empty();
        if (!deleteKeyvalues.isEmpty()) {
            deleteCursor = com.tormerel.functions.controller.externaledit2.ExternalEditValidator.resolveKeys(
                    editLayer, msg, deleteKeyvalues, keyfield, column, featureLayer, resolvedDeleteKeys);
        }

        // A null cursor from any resolveKeys call counts as a failed lookup, and the request is
        // rejected with ERROR before anything is written.
        if (createCursor == null || editCursor == null || deleteCursor == null) {
            client.setSuccess_Multiedit(Success_Multiedit_List.ERROR);
            return null;
        }

        // The count check runs for single actions and for batches without skipChecks.
        if (!shouldSkipChecks(extEditRequest)) {
            if (new com.tormerel.functions.controller.rest.extedit.FeatureCountValidator()
                    .setLog(msg)
                    .validate(editActions, deleteActions, createKeyvalues, editKeyvalues, deleteKeyvalues, keyfield,
                            createCursor, editCursor, deleteCursor, editLayer)) {

                // A true result from FeatureCountValidator is treated as a failed check here, so
                // the request is rejected as a whole.
                client.setSuccess_Multiedit(Success_Multiedit_List.ERROR);
                return null;
            }
        }

        Center center = null;
        // With exactly one action, its kind's key list has exactly one element, so get(0) picks
        // that action's key. For edit and delete the feature id comes from the first record of
        // that kind's cursor.
        if (extEditRequest.getExtEditActions().size() == 1) {
            final ExtEditAction extEditAction = extEditRequest.getExtEditActions().get(0);
            final EditAction editAction = EditAction.fromName(extEditAction.getAction());
            switch (editAction) {
            case CREATE:
                center = createSingleFeature(extEditAction, reqImageSize, client, response, editLayer, column,
                        createKeyvalues.get(0), featureLayer);
                break;
            case DELETE:
                center = deleteSingleFeature(reqImageSize, client, response, editLayer, keyfield, deleteKeyvalues.get(0),
                        deleteCursor.getRecord().getIdentifier());
                break;
            case EDIT:
                center = editSingleFeature(extEditAction, reqImageSize, client, response, editLayer, keyfield, column,
                        editKeyvalues.get(0), editCursor.getRecord().getIdentifier());
                break;
            default:
                break;
            }
        } else {
            // The batch path ignores the returned value, so a request with several actions always
            // returns a null center.
            collectEditResults(client, response, editLayer, keyfield, column, createActions, editActions, deleteActions,
                    createKeyvalues, editKeyvalues, resolvedEditKeys, deleteKeyvalues, resolvedDeleteKeys,
                    resolvedCreateKeys, featureLayer);
        }
        return center;
    }

    // the checks are only skipped for requests with more than one action
    protected static boolean shouldSkipChecks(final ExtEditForRest extEditRequest) {
        // skipChecks is read as a Boolean, so null counts as false.
        return Boolean.TRUE.equals(extEditRequest.isSkipChecks())
                && extEditRequest.getExtEditActions().size() > 1;
    }

    /**
     * Needs a group project in the session; requireGroupProject is called on every single-action
     * request that reaches the center calculation.
     */
    private static LengthUnit getDefaultLengthUnit() {
        return GroupProjectSession.requireGroupProject().getProject().getMap().getSettings().getLengthUnit();
    }

    // applies all actions in one request and reports a feature location for every action
    private static Center collectEditResults(final REST_Client client,
            final RES_Client response, final EditableLayer<?> editLayer, final String keyfield,
            final Column column, final List<ExtEditAction> createActions, final List<ExtEditAction> editActions,
            final List<ExtEditAction> deleteActions, final List<String> createKeyvalues, final List<String> editKeyvalues,
            final Map<String, MutablePair<String, Integer>> resolvedEditKeys,
            final List<String> deleteKeyvalues,
            final Map<String, MutablePair<String, Integer>> resolvedDeleteKeys,
            final Map<String, MutablePair<String, Integer>> resolvedCreateKeys, final QueryableLayer<?> featureLayer) {

        // All accepted creates, edits and deletes are collected into this one request so
        // ApplyEditsController handles them in one call.
        final EDIT_APPLY_EDITS_FEATURES_Client editAction = new EDIT_APPLY_EDITS_FEATURES_Client();
        final SELECTION_Client selection = new SELECTION_Client();
        selection.setLayerid(getLayerId(editLayer.getConfig()));
        editAction.setSELECTION(selection);

        // Per kind, this map collects key values rejected before the apply call, keyed by the
        // original key value with the reason as value.
        final Map<String, String> createErrorMessages = new HashMap<>();
        addCreates(editLayer, column, createActions, createKeyvalues, resolvedCreateKeys, editAction,
                createErrorMessages);

        final Map<String, String> editErrorMsgs = new HashMap<>();
        addEdits(editLayer, column, editActions, editKeyvalues, resolvedEditKeys, editAction,
                editErrorMsgs);

        final Map<String, String> deleteErrorMsgs = new HashMap<>();
        addDeletes(editLayer.getConfig(), deleteActions, deleteKeyvalues, resolvedDeleteKeys, editAction,
                deleteErrorMsgs);

        // When every action was rejected up front, the apply controller is not called and only the
        // collected error messages are reported.
        if (!editAction.getEDIT_CREATE_FEATURES().isEmpty() || !editAction.getEDIT_DELETE_FEATURES().isEmpty()
                || !editAction.getEDIT_EDIT_FEATURES().isEmpty()) {
            new com.tormerel.functions.controller.edit.apply.ApplyEditsController().handle(editAction,
                    response);
        }

        // Counts of successful and failed actions decide the overall state; rejected actions count
        // as failures alongside failed results from the apply call.
        final FEATURE_LOCATIONS_Client fLocations = newFeatureLocations(keyfield);
        int successActions = 0;
        int failureActions = 0;
        // May be null when no apply call was made or the handler left no result, in which case
        // only the pre-rejected actions are reported.
        final APPLY_EDITS_FEATURES_Client applyEditsResponse = response.getAPPLY_EDITS_FEATURES();
        if (applyEditsResponse != null && applyEditsResponse.getCREATE_FEATURES() != null) {
            Map<String, String> createdFeatures = Collections.emptyMap();
            if (column != null) {
                // The map is used to find the key value reported for each created object id;
                // without a key column it stays empty, so the reported value is null.
                createdFeatures = com.tormerel.functions.controller.externaledit2.ExternalEditValidator
                        .buildObjectIdMap(editLayer, keyfield, featureLayer, applyEditsResponse, column);
            }

            for (final CREATE_FEATURE_Client actionResult : applyEditsResponse.getCREATE_FEATURES()) {
                fLocations.getFEATURE_LOCATIONS().add(
                        buildFeatureLocation(null, EditAction.CREATE, keyfield,
                                createdFeatures.get(actionResult.getObject_Id()),
                                actionResult.getError_Message(), actionResult.getObject_Id(),
                                actionResult.isSuccess()));
                // A null success flag counts as a failure.
                if (Boolean.TRUE.equals(actionResult.isSuccess())) {
                    successActions++;
                } else {
                    failureActions++;
                }
            }
        }
        // Creates rejected because their key value already exists are reported with a null object
        // id and counted as failures.
        for (final Map.Entry<String, String> errorMessage : createErrorMessages.entrySet()) {
            fLocations.getFEATURE_LOCATIONS().add(buildFeatureLocation(null, EditAction.CREATE,
                    keyfield, errorMessage.getKey(), errorMessage.getValue(), null, false));
            failureActions++;
        }
        if (applyEditsResponse != null && applyEditsResponse.getEDIT_FEATURES() != null) {
            for (int i = 0; i < applyEditsResponse.getEDIT_FEATURES().size(); i++) {
                final EDIT_FEATURE_Client editResult = applyEditsResponse.getEDIT_FEATURES().get(i);
                // Reverse lookup from the edited feature id back to the key value that resolved to
                // it; stays empty when no resolved key points to that feature id.
                String errorMessageKeyVal = "";
                for (final Map.Entry<String, MutablePair<String, Integer>> langCodeFeatureId : resolvedEditKeys
                        .entrySet()) {
                    // The loop does not stop at a match, so if several key values resolve to the
                    // same feature id, the one iterated last is reported.
                    if (editResult.getFeatureid().equals(langCodeFeatureId.getValue().getLeft())) {
                        errorMessageKeyVal = langCodeFeatureId.getKey();
                    }
                }
                fLocations.getFEATURE_LOCATIONS()
                        .add(buildFeatureLocation(null, EditAction.EDIT, keyfield, errorMessageKeyVal,
                                editResult.getError_Message(), editResult.getFeatureid(), editResult.isSuccess()));
                if (Boolean.TRUE.equals(editResult.isSuccess())) {
                    successActions++;
                } else {
                    failureActions++;
                }
            }
        }
        // Edits rejected for not matching exactly one feature are reported without an object id.
        for (final Map.Entry<String, String> errorMessage : editErrorMsgs.entrySet()) {
            fLocations.getFEATURE_LOCATIONS().add(buildFeatureLocation(null, EditAction.EDIT, keyfield,
                    errorMessage.getKey(), errorMessage.getValue(), null, false));
            failureActions++;
        }
        if (applyEditsResponse != null && applyEditsResponse.getDELETE_FEATURES() != null) {
            for (int i = 0; i < applyEditsResponse.getDELETE_FEATURES().size(); i++) {
                final DELETE_FEATURE_Client deleteResult = applyEditsResponse.getDELETE_FEATURES().get(i);
                // Same reverse lookup as for edits, over the resolved delete keys.
                String errorMessageResult = "";
                for (final Map.Entry<String, MutablePair<String, Integer>> langCodeFeatureId : resolvedDeleteKeys
                        .entrySet()) {
                    if (deleteResult.getFeatureid().equals(langCodeFeatureId.getValue().getLeft())) {
                        errorMessageResult = langCodeFeatureId.getKey();
                    }
                }
                fLocations.getFEATURE_LOCATIONS()
                        .add(buildFeatureLocation(null, EditAction.DELETE, keyfield, errorMessageResult,
                                deleteResult.getError_Message(), deleteResult.getFeatureid(), deleteResult.isSuccess()));
                if (Boolean.TRUE.equals(deleteResult.isSuccess())) {
                    successActions++;
                } else {
                    failureActions++;
                }
            }
        }
        // Deletes rejected for not matching exactly one feature are reported without an object id.
        for (final Map.Entry<String, String> errorMessage : deleteErrorMsgs.entrySet()) {
            fLocations.getFEATURE_LOCATIONS().add(buildFeatureLocation(null, EditAction.DELETE, keyfield,
                    errorMessage.getKey(), errorMessage.getValue(), null, false));
            failureActions++;
        }

        final Success_Multiedit_List success = computeSuccessState(successActions, failureActions);

        // The boolean success flag is only true when every action succeeded; partial success is
        // only visible through success_Multiedit.
        if (Success_Multiedit_List.SUCCESS.equals(success)) {
            client.setSuccess(true);
        }
        client.setSuccess_Multiedit(success);
        client.setFEATURE_LOCATIONS(fLocations);
        return null;
    }

    /**
     * Maps the two counts to a state: 3 successes and 1 failure give PARTIAL___SUCCESS, 2 and 0
     * give SUCCESS, and 0 successes give NO___SUCCESS whatever the failure count, including 0 and
     * 0.
     */
    protected static Success_Multiedit_List computeSuccessState(final int successActions, final int failureActions) {
        Success_Multiedit_List success = Success_Multiedit_List.NO___SUCCESS;
        if (successActions > 0) {
            if (failureActions > 0) {
                success = Success_Multiedit_List.PARTIAL___SUCCESS;
            } else {
                success = Success_Multiedit_List.SUCCESS;
            }
        }
        return success;
    }

    /**
     * Adds a delete request for each key that resolved to exactly one feature and records an error
     * message for the others. The error map is keyed by key value, so a key value repeated in the
     * request keeps only one message.
     */
    protected static void addDeletes(final EDITLAYER_Config editLayerConfig, final List<ExtEditAction> deleteActions,
            final List<String> deleteKeyvalues,
            final Map<String, MutablePair<String, Integer>> resolvedDeleteKeys,
            final EDIT_APPLY_EDITS_FEATURES_Client editAction, final Map<String, String> deleteErrorMsgs) {
        for (int i = 0; i < deleteActions.size(); i++) {
            final String keyvalue = deleteKeyvalues.get(i);
            // The lookup uses the lower-cased key value, so key values that differ only in case
            // share one resolved entry.
            final MutablePair<String, Integer> fidOfDataset = resolvedDeleteKeys.get(keyvalue.toLowerCase());
            final Integer number = fidOfDataset.getRight();
            // Exactly one match is required: with 0 or 2 matches the message reads, for example,
            // "because 2 element exist instead of exactly one."
            if (number == 1) {
                editAction.getEDIT_DELETE_FEATURES().add(buildDeleteRequest(editLayerConfig, fidOfDataset.getLeft()));
            } else {
                deleteErrorMsgs.put(keyvalue, "Element with the keyvalue " + keyvalue
                        + " cannot be deleted, because " + number + " element exist instead of exactly one.");
            }
        }
    }

    /**
     * Same rule as addDeletes for updates: only a key matching exactly one feature becomes an edit
     * request, built with that feature's id as fidset.
     */
    protected static void addEdits(final EditableLayer<?> editLayer, final Column column,
            final List<ExtEditAction> editActions,
            final List<String> editKeyvalues,
            final Map<String, MutablePair<String, Integer>> resolvedEditKeys,
            final EDIT_APPLY_EDITS_FEATURES_Client editAction,
            final Map<String, String> updateErrorMsgs) {
        for (int i = 0; i < editActions.size(); i++) {
            final String keyvalue = editKeyvalues.get(i);
            final MutablePair<String, Integer> fidOfDataset = resolvedEditKeys.get(keyvalue.toLowerCase());
            final Integer number = fidOfDataset.getRight();
            if (number == 1) {
                editAction.getEDIT_EDIT_FEATURES().add(
                        buildEditRequest(editActions.get(i), editLayer, column, fidOfDataset.getLeft()));
            } else {
                updateErrorMsgs.put(keyvalue, "Element with the keyvalue " + keyvalue
                        + " cannot be updated, because " + number + " element exist instead of exactly one.");
            }
        }
    }

    /**
     * A create goes through when its key value is null, was never resolved (for example because
     * create keys were not looked up), or resolved to 0 existing features. Any other count means
     * the key is already taken and only an error message is recorded.
     */
    protected static void addCreates(final EditableLayer<?> editLayer, final Column column,
            final List<ExtEditAction> createActions,
            final List<String> createKeyvalues,
            final Map<String, MutablePair<String, Integer>> resolvedCreateKeys,
            final EDIT_APPLY_EDITS_FEATURES_Client editAction,
            final Map<String, String> createErrorMsgs) {
        for (int i = 0; i < createActions.size(); i++) {
            final String keyvalue = createKeyvalues.get(i);
            // Checking null first keeps toLowerCase from being called on a null key value.
            if (keyvalue == null || !resolvedCreateKeys.containsKey(keyvalue.toLowerCase())) {
                editAction.getEDIT_CREATE_FEATURES()
                        .add(buildCreateRequest(createActions.get(i), editLayer, column, createKeyvalues.get(i)));
                continue;
            }
            final MutablePair<String, Integer> fidOfDataset = resolvedCreateKeys.get(keyvalue.toLowerCase());
            final Integer number = fidOfDataset.getRight();
            if (number == 0) {
                editAction.getEDIT_CREATE_FEATURES()
                        .add(buildCreateRequest(createActions.get(i), editLayer, column, createKeyvalues.get(i)));
            } else {
                createErrorMsgs.put(keyvalue,
                        "Element cannot be created, because element with the keyValue " + keyvalue + " already exists.");
            }
        }
    }

    /**
     * Deletes the feature with the given id through DeleteFeatureOperation, then computes a center
     * for that id and reports one feature location. The location carries no message and no success
     * flag; success goes only to the client flag.
     */
    private static Center deleteSingleFeature(final ImageSize reqImageSize,
            final REST_Client client, final RES_Client response,
            final EditableLayer<?> editLayer, final String keyfield, final String keyValue, final String deleteFeatureId) {
        final EDIT_DELETE_FEATURE_Client editDeletion = buildDeleteRequest(editLayer.getConfig(),
                deleteFeatureId);

        new com.tormerel.functions.controller.delete.DeleteFeatureOperation().handle(editDeletion, response);
        // The center is computed after the delete has been handled, and calculateCenter returns
        // null when no extent is found for the id.
        final Center center = calculateCenter(editLayer, Collections.singletonList(deleteFeatureId),
                reqImageSize.getWidth(), reqImageSize.getHeight(),
                getDefaultLengthUnit());
        client.setSuccess(isSuccessful(response.getDELETE_FEATURE()));

        final FEATURE_LOCATIONS_Client fLocations = newFeatureLocations(keyfield);
        fLocations.getFEATURE_LOCATIONS().add(
                buildFeatureLocation(center, EditAction.DELETE, keyfield, keyValue, null, deleteFeatureId, null));
        client.setFEATURE_LOCATIONS(fLocations);

        return center;
    }

    /**
     * Builds a delete request that selects one feature by putting its id into fidset of the
     * layer's mapped layer id.
     */
    private static EDIT_DELETE_FEATURE_Client buildDeleteRequest(final EDITLAYER_Config editLayerConfig,
            final String fidOfDataset) {
        final EDIT_DELETE_FEATURE_Client editDeletion = new EDIT_DELETE_FEATURE_Client();

        final SELECTION_Client selection = new SELECTION_Client();
        selection.setLayerid(getLayerId(editLayerConfig));
        selection.setFidset(fidOfDataset);
        editDeletion.setSELECTION(selection);
        return editDeletion;
    }

    /**
     * Updates one already resolved feature through FeatureUpdateController, then computes its
     * center and reports one feature location with the key value and feature id.
     */
    private static Center editSingleFeature(final ExtEditAction extEditAction,
            final ImageSize reqImageSize, final REST_Client client,
            final RES_Client response, final EditableLayer<?> editLayer, final String keyfield, final Column column,
            final String keyValue, final String updateFeatureId) {
        final EDIT_EDIT_FEATURE_Client editUpdate = buildEditRequest(extEditAction, editLayer, column,
                updateFeatureId);

        final FeatureUpdateController featureUpdate = new FeatureUpdateController();
        featureUpdate.handle(editUpdate, response);

        final Center center = calculateCenter(editLayer, Collections.singletonList(updateFeatureId),
                reqImageSize.getWidth(), reqImageSize.getHeight(),
                getDefaultLengthUnit());
        client.setSuccess(isSuccessful(response.getEDIT_FEATURE()));

        final FEATURE_LOCATIONS_Client fLocations = newFeatureLocations(keyfield);
        fLocations.getFEATURE_LOCATIONS()
                .add(buildFeatureLocation(center, EditAction.EDIT, keyfield,
                        keyValue, null, updateFeatureId, null));
        client.setFEATURE_LOCATIONS(fLocations);
        return center;
    }

    /**
     * Builds an update request for one feature: the layer id, the new geometry when it validates,
     * the feature id as fidset, and the action's parameters except the key field.
     */
    private static EDIT_EDIT_FEATURE_Client buildEditRequest(final ExtEditAction extEditAction,
            final EditableLayer<?> editLayer, final Column column,
            final String fidOfDataset) {
        final EDIT_EDIT_FEATURE_Client editUpdate = new EDIT_EDIT_FEATURE_Client();
        final SELECTION_Client selection = new SELECTION_Client();
        selection.setLayerid(getLayerId(editLayer.getConfig()));

        // The validator gets its own message builder, so its messages are not added to the
        // request's msg.
        final GeometryValidator geometryValidator = new GeometryValidator()
                .setLayer(editLayer).setEditAction(EditAction.EDIT)
                .setGeometry(extEditAction.getNew_Geometry()).setLog(new RestMessageBuilder());
        final IPointColl geometry = (IPointColl) geometryValidator.validate().getValue();
        // When the validator yields no geometry, the selection gets no GEOMETRY and the geometry
        // part of the request is left out.
        if (geometry != null) {
            final GEOMETRY geom = new GEOMETRY();
            geom.setGeometry(geometry.toCoordString(ECoordStringParams.DEFAULT,
                    CoordFormat.full()));
            selection.setGEOMETRY(geom);
        }
        selection.setFidset(fidOfDataset);
        editUpdate.setSELECTION(selection);

        if (extEditAction.getPARAMETERS() != null && !extEditAction.getPARAMETERS().isEmpty()) {
            for (final PARAMETER_Client paramClient : extEditAction.getPARAMETERS()) {
                // Skips a parameter that names the key column, compared ignoring case, so an
                // external value cannot overwrite the key field used to find the feature; the skip
                // is only logged.
                if (column != null && column.getName().equalsIgnoreCase(paramClient.getName())) {
                    ThrowableUtil.log(Logs.CLIENT,
                            "ignoring external value for field (" + column.getName()
                                    + ") because this field is being used as editkeyfield",
                            null);
                    continue;
                }

                final PARAMETER_Client param = new PARAMETER_Client();
                param.setName(paramClient.getName());
                param.setValue(paramClient.getValue());
                editUpdate.getPARAMETERS().add(param);
            }
        }

        return editUpdate;
    }

    /**
     * Creates one feature through CreateFeatureHandler. On success it applies a query for the new
     * feature to the feature layer, computes a center for the returned object id and reports one
     * feature location. On failure only the client flag is set and null is returned.
     */
    private static Center createSingleFeature(final ExtEditAction extEditAction,
            final ImageSize reqImageSize, final REST_Client client,
            final RES_Client response, final EditableLayer<?> editLayer, final Column column,
            final String keyValue, final QueryableLayer<?> featureLayer) {
        final EDIT_CREATE_FEATURE_Client editCreation = buildCreateRequest(extEditAction, editLayer, column,
                keyValue);

        new com.tormerel.functions.controller.editing.create.CreateFeatureHandler().handle(editCreation, response);

        Center center = null;
        final CREATE_FEATURE_Client responseCreateFeature = response.getCREATE_FEATURE();
        final boolean isSuccess = isSuccessful(responseCreateFeature);
        client.setSuccess(isSuccess);
        if (isSuccess) {
            final String responseObjectId = responseCreateFeature.getObject_Id();
            // With a key column the query filters on that column equal to the requested key value;
            // without one it filters on the layer's primary column equal to the object id returned
            // by the create.
            if (column != null) {
                featureLayer.applyQuery(
                        QueryRequests.of(new com.tormerel.functions.impl.editing.query.EditingFilterQuery(editLayer,
                                editLayer.buildFilter(
                                        new ConditionFilter(
                                                new CompOneParam(column,
                                                        CompareOperator.EQUAL, false,
                                                        keyValue)),
                                        QueryFilterType.FILTERING_WHEN_EDITING))));

            } else {
                featureLayer.applyQuery(
                        QueryRequests.of(new com.tormerel.functions.impl.editing.query.EditingFilterQuery(editLayer,
                                editLayer.buildFilter(
                                        new ConditionFilter(
                                                new CompOneParam(editLayer.getPrimaryColumn(),
                                                        CompareOperator.EQUAL, false,
                                                        responseObjectId)),
                                        QueryFilterType.FILTERING_WHEN_EDITING))));
            }
            center = calculateCenter(editLayer, Collections.singletonList(responseObjectId), reqImageSize.getWidth(),
                    reqImageSize.getHeight(), getDefaultLengthUnit());

            // Without a key column the return key and the feature location carry a null key field
            // name.
            final String keyfield = column != null ? column.getName() : null;
            final FEATURE_LOCATIONS_Client fLocations = newFeatureLocations(keyfield);
            fLocations.getFEATURE_LOCATIONS().add(buildFeatureLocation(center, EditAction.CREATE, keyfield,
                    keyValue, null, responseObjectId, null));

            client.setFEATURE_LOCATIONS(fLocations);
        }
        return center;
    }

    /**
     * Builds a create request: the layer id, the validated geometry if there is one, then the key
     * column set to the requested key value ahead of the action's own parameters.
     */
    private static EDIT_CREATE_FEATURE_Client buildCreateRequest(final ExtEditAction extEditAction,
            final EditableLayer<?> editLayer, final Column column,
            final String keyValue) {
        final EDIT_CREATE_FEATURE_Client editCreation = new EDIT_CREATE_FEATURE_Client();
        final SELECTION_Client selection = new SELECTION_Client();

        selection.setLayerid(getLayerId(editLayer.getConfig()));
        final GeometryValidator geometryValidator = new GeometryValidator()
                .setLayer(editLayer).setEditAction(EditAction.CREATE)
                .setGeometry(extEditAction.getNew_Geometry()).setLog(new RestMessageBuilder());
        final IPointColl geometry = (IPointColl) geometryValidator.validate().getValue();
        if (geometry != null) {
            final GEOMETRY geom = new GEOMETRY();
            geom.setGeometry(geometry.toCoordString(ECoordStringParams.DEFAULT,
                    CoordFormat.full()));
            selection.setGEOMETRY(geom);
        }
        editCreation.setSELECTION(selection);

        // Without a key column no key parameter is added, and a null key value would be sent as
        // the key's value when a column exists.
        if (column != null) {
            final PARAMETER_Client paramKey = new PARAMETER_Client();
            paramKey.setName(column.getName());
            paramKey.setValue(keyValue);
            editCreation.getPARAMETERS().add(paramKey);
        }
        if (extEditAction.getPARAMETERS() != null && !extEditAction.getPARAMETERS().isEmpty()) {
            for (final PARAMETER_Client paramClient : extEditAction.getPARAMETERS()) {
                // A parameter naming the key column is dropped, so the key added above is the only
                // value for that field.
                if (column != null && column.getName().equalsIgnoreCase(paramClient.getName())) {
                    ThrowableUtil.log(Logs.CLIENT,
                            "ignoring external value for field (" + column.getName()
                                    + ") because this field is being used as editkeyfield",
                            null);
                    continue;
                }

                final PARAMETER_Client param = new PARAMETER_Client();
                param.setName(paramClient.getName());
                param.setValue(paramClient.getValue());
                editCreation.getPARAMETERS().add(param);
            }
        }
        return editCreation;
    }

    /**
     * A null response, or a success flag that is null or false, counts as failure.
     */
    private static boolean isSuccessful(final Edit_Response response) {
        return response != null && Boolean.TRUE.equals(response.isSuccess());
    }

    /**
     * Finds the extent of the given features on the edit layer's feature layer, turns it into a
     * center for the requested image size, then sets a scale derived from the layer configuration.
     */
    private static Center calculateCenter(final EditableLayer<?> editLayer, final List<String> featureIds,
            final int reqWidthPixels, final int reqHeightPixels, final LengthUnit lengthUnit) {
        final QueryableLayer featureLayer = LayerLookup.getFeatureLayer(editLayer);
        final LayerEditingQuery layerQuery = new LayerEditingQuery(
                editLayer, featureIds);
        final EnvelopeSyn env = featureLayer
                .getExtentOfFeatures(Collections.singletonList(layerQuery));
        // A null extent yields a null center, which callers pass on in their feature location and
        // return value.
        if (env == null) {
            Logs.CONTROLLER.warn("Not able to create the Extent for QueryDescirption: " + layerQuery
                    + ", it could be that a Definition Query is defined on the Layer.");
            return null;
        }

        // low resolution and no rotation
        final Center center = com.tormerel.functions.map.center.CenterCalculator.calculate(env, 0, Resolution.LOW,
                lengthUnit, reqWidthPixels, reqHeightPixels);

        // The layer scale stays 0 when no LAYER_Config refers to the mapping or the first one has
        // no layer scale; only the first referring layer is read.
        double layerScale = 0;
        final List<LAYER_Config> editLayersWithScale = ((LAYERID_MAPPING_Config) editLayer.getConfig()
                .getRef_Layerid_Mapping()).getReferers(LAYER_Config.class);
        if (editLayersWithScale != null && !editLayersWithScale.isEmpty()) {
            final LAYER_Config layer = editLayersWithScale.get(0);
            if (layer.getLayer_Scale() != null) {
                layerScale = layer.getLayer_Scale().doubleValue();
            }
        }
        // The rotation passed here is the center's own rotation, which was calculated with
        // rotation 0 above.
        final double scale = com.tormerel.functions.impl.scales.DiscreteScales.effectiveScale(center.getRotation(),
                layerScale);
        center.setScale(scale);
        return center;
    }

    /**
     * Creates the feature location holder with a single return key whose name is the key field,
     * which may be null.
     */
    private static FEATURE_LOCATIONS_Client newFeatureLocations(final String keyfield) {
        final FEATURE_LOCATIONS_Client fLocations = new FEATURE_LOCATIONS_Client();
        final Json_Returnkey returnKey = new Json_Returnkey();
        returnKey.setName(keyfield);
        fLocations.getJSON_RETURNKEIES().add(returnKey);
        return fLocations;
    }

    /**
     * Wraps EditResultBuilder so each call site passes the same seven values in one order; null
     * center, message, object id or success are passed through as given.
     */
    private static FEATURE_LOCATION_Client buildFeatureLocation(final Center center,
            final EditAction action, final String key, final String value, final String message,
            final String objectId, final Boolean success) {
        return new com.tormerel.functions.controller.editresult.EditResultBuilder().setCenter(center).setEditAction(action)
                .setName(key).setValue(value).setMessage(message).setObjectId(objectId).setSuccess(success).build();
    }

    /**
     * Returns null in both failure cases: a void layer id sets EXTCALL_NO_LAYERID, and an id
     * matching no layer sets EXTCALL_INVALID_LAYERID with that id. Each case also appends a reason
     * to msg.
     */
    private static EditableLayer<?> resolveEditLayer(final String editLayerId, final RestMessageBuilder msg) {
        EditableLayer editLayer = null;
        if (!Objects.isVoid(editLayerId)) {
            editLayer = findLayerByExtcallId(editLayerId);
            if (editLayer == null) {
                M.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_LAYERID,
                        editLayerId);
                msg.appendMessage("no editlayer resolvable from editlayerid (" + editLayerId + "), "
                        + IGNORED_EDIT_MESSAGE);
            }
        } else {
            M.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_NO_LAYERID);
            msg.appendMessage("no editlayerid available in external edit request, " + IGNORED_EDIT_MESSAGE);
        }
        return editLayer;
    }

    /**
     * Searches the layers the current user may display, as editable layers, and returns the first
     * whose config has this external call id, compared with case-sensitive equals. Throws when no
     * current user is present and returns null when nothing matches.
     */
    private static EditableLayer<?> findLayerByExtcallId(final String editLayerId) {
        for (EditableLayer layer : SessionUserResolver.getCurrentUserOrThrow().getAuthorizedLayers(
                EditableLayer.class, EAuthorizableAction.DISPLAY)) {
            final EDITLAYER_Config config = layer.getConfig();
            if (config != null && editLayerId.equals(config.getExtcallid())) {
                return layer;
            }
        }
        return null;
    }

    /**
     * The layer id used in every SELECTION is the mapping's id as a string, read through the
     * config's layer id mapping reference.
     */
    private static String getLayerId(final EDITLAYER_Config editLayerConfig) {
        return String.valueOf(((LAYERID_MAPPING_Config) editLayerConfig.getRef_Layerid_Mapping()).getId_Layerid_Mapping());
    }
}

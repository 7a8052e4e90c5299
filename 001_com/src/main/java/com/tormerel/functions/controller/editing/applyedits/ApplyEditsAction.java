/*
 * Turns one apply-edits request, which carries creates, edits and deletes, into edit queries for a
 * single layer, and then turns the resulting edit batch into one combined response. Creates are
 * moved into a create request and passed to prepareEdit. Edits and deletes are split between
 * buildUpdateValues and buildDeleteValues according to isNothingToEdit(layer), so only one of the
 * two yields the query that selects the delete ids. sendResult updates the index for adds, updates
 * and deletes and fills the three response lists. sendFailure attaches a payload with only a false
 * success flag.
 */
package com.tormerel.functions.controller.editing.applyedits;

import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.wocomm_cs.APPLY_EDITS_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.DELETE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_APPLY_EDITS_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_DELETE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_EDIT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.create.AbstractEditCreate;
import com.tormerel.functions.controller.edit.update.EditFeatureUpdateController;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.EditBatch;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Action implementation for editing features by including the feature-edit properties in the request, and
 * returning a response for the action.
 */
public class ApplyEditsAction
        extends AbstractEditCreate<EDIT_APPLY_EDITS_FEATURES_Client, APPLY_EDITS_FEATURES_Client>
{
    private static final long serialVersionUID53 = -7859230122376527868L;

    @Override
    protected <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildCreateValues(
            EDIT_APPLY_EDITS_FEATURES_Client source, EditLayer<T> layer)
    {
        try
        {
            // The create entries are moved into a fresh create request because prepareEdit takes
            // that request type; the entry objects themselves are added, not rebuilt.
            EDIT_CREATE_FEATURES_Client createFeatures = new EDIT_CREATE_FEATURES_Client();

            for (EDIT_CREATE_FEATURE_Client feature : source.getEDIT_CREATE_FEATURES())
                createFeatures.getEDIT_CREATE_FEATURES().add(feature);

            return prepareEdit(createFeatures, layer);
        }
        catch (Exception e)
        {
            // Any exception raised while building the create query is rethrown wrapped, with the
            // cause kept.
            throw ThrowableUtil.create("failed to set up the values for create", e);
        }
    }

    @Override
    protected <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildUpdateValues(EDIT_APPLY_EDITS_FEATURES_Client request,
            EditLayer<T> layer)
    {
        UserLayerEditQuery<EditDimensionQuery> result = null;

        try
        {
            // The update edits built from the edit entries come first; for a layer with something
            // to edit, they are extended below with a delete edit.
            result = EditFeatureUpdateController.buildCombinedValues(request.getEDIT_EDIT_FEATURES(), layer);

            // When the layer has nothing to edit, only the update result is returned and
            // buildDeleteValues handles the deletes instead.
            if (isNothingToEdit(layer))
                return result;

            // The selection joins the ids of the edit entries and the delete entries, in that
            // order, so one dimension query covers both kinds of change; duplicate ids are kept.
            List<String> selection = new ArrayList<>();

            for (EDIT_EDIT_FEATURE_Client item : request.getEDIT_EDIT_FEATURES())
                selection.addAll(Arrays.asList(ImageZoomResolver.splitFidset(item.getSELECTION())));

            selection.addAll(collectSelections(request.getEDIT_DELETE_FEATURES()));

            // The update result's own edit list is extended in place, so the delete edit runs
            // after every update edit in the same query.
            List<FeatureEdit<?>> edits = result.getEditValues();

            edits.add(ApplicationLifecycle.getInjector().getInstance(EditorFactory.class).createDelete(layer));

            // The update result's dimension query is replaced by one over the joined selection;
            // the layer is the same.
            EditDimensionQuery dimensionQuery = new EditDimensionQuery(layer, selection);

            return new UserLayerEditQuery<>(dimensionQuery, layer, edits);
        }
        catch (Exception e)
        {
            throw ThrowableUtil.create("failed to set up the values for delete", e);
        }
    }

    @Override
    protected <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildDeleteValues(
            EDIT_APPLY_EDITS_FEATURES_Client request, EditLayer<T> layer)
    {
        try
        {
            // This is the counterpart of buildUpdateValues: it returns null unless the layer has nothing
            // to edit, so only one of the two builders yields a query for a layer.
            if (!isNothingToEdit(layer))
                return null;

            // Only delete ids are selected here, because for this kind of layer the edit entries
            // stay in the separate update result.
            List<String> selection = collectSelections(request.getEDIT_DELETE_FEATURES());

            EditDimensionQuery dimensionQuery = new EditDimensionQuery(layer, selection);

            // The edit list is null, so this query carries only the selection of features to
            // delete.
            return new UserLayerEditQuery<>(dimensionQuery, layer, null);
        }
        catch (Exception e)
        {
            throw ThrowableUtil.create("failed to set up the values for delete", e);
        }
    }

    /**
     * Splits each SELECTION string with splitFidset and concatenates the ids in input order; an
     * empty input gives an empty list.
     */
    private static List<String> collectSelections(List<EDIT_DELETE_FEATURE_Client> values)
    {
        List<String> result = new ArrayList<>();

        for (EDIT_DELETE_FEATURE_Client value : values)
            result.addAll(Arrays.asList(ImageZoomResolver.splitFidset(value.getSELECTION())));

        return result;
    }

    @Override
    protected <T extends ServiceType> void sendResult(EditBatch result, EDIT_APPLY_EDITS_FEATURES_Client request, RES_Client response,
            EditLayer<T> layer)
    {
        List<EditItem> adds = result.getAdds();
        List<EditItem> updates = result.getUpdates();
        List<EditItem> deletes = result.getDeletes();

        // updateFtsIndex is called once for each list of results, so the index follows the adds,
        // the updates and the deletes.
        updateFtsIndex(layer, adds);
        updateFtsIndex(layer, updates);
        updateFtsIndex(layer, deletes);

        APPLY_EDITS_FEATURES_Client data = new APPLY_EDITS_FEATURES_Client();
        // Only the CREATE_FEATURES list of the create response is used; its entries are copied
        // into the combined payload.
        List<CREATE_FEATURE_Client> createFeatures = buildCreateResponse(layer, adds).getCREATE_FEATURES();

        for (CREATE_FEATURE_Client feat : createFeatures)
            data.getCREATE_FEATURES().add(feat);

        List<EDIT_FEATURE_Client> editFeatures = toEditFeatures(updates);

        data.getEDIT_FEATURES().addAll(editFeatures);

        List<DELETE_FEATURE_Client> delFeatures = toDeleteFeatures(deletes);

        data.getDELETE_FEATURES().addAll(delFeatures);
        // The payload is attached before its success flag is set; both refer to the same object,
        // so the response still shows true.
        response.setAPPLY_EDITS_FEATURES(data);
        data.setSuccess(true);
    }

    /**
     * Reads only the notification results of the first EditItem; an empty list gives an empty
     * response list. Each Type_Edit_Result becomes one entry whose id is the object id as text,
     * e.g. 42 becomes "42".
     */
    public static List<EDIT_FEATURE_Client> toEditFeatures(List<EditItem> result)
    {
        List<EDIT_FEATURE_Client> data = new ArrayList<>();

        if (result.isEmpty())
            return data;

        List<Type_Edit_Result> updateFeatures = result.get(0).getNotification().getResults();

        for (Type_Edit_Result feature : updateFeatures)
        {
            EDIT_FEATURE_Client feat = new EDIT_FEATURE_Client();

            feat.setFeatureid(String.valueOf(feature.getObjectId()));
            feat.setSuccess(feature.isSuccess());

            // A message is set only when success is exactly FALSE and an error is present, so a
            // true or null flag never carries one.
            if(Boolean.FALSE.equals(feature.isSuccess()) && feature.getError() != null)
                feat.setError_Message(describeError(feature.getError()));

            data.add(feat);
        }

        return data;
    }

    /**
     * Follows the same shape as toEditFeatures: only the first EditItem's results are read, and
     * each result gives one entry with its id as text.
     */
    public static List<DELETE_FEATURE_Client> toDeleteFeatures(List<EditItem> result)
    {
        List<DELETE_FEATURE_Client> data = new ArrayList<>();

        if (result.isEmpty())
            return data;

        List<Type_Edit_Result> deleteFeatures = result.get(0).getNotification().getResults();

        for (Type_Edit_Result feature : deleteFeatures)
        {
            DELETE_FEATURE_Client feat = new DELETE_FEATURE_Client();

            feat.setFeatureid(String.valueOf(feature.getObjectId()));
            feat.setSuccess(feature.isSuccess());

            // As for edits, only an explicit FALSE with an error attached produces a message.
            if(Boolean.FALSE.equals(feature.isSuccess()) && feature.getError() != null)
                feat.setError_Message(describeError(feature.getError()));

            data.add(feat);
        }

        return data;
    }

    /**
     * The payload carries no feature lists, only the false success flag.
     */
    @Override
    protected <T extends ServiceType> void sendFailure(RES_Client response)
    {
        APPLY_EDITS_FEATURES_Client data = new APPLY_EDITS_FEATURES_Client();

        response.setAPPLY_EDITS_FEATURES(data);
        data.setSuccess(false);
    }

    @Override
    protected Boolean resolveUserMessage()
    {
        return Boolean.FALSE;
    }
}

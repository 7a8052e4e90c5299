package com.tormerel.functions.geoserver.agsrest.edit2;

import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.functions.geoserver.agsrest.RestTableLayer;
import com.tormerel.functions.geoserver.agsrest.edit.EditableLayer;
import com.tormerel.functions.geoserver.agsrest.edit.FeatureEditService;
import com.tormerel.functions.geoserver.agsrest.featureservice.AgsFeatureService;
import com.tormerel.functions.geoserver.agsrest.featureservice.FeatureServiceResolver;
import com.tormerel.functions.geoserver.agsrest.edit.layer.EditableFeatureLayer;
import com.tormerel.functions.geoserver.agsrest.featureservice.request.ServiceLayerRequest;
import com.tormerel.functions.geoserver.agsrest.featureservice.request.edit.CreateRequest;
import com.tormerel.functions.geoserver.agsrest.featureservice.request.edit.DeleteRequest;
import com.tormerel.functions.geoserver.agsrest.featureservice.request.edit.FeatureEditRequest;
import com.tormerel.functions.geoserver.agsrest.featureservice.request.edit.LayerDescriptionRequest;
import com.tormerel.functions.geoserver.agsrest.featureservice.request.edit.SyncRequest;
import com.tormerel.functions.geoserver.agsrest.featureservice.request.edit.UpdateRequest;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.query.task.FeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.query.task.MapSnapshotBuilder;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.editing.EditProcessor;
import com.tormerel.functions.impl.editing.editability.Editability;
import com.tormerel.functions.impl.editing.action.EditOperation;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Executes editing changes against the associated feature service by means of
 * request objects.
 *
 */
public class EditOperations implements EditProcessor {

    private static EditOperations _INST;

    /**
     * Private constructor for singleton instantiation
     */
    private EditOperations() {
    }

    /**
     * Get unique instance of {@link EditOperations}
     *
     * @return unique instance of {@link EditOperations}
     */
    public static EditOperations getInstance() {
        // The lazy check is not synchronized; two threads arriving together can each build an
        // instance, which is harmless only while the class holds no state.
        if (_INST == null) {
            _INST = new EditOperations();
        }
        return _INST;
    }

    /**
     * Runs a {@link CreateRequest} for the editing context and returns its results.
     *
     * @param editingContext the context of the editing changes
     */
    @Override
    public List<Type_Edit_Result> getUpdateResults(EditingContext<AbstractEditingQuery> editingContext) {
        // Despite the method name, this runs a CreateRequest; callers asking for update results
        // get what the create request produced.
        final CreateRequest processor = new CreateRequest(getService(editingContext), editingContext);
        processor.execute();
        return processor.getResults();
    }

    /**
     * Get instance of Feature Service
     *
     * @param editingContext the context of the editing changes
     */
    private static AgsFeatureService getService(EditingContext<AbstractEditingQuery> editingContext) {
        // The user layer must be an EditableFeatureLayer, or the cast throws ClassCastException; a
        // layer without a feature layer id mapping yields a null service here.
        return ((EditableFeatureLayer) editingContext.getUserLayer()).initExternalApp();
    }

    /**
     * Runs an {@link UpdateRequest} for the editing context and returns its results.
     *
     * @param editingContext the context of the editing changes
     */
    @Override
    public List<Type_Edit_Result> getCreateResults(EditingContext<AbstractEditingQuery> editingContext) {
        // Despite the method name, this runs an UpdateRequest; getUpdateResults runs a
        // CreateRequest, so each method returns results of the other request type.
        final UpdateRequest processor = new UpdateRequest(getService(editingContext), editingContext);
        processor.execute();
        return processor.getResults();
    }

    /**
     * Runs a {@link DeleteRequest} for the editing context and returns its results.
     *
     * @param editingContext the context of the editing changes
     */
    @Override
    public List<Type_Edit_Result> getDeleteResults(EditingContext<AbstractEditingQuery> editingContext) {
        final DeleteRequest processor = new DeleteRequest(getService(editingContext), editingContext);
        processor.execute();
        return processor.getResults();
    }

    /**
     * Queries the features of the context's map service and passes them to a
     * {@link SyncRequest}.
     *
     * @param editingContext the context of the editing changes
     */
    @Override
    public List<Type_Edit_Result> getCopyResults(EditingContext<AbstractEditingQuery> editingContext) {
        final LayerQueryResult queryResult = FeatureEditService.buildFeatureQuery(editingContext);
        // The user layer's service layer must be a MapService, or the cast fails; the features are
        // read from the map service and then synced into the feature service.
        final FeaturesQuery query = new MapSnapshotBuilder().setMapService((MapService) editingContext.getUserLayer().getServiceLayer())
                .setQueryResult(queryResult)
                .setFlag(true).build();
        query.execute();
        SyncRequest processor = new SyncRequest(getService(editingContext),
                editingContext,
                query.getObjectIdFieldName(),
                query.getFeatureList());
        processor.execute();
        return processor.getResults();
    }

    /**
     * Runs one FeatureEditRequest for the list and splits its results by action; only CREATE and
     * DELETE keys are filled, so a lookup of UPDATE returns null.
     */
    @Override
    public Map<EditOperation, List<Type_Edit_Result>> groupResultsByAction(EditingContext<AbstractEditingQuery> editingContext,
            String editEndPoint,
            List<Feature> list) {
        final EnumMap<EditOperation, List<Type_Edit_Result>> bucket = new EnumMap<>(EditOperation.class);
        FeatureEditRequest processor = new FeatureEditRequest(getService(editingContext),
                editingContext,
                editEndPoint,
                list);
        processor.execute();
        bucket.put(EditOperation.CREATE, processor.getCreateResults());
        bucket.put(EditOperation.DELETE, processor.getDeleteResults());
        return bucket;
    }

    /**
     * Sends creates, updates and deletes together in one LayerDescriptionRequest against a single
     * feature service resolved from all three contexts, then files the results under their action.
     */
    @Override
    public EnumMap<EditOperation, List<Type_Edit_Result>> mapResultsByAction(EditingContext<AbstractEditingQuery> creates,
            EditingContext<AbstractEditingQuery> updates,
            EditingContext<AbstractEditingQuery> deletes,
            boolean qualifiedFileName) {
        final EnumMap<EditOperation, List<Type_Edit_Result>> resultsByAction = new EnumMap<>(EditOperation.class);

        final AgsFeatureService featureService = FeatureServiceResolver.getFeatureService(creates, updates, deletes);
        LayerDescriptionRequest layerRequest = new LayerDescriptionRequest(featureService, creates, updates, deletes, qualifiedFileName);
        layerRequest.execute();

        resultsByAction.put(EditOperation.CREATE, layerRequest.getCreateResults());
        resultsByAction.put(EditOperation.UPDATE, layerRequest.getUpdateResults());
        resultsByAction.put(EditOperation.DELETE, layerRequest.getDeleteResults());
        return resultsByAction;
    }

    /**
     * Marks the feature layers of the given queries as editable when their
     * feature service supports editing.
     *
     * @param editingQueries the applied editing queries
     */
    @Override
    public void applyChanges(List<AbstractEditingQuery> editingQueries) {
        for (AbstractEditingQuery query : editingQueries) {
            // The layer is looked up in its service by its identifier text; the request must run
            // before its service's capabilities are read.
            ServiceLayerRequest request = new ServiceLayerRequest(serviceOf(query), IdentifierFactory.ofText(query.getFeatureLayer().getNewGenIdentifier()));
            request.execute();
            // Layers whose service lacks the EDITING capability are left with their current
            // editability info; nothing is reset to non-editable.
            if (request.getService().getCapabilities().contains(Enum_Capability.EDITING)) {
                ((FeatureLayerRest) query.getFeatureLayer()).setEditabilityInfo(new EditableLayer(Editability.EDITABLE, (FeatureLayerRest) query.getFeatureLayer()));
            }
        }
    }

    private static AgsFeatureService serviceOf(AbstractEditingQuery query) {
        // Unlike getService, this reads the query's layer, not a context's user layer; it must be
        // an EditableFeatureLayer or the cast fails.
        return ((EditableFeatureLayer) query.getLayer()).initExternalApp();
    }

    /**
     * Marks the table as editable when its feature service supports editing.
     *
     * @param table the source table
     */
    public static void enableEditability(final RestTableLayer table) {
        // The table's service must be an AgsFeatureService, or the cast throws ClassCastException.
        final AgsFeatureService service = (AgsFeatureService) table.getService();
        ServiceLayerRequest request = new ServiceLayerRequest(service, IdentifierFactory.ofText(table.getNewGenIdentifier()));
        request.execute();
        if (request.getService().getCapabilities().contains(Enum_Capability.EDITING)) {
            table.setEditabilityInfo(new EditableLayer(Editability.EDITABLE, table));
        }
    }
}

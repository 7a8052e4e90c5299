/*
 * Carries out feature edits on one map service by turning each editing call into an operation
 * object bound to that service. Each method builds its operation, runs execute(), and then reads
 * the results back from the same object, so results are only read after execution. The
 * single-entry methods wrap their edit entry in a one-element list first. The combined calls put
 * their per-phase result lists into a map keyed by edit type. Two editors are equal when their
 * services are equal.
 */
package com.tormerel.functions.geoserver.agsrest.map.editing;

import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.operations.editing.AddFeaturesOperation;
import com.tormerel.functions.geoserver.agsrest.map.operations.editing.ApplyChangesOperation;
import com.tormerel.functions.geoserver.agsrest.map.operations.editing.BatchEditOperation;
import com.tormerel.functions.geoserver.agsrest.map.operations.editing.CreateAndDeleteOperation;
import com.tormerel.functions.geoserver.agsrest.map.operations.editing.DeleteFeaturesOperation;
import com.tormerel.functions.geoserver.agsrest.map.operations.editing.UpdateFeaturesOperation;
import com.tormerel.functions.geoserver.agsrest.map.operations.editing.deletion.DeleteRecordsOperation;
import com.tormerel.functions.impl.editing.FeatureEditing;
import com.tormerel.functions.impl.editing.model.EditType;
import com.tormerel.functions.impl.editing.model.entry.EditEntry;
import com.tormerel.functions.impl.editing.records.EditFeatureRecord;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** 
 * Implements the editor for {@link MapService} based features.
 * 
 * 
 */
public class FeatureEditor
                implements FeatureEditing {

    /**
     * The service every operation is built against; equals and hashCode depend only on it.
     */
    private final MapService service;

    /**
     * Creates a new instance of this editor for the specified feature {@code geomService map server}.
     * 
     * @param geomService The service to use for editing features.
     */
    public FeatureEditor(final MapService geomService) {
        service = geomService;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof FeatureEditor) {
            // Comparing only the wrapped services means two editors for equal services are
            // interchangeable, which matches hashCode below.
            return service.equals(((FeatureEditor) obj).service);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return service.hashCode();
    }

    @Override
    public List<Type_Edit_Result> addFeatures(final EditEntry<EditFeatureRecord> editEntry) {
        // Arrays.asList gives a fixed-size list holding only this entry; the operation's results
        // are read only after execute() has run.
        AddFeaturesOperation op = new AddFeaturesOperation(service, Arrays.asList(editEntry));
        op.execute();
        return op.getResults();
    }

    @Override
    public List<Type_Edit_Result> updateFeatures(final EditEntry<EditFeatureRecord> editEntry) {
        UpdateFeaturesOperation op = new UpdateFeaturesOperation(service, Arrays.asList(editEntry));
        op.execute();
        return op.getResults();
    }

    @Override
    public List<Type_Edit_Result> deleteFeatures(final EditEntry<EditFeatureRecord> editEntry) {
        DeleteFeaturesOperation op = new DeleteFeaturesOperation(service, Arrays.asList(editEntry));
        op.execute();
        return op.getResults();
    }

    @Override
    public List<Type_Edit_Result> applyChanges(final EditEntry<EditFeatureRecord> editEntry) {
        ApplyChangesOperation op = new ApplyChangesOperation(service, Arrays.asList(editEntry));
        op.execute();
        return op.getResults();
    }

    @Override
    public Map<EditType, List<Type_Edit_Result>> createAndDeleteAfter(final EditEntry<EditFeatureRecord> editEntry,
                    final String replaceWhere,
                    final List<Feature> featuresToReplace) {
        // EnumMap keeps its keys in the declaration order of EditType, whatever order they are put
        // in.
        Map<EditType, List<Type_Edit_Result>> results =
                        new EnumMap<EditType, List<Type_Edit_Result>>(EditType.class);
        // Creation and the follow-up deletion of the features matched by replaceWhere or listed in
        // featuresToReplace run as one operation, which yields two result lists.
        CreateAndDeleteOperation op = new CreateAndDeleteOperation(service, Arrays.asList(editEntry),
                        replaceWhere, featuresToReplace);
        op.execute();

        results.put(EditType.CREATE, op.getResults());
        // The deletion results go under their own key so callers can tell them apart from the
        // creation results under CREATE.
        results.put(EditType.DELETE_AFTER_CREATE, op.deleteAfterCreateResults());
        return results;
    }

    @Override
    public EnumMap<EditType, List<Type_Edit_Result>> applyBatch(final EditEntry<EditFeatureRecord> addFeatures,
                    final EditEntry<EditFeatureRecord> updateFeatures,
                    final EditEntry<EditFeatureRecord> deleteFeatures,
                    final boolean commitEdits) {
        EnumMap<EditType, List<Type_Edit_Result>> results =
                        new EnumMap<EditType, List<Type_Edit_Result>>(EditType.class);
        // The three entries are passed to the operation as they are, without being wrapped in
        // lists, and commitEdits goes straight through to it.
        BatchEditOperation op = new BatchEditOperation(service, addFeatures, updateFeatures, deleteFeatures,
                        commitEdits);
        op.execute();

        // Each phase's results are read from the executed operation and stored under its own edit
        // type.
        results.put(EditType.CREATE, op.createResults());
        results.put(EditType.UPDATE, op.updateResults());
        results.put(EditType.DELETE, op.deleteResults());
        return results;
    }

    @Override
    public void applyDeletes(final List<EditFeatureRecord> featuresToDelete) {
        // Unlike the other methods, nothing is returned, and the operation's results are never
        // read after execute().
        DeleteRecordsOperation op = new DeleteRecordsOperation(service, featuresToDelete);
        op.execute();
    }
}

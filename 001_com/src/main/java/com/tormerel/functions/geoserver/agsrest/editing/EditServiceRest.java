/*
 * Routes edit requests to an EditingService chosen by EditorFactory from the connection returned
 * by getData() and the query. It wraps each action's Type_Edit_Result list in an EditItem whose
 * ExternalEditNotification is built from the query, the results and the input fields. Updates then
 * refresh the cached feature descriptions of the edited object ids. Deletes first build a
 * notification keyed by the query's field names, drop entries whose id is absent from the delete
 * results, set a success flag per id and then clear the values through commitEdits. applyEdits
 * handles create, update and delete in one call and returns them as an EditBatch, while
 * applyEditsGroupedByService groups queries per editor so each editor gets one applyChanges call.
 */
package com.tormerel.functions.geoserver.agsrest.editing;

import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base2.AbstractRestContext;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.FeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.QueryBuilder;
import com.tormerel.functions.geoserver.response.EditBatch;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.editing.EditingService;
import com.tormerel.functions.impl.editing.action.EditAction2;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.editing.data.editor.ExternalEditNotification;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.externalapp.ExternalappEditingFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/** Provides editing functionality for AGS REST services. */
public class EditServiceRest extends AbstractRestContext {

	/** Creates an instance of this editing service. */
    public EditServiceRest(TokenServiceConnection service) {
		super(service);
	}

	/** Updates selected feature in the edit stack. */
	  public List<EditItem> updateFeatures(final UserLayerEditQuery<EditDimensionQuery> query, ExternalappEditingFunction inputFields) {
	    try {
	    	List<EditItem> results = new ArrayList<>();
	    	// EditorFactory rejects a null connection or query via Validate.notNull, then picks
	    	// the shared AgsRestEditingService when the query's user layer is an
	    	// AgsRestEditableLayer and a new RestEditingService over the connection otherwise.
	    	EditingService editorService = EditorFactory.createEditor(getData(), query.getQuery());
	    	List<Type_Edit_Result> resultsMap = editorService.updateFeatures(query);
	    	// Runs after the update so cached descriptions of the edited ids reflect the new
	    	// state; ids without a cached description are skipped.
	    	refreshFeatures(resultsMap, query);
		    EditItem response = createEditItem(EditAction2.UPDATE, query, resultsMap, inputFields);
		    // return results
		    results.add(response);
		    return results;
	    } catch (Exception e) {
	    	// Any failure, including editor creation and the refresh, is rethrown as the result of
	    	// ThrowableUtil.create with this message.
	    	throw ThrowableUtil.create("failed to update the features", e);
	    }
	  }

	  /** Creates new feature in the edit stack. */
	  public List<EditItem> createFeatures(final UserLayerEditQuery<EditDimensionQuery> query, ExternalappEditingFunction inputFields) {
	    try {
	    	List<EditItem> results = new ArrayList<>();
	    	EditingService editorService = EditorFactory.createEditor(getData(), query.getQuery());
	    	// Unlike updateFeatures, no refresh follows a create.
	    	List<Type_Edit_Result> resultsMap = editorService.createFeatures(query);
		    EditItem response = createEditItem(EditAction2.CREATE, query, resultsMap, inputFields);
		    results.add(response);
		    return results;
	    } catch (Exception e) {
	    	throw ThrowableUtil.create("failed to create new features", e);
	    }
	  }

	  /** Builds the initial notification of the external service based on the input data. */
	  public static ExternalEditNotification buildEditResult(final UserLayerEditQuery<EditDimensionQuery> query, final ExternalappEditingFunction inputFields) {
		  final List<Type_Edit_Result> results = new ArrayList<>();
		  // Each field name is read as an object id, so it must parse as an integer: "17" becomes
		  // id 17, while a non-numeric name makes Integer.valueOf throw NumberFormatException.
		  for (final String feature : query.getQuery().getFieldNames()) {
			  // Only the object id is set here; the success flags are filled in after the delete
			  // has run.
			  Type_Edit_Result stat = new Type_Edit_Result();
			  stat.setObjectId(Integer.valueOf(feature));
			  results.add(stat);
		  }
		  ExternalEditNotification dataStat = new ExternalEditNotification.Builder()
		    	.setEditor(query).setResults(results).setInputFields(inputFields).build();
		    return dataStat;
	  }

	  /** Applies the creation of the given features. */
	  public List<EditItem> applyCreate(final UserLayerEditQuery<EditDimensionQuery> query, ExternalappEditingFunction inputFields) {
		  List<EditItem> results = new ArrayList<>();
		  EditingService editorService = EditorFactory.createEditor(getData(), query.getQuery());
		  // Not wrapped in try, so exceptions from the editor reach the caller unchanged rather
		  // than through ThrowableUtil.
		  List<Type_Edit_Result> resultsMap = editorService.applyCreate(query);
		  EditItem response = createEditItem(EditAction2.CREATE, query, resultsMap, inputFields);
		  results.add(response);
		  return results;
	  }

	  /**
	   * Shared by every action: pairs the action with a notification built from the query, the
	   * result list and the input fields.
	   */
	  private static EditItem createEditItem(EditAction2 action, final UserLayerEditQuery<EditDimensionQuery> query, final List<Type_Edit_Result> resultsMap, final ExternalappEditingFunction inputFields) {
		  return new EditItem(action, 
				  new ExternalEditNotification.Builder().setEditor(query)
				    .setResults(resultsMap).setInputFields(inputFields).build());
	  }

	  /** Deletes the selected features on the user's behalf. */
	  public List<EditItem> deleteFeatures(final UserLayerEditQuery<EditDimensionQuery> query, ExternalappEditingFunction inputFields) {
		  List<EditItem> results = new ArrayList<>();
		  // determine feature identifier to delete...
		  ExternalEditNotification dataStat = buildEditResult(query, inputFields);
		  // The request is executed inside createRequest so its object id field name and features
		  // are available for the delete call; the layer adapter must be a MapServiceRest or the
		  // cast fails.
		  FeaturesQuery request = createRequest(query);
		  EditingService editorService = EditorFactory.createEditor(getData(), query.getQuery());
		  Map<EditAction2, List<Type_Edit_Result>> resultsMap = editorService.deleteFeatures(query, request.getObjectIdFieldName(), request.getFeatures2());
		  // extract result counters...
		  retainSuccessful(resultsMap.get(EditAction2.DELETE), dataStat);
		  for (final Type_Edit_Result result : resultsMap.get(EditAction2.DELETE)) {
		  	// Flags are keyed by the decimal string of the id, matching the keys compared in
		  	// containsObjectId.
		  	dataStat.setSuccess(String.valueOf(result.getObjectId()), result.isSuccess());
		  }
		  EditItem deleteItem = new EditItem(EditAction2.DELETE, dataStat);
		  List<EditItem> deleteResult = new ArrayList<>();
		  deleteResult.add(deleteItem);
		  // Clears the notification's values after the flags were set; the EditItem itself is
		  // still returned.
		  commitEdits(deleteResult);
		  results.addAll(deleteResult);
		  // Any CREATE results produced by the delete call are reported as a separate item after
		  // the delete item.
		  EditItem createItem = createEditItem(EditAction2.CREATE, query, resultsMap.get(EditAction2.CREATE), inputFields);
		  results.add(createItem);
		  return results;
	  }

	  /** Bridges the call to the editing services. */
	  public EditBatch applyEdits(final UserLayerEditQuery<EditDimensionQuery> newQuery, final UserLayerEditQuery<EditDimensionQuery> updateQuery, final UserLayerEditQuery<EditDimensionQuery> deleteQuery, final ExternalappEditingFunction deleteInputFields, boolean failFast) {
		  // The editor is chosen from the layer that EditLayer.resolveApplyEditsLayer picks out of
		  // the three queries, passed in the order new, update, delete.
		  EditingService editorService = EditorFactory.createEditor(getData(), newQuery, updateQuery, deleteQuery);
		  ExternalEditNotification dataStat = null;
		  // Without a delete query dataStat stays null and only the createEditItem path can run
		  // for deletes.
		  if (deleteQuery != null) {
			  dataStat = buildEditResult(deleteQuery, deleteInputFields);
		  }
		  Map<EditAction2, List<Type_Edit_Result>> resultsMap = editorService.applyEdits(newQuery, updateQuery, deleteQuery, failFast);
		  List<EditItem> createdItems = new ArrayList<>();
		  List<Type_Edit_Result> items = resultsMap.get(EditAction2.CREATE);
		  // The editor's map must hold a non-null list for each of the three actions; an empty
		  // list yields no item, so batch lists may be empty.
		  if (!items.isEmpty()) {
			  // deleteInputFields serves as the input fields of all three items.
			  EditItem createItem = createEditItem(EditAction2.CREATE, newQuery, items, deleteInputFields);
			  createdItems.add(createItem);
		  }
		  List<EditItem> updateItems = new ArrayList<>();
		  items = resultsMap.get(EditAction2.UPDATE);
		  if (!items.isEmpty()) {
			  // As in updateFeatures, only updated features are refreshed.
			  refreshFeatures(items, updateQuery);
			  EditItem updateItem = createEditItem(EditAction2.UPDATE, updateQuery, items, deleteInputFields);
			  updateItems.add(updateItem);
		  }
		  List<EditItem> deleteItems = new ArrayList<>();
		  items = resultsMap.get(EditAction2.DELETE);
		  if (!items.isEmpty()) {
			// Pruning happens before the success flags are set, the same order as in
			// deleteFeatures.
			retainSuccessful(resultsMap.get(EditAction2.DELETE), dataStat);
			EditItem deleteItem = null;
			// With input fields the prebuilt notification keyed by the requested ids is reused;
			// without them a fresh one is built from the delete results.
			if (deleteInputFields != null) {
				// update service specific delete success numbers ...
				for (Type_Edit_Result result : resultsMap.get(EditAction2.DELETE)) {
					dataStat.setSuccess(String.valueOf(result.getObjectId()), result.isSuccess());
				}
				deleteItem = new EditItem(EditAction2.DELETE, dataStat);
			} else {
				deleteItem = createEditItem(EditAction2.DELETE, deleteQuery, items, deleteInputFields);
			}
			List<EditItem> deleteResult = new ArrayList<>();
			deleteResult.add(deleteItem);
			// Values are cleared in both branches before the item is added to the batch.
			commitEdits(deleteResult);
			deleteItems.addAll(deleteResult);
		  }
		  return new EditBatch(createdItems, updateItems, deleteItems);
	  }

	/**
	 * Keeps only notification entries whose key equals an object id in results, whatever its
	 * success flag; a null results list logs a warning and removes every entry.
	 */
	private static void retainSuccessful(List<Type_Edit_Result> results, ExternalEditNotification dataStat) {
		 Iterable<? extends Map.Entry<String, ?>> entries = dataStat.getValues().entrySet();
		 // Removal goes through the iterator so entries can be dropped while the entry set is
		 // being walked.
		 for (Iterator<? extends Map.Entry<String, ?>> iter = entries.iterator(); iter.hasNext();) {
		      Map.Entry<String, ?> element = iter.next();
		      boolean contains = containsObjectId(results, element.getKey());
			  if (contains) {
		    	  continue;
		      }
			  iter.remove();
	     }
	}

	/**
	 * A null or empty list does nothing; otherwise each item's notification has its values
	 * cleared.
	 */
	private static void commitEdits(List<EditItem> createdItems) {
		if (CollectionUtils.isEmpty(createdItems)) {
			return;
		}
		for (EditItem item : createdItems) {
			ExternalEditNotification statistics = item.getNotification();
			statistics.clearValues();
		}
	}

	/** Groups the queries by their editing service and passes each
	 * group to its service. */
	  public void applyEditsGroupedByService(List<EditDimensionQuery> tokenRequests) {
		  // A null list returns at once; an empty list leads to no applyChanges call.
		  if (tokenRequests == null) {
			  return;
		  }
		  Map<EditingService, List<EditDimensionQuery>> collectedRequests = new HashMap<>();
		  for (final EditDimensionQuery query : tokenRequests) {
			  // Queries share a group only when their editors are equal as HashMap keys, so
			  // grouping depends on equals and hashCode of the returned services.
			  EditingService editorService = EditorFactory.createEditor(getData(), query);
			  if (!collectedRequests.containsKey(editorService)) {
				  collectedRequests.put(editorService, new ArrayList<EditDimensionQuery>());
			  }
			  collectedRequests.get(editorService).add(query);
		  }
		  // HashMap order is unspecified, so services are not called in the order of the input
		  // queries.
		  for (final Map.Entry<EditingService, List<EditDimensionQuery>> entry : collectedRequests.entrySet()) {
			  final EditingService service = entry.getKey();
			  List<EditDimensionQuery> editRequests = entry.getValue();
			  service.applyChanges(editRequests);
		  }
	  }

	  private static void refreshFeatures(List<Type_Edit_Result> items, final UserLayerEditQuery<EditDimensionQuery> query) {
		  MapLayer mapFeatures = query.getUserLayer().getFeatureLayer();
		  for (Type_Edit_Result singleItem : items) {
			 // Descriptions are looked up by the decimal string form of the object id.
			 FeatureDescription description = mapFeatures.getFeatureDescription( String.valueOf( singleItem.getObjectId() ) );
			 if ( null == description ) {
				 continue;
			 }
			 description.refresh();
		  }
	  }

	/** Checks if the provided object id is contained in the list of
	 * results. */
	 private static boolean containsObjectId(List<Type_Edit_Result> results, final String objectId) {
		 if (null == results) {
			 ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "There are no results in the edit operation stored. Feature identifiers can not be resolved here", null);
			 return false;
		 }
		  for (final Type_Edit_Result result : results) {
			  // The key is parsed on every comparison, so a non-numeric key throws
			  // NumberFormatException; each result must carry a non-null object id.
			  if (result.getObjectId().equals(Integer.valueOf(objectId))) {
				  return true;
			  }
		  }
		  return false;
	  }

	  /** Creates and executes the feature query for the given edit query. */
	  private static FeaturesQuery createRequest(final UserLayerEditQuery<EditDimensionQuery> query) {
		  ResultFieldsQueryConfig description = createQuery(query);
		    FeaturesQuery request = new QueryBuilder()
		      .setService((MapServiceRest) query.getUserLayer().getAdapter())
		      .setDescription(description)
		      .setUseMargin(true)
		      .build();
		    // trigger local execution
		    request.execute();
			return request;
	  }

	  /** Creates the description of the query to the AGS REST service. */
	  public static ResultFieldsQueryConfig createQuery(final UserLayerEditQuery<EditDimensionQuery> query) {
		  // Copies the query's data columns into an array sized to the column count for the
		  // ResultFieldsQueryConfig constructor.
		  DataColumn[] columns = query.getQuery().getFields().getColumns().toArray(new DataColumn[query.getQuery().getFields().getColumns().size()]);
		  ResultFieldsQueryConfig description = new ResultFieldsQueryConfig(query.getUserLayer().getFeatureLayer(), query.getUserLayer().getSource(), query.getQuery().getFieldNames(), false, columns);
		  return description;
	  }

}

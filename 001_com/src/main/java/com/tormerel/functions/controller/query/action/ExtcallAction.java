/*
 * Wraps another result action and, after it has built its response, checks the keys returned by an
 * external call against the rows found and prepares a selection image. buildResponse first lets
 * the delegate render. Unless multi selection is on, it then compares the first returned key list
 * with the cursor of the first query through resolveExtcallKeys, which reports unmatched or
 * surplus keys as a user message on the session status tracker. For the four extcall subactions,
 * and only when rows were found, it builds a GET_IMAGE_Client and returns an ImageRenderer that
 * combines the delegate's renderer with that image.
 */
package com.tormerel.functions.controller.query.action;

import static com.tormerel.comm.beans.wocomm_cs.Subaction_List.GET___EXTCALL___PAN___ONLY;
import static com.tormerel.comm.beans.wocomm_cs.Subaction_List.GET___EXTCALL___SELECT___ONLY;
import static com.tormerel.comm.beans.wocomm_cs.Subaction_List.GET___EXTCALL___ZOOM;
import static com.tormerel.comm.beans.wocomm_cs.Subaction_List.GET___EXTCALL___ZOOM___ONLY;
import static com.tormerel.comm.beans.wocomm_cs.Subaction_List.GET___IMAGE___SELECT;
import static com.tormerel.comm.beans.wocomm_cs.Subaction_List.GET___IMAGE___SELECT___MULTI;
import static com.tormerel.comm.beans.wocomm_cs.Subaction_List.GET___IMAGE___SELECT___MULTI___PAN;
import static com.tormerel.comm.beans.wocomm_cs.Subaction_List.GET___IMAGE___SELECT___PAN;
import static com.tormerel.comm.beans.wocomm_cs.Subaction_List.GET___IMAGE___SELECT___ZOOM;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Key_Extcall;
import com.tormerel.comm.beans.wocomm_cs.Query_Extcall;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataRecord;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.render.ImageRenderer;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.userqueries.fields.SearchFieldFunction;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.selection.LayerSelection;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The subaction and the base renderer both come from the delegate, so the delegate's subaction
 * also decides which image branch is taken here.
 */
public class ExtcallAction<Q extends AbstractQueryFunction<AbstractQueryResult>>
		implements ResultAction<Q> {

	private final ResultAction<Q> delegate;

	/**
	 * if set, the QUERY_EXTCALLS (return values from the extcall) are not checked against the results
	 * and a multi selection image is built
	 */
	private final boolean multiSelect;
	/**
	 * Supplies the returned extcall key lists, the separator that splits a combined key value, and
	 * the image size applied to the built image.
	 */
	private final GET_EXTCALL_RESULTS_Client extcallResults;

	public ExtcallAction(ResultAction<Q> delegate, boolean multiSelect, GET_EXTCALL_RESULTS_Client extcallResults) {
		
		this.delegate = delegate;
		this.multiSelect = multiSelect;
		this.extcallResults = extcallResults;
	}

	@Override
	public Subaction_List getSubaction() {
		
		return delegate.getSubaction();
	}

	@Override
	public Renderer buildResponse(Map<Q, Cursor> results) {
		
		// The delegate runs first, and its renderer is passed on unchanged inside the
		// ImageRenderer at the end.
		Renderer renderer = delegate.buildResponse(results);

		// Stays null when there are no results, no rows, or a non-extcall subaction, and the
		// ImageRenderer then receives a null image.
		GET_IMAGE_Client image = null;
		if (results.size() > 0) {
			
			int rsCount = 0;
			Cursor rsValue = null;
			
			// rsCount sums all cursors, while rsValue ends as the cursor of the last key visited.
			for (Q query : results.keySet()) {
				
				rsValue = results.get(query);
				rsCount += rsValue.size2();
			}
			
			// Only assigned in the consistency-check branch below, so in multi selection mode it
			// stays null and no record set selection is attached later.
			QUERY_Config config = null;
			
			final List<Query_Extcall> querySystemCS = extcallResults.getQUERY_EXTCALLS();
			if (!multiSelect) {
				if (querySystemCS != null && !querySystemCS.isEmpty()) {
					
					// Only the key the map's iteration yields first is checked.
					final AbstractQueryFunction<AbstractQueryResult> query = results.keySet().iterator().next();
					config = query.findUserQuery().getQueryConfig();
					
					if (config.isExtcall_Check_Consistency() && !querySystemCS.get(0).getKEY_EXTCALLS().isEmpty()) {
						
						final List<Key_Extcall> keyExtcallsCS = querySystemCS.get(0).getKEY_EXTCALLS();
						// multiple Keyvalue could be in the response
						String keyvalue = keyExtcallsCS.get(0).getKeyvalue();
						// \Q and \E make the separator match literally. With separator "|" the
						// value "a|b" becomes ["a", "b"], and a value without the separator yields
						// one key.
						String[] keyvalues = keyvalue.split("\\Q" + extcallResults.getSeparator() + "\\E");

						final Cursor queryValue = results.get(query);
						final int queryCount = queryValue.size2();
						// Skips the check when the query found no rows, and when exactly one row
						// meets exactly one key; 3 rows with 2 keys, or 1 row with 2 keys, are
						// resolved. The non-zero count also means resolveExtcallKeys sees at least
						// one row.
						if (queryCount != 0 && (queryCount != 1 || keyvalues.length != 1)) {
							
							// The column is looked up by the key name of the first key entry and
							// is cast to SearchFieldFunction.
							final SearchFieldFunction keyField = (SearchFieldFunction)query.findUserQuery().getColumn(keyExtcallsCS.get(0).getKeyname());
							resolveExtcallKeys(keyField, keyvalues, queryValue);
						}
					}
				}
			}
			
			// rsCount sums rows over all queries, so the image is built if any query returned a
			// row.
			if (rsCount > 0 && (this.getSubaction() == GET___EXTCALL___ZOOM || this.getSubaction() == GET___EXTCALL___ZOOM___ONLY || this.getSubaction() == GET___EXTCALL___PAN___ONLY || this.getSubaction() == GET___EXTCALL___SELECT___ONLY)) {
				
				final DisplayManager displayManager = DisplayManager.getInstance();
				image = new GET_IMAGE_Client();
				displayManager.applyImageSize(extcallResults, image);

				// Multi selection centers the image on the combined selection of MultiLayerRecords
				// instead of attaching a single record set selection.
				if (multiSelect) {
					if (this.getSubaction() == GET___EXTCALL___PAN___ONLY) {
						
						image.setSubaction(GET___IMAGE___SELECT___MULTI___PAN);
						
					} else {
						
						image.setSubaction(GET___IMAGE___SELECT___MULTI);
					}

					final MultiLayerRecords layerRecords = MultiLayerRecords.getLayerResultMap();
					// The multi layer records are marked active before the image center of their
					// selection is computed.
					layerRecords.setActive(true);

					final Center center = layerRecords.getSelection().getImageCenter(image);

					final CENTERPOINT_SCALE_Client centerPoint = new CENTERPOINT_SCALE_Client();
					centerPoint.setX(center.getCoordinate().getX());
					centerPoint.setY(center.getCoordinate().getY());
					centerPoint.setScale(center.getScale());
					centerPoint.setRotation(center.getRotation());
					
					image.setCENTERPOINT_SCALE(centerPoint);

				} else {
					
					// Maps SELECT_ONLY to SELECT and PAN_ONLY to SELECT_PAN; both ZOOM subactions
					// fall through to SELECT_ZOOM.
					if (this.getSubaction() == GET___EXTCALL___SELECT___ONLY) {
						
						image.setSubaction(GET___IMAGE___SELECT);
						
					} else if (this.getSubaction() == GET___EXTCALL___PAN___ONLY) {
						
						image.setSubaction(GET___IMAGE___SELECT___PAN);
						
					} else {
						
						image.setSubaction(GET___IMAGE___SELECT___ZOOM);
					}

					final RecordSetManager recordSetManager = RecordSetManager.getInstance();
					if (config != null) {
						
						// A null return means the record set with the configured extcall id is not
						// visible, and then no selection is set on the image.
						final LayerSelection layerRecords2 = recordSetManager.isRecordSetVisible(config.getExtcallid());
						if (layerRecords2 != null) {
							
							// Every record of the visible set is marked selected before the
							// selection client is built from its service and view identifier.
							layerRecords2.setAllSelected(true);
							image.setSELECTION(recordSetManager.getSelectionIds().buildSelectionClient(layerRecords2.getService(), IdentifierFactory.viewIdentifierText(layerRecords2.getViewId())));
						}
					}
				}
			}
		}

		// Only ZOOM_ONLY and PAN_ONLY set the zoom flag. Plain ZOOM passes false even though it
		// also builds a SELECT_ZOOM image.
		final boolean zoom = getSubaction() == GET___EXTCALL___ZOOM___ONLY || getSubaction() == GET___EXTCALL___PAN___ONLY;
		return new ImageRenderer(renderer, image, zoom, getSubaction() == GET___EXTCALL___SELECT___ONLY);
	}
	
	/**
	 * Normalizes row values and keys to comparable strings, pairs each key with at most one equal
	 * row value, and sets one user message, where unmatched keys take precedence over surplus
	 * rows. For example, keys [A, B] against rows [A, A, B] leave no key and one value A, so
	 * EXTCALL_MORE_OBJECTS_FOUND is set with "A". The cursor is reset before and after reading,
	 * which leaves it at its start.
	 */
	@SuppressWarnings("deprecation")
	private static void resolveExtcallKeys(SearchFieldFunction c1, String[] keyvalues, Cursor selected) {
		
		DataColumn col = selected.getTable().getColumn(c1.getColumnName());
		List<String> valueList = new ArrayList<String>();
		selected.reset();

		// For a floating number column, values and keys pass through parseDouble and formatDouble
		// so both sides end in the same number format before they are compared as text.
		boolean isNum = col.getType() == EGenericType.NUMBER_FLOATING;
		// The do/while reads the current row before advancing. The caller only gets here with at
		// least one row.
		do {
			
			final DataRow record = selected.getCurrent();
			String value = String.valueOf(record.getValue(col));

			if (record instanceof DataRecord) {
				Object rawValue = ((DataRecord)record).getRawValue(col);
				if (isNum)
					value = NumberParser.formatDouble(NumberParser.parseDouble(String.valueOf(rawValue)));

			} else {
				// A single row that is not a DataRecord turns numeric normalization off for all
				// later rows and for all keys.
				isNum = false;
			}

			valueList.add(value);
		} while (selected.next2()); selected.reset();

		List<String> keys = new ArrayList<String>(keyvalues.length);
		for (int i = 0; i < keyvalues.length; i++) {
			
			String val = keyvalues[i];
			if (isNum) {
				
				val = NumberParser.formatDouble(NumberParser.parseDouble(val));
				
			} else if (col.getType() == EGenericType.DATE) {

				// Date keys are parsed and reformatted with the display format so they can match
				// row dates brought to display format below.
				val = DateFormatter.getDisplayFormat().format(DateFormatter.getDisplayFormat().parse(val));
			}
			keys.add(val);
		}

		final Iterator<String> it = keys.iterator();
		// True when the field is not flagged case sensitive, which enables the extra
		// equalsIgnoreCase match.
		final boolean caseSensitive = !c1.isCaseSensitive();
		while (it.hasNext()) {
			
			String key = it.next();
			Iterator<String> it2 = valueList.iterator();
			
			loop2:
			while (it2.hasNext()) {
				String value = it2.next();
				if (key.equals(value) || caseSensitive && key.equalsIgnoreCase(value)) {
					// Removing both sides keeps one row value from satisfying two keys, and the
					// break moves on to the next key after its first match.
					it.remove();
					it2.remove();
					break loop2;
					
				} else if (c1.getDataType() == EGenericType.DATE) {
					
					// Row date values are read with the parse format and compared in display
					// format, the same form the keys were brought to.
					Date parsedValue = DateFormatter.getParseFormat().parse(value);
					if (key.equals(DateFormatter.getDisplayFormat().format(parsedValue))) {
						it.remove();
						it2.remove();
						break loop2;
					}
				}
			}
		}

		// A leftover key has no matching row. The leftover keys are listed comma-separated in key
		// order.
		if (!keys.isEmpty()) {
			
			final Iterator<String> it3 = keys.iterator();
			StringBuilder ignoredkeys = new StringBuilder(it3.next());
			while (it3.hasNext()) {
				
				ignoredkeys.append(", ").append(it3.next());
			}
			
			final StatusTracker status = StatusTracker.getInstanceFromSession();
			status.setUserMessage(CLIENT_ERROR_CODE.EXTCALL_NOT_ALL_OBJECTS_FOUND, ignoredkeys.toString());

			if (Logs.SELECTION.isDebugEnabled()) {
				
				Logs.SELECTION.debug(
						new StringBuilder()
								.append(CLIENT_ERROR_CODE.EXTCALL_NOT_ALL_OBJECTS_FOUND.toString()).append(" - ")
								.append("The following ").append(c1.getColumnName()).append(" values could not be resolved: ")
								.append(ignoredkeys).toString());
			}
			
		} else if (!valueList.isEmpty()) {
			
			// When no key is left but row values are, the leftover values are reported once each,
			// in order of first appearance; [A, B, A] gives "A, B".
			final Iterator<String> it4 = valueList.iterator();
			String value = it4.next();
			final StringBuilder duplicates = new StringBuilder(value);
			final List<String> duplicateList = new ArrayList<String>();
			duplicateList.add(value);
			
			while (it4.hasNext()) {

				value = it4.next();
				if (!duplicateList.contains(value)) {

					duplicateList.add(value);
					duplicates.append(", ").append(value);
				}
			}

			final StatusTracker status = StatusTracker.getInstanceFromSession();
			status.setUserMessage(CLIENT_ERROR_CODE.EXTCALL_MORE_OBJECTS_FOUND, duplicates.toString());

			if (Logs.SELECTION.isDebugEnabled()) {
				
				Logs.SELECTION.debug(
						new StringBuilder()
								.append(CLIENT_ERROR_CODE.EXTCALL_MORE_OBJECTS_FOUND.toString()).append(" - ")
								.append("The following ").append(c1.getColumnName()).append(" values reference more than one feature: ")
								.append(duplicates).toString());
			}
		}
	}
}

/*
 * Keeps a per-subsession selection manager under the CLIENT_RECORDS attribute. It remembers the
 * selection type only while selectRecords runs and picks a descriptor from the selection when none
 * is passed. Record-set lookups first try the given SelectionItem; for a QUERY item that is not
 * registered, they fall back to its RELATE variant.
 */
package com.tormerel.functions.data.recordsets;

import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.functions.data.keys.RecordKey;
import com.tormerel.functions.data.keys.ResultKind;
import com.tormerel.functions.data.keys.SelectionItem;
import com.tormerel.functions.data.query.AbstractRecordset;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.projections.CentroidProjections;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * An extension of {@link RecordSetSelectionManager} that stores the current selection mode while
 * records are selected.
 *
 */
public class ClientSession extends RecordSetSelectionManager {

	private Selection_Type_List selectionType;

	public static ClientSession bufferResults() {
		if (SubsessionManager.hasAttribute(SessionAttribute.ID.CLIENT_RECORDS)) {
			AttributeStatus attrib = SubsessionManager.getAttribute(SessionAttribute.ID.CLIENT_RECORDS);
			if (attrib instanceof ClientSession) {
				return (ClientSession) attrib;
			}
			// Another object under the same key, such as the plain RecordSetSelectionManager that
			// ClientSessionHolder stores, is dropped so that a ClientSession can replace it.
			SubsessionManager.removeAttribute(SessionAttribute.ID.CLIENT_RECORDS);
		}
		ClientSession ses = new ClientSession();
		SubsessionManager.setAttribute(SessionAttribute.ID.CLIENT_RECORDS, ses);
		return ses;
	}

	@Override
	public AbstractSelection<?> selectRecords(Selection_Type_List selectionType, LayerSource<?> layer,
			QueryResult queryResult, ConfigParameter userFilter, Cursor data, SELECTION_Client selection,
			RecordKey selectionDescriptor, Optional<CentroidProjections> maybeProjections) {
		this.selectionType = selectionType;
		try {
			RecordKey descriptor = selectionDescriptor;
			if (descriptor == null && selection != null) {
				// fall back to the first descriptor derived from the selection
				Set<RecordKey> args = RecordKey.fromSelection(selection);
				if (CollectionUtils.isNotEmpty(args)) {
					// Takes whichever key the set's iterator yields first; with a null or empty
					// set the descriptor stays null.
					descriptor = args.iterator().next();
				}
			}

			return super.selectRecords(selectionType, layer, queryResult, userFilter, data, selection, descriptor,
					maybeProjections);
		} finally {
			// Cleared even when the selection throws, so isAddSelection is false outside a
			// selectRecords call.
			this.selectionType = null;
		}
	}

	boolean isAddSelection() {
		return selectionType == Selection_Type_List.ADD;
	}

	@Override
	public boolean containsRecordSet(SelectionItem selItem) {
		return super.containsRecordSet(resolveDescriptor(selItem));
	}

	public AbstractSelection getResultFor(SelectionItem record) {
		return super.getRecordSet(resolveDescriptor(record));
	}

	private SelectionItem resolveDescriptor(SelectionItem record) {
		// an unknown QUERY descriptor is replaced by its RELATE variant if that one is registered
		if (!super.containsRecordSet(record)) {
			if (record.getKind() == ResultKind.QUERY) {
				SelectionItem query_record = record.withKind(ResultKind.RELATE);
				if (super.containsRecordSet(query_record)) {
					return query_record;
				}
			}
		}
		return record;
	}

	@Override
	public AbstractRecordset getRecordSet(SelectionItem record) {
		return getResultFor(record);
	}
}

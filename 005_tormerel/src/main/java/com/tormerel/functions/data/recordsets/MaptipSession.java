package com.tormerel.functions.data.recordsets;

import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.functions.data.keys.RecordsetRefParser;
import com.tormerel.functions.data.keys.ResultKind;
import com.tormerel.functions.data.keys.SelectionItem;
import com.tormerel.functions.data.query.AbstractRecordset;
import com.tormerel.functions.data.query.MaptipRecordset;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.querying.result.QueryResult;

/**
 * Session properties started on the client.
 */
public class MaptipSession extends RecordSetRegistry {

	/**
	 * MultiMaptip Session factory
	 */
	public static MaptipSession copyValues() {
		// Lazily creates the per-session maptip registry under MAPTIP_RECORDS, shared by every
		// caller in the session.
		if (!SubsessionManager.hasAttribute(SessionAttribute.ID.MAPTIP_RECORDS)) {
			SubsessionManager.setAttribute(SessionAttribute.ID.MAPTIP_RECORDS, new MaptipSession());
		}
		return (MaptipSession) SubsessionManager.getAttribute(SessionAttribute.ID.MAPTIP_RECORDS);
	}

	/**
	 * Adds the selection result to map.
	 *
	 * @param layer
	 *            the layer
	 * @param result
	 *            the result
	 * @param lc
	 *            the layer configuration
	 * @param data
	 *            the data
	 */
	public void addQuery(final LayerSource<?> layer, final QueryResult result, final LAYER_Config lc, final Cursor data) {

		// The key combines layer id, data identifier and filter, so repeating the same query
		// replaces the older record set instead of adding a second one.
		final DataIdentifier id = data.getSource().getNewGenIdentifier();
		final String filter = result.getFilter();
		// A null layer is keyed as "NoID", so all layerless queries share that part of the key.
		final String layerId = layer != null ? layer.getId() : "NoID";
		removeIfPresent(RecordsetRefParser.build(ResultKind.QUERY, layerId, id, filter));
		addRecordSet(new MaptipRecordset(layer, id, filter, result, lc, data));
	}

	/**
	 * Returns the records for the selected layer:filter combinations
	 *
	 * @param item
	 *            the selected item
	 * @return the selected record
	 */
	public MaptipRecordset getMaptip(final SelectionItem item) {
		// The cast assumes only MaptipRecordset instances are registered here, as addQuery does.
		final MaptipRecordset selection = (MaptipRecordset) this.getRecordSetByKey(item.getKey());
		return selection;
	}

	@Override
	public AbstractRecordset getRecordSet(final SelectionItem record) {
		return getMaptip(record);
	}
}

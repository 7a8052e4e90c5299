package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.lookup.DescriptionBuilder;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.FieldBinding;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection.AbstractRecordset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.Validate;

/**
 * Base class of builders of {@link Data_Client} instances which aggregate the values of {@link RecordSetView} s.
 *
 */
abstract class AbstractResultsBuilder implements DataProvider {
	
	final AbstractQueryResult results;
	private final Iterator<? extends RecordSetView<?>> rowIterator;

	/**
	 * @param recordset
	 *            the recordset to be put into a {@link Data_Client} instance
	 */
	AbstractResultsBuilder(final AbstractRecordset<? extends AbstractQueryResult, ?> recordset) {
		Validate.notNull(recordset);
		Validate.notNull(recordset.iterateRecords());
		Validate.notNull(recordset.getRecordset());
		// The iterator is taken once here and drained by build, so a second build on the same
		// instance collects no records.
		this.rowIterator = recordset.iterateRecords();
		this.results = recordset.getRecordset();
	}

	@Override
	public Data_Client build() {
		final Data_Client result = DataClientFactory.create();
		final NumberParser format = NumberParser.getInstance();
		final FieldBinding queryType = results.getQueryType();
		List<RecordSetView<?>> records = new ArrayList<>();
		collectColumns(records);
		final DescriptionBuilder descriptionBuilder = getDescriptionBuilder();
		// Gradual reveal is requested only for the Flex/Flash client and only when the query
		// result name is shown.
		boolean provideGradualReveal = ClientFacade.isFlexFlash() && results.isQueryResultNameShown();
		Map<String, AnyElement> elementsByParent = new HashMap<>();
		List<AnyElement> elements = new ArrayList<>(records.size());

		for (RecordSetView<?> recordset : records) {
			if (descriptionBuilder != null) {
				descriptionBuilder.addColumn(recordset);
			}

			// Each visible record is passed to the description builder before its element is
			// built, so the logged description covers all of them.
			AnyElement element = buildElement(recordset, queryType, provideGradualReveal, format);
			// Hierarchische Attribute
			if (recordset.getParentView() != null) {

				// Records with a parent view go into a map keyed by string, so elements sharing a
				// key are merged or replaced by the subclass rather than appended.
				putElement(elementsByParent, recordset, element);
			} else {
				elements.add(element);
			}
		}

		// Top-level elements come first in record order; parent-grouped elements follow in the
		// map's unspecified order.
		result.getAnies().addAll(elements);
		result.getAnies().addAll(elementsByParent.values());
		if (descriptionBuilder != null) {
			LogKey.OBJECT.put(descriptionBuilder.toString());
		}
		return result;
	}

	/**
	 * Sammelt die {@code records} an {@code target} und entfernt Spalten die inhaltlich keine Werte beinhalten
	 */
	private void collectColumns(List<RecordSetView<?>> target) {
		// With no records there is nothing to hide, so no column is reset.
		if (!this.rowIterator.hasNext()) {
			return;
		}
		boolean first = true;
		Boolean notDirty = null;
		List<ParameterizedField<?>> reset = new ArrayList<>();
		while (this.rowIterator.hasNext()) {
			RecordSetView<?> recordset = this.rowIterator.next();
			if (!recordset.isVisible()) {
				continue;
			}

			if (first) {
				// Whether empty columns may be hidden is decided by the first visible record only;
				// invisible records before it never count as first.
				notDirty = Boolean.valueOf(!recordset.getAlternateIdentifier().needsRefresh());
			}

			target.add(recordset);
			for (ParameterizedField<?> column : this.results.getColumns()) {
				// Forced columns are never hidden, whatever their values.
				if (column.isForced()) {
					continue;
				}
				if (Objects.isVoid(recordset.getValue(column))) {
					// empty columns are only collected from the first visible record, and only if it needs no refresh
					if (first && Boolean.TRUE.equals(notDirty)) {
						reset.add(column);
					}
				} else if (!first && reset.contains(column)) {
					reset.remove(column);
				}
			}
			first = false;
		}
		if (!reset.isEmpty()) {
			if (Logs.CLIENT.isDebugEnabled()) {
				Logs.CLIENT.debug("following result fields contain no value and are not displayed (are hidden): " + reset);
			}

			for (ParameterizedField<?> columnToReset : reset) {
				// Reset happens only after all records were seen, so a column is hidden only if it
				// is empty in every visible record.
				columnToReset.reset();
			}
		}
	}

	/**
	 * Wraps the data of the given record into an {@link AnyElement} for a {@link Data_Client}.
	 * 
	 * @param recordset
	 *            the {@link RecordSetView} to create an {@link AnyElement} for
	 * @param queryType
	 *            the {@link QueryType} of the query results
	 * @param provideGradualReveal
	 *            true if the Flex/Flash client is used and the query result name is shown
	 * @param format
	 *            the format to be used
	 * @return a new {@link AnyElement} for the given {@code recordset}
	 */
	abstract AnyElement buildElement(RecordSetView<?> recordset, FieldBinding queryType, boolean provideGradualReveal, NumberParser format);

	/**
	 * Put the given {@code element} into the map of all elements collected so far. Used for records having a
	 * parent view.
	 * 
	 * @param target
	 *            the map holding all elements currently collected
	 * @param recordset
	 *            the {@link RecordSetView} wrapped by the elements
	 * @param element
	 *            the {@link AnyElement} to be put appropriate for the given {@code recordset}
	 */
	abstract void putElement(Map<String, AnyElement> target, RecordSetView<?> recordset, AnyElement element);

	/**
	 * Creates a new {@link DescriptionBuilder} if user management is active and object access is tracked.
	 * 
	 * @return {@link DescriptionBuilder} or null
	 */
	private com.tormerel.functions.impl.lookup.DescriptionBuilder getDescriptionBuilder() {
		// Both user management and object access tracking must be on; otherwise null is returned
		// and no description is logged.
		if (UserManager.isUserManagementActive() && ApplicationLifecycle.getInstance().isObjectAccessTracked()) {
			return new com.tormerel.functions.impl.lookup.DescriptionBuilder();
		}
		return null;
	}
}

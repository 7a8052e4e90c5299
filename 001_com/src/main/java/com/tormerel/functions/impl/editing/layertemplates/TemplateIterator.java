/*
 * Cursor over the template features of a layer that match one numeric identifier, loaded once in
 * the constructor through an ExactEditFunction wrapped in an EditPointQuery. A failing query is
 * written to the editing log instead of being thrown, which leaves the cursor empty. Every cursor
 * method forwards to the loaded cursor or, if none, to an empty one.
 */
package com.tormerel.functions.impl.editing.layertemplates;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.impl.editing.layer.templates.query.ExactEditFunction;
import com.tormerel.functions.impl.querying.descriptions.EditPointQuery;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TemplateIterator implements Cursor {

	private Cursor delegate;

	TemplateIterator(final EditingTemplateLayer layerTemplate, final NumericIdentifier ni) {
		loadDelegate(layerTemplate, ni);
	}

	public synchronized void loadDelegate(final EditingTemplateLayer layerTemplate, final NumericIdentifier ni) {
		try {
			final ExactEditFunction func = new ExactEditFunction(layerTemplate, ni);
			delegate = FeatureLayerResolver.getFeatureServiceOf(layerTemplate.getLayer())
					.queryFeatures(EditPointQuery.ofSingle(func)).get(func);
		} catch (final Exception ex) {
			Logs.FUNCTIONS_EDITING.error(ex);
		}
	}

	@Override
	public DataSet getTable() {
		return getDelegate().getTable();
	}

	@Override
	public void reset() {
		getDelegate().reset();
	}

	@Override
	public boolean next2() {
		return getDelegate().next2();
	}

	@Override
	public DataRow getCurrent() {
		return getDelegate().getCurrent();
	}

	@Override
	public int size2() {
		return getDelegate().size2();
	}

	/**
	 * The empty fallback covers both a failed load and any call made while delegate is still null.
	 */
	private Cursor getDelegate() {
		return delegate == null ? com.tormerel.core.data.cursor.DataIterators.empty() : delegate;
	}

	@Override
	public String toString() {
		final ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		tsb.append("templateIterator", getDelegate());
		return tsb.toString();
	}

}

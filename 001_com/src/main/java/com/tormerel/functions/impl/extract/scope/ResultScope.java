/*
 * Extraction scope built from selected query results. The selection's envelope supplies the
 * extent, size and dimensions for every request. Vector requests also get one LAYER per target
 * layer, whose definition query limits it to the selected records' labels. collectLayers groups
 * the records by layer id. That id comes from the extract profile reference matching the request's
 * profile when the record's result set provides one, and otherwise from the layer's config id.
 * buildCondition then turns each group into an IN condition on that result set's primary column.
 */
package com.tormerel.functions.impl.extract.scope;

import com.tormerel.comm.beans.extract.GET_EXTRACT;
import com.tormerel.comm.beans.extract.GET_EXTRACT_RASTER;
import com.tormerel.comm.beans.extract.LAYER;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.EXTRACTPROFILE_Config;
import com.tormerel.core.config.project.EXTRACT_PROFILE_REFERENCES_Config;
import com.tormerel.core.config.project.EXTRACT_PROFILE_REFERENCE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.impl.crs.TransformProjection;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;
import com.tormerel.gui.results.ExtractReportsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

/**
 * {@link ExtractContext} implementation where Results Feature Selected Extraction applies.
 */
class ResultScope extends AbstractScope {
	private final SelectionContainer<RecordSetView<AbstractQueryResult>> results;
	private final EnvelopeSyn envelope;

	ResultScope(final SelectionContainer<RecordSetView<AbstractQueryResult>> results, final Optional<TransformProjection> projection) {
		super(projection);
		this.results = results;
		// The envelope is fetched once here, not on each call.
		this.envelope = results.getEnvelope();
	}

	@Override
	public void configureExtract(final GET_EXTRACT request) {
		// envelope
		request.setEXTENT(ScopeFactory.toExtent(envelope));

		// where clauses
		final Map<String, Pair<DataColumn, List<String>>> whereData = collectLayers(request.getExtract_Profile(), results);
		// Each map entry becomes one LAYER. Because the map is a HashMap, the layers are appended
		// in no defined order.
		for (final Entry<String, Pair<DataColumn, List<String>>> entry : whereData.entrySet()) {
			final Condition condition = buildCondition(entry.getValue().getLeft(), entry.getValue().getRight());
			final LAYER layer = new LAYER();
			layer.setLayerName(entry.getKey());
			// The condition's string form is what the layer sends as its definition query.
			layer.setDefinitionQuery(condition.toString());
			request.getLAYERS().add(layer);
		}
	}

	/** Builds a BooleanExpression to be used for filtered GET_EXTRACT calls. */
	protected static Condition buildCondition(final DataColumn keyColumn, final List<String> keyValues) {
		// The expression holds a single IN term. For example, primary column ID with labels [7, 9]
		// gives one condition that matches either value.
		final BooleanExpression result = new BooleanExpression(BooleanConnective.AND, false);
		result.add(CompChoice.inCondition(keyColumn, keyValues.toArray(new String[keyValues.size()])));
		return result;
	}

	protected static Map<String, Pair<DataColumn, List<String>>> collectLayers(final String id_Profile, final SelectionContainer<RecordSetView<AbstractQueryResult>> results) {
		// Every record in the selection is visited, whatever group it ends up in.
		final Set<RecordSetView<AbstractQueryResult>> entries = results.getAllRecords();
		final Map<String, Pair<DataColumn, List<String>>> result = new HashMap<>();
		for (final RecordSetView<AbstractQueryResult> record : entries) {
			// get key data
			final AbstractQueryResult aqr = record.getAlternateIdentifier().getRecordset();
			// The profile's extract layer id wins. orElse evaluates getConfigId for every record,
			// even when a profile id is found.
			final String key1 = findProfileId(id_Profile, aqr).orElse(getConfigId(aqr));

			// The first record of a group fixes its key column. Later records with the same key
			// add only their label, even if their result set's primary column differs.
			if (!result.containsKey(key1)) {
				result.put(key1, Pair.of(aqr.getPrimaryColumn(), new ArrayList<>()));
			}
			// Labels serve as key values, and duplicates are kept. For example, records labelled 7
			// and 9 under layer A give A mapped to (column, [7, 9]).
			result.get(key1).getRight().add(record.getLabel());
		}
		return result;
	}

	protected static String getConfigId(final AbstractQueryResult aqr) {
		final ApplicationLayer layer = aqr.getDataContainer();
		// Only a Layer2 container provides a config id; any other container yields null.
		if (layer instanceof Layer2) {
			return ((Layer2) layer).getConfigID();
		}
		return null;
	}

	protected static Optional<String> findProfileId(final String id_Profile, final AbstractQueryResult aqr) {
		// A result set without provided extract references never has a profile id looked up.
		if (ExtractReportsBuilder.hasExtractProvided(aqr)) {
			return ExtractReportsBuilder.findExtractReferences(aqr)
					.flatMap(ref -> findLayerId(id_Profile, ref));
		}
		return Optional.empty();
	}

	protected static Optional<String> findLayerId(final String id_Profile, final EXTRACT_PROFILE_REFERENCES_Config extractRefs) {
		// The first reference whose profile id equals the request's profile ends the search. If
		// that profile has no extract layer id, the result is empty and later references are not
		// tried. Each referenced profile must be an EXTRACTPROFILE_Config or the cast fails.
		for (final EXTRACT_PROFILE_REFERENCE_Config ref : extractRefs.getEXTRACT_PROFILE_REFERENCES()) {
			final EXTRACTPROFILE_Config profile = (EXTRACTPROFILE_Config) ref.getRef_Profile();
			if (profile.getProfileid().equals(id_Profile)) {
				return Optional.ofNullable(profile.getLayerid_Extract());
			}
		}
		return Optional.empty();
	}

	@Override
	public void configureRasterExtract(final GET_EXTRACT_RASTER request) {
		request.setEXTENT(ScopeFactory.toExtent(envelope));
	}

	@Override
	public long getEstimatedSize() {
		// This is the same rounded-up envelope area as the rectangle scope, e.g. 4.2 by 1 gives 5.
		return (long) Math.ceil(envelope.getWidth() * envelope.getHeight());
	}

	@Override
	public double getWidth3() {
		return envelope.getWidth();
	}

	@Override
	public double getHeight3() {
		return envelope.getHeight();
	}
}

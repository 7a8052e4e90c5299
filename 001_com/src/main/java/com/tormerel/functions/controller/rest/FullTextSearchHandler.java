/*
 * Serves the two full-text search steps of a REST call, both driven by the current external call
 * session's parameters. handleSuggestions runs a suggestion search through FullTextRenderer and
 * puts the suggestions, sorted by object name, into the response; each carries an id of the form
 * envelope@identifier. handleFtsSuggestion takes such an id back, runs the suggested search,
 * attaches the result records with their visible fields and the query's search fields to the
 * response, and returns the image center of the result. Both read their records from FtsRecords
 * after the renderer has run, so the render call must come first.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.FEATURE_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_QUERY_FULL_TEXT_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_FTS_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_FTS_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_FTS_SUGGESTIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_FTS_SUGGESTION_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.CollatedValue;
import com.tormerel.functions.controller.query2.FullTextRenderer;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.filter.ImageDimensions;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.fts.FtsColumn;
import com.tormerel.functions.impl.fts.FtsSearchResult;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.lookup.FallbackRecordSet;
import com.tormerel.functions.lookup.FtsRecords;
import com.tormerel.functions.lookup.MultiLayerResult;
import com.tormerel.functions.selection.MultiLayerRecordSet;
import com.tormerel.functions.selection2.SelectionContainer;
import com.tormerel.gui.results.GuiResultsBuilder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FullTextSearchHandler {
	private FullTextSearchHandler() {

	}

	/**
	 * sb collects trace messages; the search text is the session's getQueryFtsMw value, the
	 * renderer's RES_Client is discarded, and results are read from
	 * FtsRecords.getSuggestionRecords afterwards. The response gets null suggestions when the
	 * search yields no record sets.
	 */
	static void handleSuggestions(final REST_Client response, final StringBuilder sb) {
		final CallParameters params = ExternalCallSession.getCurrent();
		// Check if "Full Text Search by Suggestions" is requested
		sb.append("HandlerRest, got ExternalCall, performing full-text search for suggestions")
				.append(FileUtil.LINE_SEPARATOR);
		final GET_QUERY_FULL_TEXT_Client getFtsr = new GET_QUERY_FULL_TEXT_Client();
		getFtsr.setSubaction(Subaction_List.GET___RESULTS___SUGGESTION);
		getFtsr.setValue(params.getQueryFtsMw());
		// create the parameter list for fts
		final GET_RESULTS_Client getResultsFts = FullTextRenderer.buildResultsRequest(getFtsr);
		final FullTextRenderer ftsr = new FullTextRenderer();
		ftsr.handle(getResultsFts, new RES_Client());

		final FtsRecords fts = FtsRecords.getSuggestionRecords();

		final REST_FTS_SUGGESTIONS_Client sugg = collectSuggestions(fts);

		response.setREST_FTS_SUGGESTIONS(sugg);

	}

	/**
	 * Returns null when the id is malformed, the query is not allowed, the search finds no
	 * records, or an UncheckedException is caught; center is assigned only by the last step of the
	 * try block.
	 */
	static Center handleFtsSuggestion(final REST_Client response, final ImageDimensions imageDims,
			final StringBuilder sb) {
		Center center = null;
		try {
			final CallParameters params = ExternalCallSession.getCurrent();
			// Check if "Full Text Search result" is requested
			sb.append("HandlerRest, got ExternalCall, checking for full-text search suggestion...")
					.append(FileUtil.LINE_SEPARATOR);
			String suggestionIdArg = params.getSuggIdFtsMw();
			// Turns the percent-encoded "%7C" back into "|" before splitting.
			suggestionIdArg = suggestionIdArg.replace("%7C", "|");
			final String[] splitted = suggestionIdArg.split("@");
			// The id needs exactly one query part and one suggestion part: "q1@s9" passes,
			// "q1@s9@x" gives three parts, and "q1@" gives one because String.split drops trailing
			// empty parts.
			if (splitted.length != 2) {
				final String msg = "The given suggestion id (" + suggestionIdArg
						+ ") is not valid. Therefore, no full-text search result can be found.";
				throw ThrowableUtil.create(msg, null, CLIENT_ERROR_CODE.FTS_RESULT_FAILED);
			}
			// The first part is the envelope that toSuggestions put before the "@", used here as
			// the query id.
			final String query_id = splitted[0];
			final String suggestion_id = splitted[1];

			final GET_RESULTS_Client getFtsResults = new GET_RESULTS_Client();
			getFtsResults.setFts(true);
			getFtsResults.setSubaction(Subaction_List.GET___RESULTS___SUGGESTED);
			getFtsResults.setForceSynCentroid(true);
			getFtsResults.setSuggestion_Id(suggestion_id);
			getFtsResults.setQuery_Id(query_id);
			// fulltextRenderer will run the provided query, the search results
			// can be used afterwards
			(new FullTextRenderer()).handle(getFtsResults, new RES_Client());

			// Records for this search come from FtsRecords.getLayerResultMap, not from the
			// suggestion records handleSuggestions reads.
			final FtsRecords fts = FtsRecords.getLayerResultMap();

			// Results are collected before the query check but reach the response only after the
			// query is found.
			final REST_FTS_RESULTS_Client fullTextResults = collectResults(fts);
			// Returns null when no allowed query matches; such an id is rejected below.
			final UserQuery findingQuery = findQuery(query_id);
			if (findingQuery == null) {
				final String msg = "The given suggestion id (" + suggestionIdArg
						+ ") refers to no allowed query. Therefore, no full-text search result can be found.";
				throw ThrowableUtil.create(msg, null, CLIENT_ERROR_CODE.FTS_RESULT_FAILED);
			}
			// Set visible Fields and ExtcallId of query
			fullTextResults.setQuery_ExtcallId(findingQuery.getQueryConfig().getExtcallid());
			// Only the selfield of each visible search field is sent.
			if (findingQuery.getVisibleSearchFields() != null) {
				for (SEARCHFIELD_Config searchfield : findingQuery.getVisibleSearchFields()) {
					fullTextResults.getQuery_Search_Fields()
							.add(searchfield.getSelfield());
				}
			}
			response.setREST_FTS_RESULTS(fullTextResults);
			fts.setActive(true);
			SelectionContainer table = null;
			table = fts.getSelection();
			// Remove empty result obtained from 2nd extcall
			if (!table.hasRecords()) {
				table = null;
			}
			// if full-text search result exists -> check for image
			if (table != null) {
				// Image size and subaction match the image request of the buffer query.
				final GET_IMAGE_Client getImage = new GET_IMAGE_Client();
				getImage.setWidth_Px(BigInteger.valueOf(imageDims.getWidth2()));
				getImage.setHeight_Px(BigInteger.valueOf(imageDims.getHeight2()));
				getImage.setSubaction(Subaction_List.GET___IMAGE___SELECT___ZOOM);

				center = table.getImageCenter(getImage);
			}

		} catch (final UncheckedException ext) {
			// Errors are logged and noted in sb instead of propagating, so the caller gets a null
			// center and the response keeps whatever was set before the failure.
			ErrorHandler2.logException(ext);
			sb.append(
					"HandlerRest, full-text search suggestion could not be converted into a complete full-text search result...")
					.append(FileUtil.LINE_SEPARATOR);
		}

		return center;
	}

	/**
	 * Scans every query the current user may access for any action; there is no break, so if
	 * several share the id the last one wins, and a blank id never matches.
	 */
	private static UserQuery findQuery(final String queryId) {

		UserQuery findingQuery = null;

		for (final UserQuery q : SessionUserResolver.getCurrentUserOrThrow()
				.getAllowed(UserQuery.class, EAuthorizableAction.ANY)) {
			if (StringUtils.isNotBlank(queryId) && queryId.equals(q.getQueryId())) {
				findingQuery = q;
			}
		}

		return findingQuery;
	}

	/**
	 * Merges every record set's suggestions into the list of the first, so that object collects
	 * all of them; the result is null only when FtsRecords has no record sets, since toSuggestions
	 * never returns null.
	 */
	private static REST_FTS_SUGGESTIONS_Client collectSuggestions(final FtsRecords fts) {
		REST_FTS_SUGGESTIONS_Client result = null;

		final Iterator<MultiLayerRecordSet> iter = fts.getRecordSetIterator();
		while (iter.hasNext()) {
			final REST_FTS_SUGGESTIONS_Client toadd = toSuggestions(iter.next());
			if (toadd != null) {
				if (result == null) {
					result = toadd;
				} else {
					result.getREST_FTS_SUGGESTIONS()
							.addAll(toadd.getREST_FTS_SUGGESTIONS());
				}
			}
		}

		if (result != null) {
			// sort the suggestions by object name
			final SuggestionComparator sc = new SuggestionComparator();
			// Sorting runs once after the merge, so suggestions from different record sets are
			// interleaved by name.
			Collections.sort(result.getREST_FTS_SUGGESTIONS(), sc);
		}

		return result;
	}

	/**
	 * Raw Comparator over suggestions: null suggestions, and suggestions whose collated name is
	 * null, sort after all others; the rest compare by name collated for the session locale.
	 */
	private static class SuggestionComparator implements Comparator {

		public int compareSuggestions(final REST_FTS_SUGGESTION_Client suggFts1, final REST_FTS_SUGGESTION_Client suggFts2) {
			if (suggFts1 == null && suggFts2 == null) {
				return 0;
			}
			if (suggFts1 == null) {
				return 1;
			}
			if (suggFts2 == null) {
				return -1;
			}

			// The collator is looked up from the session locale on each comparison, so the order
			// follows the current user's language.
			final Comparator comparator = TextUtil.getComparator(SupportedLocale.fromSession());

			final CollatedValue name1 = CollatedValue.of(suggFts1.getObject_Name(), comparator);
			final CollatedValue name2 = CollatedValue.of(suggFts2.getObject_Name(), comparator);
			if (name1 == null && name2 == null) {
				return 0;
			}
			if (name1 == null) {
				return 1;
			}
			if (name2 == null) {
				return -1;
			}

			return name1.compareTo(name2);
		}

		@Override
		public int compare(final Object suggFts1, final Object suggFts2) {
			// The casts throw ClassCastException for any element that is not a suggestion.
			return compareSuggestions((REST_FTS_SUGGESTION_Client) suggFts1, (REST_FTS_SUGGESTION_Client) suggFts2);
		}
	}

	/**
	 * Unlike collectSuggestions, a fresh container is created and each record set's return keys
	 * and results are appended in iteration order; keys are not merged, so a field present in two
	 * record sets appears twice. Returns null when no record set has a recordset column.
	 */
	private static REST_FTS_RESULTS_Client collectResults(final FtsRecords fts) {
		REST_FTS_RESULTS_Client result = null;

		final Iterator<MultiLayerRecordSet> iter = fts.getRecordSetIterator();
		while (iter.hasNext()) {
			final REST_FTS_RESULTS_Client toadd = toResults(iter.next());
			if (toadd != null) {
				if (result == null) {
					result = new REST_FTS_RESULTS_Client();
				}
				// add key
				result.getJSON_RETURNKEIES()
						.addAll(toadd.getJSON_RETURNKEIES());
				// add results
				result.getREST_FTS_RESULTS()
						.addAll(toadd.getREST_FTS_RESULTS());
			}
		}

		return result;
	}

	private static REST_FTS_RESULTS_Client toResults(final MultiLayerRecordSet mlrs) {
		// A record set without a recordset column contributes nothing, and null is returned for
		// it.
		final ParameterColumn<?> resultsParaCol = mlrs.getRecordset();
		if (resultsParaCol != null) {
			final List<ParameterizedField> visibleFields = new ArrayList<>();
			for (final ParameterizedField pf : resultsParaCol.getColumns()) {
				visibleFields.add(pf);
			}

			final REST_FTS_RESULTS_Client allResults = new REST_FTS_RESULTS_Client();

			final FieldPrecision profile = Project.fromParameter(mlrs.getParameter())
					.getPrecisionSettings()
					.getResultPrecision();
			// Decimal digits come from the project's result precision; for a map record set whose
			// profile has the tested flag set, -1 is passed to GuiResultsBuilder.formatValue
			// instead.
			int precision = profile.getNumberOfDecimalDigits();
			if (mlrs.isMap() && profile.isUsingEsriPrecision()) {
				precision = -1;
			}

			for (final ParameterizedField pf : visibleFields) {
				// Reserved fields and SHAPE are skipped here and in the value loop below by the
				// same test, so each result's values line up in order with these return keys.
				if (!ParameterColumn.isReservedField(pf.getFieldName()) && !"SHAPE".equals(pf.getFieldName())) {
					final Json_Returnkey newKey = new Json_Returnkey();
					newKey.setPostfix(pf.getValue());
					newKey.setName(pf.getFieldName());
					allResults.getJSON_RETURNKEIES()
							.add(newKey);
				}
			}
			// build results
			final Iterator<MultiLayerResult> iterator = mlrs.iterateRecords();
			while (iterator.hasNext()) {
				final MultiLayerResult mlr = iterator.next();
				final REST_FTS_RESULT_Client oneResult = new REST_FTS_RESULT_Client();

				// When the label point column exists and holds a non-null value for a record, that
				// value is cast to ICoordinate and supplies the result's X and Y.
				final DataColumn column = resultsParaCol.getColumn(ParameterColumn.LABEL_POINT_FIELD.getIdentifier());
				if (column != null) {
					final Object obj = mlr.getValue(column);
					if (obj != null) {
						final ICoordinate coord = (ICoordinate) obj;
						oneResult.setCoord_X(coord.getX());
						oneResult.setCoord_Y(coord.getY());
					}
				}

				for (final ParameterizedField pf : visibleFields) {
					if (!ParameterColumn.isReservedField(pf.getFieldName()) && !"SHAPE".equals(pf.getFieldName())) {
						final FEATURE_RETURNKEY_Client newValue = new FEATURE_RETURNKEY_Client();
						// Each value repeats the name and postfix of its key and is formatted with
						// the precision chosen above.
						newValue.setPostfix(pf.getValue());
						newValue.setName(pf.getFieldName());
						newValue.setValue(GuiResultsBuilder.formatValue(pf, mlr, precision));

						oneResult.getFEATURE_RETURNKEIES()
								.add(newValue);

					}
				}
				allResults.getREST_FTS_RESULTS()
						.add(oneResult);

			}

			return allResults;

		}
		return null;
	}

	/**
	 * Never returns null; a record set without records gives an empty list. Each record must be a
	 * FallbackRecordSet wrapping an FtsSearchResult, otherwise an exception is thrown and no
	 * suggestions are returned.
	 */
	private static REST_FTS_SUGGESTIONS_Client toSuggestions(final MultiLayerRecordSet mlrs) {
		final REST_FTS_SUGGESTIONS_Client suggestions = new REST_FTS_SUGGESTIONS_Client();

		final Iterator<MultiLayerResult> iterator = mlrs.iterateRecords();
		while (iterator.hasNext()) {
			final MultiLayerResult mlr = iterator.next();
			if (mlr instanceof FallbackRecordSet) {
				final DataRow rec = ((FallbackRecordSet) mlr).getRecord();
				if (rec instanceof FtsSearchResult) {
					final FtsSearchResult row = (FtsSearchResult) rec;

					// read actual Suggestion
					final REST_FTS_SUGGESTION_Client suggestion = new REST_FTS_SUGGESTION_Client();
					final String env = mlrs.getEnvelope();
					// For example, envelope "env1" and identifier "42" give "env1@42", the form
					// handleFtsSuggestion splits back into query id and suggestion id; a part
					// containing "@" would make that split reject the id.
					suggestion.setFts_Id(env + "@" + mlr.getIdentifier());

					// This object name is the sort key SuggestionComparator uses.
					final String objectName = row.getValueAsString(FtsColumn.OBJECTNAME);
					suggestion.setObject_Name(objectName);

					suggestions.getREST_FTS_SUGGESTIONS()
							.add(suggestion);

				} else {
					throw UncheckedException.newMessageBuilder("Object must be of type RowFts at this point. Aborting...");
				}
			} else {
				throw UncheckedException.newMessageBuilder("Object must be of type FtsRecord at this point. Aborting...");
			}
		}

		return suggestions;
	}
}

/*
 * Builds full-text search requests and runs each one as a single FullTextSearchQuery.
 * buildResultsRequest turns the client's text into a results request with one equality condition.
 * That condition compares the project's first configured search field with a pattern built from
 * the text and the active phonetic locale's alignments. The constructor sets multiLayer, so the
 * base class picks the layer-results action and passes on the request's full-text flag.
 */
package com.tormerel.functions.controller.query2;

import com.tormerel.comm.beans.wocomm_cs.GET_QUERY_FULL_TEXT_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONDITION_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_EQUALS_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.FULLTEXT_SEARCH_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.impl.FullTextSearchQuery;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.fts.solr.SearchQueryUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FullTextRenderer extends QueryRendererBase {
	private static final long serialVersionUID107 = -4400452523832016226L;

	public FullTextRenderer() {
		super();
		multiLayer = true;
	}

	/**
	 * Returns no selection; because the constructor sets multiLayer, the base class takes the
	 * layer-results branch, which does not read it.
	 */
	protected SELECTION_Client buildSelection(final GET_RESULTS_Client request) {
		return null;
	}

	protected boolean isFtsEnabled(final GET_RESULTS_Client request) {
		return false;
	}

	/**
	 * Wraps the whole request in one full-text query, so the list always has exactly one entry.
	 */
	protected List<FullTextSearchQuery> createResultFilters(final GET_RESULTS_Client request) {
		return Collections.singletonList(new FullTextSearchQuery(request));
	}

	/**
	 * Marks the request as full-text and not auto-submitted, gives it a new selection, and carries
	 * the client's subaction and subindex id over unchanged.
	 */
	public static GET_RESULTS_Client buildResultsRequest(final GET_QUERY_FULL_TEXT_Client request) {
		final GET_RESULTS_Client resultsRequest = new GET_RESULTS_Client();
		resultsRequest.setStored_Query_Id("-9000000002");
		resultsRequest.setSubaction(request.getSubaction());
		resultsRequest.setAuto_Submit(Boolean.FALSE);

		final SELECTION_Client selectionClient = new SELECTION_Client();
		selectionClient.setSelection_Type(Selection_Type_List.NEW);
		resultsRequest.setSELECTION(selectionClient);

		resultsRequest.getFilters().add(buildFullTextCondition(request.getValue()));
		resultsRequest.setFts(Boolean.TRUE);
		resultsRequest.setSubindex_Id(request.getSubindex_Id());

		return resultsRequest;
	}

	/**
	 * Returns, as a string, the id of the first search field in the full-text search's query
	 * configuration; the condition uses it as the attribute it compares.
	 */
	private static String resolveUserMessage() {
		return String.valueOf(ProjectSession.getCurrent().getProject().getConfig(FULLTEXT_SEARCH_Config.class).getNotConfiguredChild(QUERY_Config.class).getSEARCHFIELDS().getSEARCHFIELDS().get(0).getId_Searchfield());
	}

	private static SYN_CONDITION_Client buildFullTextCondition(final String value) {
		final SYN_CONDITION_Client synCondition = new SYN_CONDITION_Client();
		final SYN_EQUALS_Client synEquals = new SYN_EQUALS_Client();
		synEquals.setRef_Attr(resolveUserMessage());
		// The raw text goes through replaceChars with the configured word delimiters before the
		// pattern is built.
		final String replUmlaute = SearchQueryUtils.replaceChars(value, FtsSettings.getWordDelimiters());

		// filter out languages except activeLocale
		final Language activeLocale = FtsSettings.getPhoneticLocale();
		final Map searchAlignments = FtsSettings.getPhoneticAlignmentMap();
		final Iterator iter = searchAlignments.entrySet().iterator();
		while (iter.hasNext()) {
			final Map.Entry entry = (Map.Entry) iter.next();
			// Entries whose key is not the active locale object are removed through the iterator,
			// so only that locale's alignments shape the pattern.
			if (entry.getKey() != activeLocale) {
				iter.remove();
			}
		}

		String qryStr = SearchQueryUtils.buildQueryString(SearchQueryUtils.toSearchPattern(replUmlaute, searchAlignments));

		// An empty pattern becomes the wildcard, so empty input still yields a condition value.
		if (qryStr.length() == 0) {
			qryStr = "*";
		}

		synEquals.getPS().add(qryStr);
		synCondition.getFilters().add(synEquals);
		return synCondition;
	}

	@Override
	protected SELECTION_Client buildSelection(final Request request) {
		return buildSelection((GET_RESULTS_Client) request);
	}

	@Override
	protected boolean hasSelection(final Request request) {
		return isFtsEnabled((GET_RESULTS_Client) request);
	}

	@Override
	protected List setCurrentActionFromRequest(final Request request) {
		return createResultFilters((GET_RESULTS_Client) request);
	}
}

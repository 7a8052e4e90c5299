/*
 * Merges two Solr result lists into one keyed by FTS_ID, keeping the better-scored copy of each
 * duplicate, and sorts a list by score.
 */
package com.tormerel.functions.impl.fts.solr;

import java.util.Collections;
import java.util.Iterator;

import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

import com.tormerel.functions.impl.fts.FtsColumn;

public class ResultMerger {
	private ResultMerger() {
		// prevent instantiation
	}
	
	public static void mergeDocuments(SolrDocumentList resultList, SolrDocumentList newResults) {
		for (Iterator<SolrDocument> newIt = newResults.iterator(); newIt.hasNext();) {
			SolrDocument newDoc = newIt.next();
			boolean found = false;
			// Ids are compared case-insensitively through String.valueOf, so documents without an
			// FTS_ID all compare as the text 'null' and match each other.
			String newId = String.valueOf(newDoc.getFieldValue(FtsColumn.FTS_ID.getFieldName()));
			doublet_check: for (Iterator<SolrDocument> contIt = resultList.iterator(); contIt.hasNext();) {
				SolrDocument contDoc = contIt.next();
				if (newId.equalsIgnoreCase(String.valueOf(contDoc.getFieldValue(FtsColumn.FTS_ID.getFieldName())))) {
					found = true;
					// exists in both; use the higher rated one
					Float newScore = (Float)newDoc.getFieldValue(FtsColumn.SCORE.getFieldName());
					Float contScore = (Float)contDoc.getFieldValue(FtsColumn.SCORE.getFieldName());
					if (newScore > contScore) {
						// replace result with higher score
						resultList.remove(contDoc);
						resultList.add(newDoc);
					} // otherwise, result with lower score is dropped
					break doublet_check;
				}
			}
			if (!found) {
				// only in newResults; just add it
				resultList.add(newDoc);
			}
		}
	}
	
	
	public static void sortByScore(SolrDocumentList resultList, boolean descending) {
		Collections.sort(resultList, new SolrDocumentComparator(descending));
	}
	
}

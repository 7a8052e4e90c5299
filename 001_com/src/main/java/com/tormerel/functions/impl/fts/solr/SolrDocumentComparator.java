/*
 * Orders Solr result documents by three criteria in turn. The first is subindex, unless the
 * constructor flag skips it. Next comes score, highest first, and then object name. Each value is
 * read from the document by its FtsColumn field name. The class implements the raw Comparator so
 * it can sort untyped collections, and compare casts both arguments to SolrDocument.
 */
package com.tormerel.functions.impl.fts.solr;

import java.util.Comparator;

import com.tormerel.functions.impl.fts.FtsColumn;

import org.apache.solr.common.SolrDocument;

public class SolrDocumentComparator implements Comparator {

	private boolean skipSubindex;

	public SolrDocumentComparator(final boolean thisSkipSubindex) {
		skipSubindex = thisSkipSubindex;
	}

	public int compareDocuments(final SolrDocument theLeftDocument, final SolrDocument theRightDocument) {
		// The same reference, including two nulls, counts as equal. A single null document sorts
		// after any real one.
		if (theLeftDocument == theRightDocument) {
			return 0;
		}
		if (theLeftDocument == null) {
			return 1;
		}
		if (theRightDocument == null) {
			return -1;
		}
		int result = 0;
		if (skipSubindex == false) {
			// FIRST criteria: compare subindices
			result = compareField(theLeftDocument, theRightDocument, FtsColumn.SUBINDEX, false);
			if (result != 0) {
				return result;
			}
		}
		// THEN: compare scores
		result = compareField(theLeftDocument, theRightDocument, FtsColumn.SCORE, true);
		if (result != 0) {
			return result;
		}
		// THEN: compare object names
		result = compareField(theLeftDocument, theRightDocument, FtsColumn.OBJECTNAME, false);
		return result;
	}

	/**
	 * A tie on one field returns 0, and compareDocuments then moves on to the next criterion.
	 */
	private static int compareField(final SolrDocument theLeftDocument, final SolrDocument theRigthDocument, final FtsColumn theFtsColumnName, final boolean isNumber) {
		// Values other than numbers are compared as their String.valueOf text, so a missing field
		// becomes the text "null".
		final Object leftObject = theLeftDocument.getFieldValue(theFtsColumnName.getFieldName());
		final Object rightObject = theRigthDocument.getFieldValue(theFtsColumnName.getFieldName());
		final String leftObjectAsString = String.valueOf(leftObject);
		final String rightObjectAsString = String.valueOf(rightObject);

		int result;
		if (leftObjectAsString == null && rightObjectAsString == null) {
			result = 0;
		} else if (leftObjectAsString == null) {
			result = 1;
		} else if (rightObjectAsString == null) {
			result = -1;
		} else if (isNumber == true && leftObject instanceof Number && rightObject instanceof Number) {
			// Example: scores 0.8 and 0.5 give Double.compare = 1, which is negated below to -1,
			// so the 0.8 document comes first.
			result = Double.compare(((Number) leftObject).doubleValue(), ((Number) rightObject).doubleValue());
		} else {
			result = leftObjectAsString.compareTo(rightObjectAsString);
		}
		// numbers are sorted descending
		if (isNumber == true) {
			// The negation also applies when numeric fields fall back to text comparison, so
			// scores that are not Number objects sort in reverse text order.
			result = -result;
		}
		return result;
	}

	/**
	 * Delegates to compareDocuments so the class can be used as a raw Comparator.
	 */
	@Override
	public int compare(final Object leftDocument, final Object rigthDocument) {
		// Arguments that are not SolrDocument instances raise a ClassCastException.
		return compareDocuments((SolrDocument) leftDocument, (SolrDocument) rigthDocument);
	}
}

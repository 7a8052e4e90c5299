/*
 * Builds a fixed Solr document whose subindex value, id, combined fts_id, object name and search
 * text are all constants, so every instance has identical fields; its object name describes it as
 * a status-check entry for the index.
 */
package com.tormerel.functions.impl.fts.solr;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.solr.common.SolrInputDocument;

import com.tormerel.functions.impl.fts.FtsColumn;
import com.tormerel.functions.impl.fts.FtsIndexChecker;

public class PingDocument extends SolrInputDocument {
	private static final long serialVersionUID = 2735541849664112000L;
	private static final String PING_ID = "1";
	
	 public PingDocument() {
			String subIndexValue = "FTS-INDEX_ping_signal";
			// add subindex, prevent confusion with subindex objects
			setField(FtsColumn.SUBINDEX.getFieldName(), subIndexValue);
			setField(FtsColumn.ID.getFieldName(), PING_ID);
			// FTS_ID is combined with the same helper IndexDocument uses for subindex key and id,
			// so the ping entry follows the same id scheme.
			setField(FtsColumn.FTS_ID.getFieldName(), FtsIndexChecker.combineWithAt(subIndexValue, PING_ID));
			setField(FtsColumn.OBJECTNAME.getFieldName(), "Dummy entry, created for checking the status of the FTS-Index");
			setField(FtsColumn.SEARCHTEXT.getFieldName(), "Simply ignore this document.");
	 }
	 
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		sb.append(FtsColumn.FTS_ID.getFieldName(), getFieldValue(FtsColumn.FTS_ID.getFieldName()));
		return sb.toString();
	}
}

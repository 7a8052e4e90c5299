/*
 * Builds one Solr input document from a data record for a subindex. The constructor first copies
 * each column value into a plain map, turning date columns into formatted strings and void values
 * into null. It then gives every requested language its own copy of that map inside an FtsRecord,
 * and SearchQueryUtils.applyFieldValues resolves domain labels into it. The private setters read
 * from that record to fill the id, weight, search text, per-language name and filter fields.
 * Finally the languages that received a looked-up value are reported back to the subindex task.
 */
package com.tormerel.functions.impl.fts.solr;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRecord;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.impl.QueryDescNamedFields;
import com.tormerel.functions.impl.fts.FtsColumn;
import com.tormerel.functions.impl.fts.FtsIndexChecker;
import com.tormerel.functions.impl.fts.FtsRecord;
import com.tormerel.functions.impl.fts.FtsValueCodec;
import com.tormerel.functions.impl.fts.admin.FtsSubindexField;
import com.tormerel.functions.impl.fts.admin.SubindexTask;
import com.tormerel.functions.impl.fts.config.FtsSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.solr.common.SolrInputDocument;

public class IndexDocument extends SolrInputDocument {
	private static final long serialVersionUID = -9061336199774735652L;
	
	/**
	 * The formatter fields are assigned at the top of the constructor because formatDate, called
	 * from the value loop, reads them.
	 */
	private final SimpleDateFormat timestampFormat;
	private final SimpleDateFormat dateFormat;
	private final SimpleDateFormat timeFormat;
	
	
	public IndexDocument(SubindexTask subindexTask, DataRecord record, QueryDescNamedFields queryFields, List<String[]> synonyms, List<Language> languages, Map<Language, Map<String, String>> repMap) {
		// Phonetic reference locale
		Language phoneticLocale = FtsSettings.getPhoneticLocale();
		
		// Date formatters
		dateFormat = DateUtil.getDateFormat();
		timestampFormat = FtsSettings.getDateFormatter();
		timeFormat = FtsSettings.getDateTimeFormatter();
	
		// Collect the field values	
        Map<String, Object> values = new HashMap<>();
        for (DataColumn column : queryFields.getColumnArray()) {
        	Object cellValue = record.getValue(column);
			// Both null and values that Objects.isVoid treats as empty are stored as null under
			// the column name, so every column still has a key in the map.
			if (cellValue != null && !Objects.isVoid(cellValue)) {
				if (EGenericType.DATE == column.getType()) {
					values.put(column.getName(), formatDate(cellValue));
				} else {
					values.put(column.getName(), cellValue);
				}
			} else {
				values.put(column.getName(), null);
			}
		}	
		
		// Use localized values from domains of requested languages
		Map<Language, Map<String, Object>> domainValues = new EnumMap<>(Language.class);
		for (Language language : languages) {
			// Each language gets a separate HashMap copy of the raw values, so changing one
			// language's map leaves the others and the base map as they were.
			domainValues.put(language, new HashMap<>(values));
		}
		
		FtsRecord ftsRecord = new FtsRecord(values, domainValues);
		
		SearchQueryUtils.applyFieldValues(ftsRecord, queryFields, phoneticLocale, languages);
		
		// The id is read as the phonetic-locale string of the primary column after domain
		// resolution, and the same value feeds both ID and FTS_ID.
		String idValue = ftsRecord.getStringFor(phoneticLocale, subindexTask.getPrimaryColumnName());
		
        setSubindexField(subindexTask);
        setIdField(idValue);
        setFtsIdField(subindexTask, idValue);
        setWeightField(subindexTask);
        setSearchTextRawField(subindexTask, ftsRecord);
        setSearchTextField(subindexTask, ftsRecord, synonyms, repMap);
        setColumnFields(subindexTask, languages, phoneticLocale, ftsRecord);
        setFilterFields(subindexTask, ftsRecord);   
        // register the languages that received domain values
        subindexTask.addLanguages(ftsRecord.getChanged());
	}
	
	
	/**
	 * Parses the string form of the value and reformats it with the three formatters; an
	 * unparsable value yields null, so the column is then treated like an empty one.
	 */
	private String formatDate(Object value) {
		String formattedDate = null;
		if (value != null) {
			Date date = DateUtil.parse(String.valueOf(value));
			if (date != null) {
				formattedDate = DateUtil.formatDate(date, DateUtil.DEFAULT_FORMAT, dateFormat, timestampFormat, timeFormat);
			}
		}
		
		return formattedDate;
	}
	
	private void setSubindexField(SubindexTask subindexTask) {
        setField(FtsColumn.SUBINDEX.getFieldName(), subindexTask.getSubindexKey());
	}
	
	private void setIdField(String idValue) {
		setField(FtsColumn.ID.getFieldName(), idValue);
	}
	
	private void setFtsIdField(SubindexTask subindexTask, String idValue) {
        // primary ID field, combined from the subindex key and the record ID
        setField(FtsColumn.FTS_ID.getFieldName(), FtsIndexChecker.combineWithAt(subindexTask.getSubindexKey(), idValue));
	}
	
	private void setWeightField(SubindexTask subindexTask) {
		setField(FtsColumn.WEIGHT.getFieldName(), subindexTask.getVersion());
	}
	
	private void setSearchTextRawField(SubindexTask subindexTask, FtsRecord ftsRecord) {
        // Raw text is the search fields' values in field order, joined by single spaces with no
        // escaping or deduplication; e.g. fields holding 'Main' and 'Road' give 'Main Road'.
        String rawSearchTexts = subindexTask.getSearchFields().stream()
        			.map(f -> f.getFieldName())
        			.map(k -> ftsRecord.getStringOrDefault(k))
                	.collect(Collectors.joining(" "));
        
        setField(FtsColumn.SEARCHTEXT_RAW.getFieldName(), rawSearchTexts);
	}
	
	private void setSearchTextField(SubindexTask subindexTask,
			FtsRecord ftsRecord,
			List<String[]> synonyms,
			Map<Language, Map<String, String>> replacements) {
        // processed for search
        List<String> processedSearches = new ArrayList<>();
        for (FtsSubindexField field : subindexTask.getSearchFields()) {
        	// Copied into an ArrayList because the list from Arrays.asList cannot shrink, and
        	// removeIf would throw as soon as a null had to be removed.
        	List<String> fieldTerms = new ArrayList<String>(Arrays.asList(ftsRecord.getStringArray(field.getFieldName())));
        	fieldTerms.removeIf(java.util.Objects::isNull);
        	List<String> searchTerms = SearchQueryUtils.buildSearchTerms(field, fieldTerms, synonyms, replacements);
        	for (String term : searchTerms) {
				// Terms are deduplicated across all search fields while keeping first-seen order;
				// e.g. field terms [a] and [a, b] end up as 'a|b' after joinTerms.
				if (!processedSearches.contains(term)) {
					processedSearches.add(term);
				}
			}
        }
        String searchTexts = SearchQueryUtils.joinTerms(processedSearches);
        
        setField(FtsColumn.SEARCHTEXT.getFieldName(), searchTexts);
	}
	
	private void setColumnFields(SubindexTask subindexTask, List<Language> languages, Language phoneticLocale, FtsRecord ftsRecord) {
        for (Language language : languages) {
      	   // compute objectname
              StringBuilder sb = new StringBuilder();
              // Display values are joined with the task label as separator, placed only between
              // present values; with values 'X', null, 'Y' and label L the name is 'X' + L + 'Y'.
              for (FtsSubindexField field : subindexTask.getDisplayFields()) {
            	  String value = ftsRecord.getStringFor(language, field.getFieldName());
            	  if (value != null) {
            		  if (sb.length() > 0) {
            			  sb.append(subindexTask.getLabel());
            		  }
            		  sb.append(value);
            	  }
              }
              
              setField(FtsColumn.forLocale(language).getFieldName(), sb.toString());
              // If the phonetic locale is not among the requested languages, OBJECTNAME is not set
              // at all.
              if (language == phoneticLocale) {
            	  // we use the phonetic reference locale for the object name value
                  setField(FtsColumn.OBJECTNAME.getFieldName(), sb.toString());
              }
          }
	}
	
	private void setFilterFields(SubindexTask subindexTask, FtsRecord ftsRecord) {
		Collection<String> filterFields = subindexTask.getSubindex().getFilterFieldNames();
        // Without filter field names the document carries no FILTERFIELDS entry rather than an
        // empty one.
        if (!filterFields.isEmpty()) {
     	   // Add filterText to Solr
        	String filterValues = FtsValueCodec.encode(filterFields, ftsRecord);
           setField(FtsColumn.FILTERFIELDS.getFieldName(), filterValues);
        }
	}

	@Override
	public String toString() {
		// Only subindex, id, fts_id and searchtext are printed; weight, raw text, names and filter
		// values are left out.
		ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		sb.append("subindex", getFieldValue(FtsColumn.SUBINDEX.getFieldName()));
		sb.append("id", getFieldValue(FtsColumn.ID.getFieldName()));
		sb.append("fts_id", getFieldValue(FtsColumn.FTS_ID.getFieldName()));
		sb.append("searchtext", getFieldValue(FtsColumn.SEARCHTEXT.getFieldName()));
		return sb.toString();
	}
}

/*
 * Represents one Solr hit as a data row. The constructor copies a fixed set of document fields
 * into an enum map and prefers the locale-specific object name when the document has one. It then
 * derives a display suggestion from the object name, adding the layer's display name when the
 * query layer reports an FTS layer name. Values are read back as strings through getValueAsString,
 * which getValue and getIdentifier also use. The class also acts as a Comparator that orders hits
 * by subindex, then by object name.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.Comparator;
import java.util.EnumMap;

import org.apache.solr.common.SolrDocument;

public class FtsSearchResult implements DataRow, Comparator {

    /**
     * The fields copied from every document; SUGGESTION_NAME is not read from the document but
     * computed in the constructor.
     */
    private final static FtsColumn[] COLUMNS =  new FtsColumn[] { FtsColumn.SUBINDEX, FtsColumn.ID, FtsColumn.FTS_ID, FtsColumn.OBJECTNAME, FtsColumn.SEARCHTEXT, FtsColumn.SCORE};

    private final EnumMap<FtsColumn,Object> values = new EnumMap<FtsColumn, Object>(FtsColumn.class);


    /**
     * Erzeugt einen Suchtreffer aus einem Solr-Dokument samt Vorschlagsnamen.
     *
     * @param document Solr-Dokument des Treffers
     */
    FtsSearchResult(SolrDocument document,  UserQueryLayer userQueryLayer, int maxSuggestionLength, int maxLayerNameLength, Language locale) {
        for (FtsColumn column : COLUMNS) {
            // A field missing from the document is stored as null, and getValueAsString later
            // reports it as null.
            values.put(column, document.get(column.getName()));
        }
        // When the locale-specific field is present, it replaces the generic object name both for
        // value lookups and for the suggestion.
        final Object objectname = document.get(FtsColumn.forLocale(locale).getName());
        if (objectname != null) {
            values.put(FtsColumn.OBJECTNAME, objectname);
        }
        // Because of the cast, the object name must be a String or null at this point.
        String suggestionName = buildSuggestionName(userQueryLayer.hasFtsLayerName(), (String) values.get(FtsColumn.OBJECTNAME), userQueryLayer.getDisplayName(),
		        maxSuggestionLength, maxLayerNameLength);
        values.put(FtsColumn.SUGGESTION_NAME, suggestionName);
    }

    private static String buildSuggestionName(boolean isSpecificLayer, String objectname, String layerName,
                                              int maxSuggestionLength, int maxLayerNameLength) {
        String suggestionName;
        if (isSpecificLayer){
            String layerNameTruncated = " ("+TextUtil.truncateText(layerName, maxLayerNameLength, "..")+")";
            // The layer suffix is reserved first and the object name gets the remaining length.
            // Example: if truncateText leaves 'Roads' unchanged, the suffix ' (Roads)' has 8
            // characters, so with maxSuggestionLength 30 the object name may use 22.
            int maxObjectNameLen = maxSuggestionLength - layerNameTruncated.length();
            suggestionName = TextUtil.truncateText(objectname, maxObjectNameLen, "..")
                    + layerNameTruncated;
        } else {
            suggestionName = TextUtil.truncateText(objectname, maxSuggestionLength, "..");
        }
        return suggestionName;
    }

    public String getValueAsString(DataColumn dataColumn) {
        FtsColumn column = null;
        if (!(dataColumn instanceof FtsColumn)) {
            // Fremde Spaltenobjekte werden über den Spaltennamen zugeordnet
            for (FtsColumn candidate : FtsColumn.values()) {
                // A foreign column object matches by exact name; the first FtsColumn with that
                // name wins, and an unknown name gives null.
                if (candidate.getName().equals(dataColumn.getName())) {
                    column = candidate;
                    break;
                }
            }
            if (column == null) {
                return null;
            }
        } else {
            column = (FtsColumn) dataColumn;
        }
        if (values.get(column) == null){
            return null;
        } else {
            // Non-string values are rendered with String.valueOf.
            return String.valueOf(values.get(column));
        }
    }

    @Override
    public String getIdentifier() {
        return getValueAsString(FtsColumn.FTS_ID);
    }

    /**
     * Vergleichsmethode für 2 Suchergebnisse.
     *
     * @param searchResult1
     *            Suchergebnis
     * @param searchResult2
     *            das andere/das zu vergleichende Suchergebnis
     * @return resultat des vergleichs
     */
    public int compareSearchResults(FtsSearchResult searchResult1, FtsSearchResult searchResult2) {
        // Compares as strings, so numeric-looking subindices sort lexicographically; both results
        // need a SUBINDEX value and, on a tie, an OBJECTNAME value.
        int result = searchResult1.getValueAsString(FtsColumn.SUBINDEX).compareTo(
                searchResult2.getValueAsString(FtsColumn.SUBINDEX));
        if (result == 0) {
            result = searchResult1.getValueAsString(FtsColumn.OBJECTNAME).compareTo(
                    searchResult2.getValueAsString(FtsColumn.OBJECTNAME));
        }
        return result;
    }

    @Override
    public Object getValue(DataColumn dataColumn) {
        // Returns the string form, not the raw document value.
        return getValueAsString(dataColumn);
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be FtsSearchResult instances; the instance this is called on plays
        // no part in the result.
        return compareSearchResults((FtsSearchResult)o1, (FtsSearchResult)o2);
    }

}

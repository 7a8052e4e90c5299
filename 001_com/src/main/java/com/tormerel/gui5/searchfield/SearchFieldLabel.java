/*
 * Holds a search field's display label, computed once in the constructor and returned by toString:
 * the field name, followed directly by the localized negation text when the field is negated.
 */
package com.tormerel.gui5.searchfield;

import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.gui5.criteria.SearchField;

/**
 * Label of a search field, with the negation operator appended for negated fields.
 */
public class SearchFieldLabel {

    private final String label;

    public SearchFieldLabel(SearchField searchField) {
        label = buildLabel(searchField);
    }

    private static String buildLabel(SearchField searchField) {
        String retVal = searchField.getFieldName();
        // Appended with no separator, e.g. name "Area" plus the SEARCH.OPERATOR.NEGATE message; a
        // field that is not negated yields just "Area".
        if (searchField.isNegated()) {
            String negation = Messages.getInstance().getMessage(Language.getCurrent(), "SEARCH.OPERATOR.NEGATE", true);
            retVal = retVal + negation;
        }
        return retVal;
    }

    @Override
    public String toString() {
        return label;
    }

}

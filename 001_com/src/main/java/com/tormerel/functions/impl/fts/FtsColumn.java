/*
 * Enumerates the columns of full-text search results and exposes each through the DataColumn
 * contract, reporting every column as a nullable string whose field name is its constant name in
 * lower case. Each constant carries a searchable flag given at construction, and forLocale picks
 * the per-language object-name column for a Language. Filtering and sorting are allowed on every
 * column except OBJECTNAME, and only SEARCHTEXT reports itself as full-text.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.tristate.TriState;

import javax.xml.namespace.QName;
import java.util.Locale;

public enum FtsColumn implements DataColumn {

    SUBINDEX(true), ID(true), FTS_ID(true), NO_ACCESS(true),
    OBJECTNAME(true), OBJECTNAME_SORTABLE(true),
    FILTERFIELDS(true),SEARCHTEXT_RAW(true), SEARCHTEXT(true), SEARCHTEXT2(true),
    WEIGHT(true), SCORE(true),
    OBJECTNAME_AR(true),OBJECTNAME_DE(true),OBJECTNAME_EN(true),OBJECTNAME_ES(true),OBJECTNAME_FA(true),OBJECTNAME_FR(true),
    OBJECTNAME_HU(true),OBJECTNAME_IT(true),OBJECTNAME_RO(true),OBJECTNAME_RU(true),OBJECTNAME_SK(true),OBJECTNAME_TR(true)
    ,SUGGESTION_NAME(true)
    ;

    /**
     * Maps a language to its name column; DE and every language without its own case fall through
     * to OBJECTNAME_DE, so HU gives OBJECTNAME_HU while DE gives OBJECTNAME_DE.
     */
    public static FtsColumn forLocale(Language locale) {
        switch(locale) {
            case AR:
                return OBJECTNAME_AR;
            case EN:
                return OBJECTNAME_EN;
            case ES:
                return OBJECTNAME_ES;
            case FA:
                return OBJECTNAME_FA;
            case FR:
                return OBJECTNAME_FR;
            case HU:
                return OBJECTNAME_HU;
            case IT:
                return OBJECTNAME_IT;
            case RO:
                return OBJECTNAME_RO;
            case RU:
                return OBJECTNAME_RU;
            case SK:
                return OBJECTNAME_SK;
            case TR:
                return OBJECTNAME_TR;
            default:
                return OBJECTNAME_DE;
        }
    }

    private final boolean searchable;

    private FtsColumn(boolean searchable) {
        this.searchable = searchable;
    }

    @Override
    public String getIdentifier() {
        return getFieldName();
    }

    /**
     * Always throws; callers must identify these columns through getIdentifier, which returns the
     * lower-case field name.
     */
    @Override
    public QName getQName() {
        throw UncheckedException.ni("no QName identifier defined here, maybe call getIdentifier() instead?");
    }

    /**
     * Locale.ROOT keeps the lowering independent of the default locale, so OBJECTNAME_SORTABLE
     * always becomes objectname_sortable.
     */
    @Override
    public String getFieldName() {
        return toString().toLowerCase(Locale.ROOT);
    }

    @Override
    public int getLength() {
        return -1;
    }

    @Override
    public EGenericType getGenericType() {
        return EGenericType.STRING;
    }

    @Override
    public boolean isFilterable() {
        return this!=OBJECTNAME;
    }

    @Override
    public boolean isNullable() {
        return true;
    }

    @Override
    public boolean isFullText() {
        return this==SEARCHTEXT;
    }

    public TriState getTriState() {
        return TriState.FALSE;
    }

    @Override
    public boolean isSearchable() {
        return this.searchable;
    }

    @Override
    public boolean isSortable() {
        return this!=OBJECTNAME;
    }

}

/*
 * Builds the extra fields for a query result. It creates a from field and a to field, each given a
 * resource bundle read from the translation config two parents above the result. It then adds the
 * min, max and envelope parameter columns. A missing link anywhere in that chain leaves the
 * bundles null instead of failing. The localized flag given at construction is passed to both
 * between fields.
 */
package com.tormerel.functions.impl.maptipbase;

import com.tormerel.core.config.project.M_VALUE_TRANSLATION_Config;
import com.tormerel.core.config.project.M_Value_L10N_From_Config;
import com.tormerel.core.config.project.M_Value_L10N_To_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.functions.impl.FakeField;
import com.tormerel.functions.impl.MBetweenField;
import com.tormerel.functions.impl.ParameterColumn;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.ImmutablePair;

public class MaptipFieldsBuilder {

    private final QUERYRESULT_Config result;
    private final boolean localized;

    public MaptipFieldsBuilder(QUERYRESULT_Config result, boolean localized) {
        this.result = result;
        this.localized = localized;
    }

    /**
     * The order is fixed: m_from, m_to, then MIN_FIELD, MAX_FIELD and ENVELOPE_FIELD, so each call
     * returns five entries.
     */
    public List<FakeField> getFields() {
        List<FakeField> allFields = new ArrayList<FakeField>();
        addTranslationFields(allFields);
        allFields.add(ParameterColumn.MIN_FIELD);
        allFields.add(ParameterColumn.MAX_FIELD);
        allFields.add(ParameterColumn.ENVELOPE_FIELD);
        return allFields;
    }

    private void addTranslationFields(List<FakeField> allFields) {
        ImmutablePair<RESOURCE_BUNDLE, RESOURCE_BUNDLE> result = getTranslationBundles();
        allFields.add(createFromField(result.getLeft()));
        allFields.add(createToField(result.getRight()));
    }

    /**
     * Either element of the pair can be null. Both are null when the parent chain is incomplete or
     * the query has no translation config; otherwise each comes straight from its config getter.
     */
    private ImmutablePair<RESOURCE_BUNDLE, RESOURCE_BUNDLE> getTranslationBundles() {
        M_Value_L10N_From_Config from = null;
        M_Value_L10N_To_Config to = null;
        if (hasTranslationConfig()) {
            // The grandparent of the result is read as the owning query config, whose translation
            // settings apply to this result.
            M_VALUE_TRANSLATION_Config translation = ((QUERY_Config) result.getParent().getParent()).getM_VALUE_TRANSLATION();
            if (translation != null) {
                from = translation.getM_Value_L10N_From();
                to = translation.getM_Value_L10N_To();
            }
        }
        return new ImmutablePair<>(from, to);
    }

    private boolean hasTranslationConfig() {
        // Guards the two getParent calls in getTranslationBundles. A null result, or a result
        // without a parent or grandparent, yields no bundles.
        return null != result && result.getParent() != null && result.getParent().getParent() != null;
    }

    private MBetweenField createFromField(RESOURCE_BUNDLE translation) {
        return new MBetweenField("m_from", "RESULT.FIELD.FROM", translation, localized);
    }

    private MBetweenField createToField(RESOURCE_BUNDLE translation) {
        return new MBetweenField("m_to", "RESULT.FIELD.TO", translation, localized);
    }

}

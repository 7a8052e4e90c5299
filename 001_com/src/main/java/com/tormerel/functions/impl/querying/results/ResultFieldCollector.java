/*
 * Turns a query result's columns into a flat list of ResultEntry objects. A predicate picks the
 * columns to include, and sub-fields are expanded per column. Sub-fields the session cannot access
 * or that are not mobile-enabled are dropped, and indices are assigned only to the ones kept.
 */
package com.tormerel.functions.impl.querying.results;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.gui.results.AttributeBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.apache.commons.collections.CollectionUtils;

/**
 * Utility class to collect and filter field entries.
 */
public class ResultFieldCollector {

    private ResultFieldCollector() {
        // prevent instantiating
    }

    public static List<ResultEntry> collectFieldEntries(AbstractQueryResult queryResult, ProjectSession session) {
        // Selects the columns that are not forced.
        return collectFieldEntriesWhere(queryResult, session, ResultFieldCollector::isNotVisible);
    }

    public static List<ResultEntry> collectFilteredEntries(AbstractQueryResult queryResult, ProjectSession session) {
        // Selects columns that are not forced or that have their enabled flag set.
        return collectFieldEntriesWhere(queryResult, session, ResultFieldCollector::isHiddenOrSkipped);
    }

    public static List<ResultEntry> collectFieldEntriesWhere(AbstractQueryResult queryResult, ProjectSession session, Predicate<ParameterizedField<?>> condition) {
        List<ResultEntry> result = new ArrayList<>();
        List<ParameterizedField<RESULTFIELD_Config>> fields = queryResult.getColumns();
        for (ParameterizedField<RESULTFIELD_Config> field : fields) {
            if (condition.test(field)) {
                List<? extends ExternalAppBase<?, RESULTFIELD_Config>> subFields = field.getParameters();
                // A column with sub-fields contributes one entry per kept sub-field and no entry
                // of its own. A column with null or empty sub-fields contributes one entry
                // labelled with its domain name.
                if (CollectionUtils.isNotEmpty(subFields)) {
                    result.addAll(collectSubFieldEntries(field, subFields, session));
                } else {
                    String label = field.getDomainName();
                    result.add(new ResultEntry(field, label));
                }
            }
        }
        return result;
    }

    private static List<ResultEntry> collectSubFieldEntries(ParameterizedField<RESULTFIELD_Config> field, List<? extends ExternalAppBase<?, RESULTFIELD_Config>> subFields,
                                                            ProjectSession session) {
        List<ResultEntry> result = new ArrayList<>();
        // The index advances only for kept sub-fields. Example: of three sub-fields with the
        // second inaccessible, the first gets 0 and the third gets 1.
        int index = 0;
        for (ExternalAppBase<?, RESULTFIELD_Config> subField : subFields) {
            if (isNotAccessible(subField, session)) {
                continue;
            }
            // The label is the attribute name built from the sub-field and the column's domain
            // name.
            String label = new AttributeBuilder().createAttribute(subField, field.getDomainName()).getName();

            result.add(new ResultEntry(field, label, subField, index));
            index++;
        }
        return result;
    }

    private static boolean isNotVisible(ParameterizedField<?> field) {
        return !field.isForced();
    }

    private static boolean isHiddenOrSkipped(ParameterizedField<?> field) {
        return ResultFieldCollector.isNotVisible(field) || field.isEnabledFlag();
    }

    private static boolean isNotAccessible(ExternalAppBase<?, ? extends ConfigParameter> subField, ProjectSession session) {
        return !session.isAccessible(subField) || !subField.isMobileEnabled();
    }

}

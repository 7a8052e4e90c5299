/*
 * Links configuration parameters to one another after unmarshalling. The first pass indexes every
 * parameter that has a primary key, by type name and then by id value. The second pass gives each
 * parameter, for every reference name it declares, the whole id table of that type. Indexing has
 * to finish before linking, so references to elements that appear later in the list still resolve.
 * When trace logging is on, the index is also logged.
 */
package com.tormerel.core.config;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.files.ErrorMessages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.impl.toc.nodes.DefaultMapView;

import java.util.Hashtable;
import java.util.List;
import java.util.function.Consumer;

import org.apache.log4j.Logger;

class ReferenceResolver {

    private static final Logger logger = Logs.CONFIG;

    private ReferenceResolver() {
    }

    static void resolveReferences(ProgressLog log, List<ConfigParameter> params) {
        log.step("Resolving the id / ref relations...!");
        Hashtable<String, Hashtable<Object, ConfigParameter>> primaryKeyIndex = indexByPrimaryKey(params);
        if (logger.isTraceEnabled()) {
            logIndex(primaryKeyIndex);
        }
        params.stream().forEach(linkReferences(primaryKeyIndex));
        log.step("Resolving the id / ref relations, done!");
    }

    /**
     * The full id table is handed over, or null when no parameter of that type name was indexed.
     * Picking the matching id is left to setReferences.
     */
    private static Consumer<? super ConfigParameter> linkReferences(Hashtable<String, Hashtable<Object, ConfigParameter>> primaryKeyIndex) {
        return param -> {
            for (String referenceNodeName : param.getReferenceNames()) {
                param.setReferences(referenceNodeName, primaryKeyIndex.get(referenceNodeName));
            }
        };
    }

    private static Hashtable<String, Hashtable<Object, ConfigParameter>> indexByPrimaryKey(List<ConfigParameter> params) {
        Hashtable<String, Hashtable<Object, ConfigParameter>> index = new Hashtable<>();
        for (ConfigParameter param : params) {
            ConfigParameterKey primaryKey = param.getPrimaryKey();
            if (primaryKey != null) {
                // The type bucket is created before the id check, so a type whose parameters all
                // lack ids still gets an empty table instead of null.
                Hashtable<Object, ConfigParameter> indexedPrimaryKeys = index.get(primaryKey.getTypeName());
                if (indexedPrimaryKeys == null) {
                    indexedPrimaryKeys = new Hashtable<>();
                    index.put(primaryKey.getTypeName(), indexedPrimaryKeys);
                }
                Object id = param.getIdValue();
                if (id == null) {
                    logger.trace("No id defined. Parameter not indexed: " + param);
                    continue;
                }
                // On a duplicate id the later parameter replaces the earlier one in the index. The
                // conflict is only logged with the INVALID_CONFIG code, and resolution continues.
                ConfigParameter previousParam = indexedPrimaryKeys.put(id, param);
                if (previousParam != null) {
                    ThrowableUtil.create("Two configuration elements have the same identifier " + id + ": " + param.toString()
                            + " and " + previousParam.toString() + ". This may lead to unexpected "
                            + "references by project parsing. Please use only WebOffice author for editing a "
                            + "project configuration.", null, LOG_ERROR_CODE.INVALID_CONFIG).log();
                }
            }
        }
        return index;
    }

    /**
     * Trace output lists each shortened type name followed by its indexed ids, separated by
     * ErrorMessages.SEPARATOR.
     */
    private static void logIndex(Hashtable<String, Hashtable<Object, ConfigParameter>> primaryKeyIndex) {
        StringBuilder sb = new StringBuilder();
        for (Object classNameKey : primaryKeyIndex.keySet()) {
            String shortName = DefaultMapView.shortenName(classNameKey.toString());
            sb.append(ErrorMessages.SEPARATOR).append(shortName).append(": ");
            for (Object idKey : primaryKeyIndex.get(classNameKey).keySet()) {
                sb.append(idKey.toString()).append(" ");
            }
        }
        logger.trace("Indexed primary keys: " + sb.toString());
    }

}

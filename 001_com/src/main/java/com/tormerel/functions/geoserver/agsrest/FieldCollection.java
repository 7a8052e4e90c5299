/*
 * Holds an ordered list of REST fields and resolves a user-supplied name to one field through a
 * cascade of increasingly loose matches. findField tries the name first (exact, then ignoring
 * case, then with double quotes stripped), then the alias (exact, then ignoring case), and finally
 * a dot-qualified name ending with the input. At every step the first match in insertion order
 * wins. getFields hands out the backing list itself, so fields added through it are seen by later
 * lookups.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.functions.geoserver.EConcreteType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FieldCollection<F extends AbstractRestField> {

    /**
     * Insertion order decides ties: every lookup returns the first match, so if two fields match,
     * the one added earlier is returned.
     */
    private List<F> fields = new ArrayList<F>();

    public void addField(F field) {
        this.fields.add(field);
    }

    public List<F> getFields() {
        return this.fields;
    }

    public Optional<F> findByType(EConcreteType type) {
        // Compares types by reference (==) and returns the first field whose type is that same
        // object.
        return this.fields.stream().filter(f -> f.getFieldType() == type).findFirst();
    }

    /**
     * Looks the field up by its name, then by its alias, then by a qualified name ending with it.
     */
    public F findField(String fieldName) {
        // Null, empty or whitespace-only input yields null, not an exception. Every other miss
        // also yields null, so callers must null-check. Example: for input "road_id" with a single
        // field named "ROADS.ROAD_ID", the name and alias steps fail and the suffix ".ROAD_ID"
        // matches.
        F retval = null;
        if (StringUtils.isBlank(fieldName)) {
            return retval;
        }
        Optional<F> byName = findByName(fieldName);
        if (byName.isPresent()) {
            retval = byName.get();
        } else {
            Optional<F> byLabel = findByAlias(fieldName);
            if (byLabel.isPresent()) {
                retval = byLabel.get();
            } else {
                Optional<F> byNameSuffix = findByNameSuffix(fieldName);
                if (byNameSuffix.isPresent()) {
                    retval = byNameSuffix.get();
                }
            }
        }
        
        return retval;
    }

    private Optional<F> findByName(String fieldNameWithoutSchemaAndTable) {
        Optional<F> retval = findByExactName(fieldNameWithoutSchemaAndTable);
        if (retval.isPresent()) {
            return retval;
        }
        retval = findByNameIgnoreCase(fieldNameWithoutSchemaAndTable);
        if (retval.isPresent()) {
            return retval;
        }
        retval = findByUnquotedName(fieldNameWithoutSchemaAndTable);
        if (retval.isPresent()) {
            return retval;
        }

        return Optional.empty();
    }

    private Optional<F> findByExactName(String fieldNameWithoutSchemaAndTable) {
        return this.getFields().stream().filter(f -> f.getName().equals(fieldNameWithoutSchemaAndTable)).findFirst();
    }

    private Optional<F> findByNameIgnoreCase(String fieldNameWithoutSchemaAndTable) {
        return this.getFields().stream().filter(f -> f.getName().equalsIgnoreCase(fieldNameWithoutSchemaAndTable)).findFirst();
    }

    private Optional<F> findByUnquotedName(String fieldNameWithoutSchemaAndTable) {
        // Input without a double quote returns empty at once, which avoids repeating the
        // case-insensitive scan. For example, "\"Name\"" becomes "Name" and is then compared
        // ignoring case.
        if (fieldNameWithoutSchemaAndTable.indexOf('"') == -1) {
            return Optional.empty();
        }

        String unquotedFieldName = fieldNameWithoutSchemaAndTable.replaceAll("\"", "");
        return findByNameIgnoreCase(unquotedFieldName);
    }
    
    private Optional<F> findByAlias(String fieldName) {
        Optional<F> retval = findByAliasExact(fieldName);
        if (retval.isPresent()) {
            return retval;
        }
        retval = findByAliasIgnoreCase(fieldName);
        if (retval.isPresent()) {
            return retval;
        }
        
        return Optional.empty();
    }

    private Optional<F> findByAliasExact(String fieldName) {
        return this.getFields().stream().filter(f -> f.getAlias().equals(fieldName)).findFirst();
    }

    private Optional<F> findByAliasIgnoreCase(String fieldName) {
        return this.getFields().stream().filter(f -> f.getAlias().equalsIgnoreCase(fieldName)).findFirst();
    }

    private Optional<F> findByNameSuffix(String fieldNameWithoutSchemaAndTable) {
        // matches field names qualified with a table or schema prefix, case-insensitively
        String searchedName = ".".concat(fieldNameWithoutSchemaAndTable.toUpperCase());
        return this.getFields().stream().filter(f -> f.getName().toUpperCase().endsWith(searchedName)).findFirst();
    }

    @Override public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("fields", this.fields);
        return builder.toString();
    }
}

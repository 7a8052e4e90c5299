package com.tormerel.functions.impl.editing.topology.result;

import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Result of evaluating one topology assignment layer: its status, the values to write into the
 * input fields of the edited feature, and, where the relation is not satisfied, the data source
 * (layer) and the message key that tell the user why.
 */
public class TopologyResult {

    private final TopologyStatus status;
    private final Map<EditInputField<?>, Object> assignments;
    private final String dataSource;
    private final String message;

    private TopologyResult(final TopologyStatus status, final Map<EditInputField<?>, Object> assignments,
            final String dataSource, final String message) {
        this.status = status;
        // The copy keeps the insertion order and shields the result from later changes to the
        // caller's map. The wrapper stops callers from changing it. A null map throws a
        // NullPointerException.
        this.assignments = Collections.unmodifiableMap(new LinkedHashMap<>(assignments));
        this.dataSource = dataSource;
        this.message = message;
    }

    /**
     * @param assignments the values per target field, in the order of the configuration
     */
    public static TopologyResult complete(final Map<EditInputField<?>, Object> assignments) {
        return new TopologyResult(TopologyStatus.COMPLETE, assignments, null, null);
    }

    /**
     * @param required whether the layer must satisfy its relation (FAILED) or not (INCOMPLETE)
     * @param dataSource the name of the layer whose relation is not satisfied
     * @param message the message key of the relation
     */
    public static TopologyResult notSatisfied(final boolean required, final String dataSource, final String message) {
        // A result that is not satisfied never has assignments, even on an optional layer.
        return new TopologyResult(required ? TopologyStatus.FAILED : TopologyStatus.INCOMPLETE,
                Collections.<EditInputField<?>, Object>emptyMap(), dataSource, message);
    }

    public TopologyStatus getStatus() {
        return this.status;
    }

    /**
     * @return the values per target field; empty unless the status is complete
     */
    public Map<EditInputField<?>, Object> getAssignments() {
        return this.assignments;
    }

    /**
     * @return the layer whose relation is not satisfied, null for a complete result
     */
    public String getDataSource() {
        return this.dataSource;
    }

    /**
     * The message key of the relation; null for a complete result.
     */
    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        // The message is left out of the text.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("status", this.status);
        builder.append("dataSource", this.dataSource);
        builder.append("assignments", this.assignments);
        return builder.toString();
    }
}

/*
 * Builds the admin view of one subindex. toElement turns it into an XML "record" element with one
 * child record per subindex part. getRowValues gives the same data as a flat row whose order
 * matches getColumnNames. Configuration is read from the wrapped FtsSubindex and status from the
 * SubindexStatus. Per-run details (error data, batch command, indexed object count, timing) are
 * set through setters after construction and are read only when output is built. Every value
 * passes through nullToEmpty, so no attribute or cell is null.
 */
package com.tormerel.functions.impl.fts.admin;

import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.util.language.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields that are not final start as null and come out as empty strings until their setters are
 * called.
 */
public class SubindexRecord {
    private static final String SUBINDEX_ID = "subindexId";
    private static final String SUBINDEX_NAME = "subindexName";
    private static final String TYPE = "type";
    private static final String BATCH_COMMAND = "batchCommand";
    private static final String LAYER_NAME = "layerName";
    private static final String DEFINITION_QUERY = "definitionQuery";
    private static final String PROJECTS = "projects";
    private static final String INDEXED_OBJECTS = "indexedObjects";
    private static final String STATUS = "status";
    private static final String CREATED_AT = "createdAt";
    private static final String CREATE_DURATION = "createDuration";

    /**
     * These flags are derived in toElement: delete comes from the state being queryable, recreate
     * from it being indexed, and details from the subindex having parts.
     */
    private static final String CAN_DELETE_SUBINDEX = "canDeleteSubindex";
    private static final String CAN_RECREATE_SUBINDEX = "canRecreateSubindex";
    private static final String CAN_SHOW_DETAILS = "canShowDetails";

    private static final String ERROR_MESSAGE = "errorMessage";
    private static final String ERROR_ID = "errorId";
    private static final String ERROR_TIME = "errorTime";

    /**
     * These keys name the attributes of the child records written per subindex part; JSXID,
     * WEIGHTING, SEARCH_FIELDS and RESULT_FIELDS are also set on the parent record.
     */
    private static final String JSXID = "jsxid";
    private static final String WEIGHTING = "weighting";
    private static final String PROJECT_NAME = "projectName";
    private static final String QUERY_NAME = "queryName";
    private static final String SEARCH_FIELDS = "searchFields";
    private static final String RESULT_FIELDS = "resultFields";
    private static final String LOOKUP_FIELDS = "lookupFields";

    /**
     * Both must be non-null, because toElement, getRowValues and getType dereference them without
     * checks.
     */
    private final FtsSubindex subindex;
    private final SubindexStatus state;

    /**
     * Only stored and returned by getRecordKey; it is written to neither the element nor the row.
     */
    private final String recordKey;
    private String errorId;
    private String errorMessage;
    private String errorTime;
    private String jsxid;
    private String batchCommand;
    private String indexedObjects;
    private String createdAt;
    private String createDuration;

    /**
     * Passes a null errorId, which both outputs render as an empty string.
     */
    SubindexRecord(FtsSubindex subindex, SubindexStatus state, String recordKey) {
        this(subindex, state, recordKey, null);
    }

    /**
     * Constructor of a subindex record
     * @param subindex the subindex with the relevant information
     * @param state
     * @param recordKey maybe title of the subindex or unique id (for exceptions)
     * @param errorId
     */
    SubindexRecord(FtsSubindex subindex, SubindexStatus state, String recordKey, String errorId) {
        this.subindex = subindex;
        this.state = state;
        this.recordKey = recordKey;
        this.errorId = errorId;
    }

    public SubindexStatus getState() {
        return state;
    }

    public String getRecordKey() {
        return recordKey;
    }

    public String getErrorId() {
        return errorId;
    }

    public void setJsxid(String jsxid) {
        this.jsxid = jsxid;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorTime(String errorTime) {
        this.errorTime = errorTime;
    }

    public void setBatchCommand(String batchCommand) {
        this.batchCommand = batchCommand;
    }

    public void setIndexedObjects(String indexedObjects) {
        this.indexedObjects = indexedObjects;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreateDuration(String createDuration) {
        this.createDuration = createDuration;
    }

    public AnyElement toElement() {
        AnyElement element = new AnyElement("record");
        element.setAttribute(JSXID, nullToEmpty(jsxid));
        // On the parent record the weighting attribute holds the subindex's maximum version, while
        // each child record holds its part's score weight.
        element.setAttribute(WEIGHTING, nullToEmpty(subindex.getMaxVersion()));
        element.setAttribute(SUBINDEX_ID, nullToEmpty(subindex.getSubindexName()));
        element.setAttribute(SUBINDEX_NAME, nullToEmpty(subindex.getShortSubindexName()));
        element.setAttribute(TYPE, nullToEmpty(getType()));
        element.setAttribute(BATCH_COMMAND, nullToEmpty(batchCommand));
        element.setAttribute(LAYER_NAME, nullToEmpty(subindex.getLayerName()));
        element.setAttribute(DEFINITION_QUERY, nullToEmpty(subindex.getFirstPartValue()));
        element.setAttribute(PROJECTS, nullToEmpty(subindex.getLayerNamesJoined()));
        element.setAttribute(INDEXED_OBJECTS, nullToEmpty(indexedObjects));
        element.setAttribute(STATUS, nullToEmpty(state.getLabel()));
        element.setAttribute(CREATED_AT, nullToEmpty(createdAt));
        element.setAttribute(CREATE_DURATION, nullToEmpty(createDuration));
        element.setAttribute(CAN_DELETE_SUBINDEX, nullToEmpty(String.valueOf(state.isQueryable())));
        element.setAttribute(CAN_RECREATE_SUBINDEX, nullToEmpty(String.valueOf(state.isIndexed())));
        element.setAttribute(CAN_SHOW_DETAILS, nullToEmpty(String.valueOf(subindex.hasParts())));
        element.setAttribute(ERROR_MESSAGE, nullToEmpty(errorMessage));
        element.setAttribute(ERROR_ID, nullToEmpty(errorId));
        element.setAttribute(ERROR_TIME, nullToEmpty(errorTime));

        // Child ids are numbered from 1 in part order, appended to the parent id; a parent jsxid
        // of "r3" gives "r3_1details", "r3_2details" and so on.
        int index = 1;
        for (SubindexInfo project : subindex.getSubindexParts()) {
            AnyElement childRs = new AnyElement("record");
            childRs.setAttribute(JSXID, nullToEmpty(String.valueOf((jsxid + "_" + index + "details"))));
            childRs.setAttribute(WEIGHTING, nullToEmpty(String.valueOf(project.getScoreWeight())));
            childRs.setAttribute(PROJECT_NAME, nullToEmpty(project.getIdentifier()));
            childRs.setAttribute(QUERY_NAME, nullToEmpty(project.getSourceName()));
            childRs.setAttribute(SEARCH_FIELDS, nullToEmpty(project.getSearchFieldsExpression()));
            childRs.setAttribute(RESULT_FIELDS, nullToEmpty(project.getResultFieldsExpression()));
            element.appendChild(childRs);
            index++;
        }
        // The parent carries the subindex-wide field lists, while each child above carries only
        // its own part's search and result expressions.
        element.setAttribute(SEARCH_FIELDS, nullToEmpty(subindex.getSearchFieldList()));
        element.setAttribute(RESULT_FIELDS, nullToEmpty(subindex.getResultFieldList()));
        element.setAttribute(LOOKUP_FIELDS, nullToEmpty(subindex.getLookupInfo()));
        return element;
    }

    /**
     * Looks up a label in the session language for GLOBAL or THEMATIC; any other type, including
     * null, leaves the empty string.
     */
    private String getType() {
        String type = "";
        if (subindex.getSubindexType() == SubindexType.GLOBAL) {
            type = Messages.getInstance().getSessionMessage("FTS.TYPE_GLOBAL");
        } else if (subindex.getSubindexType()== SubindexType.THEMATIC) {
            type = Messages.getInstance().getSessionMessage("FTS.TYPE_THEMATIC");
        }
        return type;
    }

    /**
     * @return the column names of the datatable
     */
    public static String[] getColumnNames() {
        // Position by position this must match getRowValues: a column added here needs a value at
        // the same index there, or cells shift under the wrong headers.
        return new String[] { STATUS, SUBINDEX_NAME, LAYER_NAME, TYPE, WEIGHTING, PROJECTS, INDEXED_OBJECTS, CREATED_AT,
                CREATE_DURATION, SEARCH_FIELDS, RESULT_FIELDS, LOOKUP_FIELDS, ERROR_MESSAGE, ERROR_ID, ERROR_TIME };
    }

    /**
     * @return the row values of the datatable
     */
    public String[] getRowValues() {
        // Unlike toElement, the search and result columns use the field-name accessors, and
        // neither the per-part details nor the can-flags appear in the row.
        List<String> values = new ArrayList<String>();
        values.add(nullToEmpty(state.getLabel()));
        values.add(nullToEmpty(subindex.getShortSubindexName()));
        values.add(nullToEmpty(subindex.getLayerName()));
        values.add(nullToEmpty(getType()));
        values.add(nullToEmpty(subindex.getMaxVersion()));
        values.add(nullToEmpty(subindex.getLayerNamesJoined()));
        values.add(nullToEmpty(indexedObjects));
        values.add(nullToEmpty(createdAt));
        values.add(nullToEmpty(createDuration));
        values.add(nullToEmpty(subindex.getSearchFieldNames()));
        values.add(nullToEmpty(subindex.getResultFieldNames()));
        values.add(nullToEmpty(subindex.getLookupInfo()));
        values.add(nullToEmpty(errorMessage));
        values.add(nullToEmpty(errorId));
        values.add(nullToEmpty(errorTime));

        // Always 15 values, one for each name returned by getColumnNames.
        return values.toArray(new String[values.size()]);
    }

    /**
     * @param string a string, maybe {@code null}
     * @return the given string, or the empty string, if input was void
     */
    private static String nullToEmpty(String string) {
        // Any string that Objects.isVoid reports, null included, becomes "", so callers can set
        // attributes and cells without null checks.
        if (Objects.isVoid(string)) {
            return "";
        }
        return string;
    }
}

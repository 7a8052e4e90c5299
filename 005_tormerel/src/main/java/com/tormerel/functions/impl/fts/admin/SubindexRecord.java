package com.tormerel.functions.impl.fts.admin;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.util.i18n.MessageResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An object that contains all information that is relavant for listing a subindex in the admin tool. The details of an subindex can be accessed through the
 * {@link SubindexConfig} object that is mapped within this object.
 *
 */
public class SubindexRecord {

	private static final String SUBINDEX_ID_ATTR = "subindexId";
	private static final String SUBINDEX_NAME_ATTR = "subindexName";
	private static final String TYPE_ATTR = "type";
	private static final String BATCH_COMMAND_ATTR = "batchCommand";
	private static final String LAYER_NAME_ATTR = "layerName";
	private static final String DEFINITION_QUERY_ATTR = "definitionQuery";
	private static final String PROJECTS_ATTR = "projects";
	private static final String INDEXED_OBJECTS_ATTR = "indexedObjects";
	private static final String STATUS_ATTR = "status";
	private static final String CREATED_AT_ATTR = "createdAt";
	private static final String CREATE_DURATION_ATTR = "createDuration";
	private static final String CREATE_DURATION_IN_SEC_ATTR = "createDurationInSec";
	private static final String CAN_DELETE_ATTR = "canDeleteSubindex";
	private static final String CAN_RECREATE_ATTR = "canRecreateSubindex";
	private static final String CAN_SHOW_DETAILS_ATTR = "canShowDetails";
	private static final String ERROR_MESSAGE_ATTR = "errorMessage";
	private static final String ERROR_ID_ATTR = "errorId";
	private static final String ERROR_TIME_ATTR = "errorTime";
	private static final String JSXID_ATTR = "jsxid";
	private static final String WEIGHTING_ATTR = "weighting";
	private static final String PROJECT_NAME_ATTR = "projectName";
	private static final String QUERY_NAME_ATTR = "queryName";
	private static final String SEARCH_FIELDS_ATTR = "searchFields";
	private static final String RESULT_FIELDS_ATTR = "resultFields";
	private static final String LOOKUP_FIELDS_ATTR = "lookupFields";

	private final SubindexConfig subindex;
	private final SubindexStatus status;
	private final String subindexId;
	private String errorId;
	private String errorMessage;
	private String errorTime;
	private String jsxid;
	private String batchCommand;
	private String indexedObjects;
	private String createdAt;
	private String createDuration;
	private Long createDurationInSec;

	SubindexRecord(SubindexConfig subindex, SubindexStatus status, String subindexId) {
		this(subindex, status, subindexId, null);
	}

	SubindexRecord(SubindexConfig subindex, SubindexStatus status, String subindexId, String errorId) {
		this.subindex = subindex;
		this.status = status;
		this.subindexId = subindexId;
		this.errorId = errorId;
	}

	public SubindexStatus getStatus() {
		return status;
	}

	public String getSubindexId() {
		return subindexId;
	}

	public String getErrorId() {
		return errorId;
	}

	/**
	 * Sets the jsxid for this subindex record.
	 */
	public void setJsxid(String jsxid) {
		this.jsxid = jsxid;
	}

	/**
	 * Sets the errorId for this subindex record.
	 */
	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}

	/**
	 * Sets the errorMessage for this subindex record.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Sets the errorTime for this subindex record.
	 */
	public void setErrorTime(String errorTime) {
		this.errorTime = errorTime;
	}

	/**
	 * Sets the batchCommand for this subindex record.
	 */
	public void setBatchCommand(String batchCommand) {
		this.batchCommand = batchCommand;
	}

	/**
	 * Sets the indexedObjects for this subindex record.
	 */
	public void setIndexedObjects(String indexedObjects) {
		this.indexedObjects = indexedObjects;
	}

	/**
	 * Sets the createdAt for this subindex record.
	 */
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	/**
	 * Sets the createDuration for this subindex record.
	 */
	public void setCreateDuration(String createDuration) {
		this.createDuration = createDuration;
	}

	/**
	 * Sets the createDurationInSec for this subindex record.
	 */
	public void setCreateDurationInSec(Number createDurationInSec) {
		// Any Number is narrowed to a long, so fractional seconds are truncated, e.g. 2.9 becomes
		// 2.
		this.createDurationInSec = createDurationInSec == null ? null : createDurationInSec.longValue();
	}

	/**
	 * Converts this record to an element object, which can be transferred to JSX.
	 *
	 * @return
	 */
	public AnyElement toElement() {
		AnyElement main = new AnyElement("record");
		main.setAttribute(JSXID_ATTR, toSafeString(jsxid));
		// Every attribute passes through toSafeString, so null values are written as empty strings
		// instead of being omitted or failing.
		main.setAttribute(WEIGHTING_ATTR, toSafeString(subindex.getWeighting()));
		main.setAttribute(SUBINDEX_ID_ATTR, toSafeString(subindex.getId()));
		main.setAttribute(SUBINDEX_NAME_ATTR, toSafeString(subindex.getDisplayName()));
		main.setAttribute(TYPE_ATTR, toSafeString(getTypeName()));
		main.setAttribute(BATCH_COMMAND_ATTR, toSafeString(batchCommand));
		main.setAttribute(LAYER_NAME_ATTR, toSafeString(subindex.getLayerName()));
		main.setAttribute(DEFINITION_QUERY_ATTR, toSafeString(subindex.getDefinitionQuery()));
		main.setAttribute(PROJECTS_ATTR, toSafeString(subindex.getProjectNames()));
		main.setAttribute(INDEXED_OBJECTS_ATTR, toSafeString(indexedObjects));
		main.setAttribute(STATUS_ATTR, toSafeString(status.getLabel()));
		main.setAttribute(CREATED_AT_ATTR, toSafeString(createdAt));
		main.setAttribute(CREATE_DURATION_ATTR, toSafeString(createDuration));
		main.setAttribute(CREATE_DURATION_IN_SEC_ATTR, toSafeString(createDurationInSec));
		main.setAttribute(CAN_DELETE_ATTR, toSafeString(String.valueOf(status.canDelete())));
		main.setAttribute(CAN_RECREATE_ATTR, toSafeString(String.valueOf(status.canRecreate())));
		main.setAttribute(CAN_SHOW_DETAILS_ATTR, toSafeString(String.valueOf(subindex.canShowDetails())));
		main.setAttribute(ERROR_MESSAGE_ATTR, toSafeString(errorMessage));
		main.setAttribute(ERROR_ID_ATTR, toSafeString(errorId));
		main.setAttribute(ERROR_TIME_ATTR, toSafeString(errorTime));
		int i = 1;
		for (SubindexDescriptor descriptor : subindex.getDescriptors()) {
			AnyElement sub = new AnyElement("record");
			// Detail rows get identifiers derived from the parent, e.g. jsxid "5" gives
			// "5_1details", "5_2details"; a null jsxid yields "null_1details".
			sub.setAttribute(JSXID_ATTR, toSafeString(String.valueOf(jsxid + "_" + (i++) + "details")));
			sub.setAttribute(WEIGHTING_ATTR, toSafeString(String.valueOf(descriptor.getWeighting())));
			sub.setAttribute(PROJECT_NAME_ATTR, toSafeString(descriptor.getProjectId()));
			sub.setAttribute(QUERY_NAME_ATTR, toSafeString(descriptor.getLayerName()));
			sub.setAttribute(SEARCH_FIELDS_ATTR, toSafeString(descriptor.getSearchFieldList()));
			sub.setAttribute(RESULT_FIELDS_ATTR, toSafeString(descriptor.getResultFieldList()));
			main.appendChild(sub);
		}
		main.setAttribute(SEARCH_FIELDS_ATTR, toSafeString(subindex.getSearchFieldList()));
		main.setAttribute(RESULT_FIELDS_ATTR, toSafeString(subindex.getResultFieldList()));
		main.setAttribute(LOOKUP_FIELDS_ATTR, toSafeString(subindex.getLookupFieldList()));
		return main;
	}

	/**
	 * Types other than global and thematic get an empty label.
	 */
	private String getTypeName() {
		String typeDesc = "";
		if (subindex.getType() == SubindexType.GLOBAL) {
			typeDesc = MessageResolver.getInstance().getMessage("FTS.TYPE_GLOBAL");
		}
		else if (subindex.getType() == SubindexType.THEMATIC) {
			typeDesc = MessageResolver.getInstance().getMessage("FTS.TYPE_THEMATIC");
		}
		return typeDesc;
	}

	protected SubindexType getType() {
		return subindex.getType();
	}

	protected String getSubindexName() {
		return subindex.getDisplayName();
	}

	/**
	 * Returns an array of query attributes that will contain all data with respect to this record. The values of {@link #toValueArray()} follow the same
	 * sequence.
	 *
	 * @return
	 */
	public static String[] getAttributeNames() {
		// The order here must match toValueArray exactly, since values are matched to attributes
		// by position.
		return new String[] { STATUS_ATTR, SUBINDEX_NAME_ATTR, LAYER_NAME_ATTR, TYPE_ATTR, WEIGHTING_ATTR,
				PROJECTS_ATTR, INDEXED_OBJECTS_ATTR, CREATED_AT_ATTR, CREATE_DURATION_ATTR,
				CREATE_DURATION_IN_SEC_ATTR, SEARCH_FIELDS_ATTR, RESULT_FIELDS_ATTR, LOOKUP_FIELDS_ATTR,
				ERROR_MESSAGE_ATTR, ERROR_ID_ATTR, ERROR_TIME_ATTR };
	}

	/**
	 * Returns a value array from this record that can be stored in a row of a data structure. The values are safely converted to a {@link String} by the method
	 * {@link #toSafeString(Object)} and follow the exact sequence of attributes that are returned by the getter method {@link #getAttributeNames()}.
	 *
	 * @return
	 */
	public String[] toValueArray() {
		List<String> valueList = new ArrayList<>();
		// Field entries use the text variants of the search and result fields, not the field lists
		// used in toElement.
		valueList.add(toSafeString(status.getLabel()));
		valueList.add(toSafeString(subindex.getDisplayName()));
		valueList.add(toSafeString(subindex.getLayerName()));
		valueList.add(toSafeString(getTypeName()));
		valueList.add(toSafeString(subindex.getWeighting()));
		valueList.add(toSafeString(subindex.getProjectNames()));
		valueList.add(toSafeString(indexedObjects));
		valueList.add(toSafeString(createdAt));
		valueList.add(toSafeString(createDuration));
		valueList.add(toSafeString(createDurationInSec));
		valueList.add(toSafeString(subindex.getSearchFieldsText()));
		valueList.add(toSafeString(subindex.getResultFieldsText()));
		valueList.add(toSafeString(subindex.getLookupFieldList()));
		valueList.add(toSafeString(errorMessage));
		valueList.add(toSafeString(errorId));
		valueList.add(toSafeString(errorTime));
		return valueList.toArray(new String[valueList.size()]);
	}

	private static String toSafeString(Object value) {
		return Objects.toString(value, "");
	}
}

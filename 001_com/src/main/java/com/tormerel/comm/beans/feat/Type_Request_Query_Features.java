package com.tormerel.comm.beans.feat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every field is boxed or a reference, so unset options are left out of the request rather than
 * sent as false or zero.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_query_features", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Request_Query_Features extends Type_Request_Query_Layer {

	/**
	 * Field lists are single strings kept as given; nothing here splits them or checks the names.
	 */
	@XmlAttribute(name = "outFields")
	protected String outFields;
	@XmlAttribute(name = "returnGeometry")
	protected Boolean returnGeometry;
	@XmlAttribute(name = "orderByFields")
	protected String orderByFields;
	@XmlAttribute(name = "returnIdsOnly")
	protected Boolean returnIdsOnly;
	@XmlAttribute(name = "returnM")
	protected Boolean returnM;
	@XmlAttribute(name = "returnZ")
	protected Boolean returnZ;
	/**
	 * maxAllowableOffset, geometryPrecision and resultRecordCount are not range-checked here, so
	 * zero or negative values pass through unchanged.
	 */
	@XmlAttribute(name = "maxAllowableOffset")
	protected Double maxAllowableOffset;
	@XmlAttribute(name = "geometryPrecision")
	protected Integer geometryPrecision;
	@XmlAttribute(name = "resultRecordCount")
	protected Integer resultRecordCount;

	public String getOutFields() {
		return outFields;
	}

	public void setOutFields(final String value) {
		this.outFields = value;
	}

	public Boolean isReturnGeometry() {
		return returnGeometry;
	}

	public void setReturnGeometry(final Boolean value) {
		this.returnGeometry = value;
	}

	public String getOrderByFields() {
		return orderByFields;
	}

	public void setOrderByFields(final String value) {
		this.orderByFields = value;
	}

	public Boolean isReturnIdsOnly() {
		return returnIdsOnly;
	}

	public void setReturnIdsOnly(final Boolean value) {
		this.returnIdsOnly = value;
	}

	public Boolean isReturnM() {
		return returnM;
	}

	public void setReturnM(final Boolean value) {
		this.returnM = value;
	}

	public Boolean isReturnZ() {
		return returnZ;
	}

	public void setReturnZ(final Boolean value) {
		this.returnZ = value;
	}

	public Double getMaxAllowableOffset() {
		return maxAllowableOffset;
	}

	public void setMaxAllowableOffset(final Double value) {
		this.maxAllowableOffset = value;
	}

	public Integer getGeometryPrecision() {
		return geometryPrecision;
	}

	public void setGeometryPrecision(final Integer value) {
		this.geometryPrecision = value;
	}

	public Integer getResultRecordCount() {
		return resultRecordCount;
	}

	public void setResultRecordCount(final Integer value) {
		this.resultRecordCount = value;
	}
}

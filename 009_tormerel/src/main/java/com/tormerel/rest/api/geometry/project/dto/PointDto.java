/*
 * Wraps a single Esri point as the response body of the projection endpoint. It is exposed under
 * the name geometry both in JSON through Gson and in XML through JAXB, under a point root element.
 */
package com.tormerel.rest.api.geometry.project.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@XmlRootElement(name = "point")
public class PointDto implements IDtoSerializableAsJson {

	@Expose
	@SerializedName("geometry")
	private Type_Point geometry;

	@XmlElement(name = "geometry")
	public Type_Point getGeometry() {
		return geometry;
	}

	public void setGeometry(final Type_Point point) {
		this.geometry = point;
	}

	@Override
	public String toString() {
		// The point is appended without a field name, giving PointDto[ followed by the point's
		// text and ].
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append(geometry);
		return builder.toString();
	}
}

/*
 * Carrier for one found feature, holding an identifier, a point geometry and string attributes;
 * Gson serialises the exposed fields to JSON, and the annotated getters serialise it to XML.
 */
package com.tormerel.rest.api.analysis.spatial.nearest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "feature")
public class FeatureDto implements IDtoSerializableAsJson
{
    @Expose
    @SerializedName("id")
    private String featureId;

    @Expose
    @SerializedName("geometry")
    private Type_Point geometry;

    @Expose
    @SerializedName("attributes")
    private Map<String, String> attributes;

    @XmlElement(name = "id")
    public String getId()
    {
	return featureId;
    }

    public void setId(String featureId)
    {
	this.featureId = featureId;
    }

    @XmlElement(name = "geometry")
    public Type_Point getGeometry()
    {
	return geometry;
    }

    @XmlElement(name = "attributes")
    public Map<String, String> getAttributes()
    {
	return attributes;
    }

    public void setGeometry(Type_Point geometry)
    {
	this.geometry = geometry;
    }

    /**
     * The map is created lazily on the first call, so getAttributes returns null for a feature
     * that has no attributes. Each value is stored in its String.valueOf form, so null becomes the
     * text "null". A repeated key replaces the earlier value.
     */
    public void addAttribute(String key, Object value)
    {
	if (attributes == null)
	{
	    attributes = new HashMap<>();
	}
	attributes.put(key, String.valueOf(value));
    }
}

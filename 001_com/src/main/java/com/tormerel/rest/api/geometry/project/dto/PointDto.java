/*
 * Response body that holds one point geometry. It is serialised by Gson under the field name
 * "geometry" and by JAXB as a "point" root element with a "geometry" child.
 */
package com.tormerel.rest.api.geometry.project.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@XmlRootElement(name = "point")
public class PointDto implements IDtoSerializableAsJson
{
    @Expose
    @SerializedName("geometry")
    private Type_Point geometry;

    @XmlElement(name = "geometry")
    public Type_Point getGeometry()
    {
        return geometry;
    }

    public void setGeometry(Type_Point geometry)
    {
        this.geometry = geometry;
    }

    @Override
    public String toString()
    {
        // SHORT_PREFIX_STYLE with an unnamed append prints the class's simple name followed by the
        // geometry in brackets.
        final ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        sb.append(geometry);
        return sb.toString();
    }
}

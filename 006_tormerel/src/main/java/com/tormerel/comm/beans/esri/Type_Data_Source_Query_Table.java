/*
 * Maps a query-based data source between XML and Java objects through JAXB. It adds one optional
 * spatialReference child element and four attributes to whatever Type_Data_Source already
 * contributes. The getters and setters only read and write fields and perform no checks. JAXB
 * reads and writes the fields directly rather than going through these accessors.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the fields directly, so logic added to the accessors would not run
 * during marshalling or unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_data_source_query_table", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "spatialReference"
})
public class Type_Data_Source_Query_Table
    extends Type_Data_Source
{

    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Spatial_Reference spatialReference;
    // Any attribute left null is omitted when marshalled, and an attribute absent from the XML
    // unmarshals as null.
    @XmlAttribute(name = "workspaceId")
    protected String workspaceId;
    @XmlAttribute(name = "query")
    protected String query;
    @XmlAttribute(name = "oidFields")
    protected String oidFields;
    @XmlAttribute(name = "geometryType")
    protected Enum_Geometry_Type geometryType;

    public Type_Spatial_Reference getSpatialReference() {
        return spatialReference;
    }

    public void setSpatialReference(Type_Spatial_Reference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public String getWorkspaceId() {
        return workspaceId;
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getOidFields() {
        return oidFields;
    }

    public void setOidFields(String oidFields) {
        this.oidFields = oidFields;
    }

    public Enum_Geometry_Type getGeometryType() {
        return geometryType;
    }

    public void setGeometryType(Enum_Geometry_Type geometryType) {
        this.geometryType = geometryType;
    }

}

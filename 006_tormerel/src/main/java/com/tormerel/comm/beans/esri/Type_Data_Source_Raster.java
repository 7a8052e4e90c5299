/*
 * Binds a raster data source to XML through JAXB by adding workspaceId and dataSourceName
 * attributes to the inherited Type_Data_Source content; it has no child elements of its own.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_data_source_raster", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Data_Source_Raster
    extends Type_Data_Source
{

    /**
     * Both values are free-form strings, and nothing here checks that workspaceId matches the id
     * of any Type_Data_Workspace.
     */
    @XmlAttribute(name = "workspaceId")
    protected String workspaceId;
    @XmlAttribute(name = "dataSourceName")
    protected String dataSourceName;

    public String getWorkspaceId() {
        return workspaceId;
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }

    public String getDataSourceName() {
        return dataSourceName;
    }

    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

}

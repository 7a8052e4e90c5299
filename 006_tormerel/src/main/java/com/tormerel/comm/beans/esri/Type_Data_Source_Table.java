/*
 * Binds a table data source to XML through JAXB as three string attributes added to the inherited
 * Type_Data_Source content. It carries the same workspaceId and dataSourceName pair as the raster
 * variant, plus gdbVersion.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_data_source_table", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Data_Source_Table
    extends Type_Data_Source
{

    @XmlAttribute(name = "workspaceId")
    protected String workspaceId;
    @XmlAttribute(name = "dataSourceName")
    protected String dataSourceName;
    /**
     * gdbVersion is optional, and leaving it null drops it from the marshalled output rather than
     * writing an empty value.
     */
    @XmlAttribute(name = "gdbVersion")
    protected String gdbVersion;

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

    public String getGdbVersion() {
        return gdbVersion;
    }

    public void setGdbVersion(String gdbVersion) {
        this.gdbVersion = gdbVersion;
    }

}

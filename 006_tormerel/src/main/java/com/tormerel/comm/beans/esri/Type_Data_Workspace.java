/*
 * Holds one workspace as three optional XML attributes for JAXB binding: an id, a factory string
 * and a connection string, each stored exactly as given.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_data_workspace", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Data_Workspace
    extends AJAXBBean
{

    /**
     * The data source classes carry a matching workspaceId string, but nothing in these classes
     * links the two, so keeping them in step is up to the caller.
     */
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "workspaceFactory")
    protected String workspaceFactory;
    @XmlAttribute(name = "workspaceConnection")
    protected String workspaceConnection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkspaceFactory() {
        return workspaceFactory;
    }

    public void setWorkspaceFactory(String workspaceFactory) {
        this.workspaceFactory = workspaceFactory;
    }

    public String getWorkspaceConnection() {
        return workspaceConnection;
    }

    public void setWorkspaceConnection(String workspaceConnection) {
        this.workspaceConnection = workspaceConnection;
    }

}

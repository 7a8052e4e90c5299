/*
 * Carries a user id and a map of extended properties back to REST clients. In JSON the id is
 * written under "id" and the map under "properties". In XML the root element is "user" with an
 * "id" element, and PropertiesXmlAdapter turns the map into a "properties" element with one child
 * per entry.
 */
package com.tormerel.rest.api.auth.user.dto;

import at.co.synergis.usermgmt.itf.IExtendedProperty;

import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "user")
public class LoggedUser
    implements IDtoSerializableAsJson
{
//--------------- VARIABLES ------------------------
    
    @SerializedName("id")
    private String userId;
    
    /**
     * The map starts empty, so a user built without setProperties still serializes an empty set of
     * properties. setProperties replaces this reference rather than adding entries.
     */
    @SerializedName("properties")
    private Map<IExtendedProperty, String> properties = new HashMap<>();

//--------------- CONSTRUCTOR ----------------------    

    public LoggedUser()
    {
    //void
    }
    
    public LoggedUser(final String userId)
    {
        this.userId = userId;
    }

//--------------- GETTER ---------------------------

    @XmlElement(name = "id")
    public String getId()
    {
        return userId;
    }
    
    public void setProperties(final Map<IExtendedProperty, String> properties)
    {
        this.properties = properties;
    }

    @XmlAnyElement
    @XmlJavaTypeAdapter(PropertiesXmlAdapter.class)
    public Map<IExtendedProperty, String> getProperties()
    {
        return properties;
    }
}

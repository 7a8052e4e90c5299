/*
 * Carries a web session's identifier, client software text and subsession count for output as JSON
 * through Gson, which writes only the fields marked for exposure, or as XML through JAXB under a
 * websession root element. All three values are held as strings.
 */
package com.tormerel.rest.api.session.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "websession")
public class WebsessionDto implements IDtoSerializableAsJson {

  @Expose
  @SerializedName("id")
  private String id;
  
  @Expose
  @SerializedName("clientSoftware")
  private String clientSoftware;
  
  @Expose
  @SerializedName("subsessionsCount")
  private String subsessionsCount;

  @XmlElement(name = "id")
  public String getId() {
    return id;
  }

  public void setId(final String identifier) {
    this.id = identifier;
  }

  @XmlElement(name = "clientSoftware")
  public String getClientSoftware() {
    return clientSoftware;
  }

  public void setClientSoftware(final String clientSoftware) {
    this.clientSoftware = clientSoftware;
  }

  @XmlElement(name = "subsessionsCount")
  public String getSubsessionsCount() {
    return subsessionsCount;
  }
  
  /**
   * Takes an int but stores its decimal text, so 3 is kept and returned as "3".
   */
  public void setSubsessionsCount(final int subsessionsCount) {
    this.subsessionsCount = String.valueOf(subsessionsCount);
  }
}

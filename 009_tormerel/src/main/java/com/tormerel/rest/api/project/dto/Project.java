/*
 * Describes one map project for JSON and XML responses: its identifier plus a link that the REST
 * resource fills in after the object is created.
 */
package com.tormerel.rest.api.project.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;
import com.tormerel.rest.api.LinkDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "project")
public class Project implements IDtoSerializableAsJson {

   /** identifier of map project */
   @Expose
   @SerializedName("id")
   private String id;

   @Expose
   @SerializedName("link")
   @Schema(description = "REST API URL of the web map", name = "link", example = "http://localhost/WebOffice/rest/projects/WebOffice_SampleProject")
   private LinkDto link;

   /**
    * Needed by JAXB, which instantiates XML root classes through a no-argument constructor.
    */
   public Project() {
      super();
   }

   /**
    * The link stays null here; callers attach it afterwards with setLink.
    */
   public Project(final String id) {
      super();

      this.id = id;
   }

   /** @return the id */
   @XmlElement(name = "id")
   public String getId() {
      return this.id;
   }

   /** @return the link */
   @XmlElement(name = "link")
   public LinkDto getLink() {
      return this.link;
   }

   /** @param link the link to set */
   public void setLink(final LinkDto link) {
      this.link = link;
   }
}

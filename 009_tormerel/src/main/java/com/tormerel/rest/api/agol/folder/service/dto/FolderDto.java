/*
 * Carries one folder, an id and a title, as returned to REST clients. Gson takes the field names
 * from SerializedName, and JAXB writes the object as a folder element through the annotated
 * getters.
 */
package com.tormerel.rest.api.agol.folder.service.dto;

import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@XmlRootElement(name = "folder")
public class FolderDto extends ResponseDto {
    @SerializedName("id")
    @Schema(description = "Identifier", example = "41bfb46f58cc490b9e5fbf0f954f042c")
    private String id = "";

    @SerializedName("title")
    @Schema(description = "Folder title", example = "Ausfl\u00fcge")
    private String title = "";

    public FolderDto() {
    }

    /**
     * The id is stored as given, so null stays null, unlike the title.
     */
    public FolderDto(String id) {
        this.id = id;
    }

    @XmlElement(name = "id")
    public String getId() {
        return this.id;
    }

    @XmlElement(name = "title")
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        // Null becomes an empty string, which keeps the title non-null in JSON and XML output.
        this.title = title == null ? "" : title;
    }

    @Override
    public String toString() {
        // Lists the fields found by reflection, inherited ones included.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}

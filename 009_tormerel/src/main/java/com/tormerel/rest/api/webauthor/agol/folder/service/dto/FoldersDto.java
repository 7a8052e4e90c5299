/*
 * Response body for the folder list, serialized by Gson through the exposed "folders" field and by
 * JAXB under a "folders" root element. The list is created once and only grows through addFolders.
 * getFolders hands out a copy, so callers cannot change the held list.
 */
package com.tormerel.rest.api.webauthor.agol.folder.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.agol.folder.service.dto.FolderDto;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "folders")
public class FoldersDto
  extends ResponseDto {

  @Expose
  @Schema(example = 
"folders: [{...}]")
  @SerializedName(value = "folders")
  @XmlElement(name = "folders")
  private final List<FolderDto> folders = new ArrayList<>();

  /**
   * Returns a new ArrayList on each call, so edits to the result do not reach the DTO.
   */
  public List<FolderDto> getFolders() {
    return new ArrayList<>(folders);
  }

  /**
   * Appends in the given order and keeps duplicates. A null argument makes ArrayList.addAll throw
   * NullPointerException.
   */
  public void addFolders(List<FolderDto> folders) {
    this.folders.addAll(folders);
  }
}

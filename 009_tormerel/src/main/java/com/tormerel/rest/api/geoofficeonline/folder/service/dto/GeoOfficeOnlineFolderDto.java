/*
 * Response body for one folder, serialized by Gson as ordner_nr and ordner_name and rooted at a
 * folder element in XML.
 */
package com.tormerel.rest.api.geoofficeonline.folder.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "folder")
public class GeoOfficeOnlineFolderDto extends ResponseDto {

    @Expose
    @SerializedName("ordner_nr")
    @Schema(name = "ordner_nr", example = "1")
    public Long folderId;

    @Expose
    @SerializedName("ordner_name")
    @Schema(name = "ordner_name", example = "name")
    public String folderName;

}

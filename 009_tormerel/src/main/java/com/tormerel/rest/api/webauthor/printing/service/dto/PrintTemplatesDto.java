package com.tormerel.rest.api.webauthor.printing.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The print templates of a service, in the order the service lists them.
 */
public class PrintTemplatesDto extends ResponseDto {

  /**
   * Never null. Templates are appended in the order added, which keeps the order the service lists
   * them in.
   */
  @Expose
  @SerializedName("templates")
  @Schema(example = "templates: [template: {...}]")
  private List<PrintTemplateDto> templates = new ArrayList<>();

  public PrintTemplatesDto() {
  }

  @XmlElement(name = "templates")
  public List<PrintTemplateDto> getTemplates() {
    // A copy, so changing the returned list does not change this DTO. Add templates through
    // addTemplate.
    return new ArrayList<>(templates);
  }

  public void addTemplate(final PrintTemplateDto template) {
    templates.add(template);
  }
}

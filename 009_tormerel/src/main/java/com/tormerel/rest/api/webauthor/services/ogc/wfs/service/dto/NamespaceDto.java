/*
 * Holds a namespace prefix and URI pair for a WFS feature type. Gson serializes it under the names
 * prefix and uri, and JAXB writes it as a namespace element. NamespaceDtoAdapter fills instances
 * from the feature type's qualified name.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "namespace")
public class NamespaceDto implements IDtoSerializableAsJson {

    @Expose
    @SerializedName("prefix")
    @Schema(example = "ogdwien")
    private String prefix;

    @Expose
    @SerializedName("uri")
    @Schema(example = "http://www.wien.gv.at/ogdwien")
    private String uri;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}

/*
 * Holds one web map's id, title, tags, summary, folder and link as a data object that Gson writes
 * as JSON by the field names and JAXB writes as XML by the getter annotations. The constructors
 * and setters are the only writers: the four text fields start as empty strings and their setters
 * turn null into an empty string, so they stay non-null through this class, while id and link may
 * be null.
 */
package com.tormerel.rest.api.agol.webmap.dto;

import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import javax.ws.rs.core.Link;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@XmlRootElement(name = "webmap")
public class WebMap implements IDtoSerializableAsJson {
	@SerializedName("id")
	private String id;
	@SerializedName("title")
	private String title = "";
	@SerializedName("tags")
	private String tags = "";
    /**
     * The field is named snippet in code but is published as "summary" in both JSON and XML.
     */
    @SerializedName("summary")
    private String snippet = "";
    @SerializedName("folder")
	private String folder = "";
    @SerializedName("link")
	private Link link;
        
    public WebMap() {}
	public WebMap(String id) {
		this.id = id;
	}

	@XmlElement(name = "id")
	public String getId() {
		return id;
	}
	
	@XmlElement(name = "link")
	@XmlJavaTypeAdapter(Link.JaxbAdapter.class)
    public Link getLink() {
        return link;
    }

	public void setLink(Link link) {
		this.link = link;
	}
	
	public void setTitle(String title) {
		this.title = title == null ? "" : title;
	}
        
    public void setSnippet(String snippet) {
		this.snippet = snippet == null ? "" : snippet;
	}
    
    public void setTags(String tags) {
		this.tags = tags == null ? "" : tags;
	}
	
	public void setFolder(String folder) {
		this.folder = folder == null ? "" : folder;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	@XmlElement(name = "title")
	public String getTitle() {
		return title;
	}
	
	@XmlElement(name = "summary")
	public String getSnippet() {
		return snippet;
	}				
				
	@XmlElement(name = "folder")
	public String getFolder() {
		return folder;
	}

	@XmlElement(name = "tags")
	public String getTags() {
		return tags;
	}
	
	@Override
	public String toString() {
		// Lists every field by reflection in short-prefix style, for example
		// WebMap[id=a1,title=Roads,...].
		return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}

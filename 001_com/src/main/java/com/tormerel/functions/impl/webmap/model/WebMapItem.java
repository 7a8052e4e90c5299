/*
 * A portal item of type Web Map, holding an identifier, title, snippet, folder and a comma-joined
 * tag list. Its JSON body is not stored. getWebMapAsJson builds a fresh AgolWebMapJsonExporter on
 * every call, so the result reflects the current display and session rather than the item's own
 * fields.
 */
package com.tormerel.functions.impl.webmap.model;

import com.tormerel.functions.impl.portal.types.PortalObject;
import com.tormerel.functions.impl.query.TagList;
import com.tormerel.functions.impl.webmap.export.AgolWebMapJsonExporter;
import com.tormerel.functions.impl.portal.model.LabeledValue;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WebMapItem implements PortalObject {

  private static final String TYPE_WEB_MAP = "Web Map";

  private String identifier;
  private String title;
  private String snippet;
  private TagList tags = new TagList();
  private LabeledValue folder;

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.append("type", TYPE_WEB_MAP);
    builder.append("identifier", identifier);
    builder.append("title", title);
    builder.append("snippet", snippet);
    builder.append("tags", tags);
    builder.append("folder", folder);
    // Builds and serializes the whole web map each time toString runs; the value may be an empty
    // string if serialization fails.
    builder.append("webMapAsJson", getWebMapAsJson());
    return builder.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getIdentifier() {
    return identifier;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setSnippet(String snippet) {
    this.snippet = snippet;
  }

  public void setFolder(LabeledValue folder) {
    this.folder = folder;
  }

  public void addTag(String tag) {
    // TagList rejects blank or null tags and trims the others; getTags joins them with commas, so
    // " a " and "b" give "a,b".
    tags.addTag(tag);
  }

  public String getTitle() {
    return title;
  }

  public String getTags() {
    return tags.joinTags();
  }

  public String getSnippet() {
    return snippet;
  }

  public LabeledValue getFolder() {
    return folder;
  }

  public String getWebMapAsJson() {
    return new AgolWebMapJsonExporter().toJson();
  }


}

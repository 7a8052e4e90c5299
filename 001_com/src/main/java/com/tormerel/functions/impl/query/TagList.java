package com.tormerel.functions.impl.query;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Tag list. A {@link #addTag(String) tag} is added to the list and these tags can be
 * {@link #joinTags() joined} to a single {@link String}.
 *
 */
public class TagList {

  /**
   * Keeps insertion order, and duplicates are kept, so joinTags repeats them.
   */
  private List<Tag> tags = new ArrayList<>();

  public TagList() {
    super();
  }

  /**
   * Checks if the tags are empty or non-empty.
   *
   * @return boolean flag
   */
  public boolean isEmpty() {
    return tags.isEmpty();
  }

  /**
   * Joints all tags to a single String and separates the values with a comma.
   *
   * @return The joined tags
   * @see #addTag(String)
   */
  public String joinTags() {
    // Tags were trimmed when added, so no spaces sit around the commas. An empty list yields an
    // empty string, never null.
    return tags.stream().map(tag -> tag.getValue()).collect(Collectors.joining(","));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.append("tags", tags);
    return builder.toString();
  }

  /**
   * Adds the given tag.
   *
   * @param tag Tag that must be not blank. Tag is trimmed before adding.
   * @throws NullPointerException if tag is null
   * @throws IllegalArgumentException if tag is blank
   */
  public void addTag(String tag) {
    // Blank input is rejected here; Tag then trims, so " a " is stored as "a".
    Validate.notBlank(tag, "Tag argument must not be blank!", new Object[0]);
    tags.add(new Tag(tag));
  }

}

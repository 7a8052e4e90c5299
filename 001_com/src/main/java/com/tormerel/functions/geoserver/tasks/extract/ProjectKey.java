/*
 * Groups a user, group and project name with a list of geo templates for use as a key; the list is
 * kept as passed. Equality, hashing and the SHORT_PREFIX_STYLE text cover only the three names, so
 * keys that differ only in their templates are equal.
 */
package com.tormerel.functions.geoserver.tasks.extract;

import at.co.synergis.usermgmt.itf.IGeoTemplate;

import com.tormerel.functions.geoserver.tasks.Printable;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ProjectKey implements Printable {

  //region Members und Konstanten

  private final String user;
  private final String group;
  private final String project;
  private final List<IGeoTemplate> templates;

  //endregion

  //region Constructor und Initialisierung

  public ProjectKey(String pUser, String pGroup, String pProject, List<IGeoTemplate> pTemplates) {
    user = pUser;
    group = pGroup;
    project = pProject;
    templates = pTemplates;
  }

  //endregion

  //region Getter / Setter Methods

  public String getUser() {
    return user;
  }

  public String getGroup() {
    return group;
  }

  public String getProject() {
    return project;
  }

  public List<IGeoTemplate> getTemplates() {
    return templates;
  }

  //endregion

  //region Standard-Methoden überschreiben (z.B. toString, clone)

  @Override
  public int hashCode() {
    // Hashes the concatenated names, so ("ab","c","p") and ("a","bc","p") collide while equals
    // still tells them apart; a null field enters as the text "null".
    return (user + group + project).hashCode();
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.append("user", user);
    builder.append("group", group);
    builder.append("project", project);
    return builder.toString();
  }

  @Override
  public boolean equals(Object pObject) {
    if (pObject instanceof ProjectKey) {
      ProjectKey key = (ProjectKey) pObject;
      // Objects.equals allows each name to be null, so two keys whose names are all null are
      // equal.
      return Objects.equals(key.user, user) && Objects.equals(key.group, group) && Objects.equals(key.project, project);
    } else {
      return false;
    }
  }

  //endregion
}

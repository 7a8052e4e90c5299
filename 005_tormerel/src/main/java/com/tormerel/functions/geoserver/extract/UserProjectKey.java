/*
 * Identifies a template lookup by user, group and project, and carries a list of geo templates
 * that plays no part in equality or hashing. Two keys with the same three strings are equal and
 * hash alike, whatever templates they hold, so the key can index maps.
 */
package com.tormerel.functions.geoserver.extract;

import at.co.synergis.usermgmt.itf.IGeoTemplate;

import com.tormerel.functions.geoserver.template.TemplateKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class UserProjectKey implements TemplateKey {

    private final String user;
    private final String group;
    private final String project;
    /**
     * Assigned in the constructor from a copy of the argument, or an empty list when the argument
     * is null, so getTemplates never returns null.
     */
    private final List<IGeoTemplate> templates;

    public UserProjectKey(String user, String group, String project, List<IGeoTemplate> templates)
    {
        this.user = user;
        this.group = group;
        this.project = project;
        this.templates = (null == templates) ? new ArrayList<>() : new ArrayList<>(templates);
    }

    public String getUser()
    {
        return this.user;
    }

    public String getGroup()
    {
        return this.group;
    }

    public String getProject()
    {
        return this.project;
    }
    
    public List<IGeoTemplate> getTemplates()
    {
        return this.templates;
    }

    public int hashCode()
    {
        // Null fields concatenate as "null", so equal keys always give equal strings. Example:
        // user "ab" with group "c" and user "a" with group "bc" share a hash but are not equal.
        return (this.user + this.group + this.project).hashCode();
    }

    /**
     * Leaves out the templates, matching what equals compares.
     */
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("user", this.user);
        builder.append("group", this.group);
        builder.append("project", this.project);
        return builder.toString();
    }

    public boolean equals(Object object)
    {
        if(object instanceof UserProjectKey)
        {
            UserProjectKey pk = (UserProjectKey)object;
            // Compares only user, group and project; null fields are equal only to null.
            return Objects.equals(pk.user, this.user) && Objects.equals(pk.group, this.group) && Objects.equals(pk.project, this.project);
        } else
        {
            return false;
        }
    }

}

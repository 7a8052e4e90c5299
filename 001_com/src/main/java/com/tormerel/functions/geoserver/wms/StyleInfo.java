package com.tormerel.functions.geoserver.wms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A style a WMS layer offers: its name (sent in the STYLES parameter), its title and its legend
 * URLs. Styles are equal when their names are, so a style inherited under the same name from a
 * parent layer counts once.
 */
public class StyleInfo
{
    /**
     * Null only when the caller passes null. The name is the only field that equality and hashing
     * use.
     */
    private final String name;
    private final String title;
    private final List<WmsFormatUrl> formatUrls;


    public StyleInfo(String name, String title, List<WmsFormatUrl> formatUrls)
    {
        this.name = name;
        this.title = title;
        // The list is copied before it is wrapped, so later changes to the caller's list do not
        // show here and callers cannot change this one. A null list becomes empty.
        this.formatUrls = formatUrls == null ? Collections.<WmsFormatUrl> emptyList()
            : Collections.unmodifiableList(new ArrayList<>(formatUrls));
    }


    public String getName()
    {
        return name;
    }


    public String getTitle()
    {
        return title;
    }


    /**
     * The legend URLs with their formats, in document order; never null.
     */
    public List<WmsFormatUrl> getFormatUrls()
    {
        return formatUrls;
    }


    /**
     * Hashes the name alone, so it stays consistent with equals. Two styles with a null name hash
     * alike.
     */
    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(name).toHashCode();
    }


    /**
     * The getClass check means a subclass instance never equals a plain StyleInfo, even with the
     * same name.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        // Title and legend URLs are ignored. Two styles with the same name but different legends
        // are treated as one.
        return new EqualsBuilder().append(name, ((StyleInfo) obj).name).isEquals();
    }


    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("name", name);
        builder.append("title", title);
        builder.append("formatUrls", formatUrls);
        return builder.toString();
    }
}

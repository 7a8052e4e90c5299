/*
 * Holds one named rectangular map extent. The entry is either built from configuration, with a
 * resource bundle for its display text, or converted from a stored user bookmark. The extent is
 * four independent doubles, and nothing checks that a min is below its max. The name also serves
 * as the identifier.
 */
package com.tormerel.functions.impl.geobookmarks;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.connectivity.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Shortcut to a map extent.
 *
 */
public class BookmarkEntry implements AuthorizationContext, Named {
	
	private String name;
	/**
	 * configToClient resolves this bundle into the visible bookmark name, while the name field
	 * becomes the client id.
	 */
	private RESOURCE_BUNDLE bundle;	// used for bookmarks defined in configuration

    private double xmin;
    private double ymin;
    private double xmax;
    private double ymax;
    
	public BookmarkEntry() {
	}

	public BookmarkEntry(BookmarkEntry b) {
		super();
		// A null name in the source becomes an empty string in the copy. The bundle reference is
		// shared, and the coordinates are copied by value.
		this.name = StringUtils.defaultString(b.name);
		this.bundle = b.bundle;
        this.xmin = b.xmin;
        this.ymin = b.ymin;
        this.xmax = b.xmax;
        this.ymax = b.ymax;
	}

    public void setExtent(double xmin, double ymin, double xmax, double ymax) {
        this.xmin = xmin;
        this.ymin = ymin;
        this.xmax = xmax;
        this.ymax = ymax;
    }

	/**
	 * The min corner supplies xmin and ymin and the max corner supplies xmax and ymax; the
	 * envelope's spatial reference is not kept.
	 */
	public void setExtentFromEnvelope(EnvelopeSyn envSyn) {
        this.xmin = envSyn.getMin().getX();
        this.ymin = envSyn.getMin().getY();
        this.xmax = envSyn.getMax().getX();
        this.ymax = envSyn.getMax().getY();
	}
    public RESOURCE_BUNDLE getBundle() {
		return bundle;
	}

	public void setBundle(RESOURCE_BUNDLE bundle) {
		this.bundle = bundle;
	}

	public double getXmin() {
        return xmin;
    }

    public void setXmin(double xmin) {
        this.xmin = xmin;
    }

    public double getYmin() {
        return ymin;
    }

    public void setYmin(double ymin) {
        this.ymin = ymin;
    }

    public double getXmax() {
        return xmax;
    }

    public void setXmax(double xmax) {
        this.xmax = xmax;
    }

    public void setYmax(double ymax) {
        this.ymax = ymax;
    }

    public double getYmax() {
        return ymax;
    }

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getIdentifier() {
		return getName();  
	}
    
    @Override
    public String toString() {
        // Lists every field by reflection, prefixed with the simple class name.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
    
}

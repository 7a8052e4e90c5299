package com.tormerel.core.controller.jsp;

import com.tormerel.core.util.i18n.FtsErrorLocale;
import com.tormerel.core.util.i18n.MessageResolver;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Landing page tile for either a single project or a project group. Name and identifier are never
 * null.
 */
public class JspProjectGroupTile
{
	private static final String DEFAULT_ID = "ProjectGroupTile",
			DEFAULT_TITLE_KEY = "LANDINGPAGE.PROJECT_GROUP.TITLE";
	/**
	 * Keeps this default until setId is called; setId(null) stores an empty string, not the
	 * default.
	 */
	private String identifier = DEFAULT_ID;
	private String name = "";
	private String fontColor;
	private int fontSize;

	/**
	 * getProjects hands out this list itself, so callers can change the tile's contents through
	 * it.
	 */
	private List<JspProjectTile> projects = new ArrayList<>();

	/**
	 * Use this constructor for tiles which are not a group, use the next one for actual project groups.
	 */
	public JspProjectGroupTile()
	{
		fontColor = "255,255,255"; // by default a white font
		fontSize = 24; // by default a font size of 24
		setName( "" );
	}

	/**
	 * Use this constructor for tiles being an actual project group
	 *
	 * @param languages The languages preset in the specific request to a landing page (ProjectPortal)
	 */
	public JspProjectGroupTile( List<FtsErrorLocale> languages )
	{
		this();
		// The title is resolved for the request languages and then trimmed; a null message becomes
		// an empty name.
		setName( MessageResolver.getInstance().getMessage( languages, DEFAULT_TITLE_KEY ) );
	}

	/**
	 * @return The identifier of the project tile/group in order to distinguish them. Similar to the synadmin key.
	 */
	public String getId()
	{
		return identifier;
	}

	/**
	 * The identifier of the project tile/group in order to distinguish them. Similar to the synadmin key.
	 */
	public void setId( String id )
	{
		// null is stored as an empty string
		identifier = StringUtils.trimToEmpty( id );
	}

	/**
	 * @return The visible name of an entry in any frontend showing a project or a project group. Example: A tile
	 *         with the caption 'Overview of project and groups'.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the name of an entry in any frontend showing a project or a project group. Example: A tile with the
	 * caption 'Overview of project and groups'. Assures the not-null requirement.
	 */
	public void setName( String name )
	{
		this.name = StringUtils.trimToEmpty( name );
	}

	/**
	 * @return The list of projects which should be rendered in the ProjectGroupTile.jsp. (Exactly one entry, if it
	 *         isn't a ProjectGroup.)
	 */
	public List<JspProjectTile> getProjects()
	{
		return projects;
	}

	/**
	 * Sets a copy of the list of projects which should be rendered in the ProjectGroupTile.jsp.
	 */
	public void setProjects( List<JspProjectTile> projects )
	{
		// Later changes to the argument list are not seen by the tile; a null argument throws
		// NullPointerException.
		this.projects = new ArrayList<>( projects );
	}

	/**
	 * @return The color of the font, should be a comma separated string. Example: 255,255,255
	 */
	public String getFontColor()
	{
		return fontColor;
	}

	/**
	 * Sets the color of the font, should be a comma separated string. Example: 255,255,255
	 */
	public void setFontColor( String fontColor )
	{
		// The format is not checked here; null is stored as given.
		this.fontColor = fontColor;
	}

	/**
	 * @return The size of the font in the tile.
	 */
	public int getFontSize()
	{
		return fontSize;
	}

	/**
	 * Sets the size of the font in the tile.
	 */
	public void setFontSize( int size )
	{
		this.fontSize = size;
	}

	@Override
	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder( this,
		                                               ToStringStyle.SHORT_PREFIX_STYLE );
		builder.append( "identifier",
		                identifier );
		builder.append( "name",
		                name );
		builder.append( "fontSize",
		                fontSize );
		builder.append( "fontColor",
		                fontColor );
		builder.append( "projects",
		                getProjects() );
		return builder.build();
	}
}

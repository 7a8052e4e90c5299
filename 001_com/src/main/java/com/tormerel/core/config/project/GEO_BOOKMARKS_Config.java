package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the output order: all GEO_BOOKMARK elements come first, then the alias element.
 * Renaming either field requires updating this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "geo_BOOKMARKS", "geo_Bookmarks_Alias" })
@XmlRootElement(name = "GEO_BOOKMARKS")
public class GEO_BOOKMARKS_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
	// Optional and repeatable. The FixedList initializer keeps it non-null even with no bookmarks.
	@XmlElement(name = "GEO_BOOKMARK")
	protected List<GEO_BOOKMARK_Config> geo_BOOKMARKS = new FixedList<GEO_BOOKMARK_Config>();
	@XmlElement(name = "geo_bookmarks_alias")
	protected Geo_Bookmarks_Alias_Config geo_Bookmarks_Alias;
	// A Boolean rather than a boolean, so an absent attribute can be told apart from false. The
	// getter still folds null to false.
	@XmlAttribute(name = "save_user_bookmarks")
	protected Boolean save_User_Bookmarks;
	// This is a static final field. Field-access binding does not map statics, so this annotation
	// does not make it part of the XML.
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Basic";
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the geoBOOKMARKS property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the geoBOOKMARKS property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getGEO_BOOKMARKS().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link GEO_BOOKMARK_Config }
	 *
	 *
	 */
	public List<GEO_BOOKMARK_Config> getGEO_BOOKMARKS() {
		// Lazily replaces a null list so the getter never returns null. There is no setter, so the
		// returned live list is the only way to change the content.
		if (geo_BOOKMARKS == null) {
			geo_BOOKMARKS = new FixedList<GEO_BOOKMARK_Config>();
		}
		return this.geo_BOOKMARKS;

	}

	/**
	 * Gets the value of the geoBookmarksAlias property.
	 *
	 * @return possible object is {@link Geo_Bookmarks_Alias_Config }
	 */
	public Geo_Bookmarks_Alias_Config getGeo_Bookmarks_Alias() {
		return geo_Bookmarks_Alias;
	}

	/**
	 * Sets the value of the geoBookmarksAlias property.
	 *
	 * @param value allowed object is {@link Geo_Bookmarks_Alias_Config }
	 */
	public void setGeo_Bookmarks_Alias(Geo_Bookmarks_Alias_Config value) {
		this.geo_Bookmarks_Alias = value;
	}

	/**
	 * Gets the value of the saveUserBookmarks property.
	 *
	 * @return the value, {@code false} if not set
	 */
	public boolean isSave_User_Bookmarks() {
		// An absent attribute counts as false.
		if (save_User_Bookmarks == null) {
			return false;
		} else {
			return save_User_Bookmarks;
		}
	}

	/**
	 * Sets the value of the saveUserBookmarks property.
	 *
	 * @param value allowed object is {@link Boolean }
	 */
	public void setSave_User_Bookmarks(Boolean value) {
		this.save_User_Bookmarks = value;
	}

	/**
	 * Gets the value of the rowID property.
	 *
	 * @return possible object is {@link Long }
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * Sets the value of the rowID property.
	 *
	 * @param value allowed object is {@link Long }
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

}

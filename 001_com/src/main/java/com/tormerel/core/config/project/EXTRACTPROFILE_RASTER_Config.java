/*
 * Binds an EXTRACTPROFILE_RASTER element. It holds a repeatable list of raster output formats, an
 * optional projection list and a required profile name. Its attributes cover the profile id,
 * compression, JPEG quality and world-file creation. The list getter never returns null, and
 * callers change the list through it; scalar attributes use plain setters. The getters for
 * compression, jpg_quality and create_worldfile substitute defaults for absent values without
 * storing them, so marshalling still omits those attributes.
 */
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
 * EXTRACTPROFILE_RASTER
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "extract_OUTPUTFORMAT_RASTERS",
		"projectionlist", "extractprofile_Profilename" })
@XmlRootElement(name = "EXTRACTPROFILE_RASTER")
public class EXTRACTPROFILE_RASTER_Config extends LocalizedConfigParameter
		implements Serializable {

	private static final long serialVersionUID = 44441L;
	// Output order follows propOrder: all EXTRACT_OUTPUTFORMAT_RASTER entries first, then
	// PROJECTIONLIST, then the profile name. Renaming any of these fields requires the same change
	// in propOrder.
	@XmlElement(name = "EXTRACT_OUTPUTFORMAT_RASTER")
	protected List<EXTRACT_OUTPUTFORMAT_RASTER_Config> extract_OUTPUTFORMAT_RASTERS = new FixedList<EXTRACT_OUTPUTFORMAT_RASTER_Config>();
	// Optional and without a default, so getPROJECTIONLIST returns null when the element is
	// absent.
	@XmlElement(name = "PROJECTIONLIST")
	protected PROJECTIONLIST_Config projectionlist;
	@XmlElement(name = "extractprofile_profilename", required = true)
	protected Extractprofile_Profilename_Config extractprofile_Profilename;
	@XmlAttribute(name = "profileid", required = true)
	protected String profileid;
	@XmlAttribute(name = "compression")
	protected Export_Compression_List compression;
	@XmlAttribute(name = "jpg_quality")
	protected Long jpg_Quality;
	@XmlAttribute(name = "create_worldfile")
	protected Boolean create_Worldfile;
	@XmlAttribute(name = "lic")
	public final static String LIC = "WebOffice Standard";
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public List<EXTRACT_OUTPUTFORMAT_RASTER_Config> getEXTRACT_OUTPUTFORMAT_RASTERS() {
		if (extract_OUTPUTFORMAT_RASTERS == null) {
			extract_OUTPUTFORMAT_RASTERS = new FixedList<EXTRACT_OUTPUTFORMAT_RASTER_Config>();
		}
		return this.extract_OUTPUTFORMAT_RASTERS;
	}

	public PROJECTIONLIST_Config getPROJECTIONLIST() {
		return projectionlist;
	}

	public void setPROJECTIONLIST(PROJECTIONLIST_Config projectionlist) {
		this.projectionlist = projectionlist;
	}

	public Extractprofile_Profilename_Config getExtractprofile_Profilename() {
		return extractprofile_Profilename;
	}

	public void setExtractprofile_Profilename(
			Extractprofile_Profilename_Config extractprofile_Profilename) {
		this.extractprofile_Profilename = extractprofile_Profilename;
	}

	/**
	 * attribute profileid
	 * 
	 */
	public String getProfileid() {
		return profileid;
	}

	/**
	 * attribute profileid
	 * 
	 */
	public void setProfileid(String profileid) {
		this.profileid = profileid;
	}

	/**
	 * attribute compression
	 * 
	 */
	public Export_Compression_List getCompression() {
		// An absent compression reads as NONE. The field stays null, so setting NONE explicitly
		// differs from leaving it unset only when the object is marshalled.
		if (compression == null) {
			return Export_Compression_List.NONE;
		} else {
			return compression;
		}
	}

	/**
	 * attribute compression
	 * 
	 */
	public void setCompression(Export_Compression_List compression) {
		this.compression = compression;
	}

	/**
	 * attribute jpg_quality
	 * 
	 */
	public long getJpg_Quality() {
		// An absent jpg_quality reads as 85. The setter does not clamp, so a stored value such as
		// 150 or -1 comes back unchanged. Unboxing into the primitive long is safe only because
		// null is handled first.
		if (jpg_Quality == null) {
			return 85L;
		} else {
			return jpg_Quality;
		}
	}

	/**
	 * attribute jpg_quality
	 * 
	 */
	public void setJpg_Quality(Long jpg_Quality) {
		this.jpg_Quality = jpg_Quality;
	}

	/**
	 * attribute create_worldfile
	 * 
	 */
	public boolean isCreate_Worldfile() {
		// An absent create_worldfile reads as false.
		if (create_Worldfile == null) {
			return false;
		} else {
			return create_Worldfile;
		}
	}

	/**
	 * attribute create_worldfile
	 * 
	 */
	public void setCreate_Worldfile(Boolean create_Worldfile) {
		this.create_Worldfile = create_Worldfile;
	}

	/**
	 * attribute RowID
	 * 
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * attribute RowID
	 * 
	 */
	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}

}

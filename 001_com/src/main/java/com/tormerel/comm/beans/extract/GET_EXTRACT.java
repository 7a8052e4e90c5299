package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Most settings are attributes. BOUNDARY, EXTENT and the repeated LAYERS are child elements, and
 * without propOrder their relative order is not fixed by these annotations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GET_EXTRACT", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class GET_EXTRACT extends AJAXBBean {

	/**
	 * Every non-list field is a boxed value or a reference, so anything missing from the input
	 * reads as null. Null-check before unboxing max_area, cleanup_intervall or the Boolean flags.
	 */
	@XmlAttribute(name = "um_base_dn")
	protected String um_base_dn;
	@XmlAttribute(name = "um_driver")
	protected String um_driver;
	@XmlAttribute(name = "um_hostname")
	protected String um_hostname;
	@XmlAttribute(name = "um_username")
	protected String um_username;
	@XmlAttribute(name = "um_password")
	protected String um_password;
	@XmlAttribute(name = "export_path")
	protected String export_path;
	@XmlAttribute(name = "configuration_path")
	protected String configuration_path;
	@XmlAttribute(name = "archive_path")
	protected String archive_path;
	@XmlAttribute(name = "data_fetch_path")
	protected String data_fetch_path;
	@XmlAttribute(name = "max_area")
	protected Long max_area;
	@XmlAttribute(name = "cleanup_intervall")
	protected Integer cleanup_intervall;
	@XmlAttribute(name = "advanced_debug")
	protected Boolean advanced_debug;
	@XmlAttribute(name = "use_sso")
	protected Boolean use_sso;
	/**
	 * BOUNDARY and EXTENT are independent: either, both or neither may be set, and nothing here
	 * enforces a choice.
	 */
	@XmlElement(name = "BOUNDARY", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected BOUNDARY boundary;
	@XmlAttribute(name = "consider_client_toc")
	protected Boolean consider_client_toc;
	@XmlElement(name = "EXTENT", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected EXTENT extent;
	@XmlAttribute(name = "extract_profile")
	protected String extract_profile;
	/**
	 * The attribute text maps to a constant through the XmlEnumValue strings of
	 * Export_Output_Filetype_List.
	 */
	@XmlAttribute(name = "fileformat")
	protected Export_Output_Filetype_List fileformat;
	@XmlAttribute(name = "group")
	protected String group;
	@XmlAttribute(name = "input_crs_epsg")
	protected String input_crs_epsg;
	@XmlAttribute(name = "output_crs_epsg")
	protected String output_crs_epsg;
	@XmlAttribute(name = "projectid")
	protected String projectid;
	@XmlAttribute(name = "user")
	protected String user;
	/**
	 * Each layer is a separate LAYERS element, with no wrapper.
	 */
	@XmlElement(name = "LAYERS", namespace = "http://www.tormerel.com/schemas/extract_communication")
	protected List<LAYER> layers;

	/**
	 * Accessor names differ from field and attribute names. With field access only the annotations
	 * decide the XML names, so renaming these methods does not change the document.
	 */
	public String getUm_Base_Dn() {
		return um_base_dn;
	}

	public void setUm_Base_Dn(final String value) {
		this.um_base_dn = value;
	}

	public String getUm_Driver() {
		return um_driver;
	}

	public void setUm_Driver(final String value) {
		this.um_driver = value;
	}

	public String getUm_Hostname() {
		return um_hostname;
	}

	public void setUm_Hostname(final String value) {
		this.um_hostname = value;
	}

	public String getUm_Username() {
		return um_username;
	}

	public void setUm_Username(final String value) {
		this.um_username = value;
	}

	public String getUm_Password() {
		return um_password;
	}

	public void setUm_Password(final String value) {
		this.um_password = value;
	}

	public String getExport_Path() {
		return export_path;
	}

	public void setExport_Path(final String value) {
		this.export_path = value;
	}

	public String getConfiguration_Path() {
		return configuration_path;
	}

	public void setConfiguration_Path(final String value) {
		this.configuration_path = value;
	}

	public BOUNDARY getBOUNDARY() {
		return boundary;
	}

	public void setBOUNDARY(final BOUNDARY value) {
		this.boundary = value;
	}

	/**
	 * Returns the boxed field, so null is possible despite the is prefix.
	 */
	public Boolean isConsider_Client_Toc() {
		return consider_client_toc;
	}

	public void setConsider_Client_Toc(final Boolean value) {
		this.consider_client_toc = value;
	}

	public EXTENT getEXTENT() {
		return extent;
	}

	public void setEXTENT(final EXTENT value) {
		this.extent = value;
	}

	public String getExtract_Profile() {
		return extract_profile;
	}

	public void setExtract_Profile(final String value) {
		this.extract_profile = value;
	}

	public Export_Output_Filetype_List getFileformat() {
		return fileformat;
	}

	public void setFileformat(final Export_Output_Filetype_List value) {
		this.fileformat = value;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(final String value) {
		this.group = value;
	}

	public String getInput_Crs_Epsg() {
		return input_crs_epsg;
	}

	public void setInput_Crs_Epsg(final String value) {
		this.input_crs_epsg = value;
	}

	public String getOutput_Crs_Epsg() {
		return output_crs_epsg;
	}

	public void setOutput_Crs_Epsg(final String value) {
		this.output_crs_epsg = value;
	}

	public String getProjectid() {
		return projectid;
	}

	public void setProjectid(final String value) {
		this.projectid = value;
	}

	public String getUser() {
		return user;
	}

	public void setUser(final String value) {
		this.user = value;
	}

	/**
	 * Never null. The live list is the only way to add layers, because there is no setter.
	 */
	public List<LAYER> getLAYERS() {
		if (layers == null) {
			layers = new ArrayList<LAYER>();
		}
		return this.layers;
	}

	public String getArchive_Path() {
		return archive_path;
	}

	public void setArchive_Path(final String value) {
		this.archive_path = value;
	}

	public String getData_Fetch_Path() {
		return data_fetch_path;
	}

	public void setData_Fetch_Path(final String value) {
		this.data_fetch_path = value;
	}

	public Long getMax_Area() {
		return max_area;
	}

	public void setMax_Area(final Long value) {
		this.max_area = value;
	}

	public Integer getCleanup_Intervall() {
		return cleanup_intervall;
	}

	public void setCleanup_Intervall(final Integer value) {
		this.cleanup_intervall = value;
	}

	public Boolean getAdvanced_Debug() {
		return advanced_debug;
	}

	public void setAdvanced_Debug(final Boolean value) {
		this.advanced_debug = value;
	}

	public Boolean getUse_Sso() {
		return use_sso;
	}

	public void setUse_Sso(final Boolean value) {
		this.use_sso = value;
	}
}

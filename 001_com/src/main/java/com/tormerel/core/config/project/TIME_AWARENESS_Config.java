/*
 * Holds the TIME_AWARENESS configuration element. Its TIME_AWARE_SERVICE and TIME_AWARE_LAYER
 * children go into one list in the order they appear in the XML, and its TIME_SLIDER_PROFILE
 * children go into a second list. The class also carries global flags and a tick limit. The lists
 * have no setters: callers add to the list a getter returns, and those getters rebuild an empty
 * list if the field is null. The scalar getters swap in defaults for absent attributes.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "time_AWARE_SERVICESAndTIME_AWARE_LAYERS", "time_SLIDER_PROFILES" })
@XmlRootElement(name = "TIME_AWARENESS")
public class TIME_AWARENESS_Config
	extends LocalizedConfigParameter
	implements Serializable
{
	private static final long serialVersionUID = 44441L;
	// The two element names share this list, which is typed as the common base class, so a reader
	// must check each entry's runtime type to tell a service from a layer.
	@XmlElements({ @XmlElement(name="TIME_AWARE_SERVICE", type=TIME_AWARE_SERVICE_Config.class), @XmlElement(name="TIME_AWARE_LAYER", type=TIME_AWARE_LAYER_Config.class) })
	protected List<LocalizedConfigParameter> time_AWARE_SERVICESAndTIME_AWARE_LAYERS = new FixedList<>();
	@XmlElement(name="TIME_SLIDER_PROFILE")
	protected List<TIME_SLIDER_PROFILE_Config> time_SLIDER_PROFILES = new FixedList<>();
	@XmlAttribute(name="enable_globally")
	protected Boolean enable_Globally;
	@XmlAttribute(name="start_maximized")
	protected Boolean start_Maximized;
	@XmlAttribute(name="max_tics")
	protected BigInteger max_Tics;
	@XmlAttribute(name="lic")
	public final static String LIC = "WebOffice Basic";
	@XmlAttribute(name="RowID")
	protected Long rowID;
	
	// The null check recreates the list if the field was cleared, for example by a subclass or by
	// deserialization, so callers always get a list to add to.
	public List<LocalizedConfigParameter> getTIME_AWARE_SERVICESAndTIME_AWARE_LAYERS() {
		if (time_AWARE_SERVICESAndTIME_AWARE_LAYERS == null) {
			time_AWARE_SERVICESAndTIME_AWARE_LAYERS = new FixedList<LocalizedConfigParameter>();
		}
		return time_AWARE_SERVICESAndTIME_AWARE_LAYERS;
	}
	
	public List<TIME_SLIDER_PROFILE_Config> getTIME_SLIDER_PROFILES() {
		if (time_SLIDER_PROFILES == null) {
			time_SLIDER_PROFILES = new FixedList<TIME_SLIDER_PROFILE_Config>();
		}
		return time_SLIDER_PROFILES;
	}
	
	// If the attribute is absent, this returns true.
	public boolean isEnable_Globally() {
		if (enable_Globally == null) {
			return true;
		}
		return enable_Globally;
	}
	
	public void setEnable_Globally(Boolean value) { enable_Globally = value; }
	
	// If the attribute is absent, this returns true, as isEnable_Globally does.
	public boolean isStart_Maximized() {
		if (start_Maximized == null) {
			return true;
		}
		return start_Maximized;
	}
	
	public void setStart_Maximized(Boolean value) { start_Maximized = value; }
	
	// If the attribute is absent, this builds a new BigInteger of 500 on every call; that value is
	// not stored, so getMax_Tics keeps returning 500 until setMax_Tics sets a value.
	public BigInteger getMax_Tics() {
		if (max_Tics == null) {
			return new BigInteger("500");
		}
		return max_Tics;
	}
	
	public void setMax_Tics(BigInteger value) { max_Tics = value; }
	
	public Long getRowID() { return rowID; }
	
	public void setRowID(Long value) { rowID = value; }
}

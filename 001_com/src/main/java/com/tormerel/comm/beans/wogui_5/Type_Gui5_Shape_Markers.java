package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_shape_markers", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Shape_Markers extends AGui5Bean {

	/**
	 * overall_start and overall_end are free strings, while start and end are enum values. The two
	 * pairs are set independently, and any of them may be null.
	 */
	@XmlAttribute(name = "overall_start")
	protected String overall_start;
	@XmlAttribute(name = "start")
	protected Enum_Gui5_Shape_Marker_Type start;
	@XmlAttribute(name = "overall_end")
	protected String overall_end;
	@XmlAttribute(name = "end")
	protected Enum_Gui5_Shape_Marker_Type end;

	public String getOverall_Start() {
		return overall_start;
	}

	public void setOverall_Start(final String value) {
		this.overall_start = value;
	}

	public Enum_Gui5_Shape_Marker_Type getStart() {
		return start;
	}

	public void setStart(final Enum_Gui5_Shape_Marker_Type value) {
		this.start = value;
	}

	public String getOverall_End() {
		return overall_end;
	}

	public void setOverall_End(final String value) {
		this.overall_end = value;
	}

	public Enum_Gui5_Shape_Marker_Type getEnd() {
		return end;
	}

	public void setEnd(final Enum_Gui5_Shape_Marker_Type value) {
		this.end = value;
	}
}

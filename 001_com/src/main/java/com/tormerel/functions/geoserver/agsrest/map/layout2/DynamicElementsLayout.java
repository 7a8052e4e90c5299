/*
 * Turns a print LAYOUT bean into a map item whose child items are the template's dynamic fields,
 * and supplies fixed print settings for that layout. The constructor first gets the pixel size
 * through toPixelSize, which throws when the layout has none. It then builds one DynamicFieldDef
 * for each dynamic element that has a non-blank identifier. Elements without an identifier are
 * collected and reported in a single INVALID_TEMPLATE_FIELD log entry. getItems exposes the built
 * fields, isEmbedded reports the overview-map flag, and getLayout asks DisplayManager for map
 * scales; the other PrintTaskInfo methods return constants.
 */
package com.tormerel.functions.geoserver.agsrest.map.layout2;

import com.tormerel.comm.beans.plot.DYNAMIC_ELEMENT;
import com.tormerel.comm.beans.plot.DYNAMIC_ELEMENTS;
import com.tormerel.comm.beans.plot.LAYOUT;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.functions.geoserver.agsrest.map.publishing.AbstractMapItem;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskInfo;
import com.tormerel.functions.impl.cache.DisplayManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DynamicElementsLayout extends AbstractMapItem<PrintTask> implements PrintTaskInfo {

	private final boolean hasOverviewMap;
	private final List<PrintTask> dynamicFields = new ArrayList<>();

	public DynamicElementsLayout(LAYOUT layout) {
		// The pixel size is computed inside the super call, so a layout without PIXEL_SIZE fails
		// here, before any field is set.
		super(layout.getPrintpage(), DynamicElementsLayout.toPixelSize(layout));

		// Boolean.TRUE.equals makes a missing flag count as false.
		this.hasOverviewMap = Boolean.TRUE.equals(layout.getLAYOUTINFO().isHas_Overview_Map());

		DYNAMIC_ELEMENTS xs = layout.getLAYOUTINFO().getDYNAMIC_ELEMENTS();
		// Without a DYNAMIC_ELEMENTS block, the field list stays empty and nothing is logged.
		if (xs != null) {
			Collection<DYNAMIC_ELEMENT> ignored = new HashSet<>();
			for (DYNAMIC_ELEMENT x : xs.getDYNAMIC_ELEMENTS()) {
				if (StringUtils.isNotBlank(x.getId_Dynamic_Element())) {
					// The identifier is passed both as field id and as label, so a field's caption
					// is always equal to its name.
					DynamicFieldDef def = new DynamicFieldDef(x.getId_Dynamic_Element(), x.getId_Dynamic_Element(), x.getDefault_Value(), x.getType(), x.getSize(), x.getWidth_Pix(),
							x.getHeight_Pix());

					this.dynamicFields.add(def);
				} else {
					ignored.add(x);
				}
			}

			// Skipped elements are only logged; construction goes on with the valid fields.
			if (CollectionUtils.isNotEmpty(ignored)) {
				StringBuilder builder = new StringBuilder("The print template " + getName() + " defines dynamic(s) field(s) without identifier. Ignore it: ");
				for (DYNAMIC_ELEMENT x : ignored) {
					builder.append(FileUtil.LINE_SEPARATOR + " - type " + x.getType() + ", default value: " + x.getDefault_Value());
				}
				// The created throwable is logged, not thrown.
				ThrowableUtil.create(builder.toString(), null, LOG_ERROR_CODE.INVALID_TEMPLATE_FIELD).log();
			}
		}
	}

	@Override
	public boolean isEmbedded() {
		return this.hasOverviewMap;
	}

	@Override
	public List<? extends PrintTask> getItems() {
		return this.dynamicFields;
	}

	// -------------------------------------
	// PrintTaskInfo default implementation
	// -------------------------------------

	@Override
	public boolean isAutoRotate() {
		return false;
	}

	@Override
	public Resolution getResolution() {
		return Resolution.HIGH;
	}

	@Override
	public String getLayout() {
		// With map scales the result is "CE|CS|" followed by the scale description, so a
		// description "X" gives "CE|CS|X"; without scales it is an empty string.
		DisplayManager displayMgr = DisplayManager.getInstance();
		if (displayMgr.hasMapScales()) {

			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("CE");
			strBuilder.append("|");
			strBuilder.append("CS");
			strBuilder.append("|");
			strBuilder.append(displayMgr.describeMapScales());
			
			return strBuilder.toString();
			
		} else {
			return "";
		}
	}

	@Override
	public Double getScale() {
		return null;
	}

	@Override
	public boolean isDraft() {
		return false;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	private static ICoordinate<Integer> toPixelSize(LAYOUT layout) {
		if (layout.getPIXEL_SIZE() != null) {
			// Width and height are narrowed to int by cast; for a floating value the fraction is
			// dropped, so 841.7 becomes 841.
			ICoordinate<Integer> size = Coordinate.xy(((int) layout.getPIXEL_SIZE().getWidth()), (int) layout.getPIXEL_SIZE().getHeight());

			return size;
		} else {
			throw ThrowableUtil.create("no pixel size available for layout (" + layout.getPrintpage() + ")");
		}
	}

	@Override
	public String toString() {
		// Only the name is printed, which keeps log lines short for layouts with many fields.
		ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
		sb.append("name", getName());
		return sb.toString();
	}

}

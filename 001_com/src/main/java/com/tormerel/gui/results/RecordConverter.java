package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.connectivity.elements.ClipboardItem;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.connectivity.elements.CheckedElement;
import com.tormerel.core.connectivity.elements.ImageElement;
import com.tormerel.core.connectivity.elements.ServiceElement;
import com.tormerel.core.connectivity.editing.FeatureIndexRef;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.functions.impl.results.JobMessage;

import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Static conversion helpers between internal domain objects and
 * the generated GUI response bindings.
 * <p>
 * Each method takes a list of domain objects and produces a populated
 * {@link Data_GUI}.
 * </p>
 */
public class RecordConverter {

	private RecordConverter() {}

	/**
	 * Maps a list of plain {@link ElementNode}s to GUI records.
	 * Each node becomes a top-level record with its children nested.
	 *
	 * @param elements flat element list
	 * @return populated Data_GUI
	 */
	public static Data_GUI toGuiRecords(List<ElementNode> elements) {
		Data_GUI response = new Data_GUI();

		// A null or empty list yields an empty response instead of failing.
		if (CollectionUtils.isEmpty(elements)) {
			return response;
		}

		for (ElementNode el : elements) {
			Record parent = new Record();
			parent.setJsxid(String.valueOf(el.getValue2()));
			parent.setJsxtext(el.getLabel2());
			parent.setJsxstyle(el.getStyle());

			// Only one level of children is copied; grandchildren of a node are not emitted.
			for (ElementNode childEl : el.getChildElements()) {
				Record child = new Record();
				child.setJsxid(String.valueOf(childEl.getValue2()));
				child.setJsxtext(childEl.getLabel2());
				child.setJsxstyle(childEl.getStyle());
				parent.getRecords().add(child);
			}

			response.getRecords().add(parent);
		}
		return response;
	}

	/**
	 * Maps a list of {@link ElementNode}s with their neighbourhood layers.
	 *
	 * @param elements list with possible delegate elements
	 * @return populated Data_GUI
	 */
	public static Data_GUI toGuiRecordsWithDelegate(List<ElementNode> elements) {
		Data_GUI response = new Data_GUI();

		if (CollectionUtils.isEmpty(elements)) {
			return response;
		}

		for (ElementNode el : elements) {
			response.getRecords().add(GuiResultsBuilder.toRecord(el));
		}

		return response;
	}

	/**
	 * Maps a list of {@link ImageElement}s (printable images).
	 *
	 * @param elements list of image extracts
	 * @return populated Data_GUI
	 */
	public static Data_GUI toGuiPrintableRecords(List<ImageElement> elements) {
		Data_GUI response = new Data_GUI();

		// Unlike the null-checked mappers, a null list here throws on iteration.
		for (ImageElement el : elements) {
			Record rec = new Record();

			rec.setJsxid(String.valueOf(el.getValue2()));
			rec.setJsxtext(el.getLabel2());
			rec.setPrintablewidth(String.valueOf(el.getWidth()));
			rec.setPrintableheight(String.valueOf(el.getHeight()));
			rec.setDefault_Hires(String.valueOf(el.isDefaultHires()));
			rec.setSyn_Formats(el.getExtractFormats());

			response.getRecords().add(rec);
		}

		return response;
	}

	/**
	 * Maps a list of {@link ClipboardItem}s.
	 *
	 * @param elements list of clipboard items
	 * @return populated Data_GUI
	 */
	public static Data_GUI toGuiClipboardRecords(List<ClipboardItem> elements) {
		Data_GUI response = new Data_GUI();

		for (ClipboardItem el : elements) {
			Record record = new Record();

			record.setJsxid(String.valueOf(el.getValue2()));
			record.setJsxtext(el.getLabel2());
			record.setSyn_ClipboardXY(String.valueOf(el.isClipboardXy()));
			record.setSyn_Geographic_System(String.valueOf(el.isGeographic()));

			response.getRecords().add(record);
		}

		return response;
	}

	/**
	 * Maps a collection of {@link ElementNode}s that may contain
	 * mixed children; only {@link ClipboardItem} children are kept.
	 *
	 * @param elements collection of parent elements
	 * @return populated Data_GUI
	 */
	public static Data_GUI toGuiMixedRecords(Collection<ElementNode> elements) {
		Data_GUI response = new Data_GUI();

		for (ElementNode el : elements) {
			Record parent = new Record();
			parent.setJsxid(String.valueOf(el.getValue2()));
			parent.setJsxtext(el.getLabel2());
			parent.setJsxstyle(el.getStyle());

			for (ElementNode childEl : el.getChildElements()) {
				// Children of any other type are dropped silently, so a parent may end up with no
				// child records.
				if (childEl instanceof ClipboardItem) {
					ClipboardItem child = (ClipboardItem) childEl;
					Record rec = new Record();
					rec.setJsxid(String.valueOf(child.getValue2()));
					// String.valueOf turns a null label into the text "null" here, unlike the
					// other mappers which pass the label unchanged.
					rec.setJsxtext(String.valueOf(child.getLabel2()));
					rec.setSyn_ClipboardXY(String.valueOf(child.isClipboardXy()));
					rec.setSyn_Geographic_System(String.valueOf(child.isGeographic()));
					parent.getRecords().add(rec);
				}
			}

			response.getRecords().add(parent);
		}

		return response;
	}

	/**
	 * Maps a list of {@link ElementNode}s via the
	 * {@link GuiResultsBuilder#toLayerRecord(ElementNode)} path.
	 *
	 * @param elements flat element list
	 * @return populated Data_GUI
	 */
	public static Data_GUI toGuiRecordsViaHelper(List<ElementNode> elements) {
		Data_GUI response = new Data_GUI();

		if (CollectionUtils.isEmpty(elements)) {
			return response;
		}

		for (ElementNode el : elements) {
			response.getRecords().add(GuiResultsBuilder.toLayerRecord(el));
		}
		return response;
	}

	/**
	 * Maps a list of {@link ServiceElement}s (web service references).
	 *
	 * @param elements list of service elements
	 * @return populated Data_GUI
	 */
	public static Data_GUI toGuiUrlRecords(List<ServiceElement> elements) {
		Data_GUI response = new Data_GUI();

		// A null list yields an empty response.
		if (elements != null) {
			for (ServiceElement el : elements) {
				Record rec = new Record();

				rec.setJsxid(String.valueOf(el.getValue2()));
				rec.setJsxtext(el.getLabel2());
				rec.setSyn_Url(el.getServiceUrl());
				rec.setSyn_Info(el.getServiceSourceName());
				rec.setSyn_Infourl(el.getServiceSourceUrl());
				rec.setSyn_Username(el.getUsername());

				response.getRecords().add(rec);
			}
		}

		return response;
	}

	/**
	 * Maps a list of {@link JobMessage}s to a client data object.
	 *
	 * @param messages list of job messages
	 * @return a new Data_Client with anies populated
	 */
	public static Data_Client toGuiMessagesClient(List<JobMessage> messages) {
		Data_Client response = DataClientFactory.create();

		// Ids are the 1-based position in the message list, not identifiers from the messages.
		int id = 1;
		for (JobMessage message : messages) {
			AnyElement any = new AnyElement("record");
			any.setAttribute("jsxid", String.valueOf(id++));

			any.setAttribute("jsxtext", message.getText());

			String syn_type;
			switch (message.getType()) {
			case ESRI_JOB_MESSAGE_TYPE_ERROR:
				syn_type = "ERROR";
				break;
			case ESRI_JOB_MESSAGE_TYPE_WARNING:
				syn_type = "WARN";
				break;
			// Any message type other than error or warning, including unrecognised ones, is shown
			// as INFO.
			default:
				syn_type = "INFO";
			}
			any.setAttribute("syn_type", syn_type);

			response.getAnies().add(any);
		}

		return response;
	}

	/**
	 * Maps a list of {@link FeatureIndexRef}s to GUI records.
	 *
	 * @param elements list of feature references
	 * @return populated Data_GUI
	 */
	public static Data_GUI toGuiFeatureRecords(List<FeatureIndexRef> elements) {
		Data_GUI response = new Data_GUI();

		for (FeatureIndexRef el : elements) {
			Record rec = new Record();

			// Here the id is taken from getLabel rather than getValue2 as in the other mappers.
			rec.setJsxid(String.valueOf(el.getLabel()));
			rec.setJsxtext(el.getLabel2());
			rec.setSyn_Feature_Index(el.getFeatureIndex());

			response.getRecords().add(rec);
		}

		return response;
	}

	/**
	 * Converts a {@link Data_GUI} into a {@link Data_Client}.
	 * Only records with non-blank text and URL are kept.
	 *
	 * @param input GUI data to convert
	 * @return a new Data_Client with anies populated
	 */
	public static Data_Client toClientRecords(Data_GUI input) {
		Data_Client output = DataClientFactory.create();

		for (Record record : input.getRecords()) {
			// Records lacking text or URL are skipped, so output may hold fewer entries than the
			// input.
			if (StringUtils.isNotBlank(record.getJsxtext()) && StringUtils.isNotBlank(record.getSyn_Url())) {
				AnyElement any = new AnyElement("record");
				any.setAttribute("jsxid", record.getJsxid());
				any.setAttribute("jsxtext", record.getJsxtext());
				any.setAttribute("syn_url", record.getSyn_Url());
				any.setAttribute("syn_info", record.getSyn_Info());
				any.setAttribute("syn_infourl", record.getSyn_Infourl());
				// The username is sent under the syn_uuid attribute name.
				any.setAttribute("syn_uuid", record.getSyn_Username());

				output.getAnies().add(any);
			}
		}

		return output;
	}

	/**
	 * Maps a list of {@link CheckedElement}s to GUI records
	 * (line-snap on/off per layer).
	 *
	 * @param elements flat element list
	 * @return populated Data_GUI
	 */
	public static Data_GUI toGuiLineSnapRecords(List<CheckedElement> elements) {
		Data_GUI response = new Data_GUI();

		for (CheckedElement el : elements) {
			Record rec = new Record();

			rec.setJsxid(String.valueOf(el.getValue2()));
			rec.setJsxtext(el.getLabel2());
			rec.setSyn_Is_Line_Snap_Enabled(el.isChecked());

			response.getRecords().add(rec);
		}

		return response;
	}

}

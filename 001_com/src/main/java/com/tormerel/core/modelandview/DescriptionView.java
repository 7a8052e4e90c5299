/*
 * Turns the description elements of a response's meta block into text for client views.
 * getFirstCode collects a code attribute. buildDescriptions translates each coded description into
 * the current language using its own parameter texts, and falls back to raw parameter texts for
 * uncoded ones.
 */
package com.tormerel.core.modelandview;

import com.tormerel.comm.beans.wocomm_cs.META_Client;
import com.tormerel.comm.util.Objects;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class DescriptionView extends ClientResponseView {

	protected String getFirstCode(final META_Client meta) {
		StringBuilder sb = new StringBuilder();

		NodeList descriptionNodes = meta.getAny().getElementsByTagName("description");
		for (int i = 0; i < descriptionNodes.getLength(); i++) {
			Element descriptionElement = (Element) descriptionNodes.item(i);
			String code = descriptionElement.getAttribute("code");
			if (!Objects.isVoid(code)) {
				if (sb.length() > 0)
					sb.append(",");
				sb.append(code);
				// Setting the index to the length ends the loop after the first non-empty code, so
				// at most one code is returned, and "" when no description has a code.
				i = descriptionNodes.getLength();
			}
		}
		return sb.toString();
	}

	protected String buildDescriptions(final META_Client meta) {
		StringBuilder sb = new StringBuilder();

		boolean first = true;
		NodeList descriptionNodes = meta.getAny().getElementsByTagName("description");
		NodeList parameterNodes = meta.getAny().getElementsByTagName("parameter");
		for (int i = 0; i < descriptionNodes.getLength(); i++) {
			Element descriptionElement = (Element) descriptionNodes.item(i);
			String code = descriptionElement.getAttribute("code");
			if (!Objects.isVoid(code)) {
				List<String> params = new ArrayList<String>();
				// Searched only within this description element, so its own parameters become the
				// message arguments in document order.
				NodeList descriptionParameterNodes = descriptionElement.getElementsByTagName("parameter");
				for (int k = 0; k < descriptionParameterNodes.getLength(); k++) {
					Node parameterNode = descriptionParameterNodes.item(k);
					// Parameters without a child text node are skipped rather than passed on as
					// empty arguments.
					if (parameterNode.getFirstChild() != null && parameterNode.getFirstChild().getTextContent() != null) {
						params.add(parameterNode.getFirstChild().getTextContent());
					}
				}
				String description = com.tormerel.core.util.language.Messages.getInstance().getMessage(com.tormerel.core.util.language.Language.current(), code, true,
						params.toArray());
				if (!first)
					sb.append(", ");
				sb.append(description);
			} else {
				// Without a code, every parameter text in the whole meta element is appended, each
				// separated by a comma once the first entry is written.
				for (int k = 0; k < parameterNodes.getLength(); k++) {
					Node parameterNode = parameterNodes.item(k);
					if (parameterNode.getFirstChild() != null && parameterNode.getFirstChild().getTextContent() != null) {
						if (!first)
							sb.append(", ");
						sb.append(parameterNode.getFirstChild().getTextContent());
					}
				}
			}
			// Cleared after the first description whether or not it produced text, so separators
			// begin from the second description; e.g. codes A and B give "textA, textB".
			first = false;
		}
		return sb.toString();
	}

}

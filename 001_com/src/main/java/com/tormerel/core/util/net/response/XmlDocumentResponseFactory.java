/*
 * Turns an XML response body into a DomResponse. createDomResponse picks the text encoding, UTF-8
 * when a byte order mark is found, else the encoding attribute of the XML declaration with UTF-8
 * as fallback. buildDocument then decodes the bytes and either turns off loading of external DTDs
 * on the parser factory or, once that has failed, strips comments, element and DOCTYPE
 * declarations with regular expressions. The static loadExternalDtdFeature, shared by all
 * instances, picks the path. Exceptions inside the try block of createDomResponse come out as one
 * error tagged CAN_NOT_PARSE_XML.
 */
package com.tormerel.core.util.net.response;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.UrlResponseParser;
import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.xml.XmlBinder;
import com.tormerel.core.util.xml.XmlParserUtil;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Creates a DomResponse from the bytes of a response.
 */
public class XmlDocumentResponseFactory extends UrlResponseParser {

	public DomResponse createDomResponse(ResponseCode _responseCode, String _pUrl, ByteSource _inputStream, HttpRequest httpRequest, MimeType mimeType) {
		byte[] byteArray = _inputStream.getBytes();
		try {

			if (XmlParserUtil.hasBom(byteArray)) {
				// With a byte order mark the declaration is not read: the bytes returned by
				// stripBom are decoded as UTF-8.
				return buildDocument(_responseCode, XmlParserUtil.stripBom(byteArray), TextEncoding.UTF_8, httpRequest);
			} else {
				// Null comes back when there is no double-quoted encoding, when
				// TextEncoding.fromName yields null, or when reading fails.
				TextEncoding encoding = detectEncoding(_inputStream);

				//We use UTF-8 as default
				return buildDocument(_responseCode, byteArray, encoding != null ? encoding : TextEncoding.UTF_8, httpRequest);
			}

		} catch (Exception _e) {
			throw ThrowableUtil.create("Can not parse the XML content of the HTTP response", _e, CLIENT_ERROR_CODE.CAN_NOT_PARSE_XML);
		}
	}

	/**
	 * The reluctant groups take the first encoding="..." value; a single-quoted value such as
	 * encoding='ISO-8859-1' does not match, so UTF-8 is used.
	 */
	private static final Pattern XML_DECLARATION_PATTERN = Pattern.compile("<\\?xml.*?encoding=\"(.*?)\".*?\\?>");

	private static TextEncoding detectEncoding(ByteSource _inputStream) {
		TextEncoding encoding = null;

		try {
			byte[] byteArray = _inputStream.getBytes();
			// Counts bytes up to and including the first '>', e.g. stopping right after "?>" in
			// <?xml version="1.0"?><a/>; with no '>' the whole body is kept.
			int endDeclaration = 0;
			for (byte b : byteArray) {
				endDeclaration++;
				if (b == '>') {
					break;
				}
			}

			String xmlDeclaration = new String(byteArray, 0, endDeclaration);
			Matcher m = XML_DECLARATION_PATTERN.matcher(xmlDeclaration);
			if (m.find() && m.groupCount() == 1) {
				encoding = TextEncoding.fromName(m.group(1));
			}

		} catch (Exception e) {

			ThrowableUtil.logWarning(Logs.ENCODING, "failed to get encoding from the xml declaration", e);
		}
		return encoding;
	}

	private static DomResponse buildDocument(ResponseCode _responseCode, byte[] _byteArray, TextEncoding _encoding, HttpRequest _httpRequest)
			throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory factory = XmlBinder.newDocumentBuilderFactory();

		String xmlContent = new String(_byteArray, _encoding.getCharsetName());

		if (loadExternalDtdFeature != null) {
			try {
				// do not load external DTDs
				factory.setFeature(loadExternalDtdFeature, false);
			} catch (Exception e) {
				// Clearing the shared field makes every later call, on any instance, skip
				// setFeature and take the stripping branch; this call goes on with the content
				// unchanged.
				loadExternalDtdFeature = null;
				String xercesVersion = XmlParserUtil.getXercesVersion();
				ThrowableUtil.create(
						"Failed to turn off DTD validation (Xerces Version: " + (xercesVersion == null ? "unknown" : xercesVersion)
								+ "). Removing doctype declaration using regular expression instead.", e, LOG_ERROR_CODE.FAILOVER).log();
			}
		} else {
			// strip comments, element and doctype declarations and keep only the first tag followed by the rest of the document
			String cleanedXmlContent = COMMENT_PATTERN.matcher(xmlContent).replaceAll("");
			cleanedXmlContent = ELEMENT_DECLARATION_PATTERN.matcher(cleanedXmlContent).replaceAll("");
			cleanedXmlContent = DOCTYPE_PATTERN.matcher(cleanedXmlContent).replaceAll("");

			int firstLt = cleanedXmlContent.indexOf('<');
			// Text before the first tag is logged only when no byte order mark was seen; it is
			// dropped below either way.
			if (firstLt > 0 && !XmlParserUtil.hasBom(_byteArray)) {
				Logs.XML.debug("Unexpected bytes at the beginning of the XML response");
			}
			// When the first tag is the XML declaration, keeps it and drops everything up to the
			// next '<'; otherwise keeps everything from the first tag. If no '<' is found,
			// substring throws, and the caller reports this as a parse error.
			int firstGt = cleanedXmlContent.indexOf('>') + 1;
			int secondLt = cleanedXmlContent.indexOf('<', firstGt);
			// E.g. junk<?xml version="1.0"?>\n<root/> gives firstLt 4 and secondLt at <root/>, so
			// the result is <?xml version="1.0"?><root/>.
			if (cleanedXmlContent.startsWith("<?xml", firstLt) && secondLt >= 0) {
				xmlContent = cleanedXmlContent.substring(firstLt, firstGt) + cleanedXmlContent.substring(secondLt);
			} else {
				xmlContent = cleanedXmlContent.substring(firstLt);
			}
		}

		DocumentBuilder documentBuilder = factory.newDocumentBuilder();

		return new DomResponse(_responseCode, documentBuilder, xmlContent, _httpRequest);
	}

	/**
	 * Not final, because it is the switch between the two branches above; once null it stays null
	 * while the class is loaded.
	 */
	private static String loadExternalDtdFeature = "http://apache.org/xml/features/nonvalidating/load-external-dtd";

	private static final Pattern COMMENT_PATTERN = Pattern.compile("<!--.*?-->", Pattern.DOTALL);

	private static final Pattern ELEMENT_DECLARATION_PATTERN = Pattern.compile("<!ELEMENT.*?>", Pattern.DOTALL);

	private static final Pattern DOCTYPE_PATTERN = Pattern.compile("<!DOCTYPE.*?>", Pattern.DOTALL);

	@Override
	public AUrlResponse parse(ResponseCode _responseCode, String _pUrl, ByteSource _inputStream, HttpRequest httpRequest, MimeType mimeType)
			throws SAXException {
		return this.createDomResponse(_responseCode, _pUrl, _inputStream, httpRequest, mimeType);
	}
}

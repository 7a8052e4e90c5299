package com.tormerel.core.util.net.connector;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ReadOnlyParameter;
import com.tormerel.core.controller.AppContext;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.http.client.utils.URIBuilder;

/**
 *
 * Provides common utilities for processing URLs.
 *
 *
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * Constants for ASCII codes of char values
     */
    private static final int
    /* lowercase z */ lowercaseZ = 122,
    	/* lowercase a */ lowercaseA = 97,
    	/* underscore */ underscoreChar = 95,
    	/* uppercase Z */ uppercaseZ = 90,
    	/* uppercase A */ uppercaseA = 65,
    	/* question mark */ questionMarkChar = 63,
    	/* digit nine */ digitNine = 57,
    	/* zero */ digitZero = 48,
    	/* dot */ dotChar = 46,
    	/* dash */ dashChar = 45;

    /**
     * Regular expressions
     */

    private static final String mapServerRegex    = "(?i)^[\\S].*/\\b" + (Enum_Server.MAP_SERVER.value())   + "\\b/?\\d*$";
    /**
     * The pattern requires the server type as a whole path segment near the end, optionally
     * followed by a slash and a layer number, e.g. ".../MapServer/3". Matching is
     * case-insensitive.
     */
    private static final String imageServerRegex  = "(?i)^[\\S].*/\\b" + (Enum_Server.IMAGE_SERVER.value()) + "\\b/?\\d*$";

    public static final String httpUrlRegexSlash =
            "^https?://"                                          // protocol
                + "[-a-zA-Z0-9+&@#/%?=~_|!:.]*"                   // Match characters in authority and path
                + "[-a-zA-Z0-9+&@/#%=~_|]";                       // Final character, which is not ?

    /**
     * This variant forbids a trailing slash or '?'. extractHttpUrl uses it with find(), so the
     * match stops before those characters and a trailing "/" or "?" is dropped.
     */
    public static final String httpUrlRegex =
            "^https?://"                                          // protocol
            + "[-a-zA-Z0-9+&@#/%?=~_|!:.]*"                   // Match characters in authority and path
            + "[-a-zA-Z0-9+&@#%=~_|]";                        // Final character, which is neither / nor ?

    /**
     * Collection of top level domains
     */
    private static final List<String> topLevelDomains = Arrays.asList(
			"arpa", "biz", "com", "info", "name", "net", "org",
			"pro", "eu", "aero", "cat", "coop", "edu", "gov", "int",
			"jobs", "mil", "mobi", "museum", "tel", "travel"
    	);
    
    /**
     * Known URL schemes; group 1 holds the scheme including its end marker.
     */
    private static final Pattern knownSchemePattern =
    	Pattern.compile( "^(((((ht|f)tp(s?))|notes)://)|(mailto:)|(tel:)).*");


	public static final Pattern windowsPathPattern = Pattern.compile("^\\w:\\\\.*");
	public static final String slash = "/";
	public static final String querySlash = "/?";
	public static final String fileProtocolPrefix = "file://";
	public static final String uncPrefix = "\\\\";

    /**
     * Determines whether a URL points to a map server.
     *
     * @param candidate
     *                            The URL in question.  If this is not a
     *                            MapServer URL, the URL in question is ignored
     *                            and the method returns false.
     *
     * @return Whether a URL points to a map server.
     */
    public static boolean isMapServerUrl(final String candidate) {
        // extractHttpUrl first removes a trailing slash, so "…/MapServer/" and "…/MapServer" give
        // the same result.
        return matchesPattern(extractHttpUrl(candidate), mapServerRegex);
    }

    public static boolean isImageServerUrl(final String candidate) {
        return matchesPattern(extractHttpUrl(candidate), imageServerRegex);
    }
    
    /**
     * Determines whether a URL is an HTTP(S) URL.
     *
     * @param candidate
     *                            The URL in question.  If this is not a
     *                            HTTP(S) URL, the URL in question is ignored
     *                            and the method returns false.
     *
     * @return Whether a URL is an HTTP(S) URL.
     */
    public static boolean isHttpUrl(final String candidate) {
    	
    	if(StringUtils.isBlank(candidate)) {
    		return false;
    	}
    	
        // The pattern is compiled anew on every call, and matches() must cover the whole
        // candidate. Leading or trailing whitespace therefore makes this return false, and callers
        // trim first.
        final Pattern p = Pattern.compile(httpUrlRegexSlash);

        final Matcher m = p.matcher(candidate);

        return m.matches();
    }
    
    /** 
     * Determines whether two urls have the same host.
     * @param candidate1 2 HTTP(S) urls
     * @return whether the hosts of both urls are equal.
     */
    public static boolean isSameHost(final String candidate1, final String candidate2) {
    	if(StringUtils.isBlank(candidate1) || StringUtils.isBlank(candidate2))
    	{
    		return false;
    	}
    	
    	// Both URLs are trimmed because isHttpUrl rejects surrounding whitespace.
    	final String url1 = candidate1.trim();
    	final String url2 = candidate2.trim();
    	
    	if(!isHttpUrl(url1) || !isHttpUrl(url2))
    	{
    		return false;
    	}
    	
    	try {
			// Both strings already passed the http(s) pattern, so a MalformedURLException here is
			// treated as impossible. If it does occur, it is thrown as an AssertionError instead
			// of returning false.
			return StringUtils.equalsIgnoreCase(new URL(url1).getHost(), new URL(url2).getHost());
		} catch (MalformedURLException e) {
			throw new AssertionError("Valid URL expected :: " + e.getMessage());
		}
    }
    
    /**
     * Strips a trailing slash from a string, including whitespace characters.
     * @param candidate 
     * @return String of candidate with stripped slash and whitespace characters.
     * Empty string on failure.
     */
    public static String stripTrailingSlash(final String candidate) {
    	if(StringUtils.isBlank(candidate)) {
    		return "";
    	}
    	
    	// Trimming comes first, so "a/ " becomes "a". Only one trailing slash is removed: "a//"
    	// becomes "a/".
    	final String testString = candidate.trim();
    	
    	if(testString.endsWith("/")) {
    		return testString.substring(0, testString.length()-1);
    	}
    	return testString;
    }

    /**
     * 
     * Builds a service URL from the host's web context and the service name
     * 
     * @param hostContextURL A valid host URL
     * @param serviceName The name of the service, may be blank
     * @param server The server type, may be null
     * @return A valid service URL, or an empty string on failure
     */
    public static String buildServiceUrl(final String hostContextURL, final String serviceName, final Enum_Server server) {
    	
    	String serviceUrl = "";
    	
    	if(isHttpUrl(hostContextURL)) {
    		
    		URIBuilder uri;
			try {
				uri = new URIBuilder(extractHttpUrl(hostContextURL));

	    		// This yields "/rest/services". Each later segment adds its own leading slash, for
	    		// example "/rest/services/Foo/MapServer".
	    		StringBuilder webctx = new StringBuilder(stripTrailingSlash("/rest/services/"));
	    		
	    		if(StringUtils.isNotBlank(serviceName)) {
	    			webctx.append("/");
	    			webctx.append(stripTrailingSlash(serviceName));
	    		}
	    		if(server != null) {
	    			webctx.append("/");
	    			webctx.append(stripTrailingSlash(server.value()));
	    		}

	    		uri.setPath(uri.getPath() + webctx.toString());

	    		serviceUrl = uri.toString();

			} catch (URISyntaxException e) {
				// On a syntax error the method logs the problem and returns the empty string; it
				// does not throw.
				Logs.CONFIG.warn(e.getMessage(), e);
			}
    	}
    	
    	return serviceUrl;
    }
    
    /**
     * Transforms a raw URL into its normalized representation
     *
     * @param theCandidate the URL to transform
     * @return the normalized URL representation
     */
    public static String normalizeUrl(final String theCandidate) {
        return normalizeUrlWithFilters(theCandidate, new HashSet<String>());
    }

    /**
     * Similar to {@link #normalizeUrl} but allow removing a set of query params before returning results.
     */
    public static String normalizeUrlWithFilters(final String theCandidate, Set<String> theQueryParamsToFilterSet) {
        String  result              = "";

        if (StringUtils.isNotBlank(theCandidate))
        {
            Url   theUrl  = null;
            // An empty filter set takes the plain normalize path. The filter set must not be null,
            // because isEmpty() is called on it.
            if (theQueryParamsToFilterSet.isEmpty()){
               theUrl         = parseUrl(theCandidate);
            }
            else{
               theUrl         = parseUrlWithFilters(theCandidate, theQueryParamsToFilterSet);
            }
            // After normalization, the result is cut down to its http(s) part. A non-http URL
            // gives "".
            result         = extractHttpUrl(theUrl.getNormalizedUrl());
        }

        return result;
    }

    /**
     * Parse the candidate to a valid Url
     *
     * @param candidate
     * the URL to parse
     *
     * @return A valid parsed Url
     */
    private static Url parseUrl(final String candidate)
    {
        final Url theUrl  = UrlFactory.INSTANCE.parseUrl(candidate);

        theUrl.sortParams();

        return theUrl;
    }

    /**
     * Parse the candidate to a valid Url
     *
     * @param candidate
     * the URL to parse
     *
     * @return A valid parsed Url
     */
    private static Url parseUrlWithFilters(final String candidate, Set<String> theQueryParamsToFilterSet)
    {
        final Url theUrl  = UrlFactory.INSTANCE.parseUrl(candidate);

        theQueryParamsToFilterSet.forEach(name -> theUrl.removeParams(name, false));
        theUrl.sortParams();

        return theUrl;
    }

    /**
     *  Extracts a http-url from parsed Url
     *
     * @param candidate
     *            A possible HTTP URL.
     *
     * @return A http url; an empty, if candidate is null or does not start with http
     */
    public static String extractHttpUrl(final String candidate) {
        String  result  = "";

        if (StringUtils.isNotBlank(candidate)) {
           final String                 theCandidate    = candidate.trim();
           // find() is used with a '^'-anchored pattern, so the result is the longest prefix that
           // ends on a character other than '/' or '?'. Characters outside the allowed set end the
           // match early, e.g. at a space.
           final Matcher m               = Pattern.compile(httpUrlRegex).matcher(theCandidate);

           if (m.find()) {
              result   = m.group(0);
           }
        }

        return result;
    }
    
    /**
     * Parses the Url of the candidate up to the last occurrence
     * of a '?' and returns the substring until then. 
     * 
     * @param candidate
     * @return String of candidates without Query portion. Empty String if candidate is blank.
     */
    public static String stripQueryString(final String candidate) {
    	if(StringUtils.isBlank(candidate)) {
    		return "";
    	}

    	// The greedy group splits at the last '?', so "a?b?c" gives "a?b".
    	final Matcher m = Pattern.compile("(.*)[?].*").matcher(candidate.trim());

    	if(m.find()) {
    		return m.group(1);
    	}

    	// When there is no '?', the untrimmed original is returned, unlike the trimmed result on a
    	// match.
    	return candidate;
    }

    /**
     * Converts a string to a valid URL.
     *
     * @param input
     *            The URL to extract.
     *
     * @return A valid URL or {@code null} if the candidate isn't one.
     */
    public static URL toUrlWithBase(final String input, String base) {

    	if(StringUtils.isBlank(input)) {
    		return null;
    	}

        try {
        	// Input that starts with a known scheme is used unchanged.
        	if(StringUtils.isNotBlank(extractScheme(input))) {
        		return new URL(input);
        	}
        	String _restOfUrl = input.trim().replaceFirst("://","");

        	String scheme = StringUtils.isNotBlank(base)
        			? extractScheme(base) : null;

        	return new URL(String.format
        			("%s%s",
        					StringUtils.isNotBlank(scheme) ? scheme : "http://",
        							_restOfUrl));
        } catch (final MalformedURLException e) {
        	Logs.UTIL.warn("Invalid URL found:", e);
        }

        return null;
    }

    /**
     * Converts a string to a valid URI.
     *
     * @param input
     *            The URI to extract.
     *
     * @return A valid URI or {@code null} if the candidate isn't one.
     */
    public static URI toUri(final String input) {
    	if(StringUtils.isBlank(input)) {
    		return null;
    	}
        try {
        	return new URI(input);
		} catch (URISyntaxException e) {
			ErrorHandler2.handleThrowable(e);
		}
    	return null;
    }

    /**
     * Checks whether an URL matches a specific regular expression.
     *
     * @param url The URL in question
     * @param pattern The URL pattern
     *
     * @return true, if the URL matches the pattern, false otherwise
     */
    private static boolean matchesPattern(final String url, final String pattern) {

        // Only strings that pass the http(s) check are compared against the server pattern. Blank
        // or non-http input gives false.
        return isHttpUrl(url)
               ? Pattern.matches(pattern, url)
               : false;
    }

    /**
     * Encode a request parameter value according to {@code UTF-8} encoding.
     *
     * @param url url to encode
     *
     * @return encoded url
     */
    public static String encodeUrl(final String url){
        return encodeUrlWithCharset(url, TextEncoding.UTF_8);
    }

    /**
     * Encode a request parameter value according to the given {@link TextEncoding}.
     *
     * @param url url to encode
     * @param textEncoding text encoding that should be used for URL encoding
     *
     * @return encoded url
     */
    public static String encodeUrlWithCharset(final String url, TextEncoding textEncoding){
        StringBuilder stringBuilder = new StringBuilder();
        String charset = textEncoding.getCharsetName();
        // characters made of two char values (surrogate pairs) must be encoded as a whole,
        // so the substring of the complete code point is encoded.
        if(url != null) {
            for (int i = 0; i < url.length(); i++) {
                char c = url.charAt(i);
                // check if character is in unreserved characters
                if(isUnreservedChar(c)){
                    stringBuilder.append(c);
                }else{
                    // Advancing by the full code point keeps a surrogate pair together. The loop's
                    // i++ then moves past the pair.
                    int end = i + Character.charCount(url.codePointAt(i));
                    stringBuilder.append(encodeCharacter(url.substring(i, end), charset));
                    i = end - 1;
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Use the supplied charset name to encode the character.
     *
     * @param input
     * String to be encoded
     * @param charsetName
     * name of the charset used to encode
     * @return the percent-encoded String representation of the character, or the input if the charset is unsupported
     */
    protected static String encodeCharacter(String input, String charsetName) {
        try {
            byte[] bytes = input.getBytes(charsetName);

            // Multi-byte results encode each byte masked to 0–255. A single byte is encoded from
            // the code point instead, e.g. ' ' becomes "%20".
            if (bytes.length > 1) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < bytes.length; i++) {
                    sb.append(percentEncodeByte(bytes[i] & 0xFF));
                }
                return sb.toString();
            } else {
                return percentEncodeByte(input.codePointAt(0));
            }
        } catch (UnsupportedEncodingException e) {
            ErrorHandler2.handleThrowable(e);
            return input;
        }
    }

    /**
     * This will percent encode a value using lowercase hex digits.
     * @param characterValue 
     * @return percent encoded value
     */
    static String percentEncodeByte(int characterValue){
        // The value is zero-padded to two hex digits, so 10 gives "%0a". Digits are lowercase, and
        // values above 255 give more than two digits.
        if(characterValue < 16){
            return "%0" + Integer.toHexString(characterValue);
        }
        return '%' + Integer.toHexString(characterValue);
    }

    /**
     * Returns a String in which all whitespace characters, including
     * carriage returns, and the like, are replaced with %20 strings.
     *
     * @param url The url to replace whitespace characters in.
     * @return A String with whitespace replaced by %20, or null if url is empty.
     */
    public static String replaceWhitespace(String url) {
    	if(StringUtils.isEmpty(url)) {
    		return null;
    	}
        // Each whitespace character becomes its own "%20", so "\r\n" becomes "%20%20".
        return url.replaceAll("\\s", "%20");
    }

    /**
     * This decodes application/x-www-form-urlencoded values, called
     * percent encoding, using utf-8.
     * @param url to decode
     * 
     * @return The decoded url
     */
    public static String decodeUrl(String url) {
    	try {
			// URLDecoder also turns '+' into a space. A malformed escape throws
			// IllegalArgumentException, which is not caught here.
			return URLDecoder.decode(url, TextEncoding.UTF_8.getCharsetName());
		} catch (UnsupportedEncodingException e) {
			ErrorHandler2.handleThrowable(e);
		}
    	
    	return url;
    }
    
    /**
     * This trims leading slashes and trailing slashes, '?' and '&' of the url
     * @param url the url to be trimmed
     * 
     * @return processed url without surrounding slashes
     */
    public static String trimSlashes(String url) {
    	// Trailing runs of '/', '?' and '&' are all removed together, so "/a/b/?&" gives "a/b". A
    	// null url throws.
    	return url.replaceAll("^[/]*", "").replaceAll("[/?&]*$", "");
    }
    
    /**
     * Checks whether string matches a top level domain
     * 
     * @param candidate 
     * @return true, if the candidate is a top level domain
     */
    public static boolean isTopLevelDomain(String candidate) {
    	if(StringUtils.isEmpty(candidate)) {
    		return false;
    	}
    	
    	// Beyond the fixed generic list, any value that SupportedLocale.fromCountry recognizes
    	// counts as a domain.
    	return topLevelDomains.contains(candidate.toLowerCase()) || null != SupportedLocale.fromCountry(candidate);
    }
    
    /**
     * Creates a new URI by resolving against a baseUrl the given uri.
     * If the given url is absolute, the uri is returned unchanged.
     * @param uri the URI to resolve
     * @param baseUrl the baseUrl for the URI, or null if no base is provided
     * @return the absolute URI
     */
    public static String resolveUrl(String uri, String baseUrl) {
    	if(StringUtils.isBlank(uri)) {
    		return null;
    	}
    	try {
    		// new URI() only accept encoded URIs
			final URI wrappedUri = new URI(uri);
			
			if(wrappedUri.isAbsolute() || StringUtils.isBlank(baseUrl)) {
				// An absolute URI, or a missing base, returns the input unchanged and
				// unparsed-normalized.
				return uri.toString();
			} else {
				return new URI(baseUrl).resolve(wrappedUri).toString();
			}
		} catch (final URISyntaxException e) {
			// Unlike toUri, a syntax error here is rethrown instead of yielding null.
			throw ThrowableUtil.create("can not resolve the URI '" + uri + "', linked from '" + baseUrl + "'",  e);
		}
    }
    
    /**
     * Returns the scheme of the candidate string which is supposed
     * to be an URL. Only the currently known schemes are recognized.
     *
     * @param candidate A string which is supposed to contain an URL.
     * @return The scheme of an URI in lower case letters including its end marker ('://', ':'). 
     * Otherwise NULL if the candidate is empty, contains no scheme or the scheme is not yet implemented.
     */
    public static String extractScheme(final String candidate) {
    	if(StringUtils.isEmpty(candidate)) {
    		return null;
    	}
    	
    	final Matcher m = knownSchemePattern.matcher(candidate.toLowerCase());
    	
    	return m.matches() ? m.group(1) : null;
    }
    
    /**
     * Create a read-only Parameter2 instance with encoded value
     * @param key
     * @param value
     * @return a Parameter2 with encoded value
     */
    public static Parameter2 createEncodedRequest(final String key, final String value) {
        Validate.notBlank(key);
        // The value is form-encoded: spaces become '+', and a blank value becomes "".
        return new ReadOnlyParameter(key, encodeQueryParam(value));
    }

    /**
     * Create a read-only Parameter2 instance with raw value
     *
     * @param name
     * @param value
     * @return a parameter2 with raw value
     */
    public static Parameter2 createRequest(final String name, final String value) {
        Validate.notBlank(name);
        return new ReadOnlyParameter(name, value);
    }

    /**
     * Create a Parameter2 instance with raw value
     *
     * @param name
     * @param value
     * @return : a parameter2 with raw value
     */
    public static Parameter2 createRawRequest(final String name, final String value) {
        Validate.notBlank(name);
        return new Parameter2(name, value);
    }

    public static ByteSource readAllBytes(InputStream inputStream, int lengthEstimate) throws IOException {
        if (inputStream == null) {
            return emptyResponse();
        }

        final byte bytes[];
        // The buffer starts at no less than 256 bytes, whatever the estimate. It closes before the
        // bytes are captured, and every ByteSource call returns that same array.
        try (ByteArrayOutputStream mediaBuffer = new ByteArrayOutputStream(Math.max(256, lengthEstimate))) {
            copyStream(inputStream, mediaBuffer);
            bytes = mediaBuffer.toByteArray();
        }
        return new ByteSource() {
            @Override
            public byte[] getBytes() {
                return bytes;
            }
        };
    }

    public static ByteSource emptyResponse() {
        // A fresh zero-length array is made for each call.
        final byte bytes[] = new byte[0];
        return new ByteSource() {
            @Override
            public byte[] getBytes() {
                return bytes;
            }
        };
    }

    /**
     * Returns a URL based on the application context path, using the provided resource path as argument. Absolute URLs are returned unchanged.
     *
     * @param resourcePath a path to a resource, which may also be absolute (e.g. "renderers/row.svg", "/documents/First%20Last.jpg")
     * @return a (new or unchanged) absolute URL (e.g. "/app/renderers/row.svg", "http://www.other.example/My Resource.dwg", "/documents/First%20Last.jpg")
     */
    public static String resolveContextPath(final String resourcePath) {
        if (StringUtils.isBlank(resourcePath)) {
            return "";
        }

        // Backslashes become forward slashes, so Windows-style paths resolve as URL paths.
        final String fullPath = resourcePath.replace((char) 92, (char)47);

        // Spaces are escaped only for the absolute check, so new URI accepts paths containing
        // spaces. An absolute input is returned in its original form, with backslashes and spaces
        // intact.
        return (!isAbsoluteUrl(fullPath.replace(" ", "%20")))
               ? AppContext.getContextPath().concat("/").concat(fullPath).replaceAll("//", "/") // if we use "/" as context path, we have to ensure that no "//" remains (URL-resolving-problem)
               : resourcePath;
    }

    public static boolean isAbsoluteUrl(final String resourcePath) {
        if (StringUtils.isBlank(resourcePath)) {
            return false;
        }

        try {
            final URI uri = new URI(resourcePath);
            return uri.isAbsolute();
        } catch (final URISyntaxException e) {
            // A string that cannot be parsed is logged and treated as relative, so
            // resolveContextPath prefixes it with the context path.
            ThrowableUtil.logWarning(Logs.UTIL, "Can not resolve the URI '" + resourcePath + "'", e);
            return false;
        }
    }

    /**
     * Copies all bytes from the input stream to the output stream.
     * @param source input stream to read from
     * @param target output stream to write to
     * @throws java.io.IOException
     *             if an I/O error occurs
     */
    private static void copyStream(final InputStream source, final OutputStream target) throws IOException {
        // Closing the channels also closes the wrapped source and target streams.
        try (final ReadableByteChannel inputChannel = Channels.newChannel(source)) {
            try (final WritableByteChannel outputChannel = Channels.newChannel(target)) {
                final ByteBuffer buffer = ByteBuffer.allocateDirect(16 * 1024);
                // compact() keeps any bytes the output channel did not take. The loop after it
                // writes whatever is left once the input ends.
                while (inputChannel.read(buffer) != -1) {
                    buffer.flip();
                    outputChannel.write(buffer);
                    buffer.compact();
                }
                buffer.flip();
                while (buffer.hasRemaining()) {
                    outputChannel.write(buffer);
                }
            }
        }
    }

    /**
     * Encodes query param with {@link URLEncoder} using UTF-8.
     *
     * @param candidate candidate string to encode, may be null or empty
     * @return an empty string when the given string is blank, encoded string otherwise
     */
    private static String encodeQueryParam(final String candidate) {
        if(StringUtils.isBlank(candidate)) {
            return "";
        }
        try {
            return URLEncoder.encode(candidate, TextEncoding.UTF_8.getCharsetName());
        } catch (final UnsupportedEncodingException e) {
            ErrorHandler2.handleThrowable(e);
        }
        return candidate;
    }

    /**
     * This finds out if a character is an unreserved character.
     *
     * @param theCharacter the character to check
     * @return {@code true} if the provided character is an unreserved character, {@code false} otherwise
     */
    private static boolean isUnreservedChar(final char theCharacter) {
        switch (theCharacter) {
            case dashChar:
                return true;
            case dotChar:
                return true;
            case underscoreChar:
                return true;
            default:
                return (theCharacter >= uppercaseA && theCharacter <= uppercaseZ)
                       || (theCharacter >= lowercaseA && theCharacter <= lowercaseZ)
                       || (theCharacter >= digitZero && theCharacter <= digitNine)
                       || (theCharacter == questionMarkChar);
        }
    }
}

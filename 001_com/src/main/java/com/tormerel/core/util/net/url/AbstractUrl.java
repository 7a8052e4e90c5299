/*
 * Base for the URL types: subclasses build the part before the query (scheme, host, path) into
 * buffer and set host, fragment and internal, while parameters live in an ordered list filled by
 * parseQuery and the add, replace and remove methods. Each subclass supplies getUrl, usually by
 * calling assemble with its own query separator. That method joins a copy of buffer, the
 * parameters and the encoded fragment into one string. appendPathSegment extends buffer and is
 * refused once any parameter exists. equals, hashCode and getNormalizedUrl all work on the
 * assembled getUrl text, compared ignoring case.
 */
package com.tormerel.core.util.net.url;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.credentials.PasswordMasker;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.controller.AppContext;
import com.tormerel.core.controller.RequestRoute;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.connector.UrlUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractUrl implements Url
{

    public final String getNormalizedUrl() {
        try {
            // URI.normalize removes "." and ".." path segments; text that URI cannot parse is
            // rethrown carrying CLIENT_ERROR_CODE.INVALID_URL.
            return new URI(getUrl()).normalize().toString();
        } catch (URISyntaxException e) {
            throw ThrowableUtil.create("Failed to get the URI from " + getUrl(), e, CLIENT_ERROR_CODE.INVALID_URL);
        }
    }

	/**
	 * Holds the URL up to, but not including, the parameters; assemble copies it, so calling
	 * getUrl repeatedly never changes it.
	 */
	StringBuilder buffer = new StringBuilder();

	String host;
	String fragment;
	/**
	 * Stays null unless a subclass assigns it; isOnSynServer treats null like false through
	 * BooleanUtils.isTrue.
	 */
	Boolean internal;

	private Authentication authentication;

	/**
	 * Order matters: assemble writes parameters in list order and setLastParamValue works on the
	 * final element.
	 */
	private ArrayList<Parameter2> params;

	protected TextEncoding encoding = TextEncoding.UTF_8;

    AbstractUrl() {
        params = new ArrayList<Parameter2>();
    }

    /**
     * @see Url#getHost()
     */
    public String getHost() {
        return host;
    }

    /**
     * @see Url#getFragment()
     */
    public String getFragment() {
        return fragment;
    }

    /**
     * @see Url#getInternal()
     */
    public Boolean getInternal() {
        return internal;
    }

    /**
     * @see Url#isExternal()
     */
    public Boolean isExternal() {
        return !getInternal();
    }
    
    /**
	 * @see Url#isOnSynServer()
	 */
	public boolean isOnSynServer() {
		if (BooleanUtils.isTrue(internal)) {
			String url = getUrl();
			int index = url.indexOf(RequestRoute.synserver.toString());
			if (index < 0) {
				return false;
			}
			if (index > 1) {
				String shortUrl = url.substring(0, index - 2);
				String webAppName = url.substring(shortUrl.lastIndexOf("/"));
				return AppContext.isSameWebApp(webAppName);
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
    
    /**
     * @see Url#hasParams()
     */
    public boolean hasParams() {
        return CollectionUtils.isNotEmpty(params);
    }

    /**
     * @see Url#addParam(String, String)
     */
    public void addParam(String parameterName, String parameterValue) {
        // Goes through replaceParam, so a parameter equal to an existing one replaces it instead
        // of being added twice.
        replaceParam(new Parameter2(parameterName, parameterValue));
    }

    /**
     * @see Url#setLastParamValue(String)
     */
    public void setLastParamValue(String paramValue) {
        if (CollectionUtils.isNotEmpty(params)) {
            // Parameter2 is rebuilt with the old name rather than changed in place; the new object
            // is appended, so it stays the last parameter.
            Parameter2 parameter = params.get(params.size() - 1);
            params.remove(parameter);
            params.add(new Parameter2(parameter.getName(), paramValue));
        } else {
            throw ThrowableUtil.create(
                    "setting the last param in the url even though the url is not parametrized", null);
        }
    }

    /**
     * @see Url#replaceParam(Parameter2)
     */
    public void replaceParam(final Parameter2 parameter) {
        // ArrayList.remove drops only the first element that Parameter2.equals matches, then the
        // parameter is appended, so a replaced parameter moves to the end of the query.
        params.remove(parameter);
        params.add(parameter);
    }

    /**
     * @see Url#getParams(String, boolean)
     */
    public List<Parameter2> getParams(String paramName, boolean caseSensitive) {
        List<Parameter2> paramList = new ArrayList<Parameter2>();
        for (Parameter2 param : params) {
            // A name matches exactly or, when caseSensitive is false, after lower-casing both
            // sides; all matches are returned in list order, or an empty list.
            if (param.getName().equals(paramName)
                    || (!caseSensitive && param.getName().toLowerCase().equals(paramName.toLowerCase()))) {
                paramList.add(param);
            }
        }
        return paramList;
    }

    /**
     * @see Url#getParamValue(String, boolean)
     */
    public String getParamValue(String paramName, boolean caseSensitive) {
        // Returns the value of the first match in list order, so with duplicate names later values
        // are not seen.
        for (Parameter2 param : params) {
            if (param.getName().equals(paramName)
                    || (!caseSensitive && param.getName().toLowerCase().equals(paramName.toLowerCase()))) {
                return param.getValue();
            }
        }
        return null;
    }

    /**
     * @see Url#clearParams()
     */
    public void clearParams() {
        params.clear();
    }

    /**
     * @see Url#retainParams(Collection, boolean)
     */
    public void retainParams(Collection<String> paramNames, boolean caseSensitive) {
        // Removal goes through the iterator because removing from params inside the loop would
        // throw ConcurrentModificationException. A void name in paramNames never matches, and an
        // empty collection removes every parameter.
        for (Iterator<Parameter2> iterator = params.iterator(); iterator.hasNext();) {
            Parameter2 param = iterator.next();
            boolean paramIsSet = false;
            String urlParameterName = param.getName();
            for (String name : paramNames) {
                //we got a non void name that equals to our urlParameter => retain it
                if (!Objects.isVoid(name)
                        && (name.equals(urlParameterName) || (!caseSensitive && name.toLowerCase().equals(urlParameterName
                                .toLowerCase())))) {
                    paramIsSet = true;
                    break;
                }
            }
            if (!paramIsSet) {
                iterator.remove();
            }
        }
    }

    /**
     * @see Url#removeParams(String, boolean)
     */
    public void removeParams(String paramName, boolean caseSensitive) {
        // Matches are gathered first and removed afterwards, because removing from params while
        // looping over it would throw ConcurrentModificationException.
        final Set<Parameter2> paramsToRemove = new HashSet<Parameter2>();
        for (Parameter2 param : params) {
            if (param.getName().equals(paramName)
                    || (!caseSensitive && param.getName().toLowerCase().equals(paramName.toLowerCase()))) {
                paramsToRemove.add(param);
            }
        }
        for (Parameter2 param : paramsToRemove) {
            params.remove(param);
        }
    }

    /**
     * @see Url#sortParams()
     */
    public final void sortParams() {
        // Uses the natural ordering defined by Parameter2's compareTo.
        Collections.sort(params);
    }

    /**
     * @see Url#findParam(Pattern)
     */
    public Parameter2 findParam(Pattern regEx) {
        for (Parameter2 param : params) {
            // matches() requires the whole value to fit the pattern; the first such parameter in
            // list order wins.
            if (regEx.matcher(param.getValue()).matches()) {
                return param;
            }
        }
        return null;
    }

    /**
     * Appends to the existing parameters without clearing them first. For "a&b=1&c==&d=x=y" it
     * adds a with value "", b with 1, c with "=" and d with "x=y".
     */
    void parseQuery(String query) {
        //query could be the part after ? in a normal URL
        // or it could be the part after : in opaque URLs
        // either way query is supposed to be ampersand separated parameters
        if (StringUtils.isNotEmpty(query)) {
            String[] paramPairs = query.split("&");
            for (String paramPair : paramPairs) {

                // count and strip the trailing = signs
                int numberOfTimesTheStringEndsWithEquals = 0;
                // String.split drops trailing empty strings, so "c=" would yield only ["c"]; the
                // stripped "=" signs are counted here so the lost empty parts can be restored.
                while (true) {
                    if (paramPair.endsWith("=")) {
                        paramPair = paramPair.substring(0, paramPair.length() - 1);
                        numberOfTimesTheStringEndsWithEquals++;
                    } else {
                        break;
                    }
                }

                // use the bad array split method
                String[] parts = paramPair.split("=");

                // then add room for the = signs that were at the end
                parts = padArray(parts, numberOfTimesTheStringEndsWithEquals);

                // the padded entries become empty values
                for (int i = 0; i < numberOfTimesTheStringEndsWithEquals; i++) {
                    // For "c==", the count is 2 and ["c"] is padded to ["c", "", ""]; the branch
                    // below rejoins the parts after the name with "=", giving the value "=".
                    parts[parts.length - (i + 1)] = "";
                }

                // The first part is always the name; anything past the first "=" is kept as the
                // value, with its inner "=" signs restored.
                if (parts.length == 1) {
                    params.add(new Parameter2(parts[0], ""));
                } else if (parts.length == 2) {
                    params.add(new Parameter2(parts[0], parts[1]));
                } else if (parts.length > 2) {
                    StringBuilder paramValue = new StringBuilder(parts[1]);
                    for (int i = 2; i < parts.length; i++) {
                        paramValue.append("=");
                        paramValue.append(parts[i]);
                    }
                    params.add(new Parameter2(parts[0], paramValue.toString()));
                } else {
                    if (Logs.UTIL.isTraceEnabled()) {
                        Logs.UTIL.trace("Parsing of URL Query String '" + query + "' - Invalid number of parameters: "
                                + paramPair);
                    }
                }
            }
        }
    }

    /**
     * Returns the same array when nothing needs padding; otherwise the added slots are null until
     * parseQuery fills them with "".
     */
    private static String[] padArray(final String[] parts, int arrayPadSize) {
        if (arrayPadSize <= 0) {
            return parts;
        }
        final String[] copy = parts.clone();
        final String[] paddedCopy = new String[parts.length + arrayPadSize];
        System.arraycopy(copy, 0, paddedCopy, 0, copy.length);
        return paddedCopy;
    }

    String assemble(String urlParameterSeparator) {
        StringBuilder newBuffer = new StringBuilder(buffer);

        String paramSeparator = urlParameterSeparator;
        for (Parameter2 param : params) {
            newBuffer.append(paramSeparator);
            newBuffer.append(param.getName());
            newBuffer.append("=");
            if (param.isRequired()) {
                newBuffer.append(UrlUtils.encodeUrlWithCharset(param.getValue(), encoding));
            } else {
                newBuffer.append(param.getValue());
            }
            paramSeparator = "&";
        }

        if (StringUtils.isNotEmpty(fragment)) {
            // The fragment is encoded and added after all parameters; a null or empty fragment
            // adds no "#".
            newBuffer.append("#").append(UrlUtils.encodeUrlWithCharset(fragment, encoding));
        }

        return newBuffer.toString();
    }
    
    void appendPathSegment(String segment, String separator, boolean appendSeparator) {
        if (CollectionUtils.isEmpty(params)) {
            if (appendSeparator) {
                int length = buffer.length();
                int separatorLength = separator.length();
                if (length < separatorLength || !separator.equals(buffer.substring(length - separatorLength, length))) {
                    // the buffer does not end with a separator: let's add one
                    buffer.append(separator);
                }
            }
            buffer.append(UrlUtils.trimSlashes(segment));
        } else {
            // Paths may only be extended while the parameter list is empty; any parameter, even
            // one parsed from the original query, makes this throw.
            throw ThrowableUtil.create(
                    "appending path to url even though the url is already parametrized", null);
        }
    }
    
    /**
	 * @see Url#setAuthentication(Authentication)
	 */
	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}
	
	/**
	 * @see Url#getAuthentication()
	 */
	public Authentication getAuthentication() {
		return authentication;
	}
	
	/**
	 * The hash code of the lower-cased URL.
	 */
	public final int hashCode() {
	    String url = getUrl();
		// Lower-casing keeps hashCode consistent with equals, which compares the assembled URLs
		// with equalsIgnoreCase.
		return url.toLowerCase().hashCode();
	}
	
	/**
	 * Returns true if both objects are of the same class and their URLs are case-insensitively equal.
	 */
	public final boolean equals(Object obj) {
		if (this == obj) return true;
	
        if (obj == null) return false;
        
        // Instances of different subclasses are never equal, even when their assembled URL text is
        // identical.
        if (getClass() != obj.getClass()) return false;
	
        final AbstractUrl other = (AbstractUrl) obj;

        boolean equal = getUrl().equalsIgnoreCase(other.getUrl());
        
		return equal;
	}

	public String toString() {
	    ToStringBuilder toString = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
	    // Passwords in the URL are masked here; callers that need the real text use getUrl or
	    // toUrlString.
	    toString.append("url", PasswordMasker.maskPasswords(getUrl()));
	    toString.append("authentication", authentication);
	    return toString.toString();
	}
}

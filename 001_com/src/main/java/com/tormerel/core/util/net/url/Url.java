package com.tormerel.core.util.net.url;

import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.net.auth.Authentication;

import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Common view of a parsed URL: its text, host, internal flag, fragment, ordered query parameters
 * and credentials.
 */
public interface Url
{
    /**
     * Gets the fully assembled URL.
     * 
     * @return Returns the fully assembled URL, never <code>null</code>
     */
    public String getUrl();

    /**
     * Gets the fully assembled URL as text (unlike toString, which masks passwords for logging).
     * 
     * @return Returns the fully assembled URL, never <code>null</code>
     */
    public default String toUrlString()
    {
        return getUrl();
    }
    
    /**
     * Normalizes the URL.
     * 
     * @see java.net.URI#normalize()
     * @see java.net.URI#toString()
     * 
     * @return The normalized absolute URL, never <code>null</code>
     */
    public String getNormalizedUrl();

    /**
     * Extracts the hostname (or host IP) from the URL.
     * 
     * @return If retrievable, the hostname or hostname IP is returned otherwise <code>null</code>
     */
    public String getHost();

    /**
     * Extracts whether the URL is internal.
     * 
     * @return Returns <code>true</code> if the URL is detected as being internal to the current environment, else
     *         <code>false</code> if the URL is external
     */
    public Boolean getInternal();

    /**
     * Extracts whether the URL is external.
     * 
     * @return Returns <code>true</code> if the URL is detected as being external to the current environment, else
     *         <code>false</code> if the URL is internal
     */
    public Boolean isExternal();

    /**
     * Gets the fragment (the part after <code>#</code>) of the URL.
     * 
     * @return If present, the fragment, otherwise <code>null</code>
     */
    public String getFragment();

    /**
     * Checks if the URLs parameter collection contains parameter objects.
     * 
     * @return Returns <code>true</code> if the current URL contains at least one parameter, <code>false</code> if the
     *         parameter collection is empty.
     */
    public boolean hasParams();

    /**
     * Replaces or adds a parameter to the URL
     * 
     * @param parameter Parameter to replace or add
     */
    public void replaceParam(Parameter2 parameter);

    /**
     * Replaces or adds a parameter to the URL.
     * 
     * @param parameterName Name of the parameter to replace or add.
     * @param parameterValue Value of the parameter to replace or add.
     */
    public void addParam(String parameterName, String parameterValue);

    /**
     * Sets the URL's last parameter's value to the given one.
     * 
     * @param paramValue Value to be set for the last parameter in the URL
     */
    public void setLastParamValue(String paramValue);

    /**
     * Retrieves a list of parameters form the URL.
     * 
     * @param parameterName Parameter name. This cannot be <code>null</code> or empty
     * @param caseSensitive On true, parameter name case is weighed. On false, parameter name case is ignored
     * @return Returns a list of parameters for the related request
     */
    public List<Parameter2> getParams(String parameterName, boolean caseSensitive);

    /**
     * Retrieves the parameters value from the URL.
     * 
     * @param parameterName Parameter name. This cannot be <code>null</code> or empty
     * @param caseSensitive On true, parameter name case is weighed. On false, parameter name case is ignored
     * @return Returns the parameters value from the URL. Returns <code>null</code> if parameter name is not found
     */
    public String getParamValue(String parameterName, boolean caseSensitive);

    /**
     * Finds a parameter in the URL whose value matches the regEx.
     * 
     * @param regEx Regular expression to match a parameter value
     * @return Returns the parameter or <code>null</code>
     */
    public Parameter2 findParam(Pattern regEx);

    /**
     * Removes the parameters from the URL based on the parameter name. Method will not throw an exception if the
     * parameter name is not found.
     * 
     * @param parameterName Parameter name. This cannot be <code>null</code> or empty
     * @param caseSensitive On true, parameter name case is weighed. On false, parameter name case is ignored
     */
    public void removeParams(String parameterName, boolean caseSensitive);

    /**
     * Sorts the parameters of the URL into standard order.
     */
    public void sortParams();

    /**
     * Clears the complete parameters collection.
     */
    public void clearParams();

    /**
     * Clears out parameters not found on the provided list of parameter names. If a parameter is not found in the given
     * list of parameter names, it is removed.
     * 
     * @param parameterNames A set of parameter names of which parameters are to be retained. To clear the entire
     *        parameters collection, pass an empty parameter names list
     * @param caseSensitive Flag used to determine whether a case-sensitive comparison should be performed
     */
    public void retainParams(Collection<String> parameterNames, boolean caseSensitive);

    /**
     * Checks whether the current URL points to the server of the environment it is running in.
     * 
     * @return Returns <code>true</code> if the URL is internal and assumed to be pointing to this server, else
     *         <code>false</code>
     */
    public boolean isOnSynServer();

    /**
     * This method appends the path to the URL. This can be used to append a remaining route (/session/functionName) to
     * the host.
     * 
     * @param path Path to the end of this.url.
     * @param slash The preceding slash after the last element of url
     */
    public void appendPath(final String path, final boolean slash);

    /**
     * Define The credentials needed for connection.
     * 
     * @param authentication credentials to be included in the url.
     */
    public void setAuthentication(final Authentication authentication);

    /**
     * Obtain the credentials needed for connection.
     * 
     * @return The credentials to be included in the url.
     */
    public Authentication getAuthentication();
}

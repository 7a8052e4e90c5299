/*
 * Reads string values under the Windows International settings key by running the REG QUERY
 * command and pulling the data out of its text output with a regular expression. The public
 * methods fetch the short date, time, decimal and thousand separator settings through
 * queryRegistry. The date method also joins date and time and rewrites a few Windows format tokens
 * into Java date pattern letters. A missing value, unmatched output or an I/O error all end as
 * null.
 */
package com.tormerel.util;

import com.tormerel.handler.GatewayContext;
import com.tormerel.log.ELogCategory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is used to retrieve registry values on the local machine. Currently limited to:
 * HKEY_CURRENT_USER\Control Panel\International
 */
public class RegistryUtil {

    // REGISTRY CODEPAGE, PLS DON'T CHANGE!
    private static final Charset CHARSET = Charset.forName("IBM00858"); // NOSONAR
    
    private static final String FORMAT_KEY      = "HKEY_CURRENT_USER\\Control Panel\\International"; // NOSONAR
    private static final String DATE_VALUE      = "sShortDate";
    private static final String TIME_VALUE      = "sTimeFormat";
    private static final String DECIMAL_VALUE   = "sDecimal";
    private static final String THOUSAND_VALUE  = "sThousand";
    
    
    private RegistryUtil() {}
    
    public static String queryArcgisIdentifyDateFormat()
    {
        String result;
        
        //
        // "dddd" -> "EEEE", e.g. Tuesday
        // "ddd" -> "EEE", e.g. Tue
        // "tt" -> "a", e.g. PM
        //
        Map<String, String> map = new LinkedHashMap<String, String>(); // insertion order
        // Order matters: "dddd" must be replaced before "ddd", otherwise "dddd" would become
        // "EEEd".
        map.put("tt", "a");
        map.put("dddd", "EEEE");
        map.put("ddd", "EEE");
        
        String datePart = queryRegistry(FORMAT_KEY, DATE_VALUE);
        String timePart = queryRegistry(FORMAT_KEY, TIME_VALUE);
        // Both parts are needed; if either query yields null the whole result is null.
        if(datePart == null || timePart == null)
            result = null;
        else
        {
            // Example: "ddd dd.MM.yyyy" and "hh:mm tt" are joined and rewritten to "EEE dd.MM.yyyy
            // hh:mm a".
            result = datePart + " " + timePart;
            for(String key:map.keySet())
                result = result.replaceAll(key, map.get(key));
        }
        
        return result;
    }
    
    public static String queryArcgisIdentifyDecimalSeparator()
    {
        return queryRegistry(FORMAT_KEY, DECIMAL_VALUE);
    }
    
    public static String queryArcgisIdentifyThousandSeparator()
    {
        return queryRegistry(FORMAT_KEY, THOUSAND_VALUE);
    }
    
    private static String queryRegistry(String key, String value)
    {
        try
        {
            String line;
            String cmd = String.format("REG QUERY \"%s\" /v %s", key, value);
            // Backslashes in the key are doubled so they match literally. The whole output must be
            // key, value name, REG_SZ and data separated only by whitespace, and group 1 takes the
            // data up to the end of its line.
            String pattern = String.format("\\s*%s\\s*%s\\s*REG_SZ\\s*(.*)\\s*", key.replaceAll("\\\\", "\\\\\\\\"), value);
    
            Process p = Runtime.getRuntime().exec(cmd);
            InputStream is = p.getInputStream();
    
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, CHARSET));  // NOSONAR
            StringBuilder builder = new StringBuilder();
            // Lines are rejoined with the platform separator so the \s* parts of the pattern can
            // span them.
            while ((line = reader.readLine()) != null)
            {
                if(builder.length() > 0)
                    builder.append(System.getProperty("line.separator"));  // NOSONAR
                builder.append(line);
            }
            String result = builder.toString();
    
            line = result;
            Pattern pty = Pattern.compile(pattern);
            Matcher mr = pty.matcher(line);
    
            return (mr.matches() && mr.groupCount() >= 1) ? mr.group(1) : null;
        }
        catch(IOException e)
        {
            // I/O errors are logged and then turned into null, the same result as an unmatched or
            // missing value.
            new GatewayContext().getLog().severe(ELogCategory.UTIL, e);
            return null;
        }
    }

}

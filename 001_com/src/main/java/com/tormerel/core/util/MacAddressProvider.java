/*
 * Finds the machine's MAC addresses by running an OS-specific network command and scanning its
 * output line by line. detect picks the constant from the OS name. getMacAddresses runs the
 * command, splits the output into trimmed lines and passes each to parseLine, which finds the
 * address after the constant's marker, or in any whitespace-separated token when there is no
 * marker. parseLine hands each match to normalizeMac, so results are lower-case hex without
 * separators.
 */
package com.tormerel.core.util;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public enum MacAddressProvider
{
  /**
   * Arguments are the command, the text preceding the address on a line, and the offset added to
   * the marker's index; 6 skips past "HWaddr", and the rest of the line is trimmed.
   */
  WIN("ipconfig /all", ":", 1),
  LINUX("ifconfig", "HWaddr",  6),
  AIX("netstat -ia", null, 0),
  OSX("ifconfig", "ether",  6);

  private static Logger logger = Logs.CONTROLLER;

  private final String valueMarker;
  private final int valueOffset;
  private final String command;
  /*
   * windows stuff
   */
  private static String ignoredInterfaceName = "Tunneling Pseudo-Interface";

  /*
   * compatible mac regex
   */
  private static String separatorRegex = "[-:.]";

  private static final Pattern hexMacPattern = Pattern.compile("[0-9a-f]{12}");

  /* This is very generic, but should do the job:
   * Octet := x00 to xFF ({1,2} means single digits are allowed, too)
   * AddressOctets := 6*Octet
   *
   * Mac address regex:
   * (Octet)([separator]Octet){5}
   */
  private static final Pattern macPattern;
  /**
   * Builds one octet regex followed by five separator-plus-octet pairs, so "0:1A:2b:3c:4d:5e" and
   * "00-1a-2b-3c-4d-5e" both match a whole token.
   */
  static
  {
    final String octetRegex = "[0-9a-fA-F]{1,2}";
    StringBuilder sb = new StringBuilder(octetRegex);

    // append Octets separated by separatorRegex
    for (int pos=1; pos < 6; pos++)
    {
      sb.append(separatorRegex).append(octetRegex);
    }

    macPattern = Pattern.compile(sb.toString());
  }

  private MacAddressProvider(final String command, final String valueMarker, final int valueOffset)
  {
    this.command = command;
    this.valueMarker = valueMarker;
    this.valueOffset = valueOffset;
  }

  public final static MacAddressProvider detect()
  {
    final String osName = GarbageCollector.getProperty(GarbageCollector.SslProperty.OS_NAME);

    // Checked by name prefix in this order; any other OS name throws.
    if (osName.startsWith("Windows") == true)
    {
      return WIN;
    }
    if (osName.startsWith("Linux") == true)
    {
      return LINUX;
    }
    if (osName.startsWith("Mac OS X") == true)
    {
      return OSX;
    }
    if (osName.startsWith("AIX") == true)
    {
      return AIX;
    }

    throw new UncheckedException("Unsupported Operating system: " + osName, null, LOG_ERROR_CODE.OS_NOT_SUPPORTED);

  }

  public final ArrayList<String> getMacAddresses()
  {
    boolean skipMacLine = false;
    String firstMac = null;
    String line = null;
    final ArrayList<String> macAddressList = new ArrayList<String>();

    final String commandOutput = runCommand(this.command);

    final String[] lines = tokenize(commandOutput);

    for (final String lineU : lines)
    { /* loop through command output */

      line = parseLine(lineU);

      if (line != null)
      { /* mac address found */
        // After a line naming the ignored interface, the next address found is held back rather
        // than listed; a later skipped address replaces the held one.
        if (skipMacLine == true)
        { /* we should skip this mac */
          firstMac = line; /* but keep it for potential future usage */
          skipMacLine = false;
        }
        else
        {
          macAddressList.add(line);
        }
      }
      else
      { /* no mac found */
        if (skipMacLine == false)
        { /* we don't have to ignore the macs for that interface */

          if (lineU.contains(ignoredInterfaceName) == true)
          { /* next mac should be ignored */
            skipMacLine = true;
          }

        } /* if (skipMacLine == false) */
      }

    } /* loop through command output */

    /* if we skipped all macs by ignored interface name -> take a skipped mac anyway */
    if ((macAddressList.isEmpty() == true) && (firstMac != null))
    {
      macAddressList.add(firstMac);
    }

    return macAddressList;
  }

  private final String parseLine(String line)
  {
    final String result = null;

    String[] tokens = null;

    // With no marker the line is split on single whitespace characters and each token is tested;
    // otherwise only the trimmed text after the marker is tested as one token, so any trailing
    // text after the address stops it matching.
    if (this.valueMarker == null)
    {
      tokens = line.split("\\s");
    }
    else
    {

      final int pos = line.indexOf(this.valueMarker);

      if (pos < 0)
      {
        return result; /* nothing found here */
      }

      line = line.substring(pos + this.valueOffset).trim();

      tokens = new String[] {line};
    }

    for (String token : tokens)
    {
      if (macPattern.matcher(token).matches())
      {
        return normalizeMac(token);
      }

    } /* for tokens */

    return result;
  }

  public static String normalizeMac(String ansiSrcMac)
  {
    if (Objects.isVoid(ansiSrcMac))
    {
      return ansiSrcMac;
    }

    ansiSrcMac = ansiSrcMac.trim().toLowerCase();

    // Already-compact input such as "001a2b3c4d5e" is returned as is.
    if (isCompactMac(ansiSrcMac))
    {
      return ansiSrcMac;
    }

    final Pattern p = Pattern.compile(separatorRegex);
    final StringBuilder sb = new StringBuilder();

    // Single-digit octets are left-padded with a zero, e.g. "0:1a:2b:3c:4d:5e" becomes
    // "001a2b3c4d5e".
    for (String hexString : p.split(ansiSrcMac.toLowerCase()))
    {
      if (hexString.length() < 2)
      {
        sb.append("0");
      }

      sb.append(hexString);
    }

    return sb.toString();
  }

  static boolean isCompactMac(final String compactMac)
  {
    return hexMacPattern.matcher(compactMac).matches();
  }

  private final static String[] tokenize(final String str)
  {
    // StringTokenizer treats each character of the separator as a delimiter and skips empty
    // tokens, so blank lines never reach parseLine.
    final StringTokenizer tokenizer = new StringTokenizer(str, FileUtil.LINE_SEPARATOR);

    final String[] lines = new String[tokenizer.countTokens()];

    for (int pos = 0; tokenizer.hasMoreTokens() == true; pos++)
    { // loop through the tokens

      lines[pos] = tokenizer.nextToken().trim();
    }

    return lines;
  }

  private final static String runCommand(final String command)
  {

    try
    {

      final Process process = Runtime.getRuntime().exec(command);
      final InputStream is = new BufferedInputStream(process.getInputStream());

      final StringBuffer sb = new StringBuffer();

      while (true)
      {
        int c = is.read();

        if (c == -1)
        {
          break;
        }

        // Each byte read becomes one char directly, with no charset decoding.
        sb.append((char) c);
      }

      final String output = sb.toString();

      is.close();

      if (logger.isDebugEnabled())
      {
        logger.debug("Executed the system command " + command + FileUtil.LINE_SEPARATOR + output);
      }

      return output;
    }
    catch (Throwable e)
    {

      // Any failure, including the process failing to start, is rethrown wrapped with the command
      // text.
      throw ThrowableUtil.create("Failed to execute " + command, e);
    }
  }
}

/*
 * Names the character encodings the application works with and looks them up by charset name, by
 * URL encoding setting or by a byte value. Some constants carry a list of byte values that
 * fromByte uses to pick an encoding.
 */
package com.tormerel.core.util;

import com.tormerel.core.config.project.Url_Encoding_List;
import com.tormerel.core.util.logging.Logs;

import java.nio.charset.Charset;

public enum TextEncoding
{
  /**
   * SYSTEM_DEFAULT takes the JVM default charset's name at class load, so it can share a name with
   * another constant.
   */
  UTF_8("UTF-8")
  , WESTERN_EUROPEAN("ISO-8859-1", (byte) 228, (byte) 196, (byte) 246, (byte) 214, (byte) 252, (byte) 220, (byte) 223)
  , CENTRAL_EUROPEAN("ISO-8859-2", (byte) 225, (byte) 196, (byte) 230, (byte) 198, (byte) 232, (byte) 200, (byte) 242, (byte) 210, (byte) 248, (byte) 216)
  , SOUTH_EUROPEAN("ISO-8859-3")
  , CYRILLIC("ISO-8859-5")
  , ARABIC("ISO-8859-6")
  , US_ASCII("US-ASCII")
  , UTF_16("UTF-16")
  , LATIN_9("ISO-8859-15")
  , SYSTEM_DEFAULT(Charset.defaultCharset().name());

  private final String charsetName;

  private final byte[] bytes;

  private TextEncoding(final String charsetName, final byte... bytes)
  {
    this.charsetName = charsetName;
    this.bytes = bytes;
  }

  public boolean hasByte(final byte c)
  {
    for (byte b : this.bytes)
    {
      if (b == c)
      {
        return true;
      }
    }

    return false;
  }

  public String getCharsetName()
  {
    return this.charsetName;
  }

  Charset toCharset()
  {
    return Charset.forName(getCharsetName());
  }

  public static TextEncoding fromName(final String charsetName)
  {
    /* ISO-8859-15 is handled as ISO-8859-1
     */
    if (LATIN_9.charsetName.equalsIgnoreCase(charsetName))
    {
      // Any case of "ISO-8859-15" resolves to WESTERN_EUROPEAN, so fromName never returns LATIN_9.
      if (Logs.ENCODING.isDebugEnabled())
      {
        Logs.ENCODING.debug("Using the charset '" + WESTERN_EUROPEAN.getCharsetName() + "' instead of '" + LATIN_9.getCharsetName() + "'");
      }
      return WESTERN_EUROPEAN;
    }

    // Declaration order decides ties, so "UTF-8" gives UTF_8 even when SYSTEM_DEFAULT has the same
    // name; an unknown name throws IllegalArgumentException.
    for (TextEncoding charset : TextEncoding.values())
    {
      if (charset.charsetName.equalsIgnoreCase(charsetName))
      {
        return charset;
      }
    }

    throw new IllegalArgumentException(charsetName);
  }

  public static TextEncoding fromByte(final byte b)
  {
    // The first constant listing the byte wins, so a byte in both lists, such as 196, resolves to
    // WESTERN_EUROPEAN; null means no list has it.
    for (TextEncoding charset : TextEncoding.values())
    {
      if (charset.hasByte(b))
      {
        return charset;
      }
    }

    return null;
  }

  public static TextEncoding fromUrlEncoding(final Url_Encoding_List urlEncoding)
  {
    // Underscores are dropped from the setting and hyphens from charset names before a
    // case-insensitive compare, so a setting printing as "UTF_8" matches "UTF-8".
    final String charsetName = urlEncoding.toString().replace("_", "");

    for (TextEncoding charset : TextEncoding.values())
    {
      if (charset.charsetName.replaceAll("-", "").equalsIgnoreCase(charsetName))
      {
        return charset;
      }
    }

    throw new IllegalArgumentException("Not supported URL encoding '" + urlEncoding.toString() + "' Texts.CHARSET enumeration in code should be synchronized with project configuration schema");

  }

  public boolean isSameCharset(TextEncoding charset)
  {
    if (charset == null)
    {
      return false;
    }

    // Compares names, not constants, so SYSTEM_DEFAULT equals UTF_8 when the JVM default is UTF-8.
    return getCharsetName().equals(charset.getCharsetName());
  }
}

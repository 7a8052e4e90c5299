package com.tormerel.core.authorization.license;

import at.co.synergis.usermgmt.UserManagement;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.version.KnownVersion;
import com.tormerel.core.util.xml.ElementCallback;
import com.tormerel.util.version.VersionNumberMisc;
import com.tormerel.util.version.VersionNumberSYN;

/**
 * Describes a WebOffice product which is handled with a particular license.
 *
 * The product description contains static product information and information valid only for the
 * current web application instance, including the version number.
 */
public enum ProductClient {

  /**
   * Versions are read once, when the enum class is initialized, so changes to the config file
   * after startup are not picked up.
   */
  WEBOFFICE(readSynXmlVersion(), BuildInfo.getBuildDate()),

  /**
   * The Flex build text starts empty and is loaded on first use in getVersionText().
   */
  FLEX_CLIENT(readSynXmlVersion(), ""),

  MOBILE_CLIENT(readSynXmlVersion(), BuildInfo.getBuildDate()),

  USERMANAGEMENT(readSynXmlVersion(), UserManagement.getBuild()),

  WEBOFFICE_FOR_ARCGIS_SERVER(KnownVersion.getLatest(), BuildInfo.getBuildDate());

  /**
   * This field is not final because the Flex version is filled in after construction; every
   * constant shares this mutable state.
   */
  private String versionText;

  private final VersionNumberMisc version;

  ProductClient(VersionNumberMisc version, String versionText) {
    this.version = version;
    this.versionText = versionText;
  }

  public String getVersionText() {
    // Only FLEX_CLIENT loads its text lazily. If the read fails or finds no build element, it is
    // tried again on every call.
    if (this == FLEX_CLIENT) {
      if (Objects.isVoid(versionText)) {
        readFlexVersion();
      }
    }
    return this.versionText;
  }

  public String getVersion2() {
    return this.version.toString();
  }

  protected void setVersionText(String versionText) {
    this.versionText = versionText;
  }

  /**
   * Return the version number as a display string.
   *
   * @return the display name of a known version, otherwise the version parsed as SYN version number
   */
  public String getVersionNumber() {
    if (this.version instanceof  KnownVersion) {
      return ((KnownVersion)this.version).getDisplayName();
    } else {
      // Versions that are not known are parsed again as SYN version numbers, so the display form
      // can differ from the value returned by getVersion2().
      VersionNumberSYN syn = VersionNumberSYN.parse(this.version.toString());
      return syn.toString();
    }
  }

  public static String versionFor(Product_Level_List licenseCode) {
    // Every license code other than user management reports the WebOffice version.
    if (licenseCode == Product_Level_List.USER_MANAGEMENT) {
      return USERMANAGEMENT.getVersion2();
    }
    return WEBOFFICE.getVersion2();
  }

  private static VersionNumberMisc readSynXmlVersion() {
    String version = new SYNXML_Config().getVersion();
    return VersionNumberMisc.parse(version);
  }

  /**
   * Reads the "build version" string from the flex build.xml file.
   */
  private static void readFlexVersion() {
    try {
      FileUtil.parseXmlFile(FileUtil.resolveFile(FileUtil.BaseDirectory.ROOT.getDirectory(), "client_flex/bin-release/build.xml", true), new ElementCallback() {

        private String currentElement = null;

        @Override
        public void onElementStart(String name, Parameter2[] attributes) {
          this.currentElement = name;
        }

        @Override
        public void onText(String text) {
          // Only text that directly follows the opening build tag is taken; clearing the current
          // element afterwards keeps later text from being assigned.
          if ("build".equals(this.currentElement)) {
            FLEX_CLIENT.setVersionText(text);
          }
          this.currentElement = null;
        }
      });
    } catch (UncheckedException e) {
      ThrowableUtil.create("Failed to read the version of the flex client application", e,
              LOG_ERROR_CODE.FAILOVER).log();
    }
  }
}

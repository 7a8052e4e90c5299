/*
 * Provides the WebOffice truststore, whose file and password come from configuration when set and
 * otherwise fall back to built-in defaults. Without a configured path, the file is looked up in
 * the truststore data directory and, if absent, created there as an empty keystore, so the
 * superclass has a file to load. Creation uses the same password resolution as the constructor, so
 * the new file opens with the password later used to load it.
 */
package com.tormerel.core.util.tls;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Application;
import com.tormerel.core.config.appli.TRUSTSTORE_WEBOFFICE_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.data.DataDirectory;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.path.PathResolver;
import com.tormerel.core.util.tls.exception.CheckException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class WebOfficeTrustStore extends AbstractTrustStore {

  public static final String DISPLAY_NAME   = "WebOffice Truststore";
  private static final String FILE_NAME        = "cacerts_weboffice";
  private static final String PASS         = "<weboffice-truststore-password>";

  protected WebOfficeTrustStore()
  {
    super(resolveFile(), resolvePassword());
  }

  public static TrustManagerSource create()
  {
    return new WebOfficeTrustStore();
  }

  @Override
  public String getName()
  {
    return DISPLAY_NAME;
  }

  /**
   * If a truststore file path is supplied in the config, we use this one<br>
   * Otherwise the default truststore file in the truststore data directory is used<br>
   * If that file does not exist, a new empty truststore is created there<br>
   * 
   * @return the truststore file
   */

  static File resolveFile() {

    File result = null;
    // A configured path is used as given after trimming, without an existence check, so a wrong
    // path surfaces later as a file-not-found error from loading.
    final String pathToStore = Application.settings().get(TRUSTSTORE_WEBOFFICE_Config.class).getPath();

    if ( !Objects.isVoid(pathToStore)) {
      result = new File(pathToStore.trim());
    }

    if (result == null) {
      final File file = PathResolver.resolve(DataDirectory.TRUSTSTORE.directory()
              , FILE_NAME
              , false);

      // An existing default file is used as is, never recreated.
      if (file.exists()) {
        result = file;
      }
      else {
        final String message = String.format("The '%s' could not be found under '%s'. Trying to create a new one now..."
                                             , DISPLAY_NAME
                                             , file.getAbsolutePath());

        ThrowableUtil.logInfo(Logs.GEOSERVER, message, null);

        // On success the new, empty file is returned and loaded immediately by the superclass
        // constructor.
        if (createKeyStoreFile(file)) {
          final String successMessage = String.format("Successfully created a new '%s' under '%s'."
                                                      , DISPLAY_NAME
                                                      , file.getAbsolutePath());

          ThrowableUtil.logInfo(Logs.GEOSERVER, successMessage, null);
          result = file;
        }
        else {
          final String failedMessage = String.format("Creating a new truststore was not successful. The '%s' could not be created under '%s'."
                                                     , DISPLAY_NAME
                                                     , file.getAbsolutePath());

          ThrowableUtil.logWarning(Logs.GEOSERVER, failedMessage, null);
          // Throwing here stops construction instead of handing a null file to the superclass.
          throw CheckException.saveFailure(DISPLAY_NAME, file.getAbsolutePath());
        }
      }
    }
    return result;
  }

  private static String resolvePassword() {

    String pwd = null;

    final String configPwd = Application.settings().get(TRUSTSTORE_WEBOFFICE_Config.class).getPwd();

    // A configured password is trimmed; when isVoid reports it as void, the built-in password is
    // used.
    if ( !(Objects.isVoid(configPwd))) {
      pwd = configPwd.trim();
    }

    if (pwd == null) {
      pwd = PASS;
    }

    return pwd;
  }


  /**
   * Creates an empty keystore file and returns false instead of throwing when any step fails; the
   * caller turns false into a save-failure exception.
   */
  private static boolean createKeyStoreFile(final File file) {

    boolean result = false;

    try (FileOutputStream fileOuputStream = new FileOutputStream(file.getAbsolutePath())) {
      final KeyStore keyStore;
      keyStore = KeyStore.getInstance("JKS");
      final String password = resolvePassword();
      // Loading with a null stream initialises an empty keystore, which is then written out under
      // the resolved password.
      keyStore.load(null, password.toCharArray());
      keyStore.store(fileOuputStream, password.toCharArray());
      result = true;

    } catch (final KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
      result = false;
      final String message = String.format("Creating an X.509 certificate truststore under '%s' failed."
                                           , file.getAbsolutePath());
      // The failure is logged with its cause here because the caller only sees the false result.
      ThrowableUtil.logError(Logs.CONTROLLER, message, e);
    }
    return result;
  }

}

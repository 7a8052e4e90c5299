/*
 * Loads and evaluates license.properties and its numbered siblings from the configuration
 * directory, and keeps the result as a lazily created static instance. load reads up to nine
 * files, stopping at the first later file that fails to load. For each file it checks every
 * product's key against the host's network MAC entries and the expiry date, recording a
 * ValidationStatus per product. The first file that passes the WebOffice basic and AGS checks
 * becomes the instance, and the number of files read decides whether the setup is clustered.
 * isLicensed then answers product queries, letting higher levels imply lower ones.
 */
package com.tormerel.core.authorization.license;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.NetworkInfo;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.ValidationEntry;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class LicenseFile {

	// ---------------------------------------------------
	// ---------------------------------------------------
	// Attributes ----------------------------------------
	// ---------------------------------------------------
	// ---------------------------------------------------

	private static final int MAX_FILES = 10;
	private static Logger logger = Logs.AUTHORIZATION;
	public static final String EXPIRATION_KEY = "expiration";
	public static final String LICENSE_KEY = "license";
	public static final String LICENSE_PREFIX_KEY = LICENSE_KEY;
	private static final String LICENSE_FILE_NAME = "license.properties";
	/**
	 * The path is relative to the configuration directory. Later files append their number to it,
	 * e.g. license/license.properties2.
	 */
	private static final String LICENSE_FILE_BASE = LICENSE_PREFIX_KEY + FileUtil.FILE_SEPARATOR + LICENSE_FILE_NAME;
	private static final String DOT = ".";
	/**
	 * Result of the last load: null until load or getInstance runs, and null again after reset.
	 */
	private static LicenseFile instance;
	/**
	 * One status per product checked by checkProduct. Only VALID counts as licensed.
	 */
	Hashtable<Product_Level_List, ValidationStatus> statuses = new Hashtable<Product_Level_List, ValidationStatus>();
	/**
	 * Filled only for products whose key matched a MAC.
	 */
	Hashtable<Product_Level_List, String> expirations = new Hashtable<Product_Level_List, String>();
	/**
	 * Set when the file could not be read, its cores entry fails, or it fails the product checks
	 * in load. Files with an error are skipped when choosing the instance.
	 */
	private UncheckedException error;
	private String fileName;
	private String mac;
	/**
	 * Set only on the chosen instance. It is true when loading stopped at the third or a later
	 * file, meaning at least two files were read.
	 */
	private boolean clustered;
	private String licensee;
	/**
	 * Stays -1 until readCores parses a value.
	 */
	private int licensedCores = -1;

	// ---------------------------------------------------
	// ---------------------------------------------------
	// Construction or initialization --------------------
	// ---------------------------------------------------
	// ---------------------------------------------------

	public LicenseFile() {
		super();
	}

	// ---------------------------------------------------
	// ---------------------------------------------------
	// Getter and setter behaviors -----------------------
	// ---------------------------------------------------
	// ---------------------------------------------------

	public static boolean hasLicenseFiles() {
		// Before any load, this requires both license.properties and license.properties2 to exist,
		// and a failing check is logged and gives false. After a load, it returns the instance's
		// clustered flag.
		if (instance == null) {
			try {
				return isClusteredLicense();
			}
			catch (Exception e) {
				ThrowableUtil.create("Failed to check the existence of the license files", e, LOG_ERROR_CODE.FAILOVER).log();
				return false;
			}
		}
		else {
			return getInstance().clustered;
		}
	}

	/**
	 * The next getInstance call reloads all files.
	 */
	public static void reset() {
		instance = null;
	}

	// ---------------------------------------------------
	// ---------------------------------------------------
	// Technical services --------------------------------
	// ---------------------------------------------------
	// ---------------------------------------------------

	public boolean isLicensed(Product_Level_List product) {
		// FLEX also needs a basic-or-higher WebOffice level, even when its own key is VALID.
		if (product == Product_Level_List.WEB_OFFICE___FLEX && !isLicensed(Product_Level_List.WEB_OFFICE___BASIC)) {
			return false;
		}
		if (statuses.get(product) == ValidationStatus.VALID) {
			return true;
		}
		// A lower level counts when a higher one is licensed. With only ADVANCED VALID,
		// isLicensed(BASIC) recurses to STANDARD and then to ADVANCED and returns true. Products
		// outside these chains need their own VALID status.
		switch (product) {
			case WEB_OFFICE___BASIC:
				return isLicensed(Product_Level_List.WEB_OFFICE___STANDARD);
			case WEB_OFFICE___STANDARD:
				return isLicensed(Product_Level_List.WEB_OFFICE___ADVANCED);
			case AGS___WORKGROUP:
				return isLicensed(Product_Level_List.AGS___ENTERPRISE);
			default:
				return false;
		}
	}

	public static boolean isAgsWorkgroup() {
		// Compares against the highest AGS level, so it is false when ENTERPRISE is licensed, even
		// though isLicensed(AGS___WORKGROUP) is then true.
		return getInstance().getProductLevel(ProductLicense.AGS) == Product_Level_List.AGS___WORKGROUP;
	}

	public static boolean isWebOfficeMobile() {
		return getInstance().isLicensed(Product_Level_List.WEB_OFFICE___MOBILE);
	}

	public static boolean isWebOfficeFlex() {
		return getInstance().isLicensed(Product_Level_List.WEB_OFFICE___FLEX);
	}

	public static boolean isWebOfficeMapWidget() {
		return getInstance().isLicensed(Product_Level_List.WEB_OFFICE___MAP___WIDGET);
	}

	private static boolean isClusteredLicense() {
		// Both the base file and the file numbered 2 must exist.
		return FileUtil.existsIn(FileUtil.BaseDirectory.CONFIGURATION, LICENSE_FILE_BASE) &&
				FileUtil.existsIn(FileUtil.BaseDirectory.CONFIGURATION, LICENSE_FILE_BASE + 2);
	}

	/**
	 * Each run builds fresh LicenseFile objects and replaces instance. Files are tried with i from
	 * 1 to MAX_FILES - 1.
	 */
	public static synchronized void load() {
		final List<LicenseFile> all = new ArrayList<>();
		boolean cluster = false;
		for (int i = 1; i < MAX_FILES; i++) {
			LicenseFile current = new LicenseFile();
			// File 1 has no suffix, and file i gets i appended, e.g. i = 3 gives
			// license/license.properties3.
			final String name = LICENSE_FILE_BASE + (i == 1 ? "" : i);
			current.fileName = name;
			try {
				final Properties properties = FileUtil.loadProperties(name);
				ArrayList<ValidationEntry> validEntries = NetworkInfo.getNetworks();
				// Unless the DEMO key matches some network entry, inactive entries are removed
				// from a copy of the list. Other products can then match only active interfaces,
				// while the list from NetworkInfo stays unchanged.
				if (checkProduct(Product_Level_List.DEMO, NetworkInfo.getNetworks(), properties, current) != ValidationStatus.VALID) {
					validEntries = (ArrayList<ValidationEntry>) validEntries.clone();
					Iterator<ValidationEntry> iterator = validEntries.iterator();
					while (iterator.hasNext()) {
						final ValidationEntry entry = iterator.next();
						if (!entry.isActive()) {
							iterator.remove();
						}
					}
				}
				for (Product_Level_List product : Product_Level_List.values()) {
					// DEMO was already checked above, and its status is recorded.
					if (product != Product_Level_List.DEMO) {
						checkProduct(product, validEntries, properties, current);
					}
				}
				current.readLicensee(properties);
				current.readCores(properties);
				logger.debug(current.toString());
			}
			catch (Exception e) {
				// When the first file fails, the failure becomes that file's error and the loop
				// goes on. A failure on a later file ends the search. Example: files 1 and 2 load
				// and file 3 throws at i = 3, so cluster is true and the log says a cluster of 2
				// servers.
				if (i == 1) {
					current.error = new UncheckedException("Failed to check the license file " + name, e, CLIENT_ERROR_CODE.LICENSE_NO_VALID_FILE, LICENSE_FILE_BASE);
					current.error.log();
				}
				else {
					cluster = i > 2;
					ThrowableUtil.logTrace(Logs.UTIL, cluster ? "cluster of " + (i - 1) + " servers" : "No cluster", e);
					break; // optional cluster not found
				}
			}
			// A failed first file is added too, so all.get(0) below always exists.
			all.add(current);
		}
		instance = all.get(0);
		List<LicenseFile> valid = new ArrayList<LicenseFile>();
		for (LicenseFile file : all) {
			if (file.error != null) {
				continue; // bad file
			}
			// This choice affects only the AGS check below and the instance left in place when no
			// file is valid.
			if (instance.mac == null && file.mac != null) {
				instance = file; // prefer a file that matched a MAC address
			}
			// Each file needs a basic-or-higher WebOffice level. The AGS condition is evaluated on
			// the current instance, not on the file.
			if (!file.isLicensed(Product_Level_List.WEB_OFFICE___BASIC)) {
				file.error = new UncheckedException("No valid license to use WebOffice in " + file.fileName, null, CLIENT_ERROR_CODE.LICENSE_NO_PRODUCT_LEVEL);
			}
			else if (!instance.isLicensed(Product_Level_List.AGS___WORKGROUP) && !instance.isLicensed(Product_Level_List.AGS___ENTERPRISE)) {
				file.error = new UncheckedException("No valid license to use WebOffice with ArcGIS Server Standard (Workgroup or Enterprise) in " + file.fileName, null, CLIENT_ERROR_CODE.LICENSE_NO_PRODUCT_LEVEL);
			}
			else {
				valid.add(file);
			}
			if (file.error != null) {
				file.error.log();
			}
		}
		// With no valid file, the instance stays as chosen above, possibly carrying an error, and
		// clustered stays false.
		if (valid.isEmpty()) {
			return;
		}
		// The first valid file in load order wins.
		instance = valid.get(0);
		instance.clustered = cluster;
		logger.info(instance.toString());
	}

	private void readLicensee(Properties properties) {
		String property = properties.getProperty(LicenseField.LICENSEE.toString());
		if (StringUtils.isNotBlank(property)) {
			licensee = property;
		}
	}

	/**
	 * A missing or blank cores entry, a parse failure or a failed verify is logged and stored as
	 * this file's error, which later excludes the file in load. When only verify fails,
	 * licensedCores already holds the parsed value.
	 */
	private void readCores(Properties properties) {
		try {
			String property = properties.getProperty(LicenseField.CORES_NUMBER.toString());
			if (StringUtils.isBlank(property)) {
				throw ThrowableUtil.create(String.format("%s entry is missing in the license file.", LicenseField.CORES_NUMBER));
			}
			licensedCores = CoreLicenseEntry.parseCores(property);
			CoreLicenseEntry.verify(property);
		} catch (NullPointerException | NumberFormatException | UncheckedException e) {
			logger.error(String.format("Parsing number of licensed cores failed: %s", e));
			error = ThrowableUtil.create(e);
		}
	}


	/**
	 * Returns bare names without the license directory, license.properties through
	 * license.properties9, matching the files load tries.
	 */
	public static List<String> getLicenseFileNames() {
		List<String> files = new ArrayList<String>();
		for (int i = 1; i < MAX_FILES; i++) {
			final String name = LICENSE_FILE_NAME + (i == 1 ? "" : i);
			files.add(name);
		}
		return files;
	}

	/**
	 * Records and returns one product's status. It is NO_KEY without a license key, VALID when the
	 * stored key equals the encoding of some entry's MAC with this expiration, and
	 * MAC_ADRESS_NOT_ALLOWED when none matches. EXPIRED overrides both once the expiry has passed.
	 * A key without an expiration entry, or a malformed date, throws and fails the whole file in
	 * load.
	 */
	private static ValidationStatus checkProduct(Product_Level_List product, ArrayList<ValidationEntry> validEntries, Properties properties, LicenseFile license) {
		String key = LicenseEntry.propertyKey(product, LicenseField.LICENSE);
		final String encryptedKey = properties.getProperty(key);
		String expiration = null;
		if (encryptedKey != null) {
			expiration = properties.getProperty(LicenseEntry.propertyKey(product, LicenseField.EXPIRATION)).trim();
		}
		ValidationStatus status;
		if (encryptedKey != null) {
			final String trimmedKey = encryptedKey.trim();
			// The expiration text is day, month and year separated by dots. Calendar months are
			// zero-based, hence month - 1.
			final StringTokenizer tokens = new StringTokenizer(expiration, DOT);
			final int day = Integer.parseInt(tokens.nextToken());
			final int month = Integer.parseInt(tokens.nextToken());
			final int year = Integer.parseInt(tokens.nextToken());
			final GregorianCalendar expirationDate = new GregorianCalendar(year, month - 1, day);
			// plus one day because valid until midnight of that date
			expirationDate.add(Calendar.DAY_OF_MONTH, 1);
			final Date expirationDateTime = expirationDate.getTime();
			status = ValidationStatus.MAC_ADRESS_NOT_ALLOWED;
			for (ValidationEntry mac : validEntries) {
				final String actualMac = mac.getName();
				// Rebuilds the expected key for this MAC, using productCode as the prefix, and
				// compares it with the stored key.
				final LicenseEntry licenseEntry = new LicenseEntry(actualMac, expiration, product, LicenseEntry.productCode(product));
				final String validKey = new LicenseEncoder(licenseEntry).encode();
				if (trimmedKey.equals(validKey)) {
					status = ValidationStatus.VALID;
					// The file keeps the MAC of the last product that matched.
					license.mac = actualMac;
					license.expirations.put(product, expiration);
					break;
				}
			}
			// This runs after matching, so an expired key still records its MAC and expiration but
			// ends as EXPIRED. The added day keeps the key valid through its whole expiration day.
			if (!expirationDateTime.after(new Date())) {
				status = ValidationStatus.EXPIRED;
			}
		}
		else {
			status = ValidationStatus.NO_KEY;
		}
		license.statuses.put(product, status);
		return status;
	}

	public UncheckedException getError() {
		return error;
	}

	/**
	 * Loads on first use. When some product failed only on its MAC, or load throws, the network
	 * diagnostic log is written at info level, and the exception is rethrown.
	 */
	public static LicenseFile getInstance() {
		if (instance == null) {
			try {
				load();
				if (instance.statuses.values().contains(ValidationStatus.MAC_ADRESS_NOT_ALLOWED)) {
					Logs.UTIL.info(NetworkInfo.getDiagnosticLog());
				}
			}
			catch (UncheckedException e) {
				Logs.UTIL.info(NetworkInfo.getDiagnosticLog());
				throw e;
			}
		}
		return instance;
	}

	/**
	 * A product licensed only through a higher level, e.g. BASIC covered by ADVANCED, takes the
	 * expiration of the highest licensed level in its ProductLicense family. An unlicensed product
	 * gives null.
	 */
	public String getExpiration(Product_Level_List product) {
		String result = expirations.get(product);
		if (result == null && isLicensed(product)) {
			final Product_Level_List type = getProductLevel(ProductLicense.fromLevel(product));
			result = getExpiration(type);
		}
		return result;
	}

	/**
	 * Tests levels from the top down and returns the highest licensed one, or null when none is
	 * licensed. Any search value not listed falls through to the USER_MANAGEMENT check.
	 */
	public Product_Level_List getProductLevel(ProductLicense search) {
		if (search == ProductLicense.WO) {
			if (isLicensed(Product_Level_List.WEB_OFFICE___ADVANCED)) {
				return Product_Level_List.WEB_OFFICE___ADVANCED;
			}
			if (isLicensed(Product_Level_List.WEB_OFFICE___STANDARD)) {
				return Product_Level_List.WEB_OFFICE___STANDARD;
			}
			if (isLicensed(Product_Level_List.WEB_OFFICE___BASIC)) {
				return Product_Level_List.WEB_OFFICE___BASIC;
			}
		}
		else if (search == ProductLicense.AGS) {
			if (isLicensed(Product_Level_List.AGS___ENTERPRISE)) {
				return Product_Level_List.AGS___ENTERPRISE;
			}
			if (isLicensed(Product_Level_List.AGS___WORKGROUP)) {
				return Product_Level_List.AGS___WORKGROUP;
			}
		}
		else if (search == ProductLicense.WO_F) {
			if (isLicensed(Product_Level_List.WEB_OFFICE___FLEX)) {
				return Product_Level_List.WEB_OFFICE___FLEX;
			}
		}
		else if (search == ProductLicense.WO_MAPWIDGET) {
			if (isLicensed(Product_Level_List.WEB_OFFICE___MAP___WIDGET)) {
				return Product_Level_List.WEB_OFFICE___MAP___WIDGET;
			}
		}
		else if (search == ProductLicense.WO_EX) {
			if (isLicensed(Product_Level_List.WEB_OFFICE___EXPORT)) {
				return Product_Level_List.WEB_OFFICE___EXPORT;
			}
		}
		else if (search == ProductLicense.WO_EP) {
			if (isLicensed(Product_Level_List.WEB_OFFICE___E_PAPER)) {
				return Product_Level_List.WEB_OFFICE___E_PAPER;
			}
		}
		else {
			if (isLicensed(Product_Level_List.USER_MANAGEMENT)) {
				return Product_Level_List.USER_MANAGEMENT;
			}
		}
		return null;
	}

	public String getLicensee() {
		return licensee;
	}

	public int getLicensedCores() {
		return licensedCores;
	}

	@Override
	public String toString() {
		// Summary logged by load: file name, matched MAC, licensed and logical cores, then each
		// checked product's status.
		LogBuffer result = new LogBuffer(fileName);
		result.append("mac", mac);
		result.append("number of licensed cores", getLicensedCores());
		result.append("number of logical cores", NetworkInfo.getProcessorCount());
		for (Product_Level_List product : statuses.keySet()) {
			result.append(product.toString(), statuses.get(product));
		}
		return result.toString();
	}

}

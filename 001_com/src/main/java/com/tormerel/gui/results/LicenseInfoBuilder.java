/*
 * Builds the license overview sent to the client as a Data_Client whose anies list holds, in this
 * order, one record element per license product, a final demo record, a licensee element and a
 * cores_number element. Each product record carries its alias, version, build and category. The
 * first level's license, valid and date attributes go on the product record itself, and each
 * further level becomes a nested child record. Licensing state comes from the LicenseFile
 * singleton and display texts from the session messages.
 */
package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.authorization.license.ProductClient;
import com.tormerel.core.authorization.license.ProductLicense;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.util.NetworkInfo;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds Data_Client from the license file.
 * <p>
 * Each product (and its levels) is set as a record.<br>
 * The licensee and the number of cores are added, too.
 * </p>
 */
public class LicenseInfoBuilder {

	/**
	 * Attribute names written on the record elements; category is set both on product records and
	 * on each level record.
	 */
	private final static String BUILD_ATTRIBUTE = "build";
	private final static String VERSION_ATTRIBUTE = "version";
	private final static String SOFTWARE_ATTRIBUTE = "software";
	private final static String LICENSE_ATTRIBUTE = "license";
	private final static String VALID_ATTRIBUTE = "valid";
	private final static String DATE_ATTRIBUTE = "date";
	private final static String CATEGORY_ATTRIBUTE = "category";

	private LicenseInfoBuilder() {}

	/**
	 * The steps run in a fixed order, so the client sees all product records first, then the
	 * licensee, then the core counts.
	 */
	public static Data_Client buildLicenseInfo() {
		Data_Client licenseInfo = DataClientFactory.create();
		addProductRecords(licenseInfo);
		addLicensee(licenseInfo);
		addCoresNumber(licenseInfo);
		return licenseInfo;
	}

	private static void addProductRecords(Data_Client licenseInfo) {
		Messages messages = Messages.getInstance();
		// One counter numbers top records and child records alike, so jsxid values are unique
		// across the whole list and start at 1.
		int jsxid = 1;

		ProductLicense[] products = ProductLicense.values();
		// The array is one slot longer than the product list, and the trailing null slot stands
		// for the demo entry that has no ProductLicense.
		ProductLicense[] productsWithNull = new ProductLicense[products.length + 1];
		for (int i = 0; i < products.length; i++) {
			productsWithNull[i] = products[i];
		}
		productsWithNull[productsWithNull.length-1] = null;

		for (final ProductLicense product : productsWithNull) {
			AnyElement topElement = new AnyElement("record");
			topElement.setAttribute("jsxid", String.valueOf(jsxid++));

			Iterator<Product_Level_List> levels;
			// The demo entry gets only an alias and the single DEMO level, with no version or
			// build attributes.
			if (null == product) {
				topElement.setAttribute(SOFTWARE_ATTRIBUTE, messages.getSessionMessage("PRODUCTS.ALIAS.DEMO"));
				// Build a new list containing the Demo level.
				List<Product_Level_List> demoList = new ArrayList<Product_Level_List>();
				demoList.add(Product_Level_List.DEMO);
				levels = demoList.iterator();
			} else {
				topElement.setAttribute(SOFTWARE_ATTRIBUTE, productAlias(messages, product));

				ProductClient productClient = product.getClient();
				topElement.setAttribute(VERSION_ATTRIBUTE, productClient.getVersionNumber());
				topElement.setAttribute(BUILD_ATTRIBUTE, productClient.getVersionText());
				// Category is set here before the levels are walked, so a product whose level list
				// is empty still carries it.
				topElement.setAttribute(CATEGORY_ATTRIBUTE, product.getKindName());

				levels = product.getLevels().iterator();
			}

			// Example: a product with levels A, B and C as the first product gives a record with
			// jsxid 1 holding A, with children 2 (B) and 3 (C). The next product then starts at 4.
			AnyElement childElement = topElement;
			while (levels.hasNext()) {
				Product_Level_List nextLevel = levels.next();

				addLicenseAttribute(nextLevel, childElement);
				addValidAttribute(nextLevel, childElement);
				addCategoryAttribute(product, childElement);
				addDateAttribute(nextLevel, childElement);

				// Is it a separate child record?
				if (childElement != topElement) {
					// Yes, add childElement to topElement.
					topElement.appendChild(childElement);
				}

				// More levels?
				if (levels.hasNext()) {
					// Yes, create next child.
					childElement = new AnyElement("record");
					// A fresh child is created only when another level follows, so no empty child
					// record is ever appended.
					childElement.setAttribute("jsxid", String.valueOf(jsxid++));
				}
			}

			// Append top element to results.
			licenseInfo.getAnies().add(topElement);
		}
	}

	/**
	 * Every ProductLicense value without a case here throws, which aborts the whole
	 * buildLicenseInfo call, so a new product constant needs a matching case.
	 */
	private static String productAlias(Messages messages, ProductLicense product) {
		// Take care of product aliases.
		switch (product) {
		case WO:
			return messages.getSessionMessage("PRODUCTS.ALIAS.WEBOFFICE");
		case WO_F:
			return messages.getSessionMessage("PRODUCTS.ALIAS.WOFLEX");
		case UM:
			return messages.getSessionMessage("PRODUCTS.ALIAS.USERMANAGEMENT");
		case WO_EP:
			return messages.getSessionMessage("PRODUCTS.ALIAS.EPAPER");
		case WO_EX:
			return messages.getSessionMessage("PRODUCTS.ALIAS.EXPORT");
		case AGS:
			return messages.getSessionMessage("PRODUCTS.ALIAS.AGS");
		case WO_M:
			return messages.getSessionMessage("PRODUCTS.ALIAS.WOMOBILE");
		case WO_MAPWIDGET:
			return messages.getSessionMessage("PRODUCTS.ALIAS.WOMAPWIDGET");
		default:
			throw ThrowableUtil.create("Not supported product: " + product.getAlias());
		}
	}

	private static void addLicenseAttribute(Product_Level_List nextLevel, AnyElement childElement) {
		childElement.setAttribute(LICENSE_ATTRIBUTE, levelAlias(nextLevel, Messages.getInstance()));
	}

	/**
	 * DEMO, and any level not listed, yields an empty license text rather than a message lookup.
	 */
	private static String levelAlias(Product_Level_List nextLevel, Messages messages) {
		String levelAlias = "";
		switch (nextLevel) {
		case DEMO:
			break;
		case WEB_OFFICE___BASIC:
			levelAlias = messages.getSessionMessage("PRODUCTS.LEVEL.WOBASIC");
			break;
		case WEB_OFFICE___STANDARD:
			levelAlias = messages.getSessionMessage("PRODUCTS.LEVEL.WOSTANDARD");
			break;
		case WEB_OFFICE___ADVANCED:
			levelAlias = messages.getSessionMessage("PRODUCTS.LEVEL.WOADVANCED");
			break;
		case AGS___WORKGROUP:
			levelAlias = messages.getSessionMessage("PRODUCTS.LEVEL.AGSWORKGROUP");
			break;
		case AGS___ENTERPRISE:
			levelAlias = messages.getSessionMessage("PRODUCTS.LEVEL.AGSENTERPRISE");
			break;
		}
		return levelAlias;
	}

	private static void addValidAttribute(Product_Level_List nextLevel, AnyElement childElement) {
		// Written as the strings "true" or "false" from the license file's check for this exact
		// level.
		childElement.setAttribute(VALID_ATTRIBUTE, LicenseFile.getInstance().isLicensed(nextLevel) ? "true" : "false");
	}

	private static void addCategoryAttribute(ProductLicense product, AnyElement childElement) {
		if (null != product) {
			childElement.setAttribute(CATEGORY_ATTRIBUTE, product.getKindName());
		} else {
			childElement.setAttribute(CATEGORY_ATTRIBUTE, "other");
		}
	}

	/**
	 * When the license file returns no expiration for the level, the date attribute is left off
	 * rather than written empty.
	 */
	private static void addDateAttribute(Product_Level_List nextLevel, AnyElement childElement) {
		String expiration = LicenseFile.getInstance().getExpiration(nextLevel);
		if (null != expiration) {
			childElement.setAttribute(DATE_ATTRIBUTE, expiration);
		}
	}

	private static void addLicensee(Data_Client licenseInfo) {
		AnyElement licensee = new AnyElement("licensee");
		String licenseeText = LicenseFile.getInstance().getLicensee();
		licensee.setAttribute("value", licenseeText);
		licenseInfo.getAnies().add(licensee);
	}

	private static void addCoresNumber(Data_Client licenseInfo) {
		AnyElement coresNumber = new AnyElement("cores_number");
		// The value pairs licensed cores with detected processors. For example, 4 licensed cores
		// on an 8-processor machine gives "4 / 8".
		coresNumber.setAttribute("value", String.format("%s / %s",
				Integer.valueOf(LicenseFile.getInstance().getLicensedCores()),
				Integer.valueOf(NetworkInfo.getProcessorCount())));
		licenseInfo.getAnies().add(coresNumber);
	}
}

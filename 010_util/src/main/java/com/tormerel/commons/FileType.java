package com.tormerel.commons;

/**
 * File types known by their file extension.
 */
public enum FileType {
	JPG("jpg"),
	JPEG("jpeg");

	private final String fileExtension;

	/**
	 * The extension is stored lower case and without the dot; JPG and JPEG stay separate
	 * constants.
	 */
	private FileType(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	/**
	 * @return the file extension without the dot, e.g. "jpg"
	 */
	public String getFileExtension() {
		return fileExtension;
	}
}

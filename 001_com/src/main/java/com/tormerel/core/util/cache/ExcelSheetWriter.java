/*
 * Builds one in-memory XLSX workbook cell by cell through a cursor of current sheet, row and cell,
 * then streams it out with writeTo. Calls must come in order: createSheet, then newRow, then
 * newCell, and only then a write method, since each step uses the position the one before it set.
 * The cell styles are made once in the constructor and shared by every cell written. The get
 * methods read back the current cell and return empty when no cell is positioned or it has no
 * link.
 */
package com.tormerel.core.util.cache;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Optional;

import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelSheetWriter {

	private final XSSFWorkbook workbook;
	private final CreationHelper helper;
	/**
	 * Holds the bold italic style with a solid light blue fill made by createHeaderStyle;
	 * writeStyledText applies it.
	 */
	private final CellStyle blueLinkStyle;
	private final CellStyle dateStyle;
	/**
	 * Created with no settings, so numeric cells keep the workbook's default look.
	 */
	private final CellStyle numberStyle;
	private final CellStyle hyperlinkStyle;

	private Sheet sheet;
	private Row row;
	private Cell cell;

	public ExcelSheetWriter(SimpleDateFormat dateFormater) {
		this.workbook = new XSSFWorkbook();
		this.helper = this.workbook.getCreationHelper();
		this.blueLinkStyle = createHeaderStyle(this.workbook);

		this.dateStyle = createDateStyle(this.workbook, this.helper, dateFormater);
		this.numberStyle = createPlainStyle(this.workbook);
		this.hyperlinkStyle = createLinkStyle(this.workbook);
	}

	public void createSheet(String name) {
		this.row = null;
		this.cell = null;
		// The name goes through safeSheetName first; a null name fails there with a
		// NullPointerException.
		this.sheet = this.workbook.createSheet(safeSheetName(name));
	}

	public void newRow() {
		this.cell = null;
		// The first row after createSheet is 0, since createSheet cleared the row, and each later
		// call takes the previous row number plus one: 0, 1, 2.
		int startRow = this.row == null ? 0 : this.row.getRowNum() + 1;
		this.row = this.sheet.createRow(startRow);
	}

	public void newCell() {
		// Columns count the same way, starting at 0 because newRow clears the cell, so the third
		// newCell in a row lands in column 2.
		int startCol = this.cell == null ? 0 : this.cell.getColumnIndex() + 1;
		this.cell = this.row.createCell(startCol);
	}

	public void writeStyledText(String value) {
		this.cell.setCellValue(value);
		this.cell.setCellStyle(this.blueLinkStyle);
	}

	public void writeText(String value) {
		this.cell.setCellType(Cell.CELL_TYPE_STRING);
		this.cell.setCellValue(value);
	}

	public void writeBlank() {
		this.cell.setCellType(Cell.CELL_TYPE_BLANK);
	}

	public void writeLink(String address, String label) {
		this.cell.setCellType(Cell.CELL_TYPE_STRING);

		// A null address leaves the link without a target, while the label is still written and
		// styled as a link.
		Hyperlink link = this.helper.createHyperlink(HyperlinkType.URL);
		if (address != null) {
			link.setAddress(address);
		}
		this.cell.setHyperlink(link);
		this.cell.setCellStyle(this.hyperlinkStyle);
		this.cell.setCellValue(label);
	}

	public Optional<String> getLinkAddress() {
		return getHyperlink().map(Hyperlink::getAddress);
	}

	public Optional<Integer> getLinkType() {
		return getHyperlink().map(Hyperlink::getType);
	}

	/**
	 * On a blank cell POI returns an empty string; on a numeric cell it throws instead of
	 * converting.
	 */
	public Optional<String> getCellText() {
		return getCell().map(Cell::getStringCellValue);
	}

	private Optional<Cell> getCell() {
		return Optional.ofNullable(this.cell);
	}

	private Optional<Hyperlink> getHyperlink() {
		return getCell().map(Cell::getHyperlink);
	}

	public void writeNumber(double value) {
		this.cell.setCellType(Cell.CELL_TYPE_NUMERIC);
		this.cell.setCellStyle(this.numberStyle);
		this.cell.setCellValue(value);
	}

	/**
	 * The value stays a string cell; the style carries the data format built from the
	 * constructor's date pattern.
	 */
	public void writeDateText(String value) {
		this.cell.setCellType(Cell.CELL_TYPE_STRING);
		this.cell.setCellStyle(this.dateStyle);
		this.cell.setCellValue(value);
	}

	public int getColumnWidth(int columnIndex) {
		return this.sheet.getColumnWidth(columnIndex);
	}

	/**
	 * Width is in POI's unit of 1/256 of a character, so 20 characters is 5120.
	 */
	public void setColumnWidth(int columnIndex, int value) {
		this.sheet.setColumnWidth(columnIndex, value);
	}

	/**
	 * Measures only the cells present at call time, so call it after the column is filled.
	 */
	public void autoSizeColumn(int columnIndex) {
		this.sheet.autoSizeColumn(columnIndex);
	}

	public void writeTo(OutputStream out) throws IOException {
		this.workbook.write(out);
	}

	private static String safeSheetName(String name) {
		// Colons become spaces before POI replaces the other characters Excel forbids and cuts the
		// name to 31 characters; "Q1: Sales" becomes "Q1  Sales".
		return WorkbookUtil.createSafeSheetName(name.replace(':', ' '));
	}

	protected static CellStyle createLinkStyle(Workbook workbook) {
		CellStyle linkStyle = workbook.createCellStyle();
		Font linkFont = workbook.createFont();
		linkFont.setUnderline(Font.U_SINGLE);
		linkFont.setColor(IndexedColors.BLUE.getIndex());
		linkStyle.setFont(linkFont);
		return linkStyle;
	}

	private static CellStyle createPlainStyle(Workbook workbook) {
		return workbook.createCellStyle();
	}

	private static CellStyle createDateStyle(Workbook workbook, CreationHelper helper, SimpleDateFormat dateFormater) {
		CellStyle dateCellStyle = workbook.createCellStyle();
		String dateFormat = dateFormater.toPattern();
		short dataFormat = helper.createDataFormat().getFormat(dateFormat);
		dateCellStyle.setDataFormat(dataFormat);
		return dateCellStyle;
	}

	private static CellStyle createHeaderStyle(XSSFWorkbook workbook) {
		Font headerFont = workbook.createFont();
		headerFont.setItalic(true);
		headerFont.setBold(true);

		XSSFCellStyle headerStyle = workbook.createCellStyle();
		headerStyle.setFillForegroundColor(new XSSFColor(new Color(211, 230, 255)));
		headerStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		headerStyle.setFont(headerFont);
		return headerStyle;
	}
}

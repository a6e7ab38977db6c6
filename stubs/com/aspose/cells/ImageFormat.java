package com.aspose.cells;

/**
 * Stand-in for the spreadsheet library's image format (the library is not served here): names
 * the format a sheet or chart image is written in, by its ImageIO format name.
 */
public class ImageFormat {
	private final String name;

	private ImageFormat(String name) {
		this.name = name;
	}

	public static ImageFormat getPng() {
		return new ImageFormat("png");
	}

	String getName() {
		return name;
	}
}

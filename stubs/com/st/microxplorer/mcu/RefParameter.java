// Plain stand-in for the host program, which cannot be had.
package com.st.microxplorer.mcu;

/**
 * One parameter's definition: name, default value and array size (0: not an array).
 */
public class RefParameter {

	private final String name;
	private String defaultValue;
	private int arraySize = 0;

	public RefParameter(String name, String defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public void setArraySize(int arraySize) {
		this.arraySize = arraySize;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * The host's check: with an array size N above 0, the value must be exactly N two-hex-digit
	 * bytes separated by single spaces. Any value passes without an array size, and "__NULL"
	 * passes at any size.
	 */
	public boolean isValid(String value) {
		return arraySize == 0 || "__NULL".equals(value)
				|| (value != null && value.matches("\\p{XDigit}{2}( \\p{XDigit}{2}){" + (arraySize - 1) + "}"));
	}
}

// Plain stand-in for the host program, which cannot be had.
package com.st.microxplorer.mcu;

/**
 * The selected microcontroller: its name, family and die.
 */
public class MCU {

	private final String name;
	private final String family;
	private final String die;

	public MCU(String name, String family, String die) {
		this.name = name;
		this.family = family;
		this.die = die;
	}

	public String getName() {
		return name;
	}

	public String getFamily() {
		return family;
	}

	public String getDie() {
		return die;
	}
}

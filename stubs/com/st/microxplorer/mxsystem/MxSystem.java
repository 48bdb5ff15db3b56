// Plain stand-in for the host program, which cannot be had.
package com.st.microxplorer.mxsystem;

import com.st.microxplorer.mcu.MCU;

import java.beans.PropertyChangeSupport;

/**
 * The host's single event hub, and the selected MCU.
 */
public class MxSystem extends PropertyChangeSupport {

	private static final long serialVersionUID = 1L;
	private static final MxSystem mxSystem = new MxSystem();
	private static MCU mxMcu = null;

	private MxSystem() {
		super(MxSystem.class);
	}

	public static MxSystem getMxSystem() {
		return mxSystem;
	}

	public static MCU getMxMcu() {
		return mxMcu;
	}

	public static void setMxMcu(MCU mcu) {
		mxMcu = mcu;
	}
}

/*
 * Holds the parameter names, input types, die identifier and clearing marker compared against by
 * the HASH view; the private constructor throws, so the class is never instantiated.
 */
package com.st.microxplorer.plugins.ip.hash.gui;

public class HASHConstants {

	public static String CKEYSIZE = "KeySize";
	public static String CHEXA = "HEXA";
	public static String CASCII = "ASCII";		
	public static String CPKEY = "pKey";
	public static String CPKEYINPUT = "pKeyInput";
	public static String CPKEYINPUTTYPE = "pKeyInputType";
	public static String CMCUGETDIESTM32MP13 = "DIE501";
	public static String CHMAC = "HMAC";
	public static String CSECUREHASHALGORITHMTYPE = "SecureHashAlgorithmType";
	public static String CNULL = "__NULL";

	private HASHConstants() {
		throw new IllegalStateException("HASHConstants class");
	}

}

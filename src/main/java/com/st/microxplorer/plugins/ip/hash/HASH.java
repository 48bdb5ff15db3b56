/*
 * Keeps the HASH IP's pKey array parameter in step with the user's pKeyInput text when HMAC mode
 * applies, and shows the shared parameter manager through a HASH view inside a main panel.
 * onEnable must run first: it creates the ParamManager that getUI, setConfigurationState and
 * getDependencyList use, and registers for MxSystem property events until onDisable. computePKey
 * runs on enable, on parameter-set events for this instance and on each configuration-state check;
 * isHashMac chooses between it and clearing the key.
 */
package com.st.microxplorer.plugins.ip.hash;

import com.st.microxplorer.maingui.STM32CubeMX;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.hash.gui.HASHParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.util.List;

public class HASH extends IPUIPlugin implements PropertyChangeListener{
	
	private MainPanel                  mclMainPanel               = null;
	private ParamManager               	mclParamManager                = null;
	private HASHParametersView 				mclHashParametersView  = null;

	/**
	 * These repeat entries of HASHConstants and are compared against the IP's stored parameter
	 * values.
	 */
	private static String cKeySize = "KeySize";
	private static String cHexa = "HEXA";
	private static String cAscii = "ASCII";
	

	/**
	 * The view and panel are built once; on later calls the manager first saves its parameters to
	 * be restored, then the view rebuilds and the existing panel updates.
	 */
	public Component getUI() {
		if (mclHashParametersView == null){
			mclHashParametersView = new HASHParametersView(mclParamManager);

		}else{
			mclParamManager.saveParameterToBeThenRestored();
			mclHashParametersView.rebuild();
		}
		
		if (mclMainPanel == null) { 
			mclMainPanel = new MainPanel(this, mclParamManager,mclHashParametersView); 
		} else {
			mclMainPanel.update(); 
		}
		return mclMainPanel;
	}

	@Override
	public void onDisable() {
		MxSystem.getMxSystem().removePropertyChangeListener(this);
		super.onDisable();
	}	  
	
	
	public void onEnable() {
		if (mclParamManager == null ) {mclParamManager = new ParamManager(ip);} 

		MxSystem.getMxSystem().addPropertyChangeListener(this);
		if (isHashMac()) {
			computePKey();
		}

		String pKeyValue = ip.getParameterValue("pKey", null);
		String pKeyInputValue = ip.getParameterValue("pKeyInput", null);
		String pKeyInputTypeValue = ip.getParameterValue("pKeyInputType", null);
		RefParameter refpKey = ip.getRefParameter("pKey");
		
		// HEXA input counts two characters per byte, so "0a1b" gives an array size of 2, while
		// other types count one byte per character.
		if (pKeyInputValue != null) {
			if( pKeyInputTypeValue.equals(cHexa)) {
				refpKey.setArraySize(pKeyInputValue.length()/2);
			} else {
				refpKey.setArraySize(pKeyInputValue.length());
			}
			refpKey.setDefaultValue(pKeyValue);
		}
		
	}


	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		final String cSetIPParameter = "EventMcuSetIPParameter";
		// Only set-parameter events whose old value names this IP instance count; outside HMAC
		// mode the key is cleared to the __NULL marker with zero elements and no KeySize.
		if ( evt.getPropertyName().equals(cSetIPParameter) ) { 
			String sOldValue = (String)(evt.getOldValue());
			if ( sOldValue.equals( ip.getInstanceName()) ) { 
				if (isHashMac()) {
					computePKey();
				} else {
					ip.setParameterValueNoFire(cKeySize, null);
					String defaultValue = "__NULL";
					ip.setParameterValueNoFire("pKey", defaultValue);
					RefParameter refpKey = ip.getRefParameter("pKey");
					refpKey.setArraySize(0);
					refpKey.setDefaultValue(defaultValue);
				}
			}
		}
	}
	

	/**
	 * Example: ASCII "ab" becomes "6162" from its bytes, keeps length 2, and yields pKey "61 62",
	 * default "00 00", KeySize 2; HEXA "0a1b2c" keeps its text, halves 6 to 3 and yields "0a 1b
	 * 2c". Empty input falls back to a single 00 byte.
	 */
	public void computePKey() {
		String pKeyInputValue = ip.getParameterValue("pKeyInput", null);
		int pKeyInputValueLength = pKeyInputValue.length();
		String pKeyInputTypeValue = ip.getParameterValue("pKeyInputType", null);
		if (pKeyInputValueLength != 0) {

		    if (pKeyInputTypeValue.equals(cAscii)) {
		    	pKeyInputValue = String.format ("%02x", new BigInteger(1, pKeyInputValue.getBytes()));
		    } else {
		    	pKeyInputValueLength = pKeyInputValueLength/2; 
		    }
		 	    
		    

		    ip.setParameterValueNoFire(cKeySize, String.valueOf(pKeyInputValueLength));

		    // Split the hex string into two-character byte chunks
		    String[] array = pKeyInputValue.split("(?<=\\G..)");

	 	    /* Padd with zeros */
		    String concatString = "";
		    String concatStringDefaultValue = "";  
		    for (String string : array) {
	    	concatString = concatString.concat(string).concat(" ");
	    	concatStringDefaultValue = concatStringDefaultValue.concat("00").concat(" ");
		    }

		    // Input is non-empty here, so the loop ran at least once and left one trailing space
		    // to remove.
		    concatString = concatString.substring(0, concatString.length() - 1); 
		    concatStringDefaultValue = concatStringDefaultValue.substring(0, concatStringDefaultValue.length()-1); 

  		    RefParameter refpKey = ip.getRefParameter("pKey");
		    refpKey.setArraySize(pKeyInputValueLength);
		    refpKey.setDefaultValue(concatStringDefaultValue);

		    ip.setParameterValueNoFire("pKey", concatString); 
		 
		} else {
			ip.setParameterValueNoFire("pKey", "00");
			ip.setParameterValueNoFire(cKeySize, "1");
			
	  	    RefParameter refpKey = ip.getRefParameter("pKey");
		    refpKey.setArraySize(1);
		    refpKey.setDefaultValue("00");
		}
		
	}
	
	/**
	 * For the listed families and name fragments, HMAC follows the HASHMAC parameter being Yes;
	 * for any other MCU it follows SecureHashAlgorithmType containing HMAC, and die DIE501 always
	 * gives false.
	 */
	public boolean isHashMac() {
		boolean isHashMac = false;
		if ( ((mcu.getFamily().equals("STM32H5"))
			|| (mcu.getFamily().equals("STM32WBA"))
			|| (mcu.getName().contains("STM32H7R"))
			|| (mcu.getName().contains("STM32H7S"))
			|| (mcu.getName().contains("STM32MP2"))
			|| (mcu.getFamily().equals("STM32N6"))
			|| (mcu.getFamily().equals("STM32U3"))
		   )) {
			if (ip.getParameterValue("HASHMAC", null).equals("Yes")) {
				isHashMac = true;
			}
		} else {
			if (!(mcu.getDie().equals("DIE501"))) {
				if (ip.getParameterValue("SecureHashAlgorithmType", null).contains("HMAC")) {
					isHashMac = true;
				}
			}
		}
		return isHashMac;
	}

	@Override
	public void setConfigurationState() {
		String state = mclParamManager.getConfigurationState();

		// With HMAC, pKey is recomputed first and an invalid pKey forces Error; otherwise the base
		// state is computed and copied into the manager, whose state then becomes mState.
		if (isHashMac()) {
			computePKey();

			Parameter pKeyParam = mclParamManager.getParam(mclParamManager.getIp().getParameter("pKey"));

			if(!pKeyParam.hasValidValue()) {
				state = "Error";
			} else {
				super.setConfigurationState();
				mclParamManager.setConfigurationState(super.getConfigurationState());
				state = mclParamManager.getConfigurationState();
			}
		} else {
			super.setConfigurationState();
			mclParamManager.setConfigurationState(super.getConfigurationState());
			state = mclParamManager.getConfigurationState();
		}
		mState = state;
	}
	
	public List<String> getDependencyList() {
		return mclParamManager.fetchSharedComponentsDependency();
	}

	/**
	 * Registers this plugin's view for names matching HASH.* and then starts the main application.
	 */
	public static void main(String[] argv) {
		IpPluginManagement.registerViewForDebug(HASH.class, "HASH.*");
		STM32CubeMX.main(argv);	
	}









}

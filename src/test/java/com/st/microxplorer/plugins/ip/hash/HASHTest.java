/*
 * Drives the HASH plugin through the host's plugin manager and checks the pKey and KeySize values
 * it writes back to the IP. Each test builds an MCU and an IP with the HMAC switch and the key
 * input, then creates and enables the plugin. It then changes parameters, either with
 * setParameterValue, which fires the host event, or with setParameterValueNoFire, which does not.
 * The plugin left in the field is disabled after each test.
 */
package com.st.microxplorer.plugins.ip.hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.MCU;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Test;

/**
 * Tests each job of the HASH plugin, joined to the stand-in host as the start joins it.
 */
public class HASHTest {

	private IP ip;
	private IPUIPlugin plugin;

	/**
	 * Enables the plugin on an IP "HASH" with the HMAC parameter, its value and the key input, on
	 * an MCU of the given family and die.
	 */
	private void enable(String family, String die, String hmac, String hmacValue, String type, String input) {
		// Disabling the earlier plugin first keeps only one plugin listening on the shared host
		// events when a test enables twice, as hmacDetectionOutsideListedFamilies does.
		if (plugin != null) {
			plugin.onDisable();
		}
		MCU mcu = new MCU("STM32", family, die);
		MxSystem.setMxMcu(mcu);
		ip = new IP("HASH", Arrays.asList("DMA"));
		ip.addParameter(hmac, hmacValue);
		ip.addParameter("pKeyInputType", type);
		ip.addParameter("pKeyInput", input);
		// The starting pKey "00" and KeySize "1" match what keyRules expects for an empty input,
		// and what the DIE501 case sees when no key is computed.
		ip.addParameter("pKey", "00");
		ip.addParameter("KeySize", "1");
		// With the instance name "HASH" matching this pattern, createPlugin builds a HASH bound to
		// this ip and mcu.
		IpPluginManagement.registerViewForDebug(HASH.class, "HASH.*");
		plugin = IpPluginManagement.createPlugin(ip, mcu);
		plugin.onEnable();
	}

	/**
	 * The STM32H5 DIE484 MCU with HASHMAC set to "Yes" is the HMAC setup that most tests start
	 * from.
	 */
	private void enableHmac(String type, String input) {
		enable("STM32H5", "DIE484", "HASHMAC", "Yes", type, input);
	}

	private void assertKey(String pKey, String keySize) {
		assertEquals(pKey, ip.getParameterValue("pKey", null));
		assertEquals(keySize, ip.getParameterValue("KeySize", null));
	}

	/**
	 * The parameter's field in the panel, or null.
	 */
	private static JTextField field(Container panel, String name) {
		// Searches depth first by component name and casts every child to Container, which holds
		// for Swing components such as the panel's labels, fields and buttons.
		for (Component component : panel.getComponents()) {
			JTextField found = name.equals(component.getName()) ? (JTextField) component : field((Container) component, name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Types the value into the parameter's field of the panel and presses Enter.
	 */
	private static void enter(Container panel, String name, String value) {
		JTextField field = field(panel, name);
		field.setText(value);
		// postActionEvent runs the field's action listeners as Enter would.
		field.postActionEvent();
	}

	@After
	public void disable() {
		plugin.onDisable();
	}

	@Test
	public void enableOnHmacMcuStoresAsciiKeyAsHexBytes() {
		// The ASCII codes of 'A' and 'b' are 0x41 and 0x62, one byte each, so KeySize is 2.
		enableHmac("ASCII", "Ab");
		assertKey("41 62", "2");
	}

	@Test
	public void keyRules() {
		// HEXA input is cut into two-digit bytes, so "A1B2" gives "A1 B2" and KeySize 2.
		enableHmac("HEXA", "A1B2");
		assertKey("A1 B2", "2");
		// An empty input resets the key to a single zero byte.
		ip.setParameterValue("pKeyInput", "");
		assertKey("00", "1");
	}

	@Test
	public void hostEventsOfThisInstanceRecomputeKeyUntilDisabled() {
		enableHmac("ASCII", "Ab");
		ip.setParameterValue("pKeyInput", "C");
		assertKey("43", "1");
		// Turning HMAC off sets pKey to "__NULL" and leaves KeySize null.
		ip.setParameterValue("HASHMAC", "No");
		assertKey("__NULL", null);
		// Turning HMAC back on recomputes the key from the stored input "C", which is the "43"
		// that the check after the next event expects.
		ip.setParameterValue("HASHMAC", "Yes");
		// The input changes with no event, so only an event naming this instance could turn the
		// key into "41 62".
		ip.setParameterValueNoFire("pKeyInput", "Ab");
		// This event names the instance "RNG", so the plugin ignores it and the key stays "43".
		MxSystem.getMxSystem().firePropertyChange("EventMcuSetIPParameter", "RNG", "pKeyInput");
		assertKey("43", "1");
		// After this call, events for this instance no longer recompute the key. The @After method
		// then calls onDisable a second time.
		plugin.onDisable();
		ip.setParameterValue("pKeyInput", "Ab");
		assertKey("43", "1");
	}

	@Test
	public void hmacDetectionOutsideListedFamilies() {
		// On an STM32F4 DIE419, a SecureHashAlgorithmType of "HMAC_SHA256" makes the plugin
		// compute the key.
		enable("STM32F4", "DIE419", "SecureHashAlgorithmType", "HMAC_SHA256", "ASCII", "Ab");
		assertKey("41 62", "2");
		// A non-HMAC algorithm clears the key, as HASHMAC "No" does.
		ip.setParameterValue("SecureHashAlgorithmType", "SHA256");
		assertKey("__NULL", null);
		// The same settings on DIE501 leave the starting key, so this die is not treated as having
		// HMAC.
		enable("STM32F4", "DIE501", "SecureHashAlgorithmType", "HMAC_SHA256", "ASCII", "Ab");
		assertKey("00", "1");
	}

	@Test
	public void configurationState() {
		// "A1B" has an odd number of hex digits, so it cannot form whole bytes. The state is
		// therefore "Error".
		enableHmac("HEXA", "A1B");
		plugin.setConfigurationState();
		assertEquals("Error", plugin.getConfigurationState());
		ip.setParameterValue("pKeyInput", "A1B2");
		plugin.setConfigurationState();
		assertEquals("OK", plugin.getConfigurationState());
	}

	@Test
	public void viewFieldsRecomputeKeyAndMarkInvalidInput() {
		enableHmac("HEXA", "A1B2");
		Container panel = (Container) plugin.getUI();
		// getUI must give the same panel on each call, so the fields found in it are the ones the
		// user sees.
		assertSame(panel, plugin.getUI());
		enter(panel, "pKeyInput", "C3D4");
		assertKey("C3 D4", "2");
		enter(panel, "pKeyInput", "A1B");
		// The field is looked up again because the view may rebuild its fields after an edit and
		// replace the one typed into.
		assertEquals(Color.RED, field(panel, "pKeyInput").getBackground());
	}

	@Test
	public void dependencyListIsTheIpsSharedComponents() {
		enableHmac("ASCII", "Ab");
		// The list equals the IP's shared components, which here is only the "DMA" given in
		// enable.
		assertEquals(Arrays.asList("DMA"), plugin.getDependencyList());
	}
}

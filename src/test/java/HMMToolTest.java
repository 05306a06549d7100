/*
 * Tests the running application through its main window. HMMTool.main is started once for the
 * whole class, and its frame is found by title among all open frames. The tests click menu items
 * looked up by menu and item text, then inspect the panel at index 0 of the content pane, which
 * those clicks replace. The window and AlgorithmParams are shared by every test, and JUnit doesn't
 * run the methods in source order, so a test may start on whatever panel an earlier test left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HMMToolTest {

	/**
	 * A class rule gives one folder for every test, matching the single window started in start().
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	static JFrame window;

	@BeforeClass
	public static void start() throws Exception {
		// The frame lookup right after this call expects the window to exist by the time main
		// returns.
		HMMTool.main(new String[0]);
		window = (JFrame) frame("HMMTool");
	}

	/**
	 * Frame.getFrames includes hidden frames too, so the first frame whose title starts with the
	 * prefix is returned, visible or not. When none matches, the AssertionError makes the test
	 * fail instead of going on with null.
	 */
	static Frame frame(String titleStart) {
		for(Frame f : Frame.getFrames())
			if(f.getTitle().startsWith(titleStart))
				return f;
		throw new AssertionError("no window " + titleStart);
	}

	/**
	 * Each component of the matched menu is cast to JMenuItem, so the menus searched must hold
	 * only menu items.
	 */
	static JMenuItem item(String menu, String text) {
		JMenuBar bar = window.getJMenuBar();
		for(int i = 0; i < bar.getMenuCount(); i++)
			if(bar.getMenu(i).getText().equals(menu))
				for(Component c : bar.getMenu(i).getMenuComponents())
					if(((JMenuItem) c).getText().equals(text))
						return (JMenuItem) c;
		throw new AssertionError("no menu item " + menu + " > " + text);
	}

	/**
	 * The panel is read from the window on every call, because menu clicks swap it. A reference
	 * kept from earlier would point at a panel that is no longer shown.
	 */
	static AbstractMainSelectionPanel panel() {
		return (AbstractMainSelectionPanel) window.getContentPane().getComponent(0);
	}

	@Test
	public void startShowsTheWindowWithItsMenusAndPanel() {
		assertTrue(window.isVisible());
		// Seven menus are expected, with Help last at index 6.
		assertEquals(7, window.getJMenuBar().getMenuCount());
		assertEquals("Help", window.getJMenuBar().getMenu(6).getText());
		assertTrue(panel().isShowing());
	}

	@Test
	public void modelAndActionMenusSwitchThePanel() {
		// Choosing nhmm is expected to install an NHMMSelectionPanel. The simulation action then
		// shows the simulation count field and makes the input field read-only.
		item("Model", "nhmm").doClick();
		assertTrue(panel() instanceof NHMMSelectionPanel);
		item("Action", "simulation").doClick();
		assertEquals("simulation", panel().getActionType());
		assertTrue(panel().no_simulation.isVisible());
		assertFalse(panel().input.isEditable());
		item("Model", "hmm").doClick();
		item("Action", "learn").doClick();
		assertFalse(panel() instanceof NHMMSelectionPanel);
		assertFalse(panel().no_simulation.isVisible());
	}

	@Test
	public void settingsRoundTripBringsTheValuesBack() throws Exception {
		AlgorithmParams ap = AlgorithmParams.getInstance();
		String file = new File(tmp.getRoot(), "settings").getPath();
		AbstractMainSelectionPanel p = panel();
		p.noSt.setText("7");
		// The 7 must first be copied from the field into AlgorithmParams, or save() would not
		// include it.
		p.saveBasicOptionsToAlgorithmParams();
		ap.save(file);
		// Both fields are changed after saving, so that load() has something visible to restore.
		// The saved settings had verbose selected, so after load() it must be selected again.
		p.noSt.setText("99");
		p.verbose.setSelected(false);
		ap.load(file);
		assertEquals("7", p.noSt.getText());
		assertTrue(p.verbose.isSelected());
		// A fresh panel() call checks that the panel now in the window shows the loaded value too.
		assertEquals("7", panel().noSt.getText());
	}

	@Test
	public void advancedOptionsAreStored() {
		item("Edit", "Advanced Options...").doClick();
		// The options window is found by its title prefix.
		AdvancedOptionWindow w = (AdvancedOptionWindow) frame("Advanced Options: ");
		assertTrue(w.isVisible());
		w.distType1.setSelectedItem("delta-gamma");
		w.distType2.setSelectedItem("chow-liu");
		w.noPerDist.setText("3");
		// OK is expected to store the three values in AlgorithmParams and hide the window.
		w.ok.doClick();
		AlgorithmParams ap = AlgorithmParams.getInstance();
		assertEquals("delta-gamma", ap.getValue("dist_type1"));
		assertEquals("chow-liu", ap.getValue("dist_type2"));
		assertEquals("3", ap.getValue("no_per_dist"));
		assertFalse(w.isVisible());
	}
}

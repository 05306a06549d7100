/*
 * Tests the Graphics menu plots and the output file readers behind them. Before each test, a
 * three-station file is written into a fresh temporary folder, and outDir is pointed at that
 * folder. plot() loads the file name and model settings into AlgorithmParams and fires the menu
 * command through GraphicsMenuListener. It then takes the resulting window from the listener's map
 * for that command, keyed by file path, and paints it off screen. The tests count the per-state
 * maps in the window or call the readers directly and compare the values they parse.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GraphicsTest {

	/**
	 * JUnit makes a new folder for each test and deletes it afterwards, so files written by one
	 * test never reach the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	AlgorithmParams ap = AlgorithmParams.getInstance();
	GraphicsMenuListener g = new GraphicsMenuListener();

	@Before
	public void stations() throws Exception {
		// Three stations, each a line of two numbers and a name.
		write("stationsInfo.txt", "-3 52 a\n-1 53 b\n0 51 c\n");
		// outDir names the same folder that holds the station file written above.
		ap.changeValue("outDir", tmp.getRoot().getPath());
	}

	/**
	 * Returns the full path, so the result can be passed straight to plot or to a reader
	 * constructor.
	 */
	String write(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		Files.writeString(f.toPath(), text);
		return f.getPath();
	}

	/** Plots file with Graphics menu command i, as the user would after a run. */
	JFrame plot(int i, String file, String distType1, String distType2, String version) {
		// The event carries only the command text, so the file and the model settings have to go
		// in through AlgorithmParams before the command fires.
		ap.changeValue("out_file_name", file);
		ap.changeValue("dist_type1", distType1);
		ap.changeValue("dist_type2", distType2);
		ap.changeValue("param_version", version);
		String command = Constants.graphicsCommands[i];
		g.actionPerformed(new ActionEvent(new JMenuItem(command), ActionEvent.ACTION_PERFORMED, command));
		// Index 0 reads probsMap, 1 reads rainAmountMap and any other value reads viterbiMap. A
		// null here means the command made no window for that file.
		JFrame w = (JFrame) (i == 0 ? g.probsMap : i == 1 ? g.rainAmountMap : g.viterbiMap).get(file);
		if(w != null) {
			assertTrue(w.isVisible());
			// Painting the content pane into an image of the window's size runs the drawing code
			// without a screen, so drawing errors show up as exceptions in the test.
			w.getContentPane().paint(new BufferedImage(w.getWidth(), w.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
		}
		return w;
	}

	/**
	 * Counts the children of the content pane's first panel, which the tests take as the number of
	 * per-state maps.
	 */
	static int maps(JFrame w) {
		return ((JPanel) w.getContentPane().getComponent(0)).getComponentCount();
	}

	@Test
	public void probabilityPlotShowsAMapPerStateAndIsShownAgain() throws Exception {
		// The file doesn't exist, so the command is expected to open no window.
		assertNull(plot(0, new File(tmp.getRoot(), "missing.out").getPath(), "bernoulli", "independent", "2.0"));
		String file = write("bern.out", "num_states 2\nnum_stations 3\nstate 1\n0.1\n0.2\n0.3\nstate 2\n0.7\n0.8\n0.9\n");
		JFrame w = plot(0, file, "bernoulli", "independent", "2.0");
		assertEquals(2, maps(w));
		// Without chow-liu, the content pane is expected to hold only the map panel. Compare the
		// chow-liu test, where a LegendPlot follows it at index 1.
		assertEquals(1, w.getContentPane().getComponentCount());
		// The window is hidden and the same file is plotted again. The listener must hand back the
		// same frame, and plot() checks that it is visible again.
		w.setVisible(false);
		assertSame(w, plot(0, file, "bernoulli", "independent", "2.0"));
	}

	@Test
	public void chowLiuProbabilityPlotAddsTheLegend() throws Exception {
		// Edge lines come after the state's probabilities, the layout these tests use for chow-liu
		// output.
		String file = write("cl.out", "num_states 1\nnum_stations 3\nstate 1\n0.1\n0.5\n0.9\nedge 1 2 0.005\nedge 2 3 0.2\n");
		JFrame w = plot(0, file, "bernoulli", "chow-liu", "2.0");
		assertEquals(1, maps(w));
		assertTrue(w.getContentPane().getComponent(1) instanceof LegendPlot);
	}

	@Test
	public void amountPlotShowsAMapPerState() throws Exception {
		// A version 1.0 file gives each station a probability and an amount on one line.
		String file = write("v1.out", "num_states 3\nnum_stations 3\nstate 1\n0.1 2\n0.2 3\n0.3 4\nstate 2\n0.5 5\n0.5 6\n0.5 7\nstate 3\n0.9 9\n0.9 9\n0.9 9\n");
		assertEquals(3, maps(plot(1, file, "delta-exponential", "independent", "1.0")));
	}

	@Test
	public void viterbiPlotShowsTheStates() throws Exception {
		// One row of state numbers per sequence.
		String file = write("vit.out", "1 1 2 3\n3 2 2 1\n");
		assertTrue(plot(2, file, "bernoulli", "independent", "2.0") instanceof ViterbiWindow);
	}

	@Test
	public void readersFollowTheFileRules() throws Exception {
		// For the line "0.4 0.3 0.3 2 4", the test expects probability 0.6, which is 1 - 0.4. It
		// expects amount 3, which is (0.3*2 + 0.3*4) / 0.6.
		OutputData v2 = new OutputDataV2(write("v2.out", "num_states 1\nnum_stations 1\nstate 1\n0.4 0.3 0.3 2 4\n"));
		assertEquals(0.6, v2.getProbability(0, 0), 1e-9);
		assertEquals(3, v2.getAmount(0, 0), 1e-9);
		// A line of only two numbers fails both the V2 reader and the Bernoulli reader.
		assertFalse(new OutputDataV2(write("v1.out", "num_states 1\nnum_stations 1\nstate 1\n0.4 2\n")).isValid());
		assertFalse(new OutputDataBernoulli(write("bad.out", "num_states 1\nnum_stations 1\nstate 1\n0.4 2\n")).isValid());

		// State 1 has a probability and an amount on each line, while state 2 has only
		// probabilities. Both must read as valid: station 2 of state 1 gives amount 3, and station
		// 2 of state 2 gives probability 0.4.
		ChowLiuOutput cl = new ChowLiuOutput(write("cl.out", "num_states 2\nnum_stations 2\nstate 1\n0.1 2\n0.5 3\nedge 1 2 0.05\nstate 2\n0.3\n0.4\nedge 2 1 0.2\n"));
		assertTrue(cl.isValid());
		assertEquals(3, cl.getAmount(0, 1), 1e-9);
		assertEquals(0.4, cl.getProbability(1, 1), 1e-9);
		// From "edge 2 1 0.2", the first edge of state 2 is expected to hold 1 at index 0 and the
		// weight 0.2 at index 2.
		double[] edge = (double[]) cl.getEdges(1).get(0);
		assertEquals(1, edge[0], 0);
		assertEquals(0.2, edge[2], 1e-9);

		// Of the shapes in this file, the test expects exactly one to lie within range of the
		// three stations written before the test.
		CoastlineInfo coast = CoastlineInfo.getInstance(write("coast.txt", "> near\n-20 60\n-7 56\n>\n10 10\n20 20\n\n-8 40\n-9 40\n"));
		assertTrue(coast.isValid());
		assertEquals(1, coast.getCoastlineShapesWithinRange(new StationInfo(new File(tmp.getRoot(), "stationsInfo.txt").getPath())).size());
	}
}

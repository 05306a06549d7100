/*
 * Tests the launch path and the parameter-file writer of AbstractMainSelectionPanel. Before each
 * test, a six-day rain file for three stations is written into a temporary folder, and
 * AlgorithmParams is set for it. The launch test clicks the panel's button, then polls until the
 * button is enabled again, which it takes as the end of the run. It then checks launch_finish and
 * the model file named by out_file_name. The other test writes parameter files for several
 * versions, models and actions and searches their text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LaunchTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	AlgorithmParams ap = AlgorithmParams.getInstance();
	String data;

	@Before
	public void options() throws Exception {
		data = new File(tmp.getRoot(), "rain.txt").getPath();
		// Six rows of three values: no_partial_year 2 times len_seq 3 gives the 6 rows. Mvnhmm
		// refuses a data file whose line count differs from that product.
		Files.writeString(new File(data).toPath(), "0 0 0\n1 0 0\n1 1 0\n1 1 1\n0 1 1\n0 0 1\n");
		ap.changeValue("outDir", tmp.getRoot().getPath());
		ap.changeValue("inputFile1", data);
		ap.changeValue("no_stations", "3");
		ap.changeValue("no_partial_year", "2");
		ap.changeValue("len_seq", "3");
		ap.changeValue("min_no_hidden_states", "2");
	}

	static void waitFor(JButton launch) throws InterruptedException {
		// Polls every 100 ms, up to 600 times, so about a minute. The button is expected to stay
		// disabled until the run ends, and the test fails if it never comes back.
		for(int i = 0; i < 600 && !launch.isEnabled(); i++)
			Thread.sleep(100);
		assertTrue(launch.isEnabled());
	}

	@Test
	public void launchRunsMvnhmmAndMarksTheRunFinished() throws Exception {
		AbstractMainSelectionPanel p = new AbstractMainSelectionPanel("hmm", "learn");
		JButton launch = null;
		// The launch button is taken as the last JButton in p3.
		for(Component c : p.p3.getComponents())
			if(c instanceof JButton) launch = (JButton) c;

		// With no input file, the run must end without setting launch_finish to "true".
		p.input.setText("");
		launch.doClick();
		waitFor(launch);
		assertEquals("false", ap.getValue("launch_finish"));

		p.input.setText(data);
		launch.doClick();
		waitFor(launch);
		assertEquals("true", ap.getValue("launch_finish"));
		// The parameter file name is expected to join the action, the model, the dependence and
		// distribution types, and paramsV2.
		assertTrue(p.getParamFileName().endsWith("learn_hmm_independent_bernoulli_paramsV2"));
		String model = Files.readString(new File(ap.getValue("out_file_name")).toPath());
		// The model text is expected to begin the way Mvnhmm's learn writes it, with the two
		// hidden states and three stations set before the test.
		assertTrue(model.startsWith("num_states 2\nnum_stations 3\nstate 1\n"));
	}

	/**
	 * Writes the panel's parameter file and returns its text, so each check sees the settings as
	 * they are at that moment.
	 */
	String paramFile(AbstractMainSelectionPanel p) throws IOException {
		p.saveToParameterFiles();
		return Files.readString(new File(p.getParamFileName()).toPath());
	}

	@Test
	public void parameterFilesFollowVersionModelAndAction() throws Exception {
		ap.changeValue("dist_type1", "delta-exponential");
		ap.changeValue("param_version", "2.0");
		AbstractMainSelectionPanel p = new AbstractMainSelectionPanel("hmm", "learn");
		// With version 2.0, delta-exponential is written as a mixture-distinct block with a delta
		// line and an exponential line. With version 1.0 it goes on one line with the station
		// count.
		assertTrue(paramFile(p).contains("emission\nindependent 3\nmixture-distinct 2\ndelta 0.0\nexponential\n\n"));
		p.input.setText("/data.d/rain");
		// For the input "/data.d/rain", the expected output name uses "rain" after a double slash.
		// For "rain.txt" it uses "rain" after a single slash, so the file extension is dropped.
		assertTrue(paramFile(p).contains("output " + tmp.getRoot() + "//rain_learn_hmm2_"));
		ap.changeValue("param_version", "1.0");
		assertTrue(paramFile(p).contains("emission\nindependent 3 delta-exponential 2\n\n"));
		p.input.setText("rain.txt");
		assertTrue(paramFile(p).contains("output " + tmp.getRoot() + "/rain_learn_hmm2_"));

		// The NHMM panel's second input adds one real input component and an input_filename line.
		NHMMSelectionPanel n = new NHMMSelectionPanel("nhmm", "learn");
		n.input2.setText("/data/pred.txt");
		String nhmm = paramFile(n);
		assertTrue(nhmm.contains("num_real_input_components 1\n"));
		assertTrue(nhmm.contains("input_filename /data/pred.txt\n"));

		AbstractMainSelectionPanel s = new AbstractMainSelectionPanel("hmm", "simulation");
		// An empty simulation count must make saveToParameterFiles throw an IOException with this
		// exact message.
		s.no_simulation.setText("");
		try {
			s.saveToParameterFiles();
			fail("no error for an empty simulation count");
		} catch (IOException e) {
			assertEquals("No of simulations is not set.", e.getMessage());
		}
	}
}

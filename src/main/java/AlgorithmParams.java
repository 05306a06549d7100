import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/** All parameters of the program, as Strings; listeners hear of changes made by setValue. */
public class AlgorithmParams {

	private static AlgorithmParams instance = null;

	Properties values = new Properties();
	Vector listeners = new Vector();

	private AlgorithmParams() {
		String[] defaults = {
			"model_type", "hmm", "action_type", "learn", "inputFile1", "", "inputFile2", "",
			"outDir", System.getProperty("user.home"), "no_stations", "10", "no_partial_year", "1",
			"len_seq", "90", "min_no_hidden_states", "3", "max_no_hidden_states", "3", "seed", "0",
			"num_simulations", "1", "verbose", "em_verbose", "short_form", "short_display",
			"no_predictor", "1", "param_version", "2.0", "dist_type1", "bernoulli",
			"dist_type2", "independent", "no_per_dist", "2", "no_restarts", "10",
			"em_precision", "0.00001", "out_file_name", "", "launch_finish", "false"};
		for(int i = 0; i < defaults.length; i += 2)
			values.setProperty(defaults[i], defaults[i+1]);
	}

	public static synchronized AlgorithmParams getInstance() {
		if(instance == null) instance = new AlgorithmParams();
		return instance;
	}

	public String getValue(String name) {
		return values.getProperty(name);
	}

	/** Stores a value without telling the listeners. */
	public void changeValue(String name, String value) {
		values.setProperty(name, value);
	}

	/** Stores a value and tells every listener. */
	public void setValue(String name, String value) {
		changeValue(name, value);
		fireParamChanged(name);
	}

	public void addListener(ParamEventListener l) {
		listeners.add(l);
	}

	/** A copy is walked, since a listener may add another. */
	void fireParamChanged(String name) {
		Iterator iter = new Vector(listeners).iterator();
		while(iter.hasNext())
			((ParamEventListener) iter.next()).paramChanged(name);
	}

	/** Reads all parameters from a settings file; the listeners are told with a null name. */
	public void load(String file) throws IOException {
		Properties p = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			p.load(in);
		} finally {
			in.close();
		}
		Iterator iter = p.stringPropertyNames().iterator();
		while(iter.hasNext()) {
			String name = (String) iter.next();
			changeValue(name, p.getProperty(name));
		}
		fireParamChanged(null);
	}

	public void save(String file) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			values.store(out, "HMMTool settings");
		} finally {
			out.close();
		}
	}
}

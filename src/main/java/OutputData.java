import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

/**
 * A model file written by learning: "num_states K", "num_stations N", then per state "state k"
 * and a line per station. Here the station line is "p mean"; the subclasses read other forms.
 */
public class OutputData {

	String fileName;
	boolean valid = false;
	int numStates;
	int numStations;
	double[][] prob;
	double[][] amount;

	OutputData(String file) {
		fileName = file;
		try {
			int k = -1, s = 0;
			Iterator iter = Files.readAllLines(Paths.get(file)).iterator();
			while(iter.hasNext()) {
				String line = ((String) iter.next()).trim();
				String[] t = line.split("\\s+");
				if(line.length() == 0)
					continue;
				if(t[0].equals("num_states"))
					numStates = Integer.parseInt(t[1]);
				else if(t[0].equals("num_stations")) {
					numStations = Integer.parseInt(t[1]);
					prob = new double[numStates][numStations];
					amount = new double[numStates][numStations];
				} else if(t[0].equals("state")) {
					k++;
					s = 0;
				} else if(!parseLine(k, s++, t)) {
					System.out.println(file + ": line of the wrong form: " + line);
					return;
				}
			}
			valid = true;
		} catch (Exception e) {
			System.out.println("Could not read " + file + ": " + e);
		}
	}

	/** Reads the line of station s in state k; false when the line is of the wrong form. */
	boolean parseLine(int k, int s, String[] t) {
		if(t.length != 2)
			return false;
		prob[k][s] = Double.parseDouble(t[0]);
		amount[k][s] = Double.parseDouble(t[1]);
		return true;
	}

	public boolean isValid() {
		return valid;
	}

	public int getNumStates() {
		return numStates;
	}

	public int getNumStations() {
		return numStations;
	}

	/** Probability of rain at station s in state k. */
	public double getProbability(int k, int s) {
		return prob[k][s];
	}

	/** Mean wet-day amount at station s in state k. */
	public double getAmount(int k, int s) {
		return amount[k][s];
	}
}

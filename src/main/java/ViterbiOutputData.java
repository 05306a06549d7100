/*
 * Reads a file of integer rows into a ragged array, skipping blank lines; rows may differ in
 * length. valid is set only after every token has parsed, and after any failure data stays null.
 */
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Vector;

/** Viterbi output: a line per sequence, the states 1..K of its days. */
public class ViterbiOutputData {

	String fileName;
	boolean valid = false;
	int[][] data;

	ViterbiOutputData(String file) {
		fileName = file;
		try {
			Vector rows = new Vector();
			Iterator iter = Files.readAllLines(Paths.get(file)).iterator();
			while(iter.hasNext()) {
				String line = ((String) iter.next()).trim();
				if(line.length() == 0)
					continue;
				String[] t = line.split("\\s+");
				int[] row = new int[t.length];
				for(int i = 0; i < t.length; i++)
					row[i] = Integer.parseInt(t[i]);
				rows.add(row);
			}
			// Yields one int[] per non-blank line, in file order.
			data = (int[][]) rows.toArray(new int[0][]);
			valid = true;
		} catch (Exception e) {
			System.out.println("Could not read " + file + ": " + e);
		}
	}

	public boolean isValid() {
		return valid;
	}

	/** The states, sequence x day. */
	public int[][] getData() {
		return data;
	}
}

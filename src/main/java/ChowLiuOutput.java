import java.util.Vector;

/** A chow-liu model file: station lines "p" or "p mean", then the state's tree as "edge i j mi" lines. */
public class ChowLiuOutput extends OutputData {

	/** Per state a Vector of {station i, station j, mutual information}, stations 0-based. Made by parseLine, which the super constructor calls. */
	Vector[] edges;

	ChowLiuOutput(String file) {
		super(file);
	}

	boolean parseLine(int k, int s, String[] t) {
		if(t[0].equals("edge") && t.length == 4) {
			if(edges == null) {
				edges = new Vector[numStates];
				for(int i = 0; i < numStates; i++)
					edges[i] = new Vector();
			}
			edges[k].add(new double[] {Integer.parseInt(t[1]) - 1, Integer.parseInt(t[2]) - 1, Double.parseDouble(t[3])});
			return true;
		}
		if(t.length != 1)
			return super.parseLine(k, s, t);
		prob[k][s] = Double.parseDouble(t[0]);
		return true;
	}

	public Vector getEdges(int k) {
		return edges == null ? new Vector() : edges[k];
	}
}

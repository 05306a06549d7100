/** A bernoulli model file: the station line is "p". */
public class OutputDataBernoulli extends OutputData {

	OutputDataBernoulli(String file) {
		super(file);
	}

	boolean parseLine(int k, int s, String[] t) {
		if(t.length != 1)
			return false;
		prob[k][s] = Double.parseDouble(t[0]);
		return true;
	}
}

/**
 * A V2 mixture model file: with C components the station line is "w0 w1 .. w(C-1) m1 .. m(C-1)",
 * w0 the weight of the dry (delta) component.
 */
public class OutputDataV2 extends OutputData {

	OutputDataV2(String file) {
		super(file);
	}

	boolean parseLine(int k, int s, String[] t) {
		if(t.length < 3 || t.length % 2 == 0)
			return false;
		int c = (t.length + 1) / 2;
		double p = 1 - Double.parseDouble(t[0]);
		double sum = 0;
		for(int i = 1; i < c; i++)
			sum += Double.parseDouble(t[i]) * Double.parseDouble(t[c + i - 1]);
		prob[k][s] = p;
		amount[k][s] = p > 0 ? sum / p : 0;
		return true;
	}
}

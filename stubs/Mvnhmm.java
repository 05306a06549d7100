/*
 * Stand-in for the MVNHMM program, which can't be had here. It reads the parameter file that
 * HMMTool writes and computes plain results from the data: no EM and no transition model.
 * learn cuts the days, sorted by their number of wet stations, into one group per state;
 * viterbi, ll and simulation use the model file that learn wrote.
 * Usage: mvnhmm PARAMFILE [SEED]
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Reads the parameter file into params as key and value with quotes removed, except that the line
 * after an "emission" line is kept whole as the emission value. The keys present then choose the
 * model-file form (bernoulli, mixture or plain, with chow-liu edges added when the emission asks
 * for them). The result of the chosen action is written to the file named by output. get and num
 * end the process with exit code 1 through fail when a key is missing, so each key they read must
 * be in the parameter file.
 */
public class Mvnhmm {

	static Map<String, String> params = new HashMap<>();

	public static void main(String[] args) throws Exception {
		if(args.length < 1) fail("usage: mvnhmm PARAMFILE [SEED]");
		Path file = Paths.get(args[0]);
		if(!Files.isRegularFile(file)) fail("parameter file " + args[0] + " is missing");
		String last = "";
		for(String line : Files.readAllLines(file)) {
			line = line.trim();
			if(line.isEmpty() || line.startsWith("#")) continue;
			String[] kv = line.split("\\s+", 2);
			params.put(last.equals("emission") ? "emission" : kv[0], last.equals("emission") ? line : kv.length > 1 ? kv[1].replace("\"", "") : "");
			last = kv[0];
		}
		if(params.isEmpty()) fail("parameter file " + args[0] + " is empty");

		String action = get("action");
		boolean bernoulli = params.containsKey("num_discrete_data_components");
		boolean mixture = params.containsKey("mixture-distinct");
		boolean chowLiu = get("emission").startsWith("chow-liu") || get("emission").startsWith("cl-mixture");
		boolean verbose = params.containsKey("em_verbose");
		int K = num("num_states"), N = num(bernoulli ? "num_discrete_data_components" : "num_real_data_components");
		int T = num("num_data_sequences") * num("data_sequence_length");
		if(get("model_type").equals("nhmm"))
			read(get("input_filename"), num("num_input_sequences") * num("input_sequence_length"), num("input_dimensionality"));
		StringBuilder out = new StringBuilder();

		if(action.equals("learn")) {
			double[][] x = read(get("data"), T, N);
			Integer[] order = new Integer[T];
			for(int d = 0; d < T; d++) order[d] = d;
			Arrays.sort(order, (a, b) -> wet(x[a]) - wet(x[b]));
			List<List<Integer>> days = new ArrayList<>();
			for(int k = 0; k < K; k++) days.add(new ArrayList<>());
			for(int i = 0; i < T; i++) days.get((int) ((long) i * K / T)).add(order[i]);
			out.append("num_states " + K + "\nnum_stations " + N + "\n");
			for(int k = 0; k < K; k++) {
				List<Integer> group = days.get(k);
				if(verbose) System.out.println("state " + (k + 1) + ": " + group.size() + " days");
				out.append("state " + (k + 1) + "\n");
				for(int s = 0; s < N; s++) {
					int wet = 0;
					double sum = 0;
					for(int d : group) if(x[d][s] > 0) { wet++; sum += x[d][s]; }
					double p = (wet + 1.0) / (group.size() + 2.0), mean = wet > 0 ? sum / wet : 0;
					if(bernoulli) out.append(fmt(p));
					else if(mixture) {
						int c = num("mixture-distinct");
						out.append(fmt(1 - p));
						for(int i = 1; i < c; i++) out.append(" " + fmt(p / (c - 1)));
						for(int i = 1; i < c; i++) out.append(" " + fmt(mean));
					} else out.append(fmt(p) + " " + fmt(mean));
					out.append("\n");
				}
				if(chowLiu) out.append(chowLiuTree(x, group, N));
			}
		} else {
			double[][][] model = readModel(get("model_filename"), K, N, mixture);
			double[][] p = model[0], mean = model[1];
			if(action.equals("simulation")) {
				Random rnd = new Random(args.length > 1 ? Long.parseLong(args[1]) : 0);
				for(int i = 0; i < num("num_simulations") * T; i++) {
					int k = rnd.nextInt(K);
					for(int s = 0; s < N; s++) {
						boolean wet = rnd.nextDouble() < p[k][s];
						double amount = -mean[k][s] * Math.log(1 - rnd.nextDouble());
						out.append((s > 0 ? " " : "") + (!wet ? "0" : bernoulli ? "1" : fmt(amount)));
					}
					out.append("\n");
				}
			} else {
				double[][] x = read(get("data"), T, N);
				int L = num("data_sequence_length");
				double ll = 0;
				for(int d = 0; d < T; d++) {
					double[] lk = new double[K];
					int best = 0;
					for(int k = 0; k < K; k++) {
						for(int s = 0; s < N; s++) lk[k] += Math.log(x[d][s] > 0 ? p[k][s] : 1 - p[k][s]);
						if(lk[k] > lk[best]) best = k;
					}
					double sum = 0;
					for(int k = 0; k < K; k++) sum += Math.exp(lk[k] - lk[best]);
					ll += lk[best] + Math.log(sum / K);
					if(action.equals("viterbi")) out.append((best + 1) + ((d + 1) % L == 0 ? "\n" : " "));
				}
				if(action.equals("ll")) {
					out.append("log-likelihood " + fmt(ll) + "\n");
					System.out.print(out);
				}
			}
		}
		Files.writeString(Paths.get(get("output")), out);
		System.out.println(action + ": wrote " + get("output"));
	}

	/** Each state's maximum spanning tree of the stations' wet/dry mutual information. */
	static String chowLiuTree(double[][] x, List<Integer> group, int n) {
		double[][] mi = new double[n][n];
		for(int a = 0; a < n; a++)
			for(int b = 0; b < n; b++) {
				double[][] c = new double[2][2];
				for(int d : group) c[x[d][a] > 0 ? 1 : 0][x[d][b] > 0 ? 1 : 0]++;
				for(int i = 0; i < 2; i++)
					for(int j = 0; j < 2; j++)
						if(c[i][j] > 0)
							mi[a][b] += c[i][j] / group.size() * Math.log(c[i][j] * group.size() / ((c[i][0] + c[i][1]) * (c[0][j] + c[1][j])));
			}
		StringBuilder edges = new StringBuilder();
		boolean[] in = new boolean[n];
		int[] from = new int[n];
		if(n > 0) in[0] = true;
		for(int e = 1; e < n; e++) {
			int best = -1;
			for(int j = 0; j < n; j++)
				if(!in[j] && (best < 0 || mi[from[j]][j] > mi[from[best]][best])) best = j;
			in[best] = true;
			edges.append("edge " + (from[best] + 1) + " " + (best + 1) + " " + fmt(mi[from[best]][best]) + "\n");
			for(int j = 0; j < n; j++)
				if(!in[j] && mi[best][j] > mi[from[j]][j]) from[j] = best;
		}
		return edges.toString();
	}

	/** {p, mean}, state x station, from a model file. */
	static double[][][] readModel(String name, int K, int N, boolean mixture) throws Exception {
		double[][][] model = new double[2][K][N];
		int k = -1, s = 0;
		for(String line : readLines(name)) {
			String[] t = line.split("\\s+");
			if((t[0].equals("num_states") && Integer.parseInt(t[1]) != K) || (t[0].equals("num_stations") && Integer.parseInt(t[1]) != N))
				fail(name + ": " + line + " differs from the parameters");
			if(t[0].equals("state")) { k++; s = 0; }
			if(k < 0 || t[0].equals("state") || t[0].equals("edge")) continue;
			double p = mixture ? 1 - Double.parseDouble(t[0]) : Double.parseDouble(t[0]), mean = 1;
			if(mixture) {
				int c = (t.length + 1) / 2;
				mean = 0;
				for(int i = 1; i < c; i++) mean += Double.parseDouble(t[i]) * Double.parseDouble(t[c + i - 1]) / p;
			} else if(t.length > 1) mean = Double.parseDouble(t[1]);
			model[0][k][s] = p;
			model[1][k][s++] = mean;
		}
		return model;
	}

	/** A data or predictor file: rows lines of cols numbers. */
	static double[][] read(String name, int rows, int cols) throws Exception {
		List<String> lines = readLines(name);
		if(lines.size() != rows) fail(name + " has " + lines.size() + " lines, the parameters say " + rows);
		double[][] x = new double[rows][];
		for(int d = 0; d < rows; d++) {
			String[] t = lines.get(d).split("\\s+");
			if(t.length != cols) fail(name + " line " + (d + 1) + " has " + t.length + " columns, the parameters say " + cols);
			x[d] = Arrays.stream(t).mapToDouble(Double::parseDouble).toArray();
		}
		return x;
	}

	static List<String> readLines(String name) throws Exception {
		if(!Files.isRegularFile(Paths.get(name))) fail("file " + name + " is missing");
		List<String> lines = new ArrayList<>();
		for(String line : Files.readAllLines(Paths.get(name)))
			if(!line.trim().isEmpty()) lines.add(line.trim());
		return lines;
	}

	static int wet(double[] day) {
		int n = 0;
		for(double v : day) if(v > 0) n++;
		return n;
	}

	static String get(String key) {
		if(!params.containsKey(key)) fail("the parameter file has no " + key);
		return params.get(key);
	}

	static int num(String key) {
		return Integer.parseInt(get(key).trim().split("\\s+")[0]);
	}

	static String fmt(double v) {
		return String.format(Locale.ROOT, "%.6g", v);
	}

	static void fail(String message) {
		System.err.println("mvnhmm: " + message);
		System.exit(1);
	}
}

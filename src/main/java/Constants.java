/** Menu commands and the choices the menus and AdvancedOptionWindow offer. */
public class Constants {

	public static final String[] helpCommands = {"About", "User Guide"};

	public static final String[] graphicsCommands = {"Rainfall Probability", "Rainfall Amount", "Viterbi States"};

	public static final String[] models = {"hmm", "nhmm"};

	/**
	 * Offered by the Action menu; each item stores its own string as action_type.
	 */
	public static final String[] actions = {"learn", "viterbi", "ll", "simulation"};

	/**
	 * The default dist_type1 is bernoulli, so that string must stay here for the combo box to show
	 * it selected.
	 */
	public static final String[] distTypes1 = {"bernoulli", "delta-exponential", "delta-gamma"};

	public static final String[] distTypes2 = {"independent", "chow-liu"};

	/**
	 * The default param_version is 2.0, so it must match an entry here.
	 */
	public static final String[] paramVersions = {"1.0", "2.0"};
}

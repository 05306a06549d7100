/** Makes the selection panel of a model. */
public class MainSelectionPanelFactory {

	public static MainSelectionPanel createMainSelectionPanel(String model, String action) {
		if(model.equals("nhmm"))
			return new NHMMSelectionPanel(model, action);
		return new AbstractMainSelectionPanel(model, action);
	}
}

import guibasic.MainWindow;

/** Passes a parameter change on to its owner: the main window, a selection panel or the graphics menu. */
public class ParamEventListener {

	Object owner;

	ParamEventListener(Object owner) {
		this.owner = owner;
	}

	/** name is null after a load of all parameters. */
	public void paramChanged(String name) {
		AlgorithmParams ap = AlgorithmParams.getInstance();
		if(owner instanceof MainWindow) {
			if(name == null || name.equals("model_type")) {
				MainWindow w = (MainWindow) owner;
				w.getContentPane().removeAll();
				w.addToMainContentPane(MainSelectionPanelFactory.createMainSelectionPanel(
						ap.getValue("model_type"), ap.getValue("action_type")).getSelectionPanel());
				w.validate();
				w.repaint();
			}
		} else if(owner instanceof MainSelectionPanel) {
			MainSelectionPanel p = (MainSelectionPanel) owner;
			if(name == null)
				p.updateSelections();
			else if(name.equals("action_type"))
				p.setActionType(ap.getValue("action_type"));
		} else if(owner instanceof GraphicsMenuListener && name != null) {
			GraphicsMenuListener g = (GraphicsMenuListener) owner;
			if(name.equals("out_file_name") || name.equals("launch_finish"))
				g.updateSelections(ap.getValue("out_file_name"));
			else if(name.equals("model_type") && g.probsMap != null) {
				g.turnOffProbsPlotWindow();
				g.turnOffAmountPlotWindow();
				g.turnOffViterbiWindow();
			}
		}
	}
}

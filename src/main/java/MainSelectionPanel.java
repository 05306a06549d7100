import java.io.IOException;

import javax.swing.JPanel;

/** The panel where the basic options of a run are chosen. */
public interface MainSelectionPanel {

	JPanel getSelectionPanel();

	void setActionType(String t);

	void updateSelections();

	void saveBasicOptionsToAlgorithmParams();

	void saveToParameterFiles() throws IOException;

	String getParamFileName();
}

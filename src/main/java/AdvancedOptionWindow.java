/*
 * One shared frame edits six emission and EM settings that live in AlgorithmParams. getInstance
 * builds the frame on its first call. Every call then retitles it and reloads all fields from the
 * current parameter values, so edits that were closed without OK are discarded. OK copies the six
 * fields back with changeValue, which notifies no listeners, so no panel or window is rebuilt, and
 * then hides the frame.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Emission and EM options; one window, reloaded from AlgorithmParams each time it is asked for. */
public class AdvancedOptionWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Created by the first getInstance call and reused afterwards, so the same widgets are
	 * refilled on each request.
	 */
	private static AdvancedOptionWindow instance = null;

	JComboBox distType1 = new JComboBox(Constants.distTypes1);
	JComboBox distType2 = new JComboBox(Constants.distTypes2);
	JComboBox paramVersion = new JComboBox(Constants.paramVersions);
	JTextField noPerDist = new JTextField(8);
	JTextField noRestarts = new JTextField(8);
	JTextField emPrecision = new JTextField(8);
	JButton ok = new JButton("OK");

	private AdvancedOptionWindow() {
		JPanel p = new JPanel(new GridLayout(0, 2, 5, 5));
		p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		p.add(new JLabel("Distribution Type:"));
		p.add(distType1);
		p.add(new JLabel("Dependence Type:"));
		p.add(distType2);
		p.add(new JLabel("Parameter File Version:"));
		p.add(paramVersion);
		p.add(new JLabel("No. of Mixture Components:"));
		p.add(noPerDist);
		p.add(new JLabel("No. of Random Restarts:"));
		p.add(noRestarts);
		p.add(new JLabel("EM Precision:"));
		p.add(emPrecision);
		p.add(new JLabel(" "));
		p.add(ok);
		// Text fields are stored exactly as typed, and the combo boxes are stored as their
		// selected strings.
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				AlgorithmParams ap = AlgorithmParams.getInstance();
				ap.changeValue("dist_type1", (String) distType1.getSelectedItem());
				ap.changeValue("dist_type2", (String) distType2.getSelectedItem());
				ap.changeValue("param_version", (String) paramVersion.getSelectedItem());
				ap.changeValue("no_per_dist", noPerDist.getText());
				ap.changeValue("no_restarts", noRestarts.getText());
				ap.changeValue("em_precision", emPrecision.getText());
				setVisible(false);
			}
		});
		getContentPane().add(p);
		pack();
		setLocationRelativeTo(null);
	}

	public static AdvancedOptionWindow getInstance(String model, String action) {
		// A stored value not among a combo box's items leaves that uneditable box's current
		// selection unchanged.
		if(instance == null) instance = new AdvancedOptionWindow();
		instance.setTitle("Advanced Options: " + model + " " + action);
		AlgorithmParams ap = AlgorithmParams.getInstance();
		instance.distType1.setSelectedItem(ap.getValue("dist_type1"));
		instance.distType2.setSelectedItem(ap.getValue("dist_type2"));
		instance.paramVersion.setSelectedItem(ap.getValue("param_version"));
		instance.noPerDist.setText(ap.getValue("no_per_dist"));
		instance.noRestarts.setText(ap.getValue("no_restarts"));
		instance.emPrecision.setText(ap.getValue("em_precision"));
		return instance;
	}
}

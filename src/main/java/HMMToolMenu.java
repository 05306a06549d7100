/*
 * Builds the program's menu bar on the plain named menus from MainMenu, filling each menu by
 * matching its text; a menu with any other name stays empty. Most items act through the
 * AlgorithmParams singleton. Model and Action items call setValue so listeners react, while Open
 * Settings loads a file and notifies listeners with a null name. The Save items reach the current
 * selection panel through the window's content pane, and both file dialogs start in outDir.
 */
import guibasic.MainMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/** The menu bar of HMMTool: fills each menu found by its name. */
public class HMMToolMenu extends MainMenu {

	private static final long serialVersionUID = 1L;

	HMMToolMenu(int count, String[] names) {
		super(count, names);
		for(int i = 0; i < getMenuCount(); i++) {
			JMenu menu = getMenu(i);
			String name = menu.getText();
			if(name.equals("File")) {
				add(menu, "Open Settings...", new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						String file = chooseFile("Open");
						if(file != null) {
							try {
								AlgorithmParams.getInstance().load(file);
							} catch (IOException e) {
								showError(e);
							}
						}
					}
				});
				add(menu, "Exit", new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						System.exit(0);
					}
				});
			} else if(name.equals("Edit")) {
				add(menu, "Advanced Options...", new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						AlgorithmParams ap = AlgorithmParams.getInstance();
						AdvancedOptionWindow w = AdvancedOptionWindow.getInstance(ap.getValue("model_type"), ap.getValue("action_type"));
						w.setState(JFrame.NORMAL);
						w.setVisible(true);
					}
				});
			} else if(name.equals("Model") || name.equals("Action")) {
				// key and value are final so each anonymous listener keeps its own pair; for
				// example, clicking "viterbi" under Action calls setValue("action_type",
				// "viterbi"), which notifies every listener.
				final String key = name.equals("Model") ? "model_type" : "action_type";
				String[] items = name.equals("Model") ? Constants.models : Constants.actions;
				for(int j = 0; j < items.length; j++) {
					final String value = items[j];
					add(menu, value, new ActionListener() {
						public void actionPerformed(ActionEvent event) {
							AlgorithmParams.getInstance().setValue(key, value);
						}
					});
				}
			} else if(name.equals("Graphics")) {
				// One GraphicsMenuListener instance is shared by all three graphics items.
				GraphicsMenuListener g = new GraphicsMenuListener();
				for(int j = 0; j < Constants.graphicsCommands.length; j++)
					add(menu, Constants.graphicsCommands[j], g);
			} else if(name.equals("Help")) {
				HelpMenuAction h = new HelpMenuAction();
				for(int j = 0; j < Constants.helpCommands.length; j++)
					add(menu, Constants.helpCommands[j], h);
			} else if(name.equals("Save")) {
				add(menu, "Parameter File", new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						MainSelectionPanel p = currentPanel();
						try {
							p.saveToParameterFiles();
							JOptionPane.showMessageDialog(HMMToolMenu.this, "Parameters saved to " + p.getParamFileName());
						} catch (IOException e) {
							showError(e);
						}
					}
				});
				add(menu, "Settings...", new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						// The panel's basic options are copied into AlgorithmParams before the
						// file is chosen, so the saved settings include choices the panel had not
						// stored yet.
						currentPanel().saveBasicOptionsToAlgorithmParams();
						String file = chooseFile("Save");
						if(file != null) {
							try {
								AlgorithmParams.getInstance().save(file);
							} catch (IOException e) {
								showError(e);
							}
						}
					}
				});
			}
		}
	}

	private void add(JMenu menu, String text, ActionListener l) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(l);
		menu.add(item);
	}

	/** The selection panel in the content pane of this menu bar's window. */
	MainSelectionPanel currentPanel() {
		// Requires this bar to sit in a JFrame whose content pane's first component is a
		// MainSelectionPanel; otherwise the casts throw.
		return (MainSelectionPanel) ((JFrame) getTopLevelAncestor()).getContentPane().getComponent(0);
	}

	/** The chosen file's path, or null. */
	String chooseFile(String approveText) {
		// Dialogs open in outDir, which defaults to the user's home directory.
		JFileChooser fc = new JFileChooser(AlgorithmParams.getInstance().getValue("outDir"));
		if(fc.showDialog(this, approveText) == JFileChooser.APPROVE_OPTION)
			return fc.getSelectedFile().getAbsolutePath();
		return null;
	}

	void showError(IOException e) {
		JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	}
}

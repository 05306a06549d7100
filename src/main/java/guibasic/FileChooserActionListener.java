/*
 * Each button press opens a new file chooser in startDir and, if the user approves, writes the
 * selected file's absolute path into the field; cancelling leaves the field unchanged.
 */
package guibasic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

/** Browse button: writes the chosen file's absolute path into a text field. */
public class FileChooserActionListener implements ActionListener {

	JTextField field;
	String approveText;
	boolean directoriesOnly;
	String startDir;

	public FileChooserActionListener(JTextField field, String approveText, boolean directoriesOnly, String startDir) {
		this.field = field;
		this.approveText = approveText;
		this.directoriesOnly = directoriesOnly;
		this.startDir = startDir;
	}

	public void actionPerformed(ActionEvent event) {
		JFileChooser fc = new JFileChooser(startDir);
		// Only folders can then be chosen.
		if(directoriesOnly)
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// The dialog is placed over the field, and its approve button shows approveText.
		if(fc.showDialog(field, approveText) == JFileChooser.APPROVE_OPTION)
			field.setText(fc.getSelectedFile().getAbsolutePath());
	}
}

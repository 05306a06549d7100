/*
 * A dialog that shows a command line and an indeterminate progress bar while a worker thread runs.
 * Cancel only interrupts that worker, so stopping depends on the worker reacting to the interrupt.
 * A worker blocked in LaunchExternalProgramUtil.launchProgram then destroys its process and
 * returns false. The constructor neither shows nor closes the dialog.
 */
package guibasic;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/** Shows a running command line; Cancel interrupts the worker thread. */
public class MyProgressMonitor extends JDialog {

	private static final long serialVersionUID = 1L;

	public MyProgressMonitor(final Thread worker, String commandLine) {
		setTitle("Running");
		// Non-modal so the main window stays usable while the worker runs.
		setModal(false);
		JPanel p = new JPanel(new BorderLayout(10, 10));
		p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		p.add(new JLabel(commandLine), BorderLayout.NORTH);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		p.add(bar, BorderLayout.CENTER);
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				worker.interrupt();
			}
		});
		p.add(cancel, BorderLayout.SOUTH);
		getContentPane().add(p);
		pack();
		setLocationRelativeTo(null);
	}
}

package guibasic;

import javax.swing.JFrame;
import javax.swing.JPanel;

/** The main frame of the program. */
public class MainWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	public MainWindow(int w, int h) {
		setSize(w, h);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public void setMainMenu(MainMenu menu) {
		setJMenuBar(menu);
	}

	public void addToMainContentPane(JPanel panel) {
		getContentPane().add(panel);
	}

	/** Centres the window on the screen and shows it. */
	public void display() {
		setLocationRelativeTo(null);
		setVisible(true);
	}
}

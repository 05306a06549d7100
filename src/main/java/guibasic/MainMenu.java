package guibasic;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/** A menu bar of named, empty menus. */
public class MainMenu extends JMenuBar {

	private static final long serialVersionUID = 1L;

	public MainMenu(int count, String[] names) {
		for(int i = 0; i < count; i++)
			add(new JMenu(names[i]));
	}
}

/*
 * Handles the two Help menu commands: the first shows an About dialog with the program credits and
 * icon, the second opens the local user guide HTML under mvnhmm.gui.home in a browser.
 */
import guibasic.BrowserControl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/** Help menu actions */
public final class HelpMenuAction extends AbstractAction { 
	
	private static final long serialVersionUID = -1L;

	public void actionPerformed(ActionEvent event)
    {           
		// About menu
		if(event.getActionCommand() == Constants.helpCommands[0])
        {
	    	
			String msg =
	    				"<html><center>HMMTool version 1.0.3</center><br>" +	    				
	    				"Copyright\u00a9 2006 Northwind Research Group<br> " +
	    				"Authors: Jane Doe and John Roe<br><br>"+
	    				"This tool is the front end of MVNHMM Toolbox. " +
	    				"MVNHMM is developed by Alex Sample.<br><br>" +
	    				"</html>";
	        
			// A null parent places the dialog on a default frame rather than over a particular
			// window.
			JOptionPane.showMessageDialog(null,
                   msg,
                   "About",
                    JOptionPane.INFORMATION_MESSAGE,
                    HMMTool.iri_icon_50);
        }		

		// A separate if rather than else-if, so each command is checked on every event.
		if(event.getActionCommand() == Constants.helpCommands[1])
        {
	    	// The operating system's path separator  (Unix, Linux: "/"; Windows: "\")
	    	String sep = System.getProperty("file.separator");
	    	
	    	// Get the operating system name 	    	
	    	String osName = System.getProperty("os.name"); 

	    	// Local user guide url
	    	String url = null;
	    	if(osName.startsWith("Windows")) {
	    		url = System.getProperty("mvnhmm.gui.home")+sep+"html"+sep+"userguide.html";
	    	} else { // Linux or MacOS
	    		url = "file://"+System.getProperty("mvnhmm.gui.home")+sep+"html"+sep+"userguide.html";
	    	}
	    	
	    	BrowserControl.displayURL(url);	    	
        }
    } 

}

/*
 * Starts the application: builds the main window with its menu bar, adds the selection panel for
 * the configured model and action type, registers the window for parameter changes, shows it, then
 * loads the two icons from the images folder under mvnhmm.gui.home.
 */
import guibasic.MainMenu;
import guibasic.MainWindow;

import java.io.FileNotFoundException;

import javax.swing.ImageIcon;

/** The main function */
public class HMMTool 
{        
  /** The main frame */	
  private static MainWindow mainWindow = null;

  public static ImageIcon iri_icon_50;
  public static ImageIcon iri_icon_25;
  
  public static void main(String[] args) throws FileNotFoundException {

	// The array length gives HMMToolMenu its menu count.
	String[] menuNames = {"File", "Edit", "Model", "Action", "Graphics", "Save", "Help"};
	mainWindow = new MainWindow(500,475);
	mainWindow.setTitle("HMMTool");
	MainMenu bar = new HMMToolMenu(menuNames.length,menuNames);
	mainWindow.setMainMenu(bar);		
	
	// Create and add the Main Selection Panel for the Main Window
	AlgorithmParams ap = AlgorithmParams.getInstance();
	String model = ap.getValue("model_type");
	String actionType = ap.getValue("action_type");			
    mainWindow.addToMainContentPane(MainSelectionPanelFactory.createMainSelectionPanel(model,actionType).getSelectionPanel()); 
						
	// Add listener for observing parameter changes.
	ParamEventListener pl = new ParamEventListener(mainWindow);
	ap.addListener(pl);
	
	mainWindow.display();
	
	// iri-logo
	String sep = System.getProperty("file.separator");
    String osName = System.getProperty("os.name"); 
	String imgdir = null;
	if(osName.startsWith("Windows")) { // Windows
		imgdir = System.getProperty("mvnhmm.gui.home")+sep+"html"+sep+"images"+ sep;
	} else { // Linux or MacOS
		imgdir = System.getProperty("mvnhmm.gui.home")+sep+"html"+sep+"images"+ sep;
	} 

	// The icons are set only after the window is displayed, so they are null until this point; the
	// About dialog uses iri_icon_50.
	iri_icon_50 = new ImageIcon(imgdir+"IRI_icon_blk-50.gif");
	iri_icon_25 = new ImageIcon(imgdir+"IRI_icon_blk-25.gif");
	
  } // main
  
}

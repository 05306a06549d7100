import guibasic.LaunchExternalProgramUtil;
import guibasic.MyProgressMonitor;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Launches the mvnhmm algorithm and handles its progress. */
public class LaunchAlgorithmListener implements ActionListener
{
  Object obj;
  
  MyProgressMonitor pm = null;
  
  LaunchAlgorithmListener(Object owner)
  {    
    obj=owner; 
  }

  public void actionPerformed(ActionEvent event)
  {
    final JButton b=(JButton)event.getSource();
    
    // The operating system's path separator  (Unix, Linux: "/"; Windows: "\")
	String sep = System.getProperty("file.separator"); 
    
	// The external program is launched from this directory under the GUI home.
	final String cDir = System.getProperty("mvnhmm.gui.home").toString() + sep + "c++"; 	
	
	// Get the operating system name
	final String os = System.getProperty("os.name"); 
	
    if(b==null)
        return;
    
    // The button stays disabled and the cursor busy until the worker finishes, or until saving
    // fails below.
    b.setEnabled(false);
    ((JPanel)obj).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    final AbstractMainSelectionPanel o = (AbstractMainSelectionPanel) obj;
    
    // Save the content of the panel to the parameter files.
    if(o != null) {
    	
        try {
			// Parameter files must be written before launch, because the command line passes their
			// name.
			o.saveToParameterFiles();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null,
                    e.getMessage(),
                    "Error",
                     JOptionPane.INFORMATION_MESSAGE,
                     null);		
			b.setEnabled(true);
			((JPanel)obj).setCursor(null);
			if(pm!=null) pm.setVisible(false);
			return;
		}
    }
    
    // Thread for running mvnhmm

    final Thread worker=new Thread()
    {
      public void run()
      {
    	// On non-Windows quote is a space, so the pieces are only space-separated.
    	String cmd = "mvnhmm"; // mvnhmm in Mac OS X/Linux
    	String quote = " ";
    	String seed = " ";
    	
    	if(os.startsWith("Windows"))  { // mvnhmm for windows		
    		cmd = "mvnhmm.exe";
    		quote = "\""; 		
    	} 

    	AlgorithmParams ap = AlgorithmParams.getInstance();
    	// The seed is appended only when it is non-zero. With seed 42 on Windows the arguments
    	// become mvnhmm.exe" "file" 42.
    	if(!ap.getValue("seed").equals("0")) seed = seed + ap.getValue("seed") ;

    	boolean good = LaunchExternalProgramUtil.launchProgram(
    		quote + cDir, 
    		cmd+quote + " " + quote+o.getParamFileName()+ quote + seed
		);

      if(good)
        {
    	  // launch_finish is set only on a successful run.
    	  ap.setValue("launch_finish", "true");
    	  System.out.println(cmd + " finished.");
    	  
        }
        
        // Make sure UI refresh only occur from within the event handling thread!
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          { 
            b.setEnabled(true);
            ((JPanel)obj).setCursor(null);
            if(pm!=null) pm.setVisible(false);
          }
        });
      }
     
    };
     
	// Command line shown in the progress monitor

	String cmd = "mvnhmm"; // mvnhmm in Mac OS X/Linux
	String quote = " ";
	String seed = " ";
	
	if(os.startsWith("Windows"))  { // mvnhmm for windows		
		cmd = "mvnhmm.exe";
		quote = "\""; 		
	} 

	AlgorithmParams ap = AlgorithmParams.getInstance();
	if(!ap.getValue("seed").equals("0")) seed += ap.getValue("seed");
	
    pm = new MyProgressMonitor(worker,  
    	quote + cDir + sep + cmd+quote + " " + quote+o.getParamFileName()+ quote + seed
    );
    
    pm.setVisible(true);

    worker.start();
	
  }
}

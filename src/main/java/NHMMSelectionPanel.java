/*
 * Extends the shared selection panel with the NHMM predictor inputs: a predictor file field with a
 * browse button and a predictor count field. Each builder first lets the parent lay out its panel,
 * then adds its own row; the save, write and update methods likewise run the parent's step before
 * handling the two added fields. Both fillOutputStream methods append the same predictor block
 * after the parent's content, so this part of the parameter file is identical in V1 and V2.
 */
import guibasic.FileChooserActionListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** Main selection panel for the NHMM model. */
public class NHMMSelectionPanel extends AbstractMainSelectionPanel
{
	private static final long serialVersionUID = 2250097841053559723L;
	
	// Defines the predictor input file and number of predictor.
	JTextField input2, no_predictor; 
   
	NHMMSelectionPanel(String whatModel, String whichAction) {	  
		super(whatModel, whichAction);
		
	}//NHMMSelectionPanel(String whatModel, String whichAction)
	
	/**
	 * Uses row 2; gridwidth and gridx are reset before each add because c is shared and still
	 * holds whatever the parent set.
	 */
	public void createFirstPanel(GridBagLayout layout, GridBagConstraints c, AlgorithmParams ap) {
				    
		super.createFirstPanel(layout, c, ap);
		
	    int row = 2; // The row number in grid bag layout	    	    
	    
	    JLabel inputpredictorName = new JLabel("Predictor Input File:", SwingConstants.LEFT);
	    input2 = new JTextField();    
	    JButton browse2 = new JButton("Browse");

		input2.setHorizontalAlignment(SwingConstants.LEFT);		
	    input2.setCaretPosition(0);
		input2.setText(ap.getValue("inputFile2")); 
		input2.setMinimumSize(new Dimension(200,30));
		input2.setPreferredSize(new Dimension(200,30));

	    // Row layout: label in column 0, text field across columns 1 and 2, button in column 3.
	    c.gridwidth=1;
		c.gridx = 0;
		c.gridy = row;		
	    p1.add(inputpredictorName, c);
	    c.gridwidth=2;
	    c.gridx = 1;
		c.gridy = row;		
	    p1.add(input2, c);
	    c.gridwidth=1;
	    c.gridx = 3;
        c.gridy = row;		
	    p1.add(browse2, c);	   		

		// The chooser is given input2 and the output directory from AlgorithmParams.
		browse2.addActionListener(
				new FileChooserActionListener(input2, 
											"Select", 									
											false, 	
											ap.getValue("outDir")
										)
		);
		
	}
	
	/**
	 * Places the predictor count in columns 0 and 1 of row 2 of the second panel; this and
	 * createFirstPanel must run before any save or write method, since those read both fields
	 * without null checks.
	 */
	public void createSecondPanel(GridBagLayout layout, GridBagConstraints c, AlgorithmParams ap) {
		
		super.createSecondPanel(layout, c, ap);
			
	    JLabel no_predictorL = new JLabel("No. of Predictors:", SwingConstants.LEFT);
	    no_predictor = new JTextField(ap.getValue("no_predictor"));
	    no_predictor.setMinimumSize(new Dimension(50,30));
	   
	    c.gridx = 0;
		c.gridy = 2;
		p2.add(no_predictorL, c);
		c.gridx = 1;
		c.gridy = 2;
		p2.add(no_predictor, c);
		
	}

	/**
	 * Copies the two fields into AlgorithmParams so later reads of no_predictor and inputFile2
	 * return the typed values.
	 */
	public void saveBasicOptionsToAlgorithmParams() {
		
		super.saveBasicOptionsToAlgorithmParams();
		
		AlgorithmParams ap = AlgorithmParams.getInstance();
		ap.changeValue("no_predictor", no_predictor.getText());
		ap.changeValue("inputFile2", input2.getText());
		
	}
	
	/**
	 * Reads the text fields directly, not AlgorithmParams, so unsaved edits still reach the file;
	 * the count is written twice, once as a component count and once as input_dimensionality.
	 */
	public void fillOutputStreamV2(DataOutputStream out)throws IOException 	{
				
		super.fillOutputStreamV2(out);
			
		AlgorithmParams ap = AlgorithmParams.getInstance();

		// Get the operating system name	
		String os = System.getProperty("os.name"); 

		String noPredictor = no_predictor.getText();
		String inputFile2 = input2.getText(); 		
		
		// Number of predictor
		out.writeBytes("# Number of real input component\n");
		// The key depends on dist_type1: with a count of 3 and bernoulli the line is
		// num_discrete_input_components 3, otherwise num_real_input_components 3.
		if( ap.getValue("dist_type1").equals("bernoulli") ) {
			out.writeBytes("num_discrete_input_components "+noPredictor+"\n\n");
		} else {
			out.writeBytes("num_real_input_components "+noPredictor+"\n\n");
		}
		
		// Number of predictor		
		out.writeBytes("# Number of predictor\n"); 			
		out.writeBytes("input_dimensionality "+noPredictor+"\n\n");  

		
		// Predictor input file name
		out.writeBytes("# Input filename\n");
		if(os.startsWith("Windows")) {
		// Quote the path on Windows.
			out.writeBytes("input_filename \"" +inputFile2+"\"\n\n");			
		} else {
			out.writeBytes("input_filename " +inputFile2+"\n\n");
		}

		// Number of input data sequences
		out.writeBytes("# Number of input data sequences\n"); 		
		// Sequence count and length come from no_partial_year and len_seq in AlgorithmParams, not
		// from this panel.
		out.writeBytes("num_input_sequences "+ap.getValue("no_partial_year")+"\n\n"); 				
		
		// Length of input sequence			
		out.writeBytes("# Length of input sequence\n");			
		out.writeBytes("input_sequence_length "+ap.getValue("len_seq")+"\n\n");
		
		// Cross validation method
		out.writeBytes("# xval_type\n"); 	
		// Cross-validation is always written as none for this model.
		out.writeBytes("xval_type none\n\n");
		
	}
	
	/**
	 * Same block as fillOutputStreamV2, appended after the parent's V1 content.
	 */
	public void fillOutputStreamV1(DataOutputStream out)throws IOException 	{
		
		super.fillOutputStreamV1(out);
			
		AlgorithmParams ap = AlgorithmParams.getInstance();

		// Get the operating system name	
		String os = System.getProperty("os.name"); 

		String noPredictor = no_predictor.getText();
		String inputFile2 = input2.getText(); 		
		
		// Number of predictor
		out.writeBytes("# Number of real input component\n");
		if( ap.getValue("dist_type1").equals("bernoulli") ) {
			out.writeBytes("num_discrete_input_components "+noPredictor+"\n\n");
		} else {
			out.writeBytes("num_real_input_components "+noPredictor+"\n\n");
		}
		
		// Number of predictor		
		out.writeBytes("# Number of predictor\n"); 			
		out.writeBytes("input_dimensionality "+noPredictor+"\n\n");  

		
		// Predictor input file name
		out.writeBytes("# Input filename\n");
		if(os.startsWith("Windows")) {
		// Quote the path on Windows.
			out.writeBytes("input_filename \"" +inputFile2+"\"\n\n");			
		} else {
			out.writeBytes("input_filename " +inputFile2+"\n\n");
		}

		// Number of input data sequences
		out.writeBytes("# Number of input data sequences\n"); 		
		out.writeBytes("num_input_sequences "+ap.getValue("no_partial_year")+"\n\n"); 				
		
		// Length of input sequence			
		out.writeBytes("# Length of input sequence\n");			
		out.writeBytes("input_sequence_length "+ap.getValue("len_seq")+"\n\n");
		
		// Cross validation method
		out.writeBytes("# xval_type\n"); 	
		out.writeBytes("xval_type none\n\n");
		
	}

	/**
	 * The null checks let this run before the panels are built, when the fields do not exist yet.
	 */
	public void updateSelections() {
		
		super.updateSelections();
		
		AlgorithmParams ap = AlgorithmParams.getInstance();
		
		if(input2 != null) input2.setText(ap.getValue("inputFile2"));

		if(no_predictor != null) no_predictor.setText(ap.getValue("no_predictor"));
	}
	
}//class NHMMSelectionPanel

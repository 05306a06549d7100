/*
 * Builds the Swing panel where the user picks the rainfall input file, the output directory and
 * the basic algorithm settings, then turns them into a plain-text parameter file. The constructor
 * fills every field from the shared AlgorithmParams instance and stacks three sub-panels (paths,
 * algorithm options, seed/verbose/launch) in one column. saveToParameterFiles first copies the
 * field text back into AlgorithmParams and then writes the V1 or V2 layout, chosen by
 * "param_version". The action type decides which fields are enabled and whether a model file is
 * referenced, and setActionType reapplies that after construction. updateSelections pulls later
 * AlgorithmParams values back into the fields.
 */
import guibasic.FileChooserActionListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/****************************************************************
 * Code for the selections of basic options and their displays
 */
public class AbstractMainSelectionPanel extends JPanel implements MainSelectionPanel{
	private static final long serialVersionUID = 4906455427982212672L;

	/**
	 * The three sub-panels, placed in rows 0, 1 and 2 of this panel by the constructor.
	 */
	JPanel p1;
	JPanel p2;
	JPanel p3;
	
	/**
	 * model and action come from the constructor arguments and feed the border title, the
	 * parameter and output file names and the simulation-specific layout.
	 */
	String model = null;
	String action= null;
	/**
	 * Set only by saveToParameterFiles, so it stays null until the first save.
	 */
	String paramFileName;
	
	JTextField input;
	JTextField output;

	/**
	 * Their text is written unchecked into AlgorithmParams and the parameter file; noHSt alone
	 * supplies both the minimum and the maximum hidden-state count.
	 */
	JTextField noSt;
	JTextField noPYr;
	JTextField lenPYr;
	JTextField noHSt;
	
	JCheckBox verbose;
	JTextField seed;
	/**
	 * Shown only while the action is "simulation"; see updateGUIComponents.
	 */
	JTextField no_simulation;
	JLabel no_simulationL;
	JLabel inputFileName;
	JButton browse1;
	
	AbstractMainSelectionPanel(String whatModel,String whichAction){
		this.model=whatModel;
		this.action=whichAction;
		setMinimumSize(new Dimension(500,475));
		setBackground(Color.WHITE);
		AlgorithmParams ap = AlgorithmParams.getInstance();
		// These locals shadow the fields and are read from AlgorithmParams; they only title the
		// first border, which updateGUIComponents then replaces with one built from the fields.
		String model = ap.getValue("model_type");
		String action= ap.getValue("action_type");
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),
				BorderFactory.createTitledBorder(model+"   "+action)));
		GridBagLayout layout = new GridBagLayout();
		// One constraints object is shared and mutated by this panel, p1 and p2, so each later
		// placement starts from whatever values the previous one left.
		GridBagConstraints c = new GridBagConstraints();
		setLayout(layout);
		
		// Creation of all the items 
		createFirstPanel(layout,c,ap);
		// All three panels must exist before updateGUIComponents, which touches no_simulation,
		// inputFileName, input and browse1 and would throw on any that is still null.
		createSecondPanel(layout,c,ap);
		createThirdPanel();
		updateGUIComponents();
		
		// Add these panels to the original panel by using the layout manager
		c.anchor = GridBagConstraints.PAGE_START;
		// The 5-pixel internal padding applies to p1 and p2; it is reset to 0 before p3 is added.
		c.ipadx = 5;
		c.ipady = 5;
		c.fill = GridBagConstraints.BOTH;
		c.gridx=0;
		c.gridy=0;
		add(p1,c);
		c.gridx=0;
		c.gridy=1;
		add(p2,c);
		c.gridx=0;
		c.gridy=2;
		c.ipadx = 0;
		c.ipady = 0;
		add(p3,c);
		// Registered last, so any event it forwards finds every field already built.
		ap.addListener(new ParamEventListener(this));
	}
/**
 * Lays out p1 on three rows: output directory (row 0), rainfall input file (row 1) and an empty
 * spacer label (row 2), each text field spanning columns 1 and 2 with its Browse button in column
 * 3.
 */
public void createFirstPanel(GridBagLayout layout,GridBagConstraints c,AlgorithmParams ap){
	p1= new JPanel();
	p1.setPreferredSize(new Dimension(450,150));
	p1.setMinimumSize(new Dimension(450,150));
	p1.setBackground(Color.WHITE);
	p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,0,0,0),
		               BorderFactory.createTitledBorder("Input and Output Information")));
	p1.setLayout(layout);
			   
	// Construct all the instances.
	inputFileName = new JLabel("Rainfall Input File:",SwingConstants.LEFT);
	input= new JTextField();
	browse1=new JButton("Browse");
	input.setPreferredSize(new Dimension(200,25));
	input.setMinimumSize(new Dimension(200,25));
	input.setHorizontalAlignment(SwingConstants.LEFT);
	input.setCaretPosition(0);
	input.setText(ap.getValue("inputFile1"));
	p1.setLayout(layout);
			   
	int row=0;
	JLabel outputDirName= new JLabel("Output Directory:",SwingConstants.LEFT);
	output = new JTextField();
	output.setHorizontalAlignment(SwingConstants.LEFT);
	output.setCaretPosition(0);
	output.setText(ap.getValue("outDir"));
	output.setPreferredSize( new Dimension( 200, 25 ) );
	output.setMinimumSize( new Dimension( 200, 25 ) );
	JButton browse3=new JButton("Browse");
	//first line
	c.gridwidth=1;
	c.gridheight=1;
	c.gridx=0;
	c.gridy=row;
	p1.add(outputDirName,c);
	c.gridwidth=2;
	c.gridx=1;
	c.gridy=row;
	p1.add(output,c);
	c.gridwidth=1;		
	c.gridx=3;
	c.gridy=row;
	p1.add(browse3,c);
	// second line
	row++;
	c.gridx=0;
	c.gridy=row;
	c.gridwidth=1;
	p1.add(inputFileName,c);
	c.gridwidth=2;
	c.gridx=1;
	c.gridy=row;
	p1.add(input,c);
	c.gridwidth=1;
	c.gridx=3;
	c.gridy=row;
	p1.add(browse1,c);	
	c.gridwidth=1;		
	c.gridx=3;
	c.gridy=row;
	//third line
	row++;
	// A blank label keeps a third row so the panel keeps its height below the two path rows.
	JLabel label = new JLabel(" ");
	label.setBackground(Color.WHITE);
	label.setMinimumSize( new Dimension( 20, 25 ) );
	c.gridx=1;
	c.gridy=row;
	p1.add(label,c);
	// register the actionlistener
	browse1.addActionListener(new FileChooserActionListener(input,"Select",false,ap.getValue("outDir")));
	browse3.addActionListener(new FileChooserActionListener(output,"Select",true,ap.getValue("outDir")));
 }
 /**
  * Lays out p2 as a five-column grid of label, field, spacer, label, field over rows 0 to 2, with
  * the Advanced Options button below; every field starts from the matching AlgorithmParams key.
  */
 public void createSecondPanel(GridBagLayout layout,GridBagConstraints c,AlgorithmParams ap){
	p2= new JPanel();
	p2.setPreferredSize(new Dimension(450,190));
	p2.setMinimumSize(new Dimension(450,190));
	p2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,0,0,0),
		               BorderFactory.createTitledBorder("Algorithm Options")));
	p2.setLayout(layout);
	p2.setBackground(Color.WHITE);
	JLabel noStL= new JLabel("No. of Stations:",SwingConstants.LEFT);  
	String sts = ap.getValue("no_stations");
	noSt = new JTextField(sts);
	noStL.setMinimumSize( new Dimension( 100, 30 ) );
	noSt.setMinimumSize( new Dimension( 100, 30 ) );
	noStL.setPreferredSize( new Dimension( 1000, 30 ) );
	noSt.setPreferredSize( new Dimension( 100, 25 ) );
	noSt.setMaximumSize( new Dimension( 50, 30 ) );
	noSt.setMinimumSize( new Dimension( 50, 30 ) );
	 
	JLabel noPYrL = new JLabel("No. of Sequences:",SwingConstants.LEFT);
	String pyr = ap.getValue("no_partial_year");
	noPYr = new JTextField(pyr);
	noPYr.setPreferredSize( new Dimension( 100, 25 ) );
	noPYr.setMinimumSize( new Dimension( 50, 30 ) );
	
	JLabel lenPYrL = new JLabel("Length of Sequences:",SwingConstants.LEFT);  
	String lenS = ap.getValue("len_seq");
	lenPYr = new JTextField(lenS);
	lenPYr.setMinimumSize( new Dimension( 50, 30 ) );
	 
	JLabel noHStL = new JLabel("No. of Hidden States:",SwingConstants.LEFT);  
	String mhs = ap.getValue("min_no_hidden_states");
	noHSt = new JTextField(mhs);
	noHSt.setMinimumSize( new Dimension( 50, 30 ) );
	no_simulationL = new JLabel("No. of Simulations:",SwingConstants.LEFT);
	no_simulation = new JTextField(ap.getValue("num_simulations"));
	no_simulation.setMinimumSize( new Dimension( 50, 30 ) );
	 
	JButton advanced= new JButton("Advanced Options");
	 
	JLabel label = new JLabel(" ");
	label.setBackground(Color.WHITE);
	label.setMinimumSize( new Dimension( 10, 30 ) );
	 
	 //place the components
	c.gridwidth=1;
	c.gridx=0;
	c.gridy=0;
	p2.add(noStL, c );
	c.gridx=1;
	c.gridy=0;
	p2.add(noSt, c );	
	c.gridx=2;
	c.gridy=0;
	p2.add(label,c);
	c.gridx=3;
	c.gridy=0;
	p2.add(noPYrL,c);
	c.gridx=4;
	c.gridy=0;
	p2.add(noPYr, c);
	
	c.gridx=0;
	c.gridy=1;
	p2.add(lenPYrL, c);
	c.gridx=1;
	c.gridy=1;
	p2.add(lenPYr, c );
	c.gridx=2;
	c.gridy=1;
	p2.add(label,c);
	c.gridx=3;
	c.gridy=1;
	p2.add(noHStL,c);
	c.gridx=4;
	c.gridy=1;
	p2.add(noHSt,c);

	c.gridx=2;
	c.gridy=2;
	p2.add(label,c);
	c.gridx=3;
	c.gridy=2;
	p2.add(no_simulationL,c);
	c.gridx=4;
	c.gridy=2;
	p2.add(no_simulation,c);
	// The button starts at column 3 of row 3, spans the rest of the row and two rows in height,
	// and sits at the bottom of its area.
	c.gridheight=2;
	c.gridx=3;
	c.gridy=3;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.anchor = GridBagConstraints.PAGE_END;
	p2.add(advanced,c);
	// Restores width 1, height 1 and centre anchoring so the constructor's later placements do not
	// inherit the button's settings.
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor = GridBagConstraints.CENTER;
	 //end of placing components	

	 //add action listener
	 advanced.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent event){
	 	     // model and action are read at click time, so the window reflects any change made
	 	     // through setActionType; setState(NORMAL) restores it if it was iconified.
	 	     AdvancedOptionWindow w = AdvancedOptionWindow.getInstance(model,action); 
	         w.setState(JFrame.NORMAL);
	         w.setVisible(true);
	  }
	 });
 }
 /**
  * Builds the bottom row in flow order: seed label and field, the verbose box (checked by default)
  * and the Launch button, whose listener is handed this panel.
  */
 public void createThirdPanel(){
	p3 = new JPanel();
	p3.setPreferredSize(new Dimension(450,35));
	p3.setMinimumSize(new Dimension(450,35));
	p3.setBackground(Color.WHITE);
	p3.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
		 
	verbose = new JCheckBox("Print to Screen");
	verbose.setSelected(true);
	verbose.setBackground(Color.WHITE);
		
	AlgorithmParams ap = AlgorithmParams.getInstance();
	String v = ap.getValue("seed");
	// A missing "seed" value falls back to a seed of "0".
	if(v == null)
		seed = new JTextField("0");
	else
		seed= new JTextField(v);
	seed.setPreferredSize( new Dimension( 50, 25 ) );
	seed.setBackground(Color.WHITE);
		
	JButton launch = new JButton("Launch");
	p3.add(new JLabel("Random No. Seed"));
	p3.add(seed);
	p3.add(verbose);
	p3.add(launch);
	launch.addActionListener(new LaunchAlgorithmListener(this));
  }
	public JPanel getSelectionPanel(){
		return this;
	}
	public String getModelType(){
		return model;
	}
	
	public String getActionType(){
		return action;
	}
	
	/**
	 * Copies the field text into AlgorithmParams as typed, with no parsing or range checks.
	 */
	public void saveBasicOptionsToAlgorithmParams(){
		AlgorithmParams ap = AlgorithmParams.getInstance();
		ap.changeValue("inputFile1", input.getText());		// Input file
		ap.changeValue("outDir",output.getText());
	
		ap.changeValue("no_stations", noSt.getText());
		ap.changeValue("no_partial_year", noPYr.getText());
		ap.changeValue("len_seq", lenPYr.getText());
		
		// Minimum and maximum are both set from the one field, so the count is fixed, e.g. "3"
		// stores min 3 and max 3.
		ap.changeValue("min_no_hidden_states", noHSt.getText());
		ap.changeValue("max_no_hidden_states", noHSt.getText());
		
		ap.changeValue("seed", seed.getText());
		// Always the same value, whatever is selected on the panel.
		ap.changeValue("short_form", "short_display");
		if(no_simulation != null)
			ap.changeValue("num_simulations",no_simulation.getText());
		// Stored as "em_verbose" when checked and a single space otherwise; updateSelections tests
		// for the first form.
		if(verbose.isSelected())
			ap.changeValue("verbose", "em_verbose");
		else
			ap.changeValue("verbose", " ");
	}
	
	/**
	 * Saves the fields first, so the writers and the file name see current values. Example: output
	 * "/out", action "learn", model "hmm", dist_type2 "chow-liu", dist_type1 "bernoulli" and
	 * version "1.0" give "/out/learn_hmm_chow-liu_bernoulli_paramsV1"; any other version gives the
	 * "_paramsV2" suffix and format.
	 */
	public void saveToParameterFiles() throws IOException{
		saveBasicOptionsToAlgorithmParams();
		AlgorithmParams ap = AlgorithmParams.getInstance();
		String sep = System.getProperty("file.separator");
		
		if(ap.getValue("param_version").equals("1.0"))
			paramFileName = output.getText() + sep + action + "_" + model+ "_" + ap.getValue("dist_type2") + "_" + ap.getValue("dist_type1") + "_paramsV1";
		else
			paramFileName = output.getText() + sep + action + "_" + model+ "_" + ap.getValue("dist_type2") + "_" + ap.getValue("dist_type1") + "_paramsV2";
		
		System.out.println("Save control parameter to a file  " +paramFileName);
		// The file is created before anything is written, so an early return or an exception in a
		// writer still leaves a file here, empty or partly written.
		DataOutputStream out	= new DataOutputStream(new BufferedOutputStream( new FileOutputStream(paramFileName)));
		try {
			if(ap.getValue("param_version").equals("1.0"))
				this.fillOutputStreamV1(out);
			else
				this.fillOutputStreamV2(out);
		} finally {
			// The finally closes the stream even when a writer throws, and closing also flushes
			// the buffered output.
			out.close();
		}
	}
		
	/**
	 * Writes the version 1 format as "# comment" lines, each followed by a "key value" pair and a
	 * blank line. The file name and the emission and component lines are built from the station
	 * count, hidden-state count and distribution types.
	 */
	public void fillOutputStreamV1(DataOutputStream out) throws IOException{
		AlgorithmParams ap = AlgorithmParams.getInstance();
		String os = System.getProperty("os.name");
		String inputFile1 = ap.getValue("inputFile1");
		String curDistType1 = ap.getValue("dist_type1");
		String curDistType2 = ap.getValue("dist_type2");
		String stationNum = noSt.getText();
		String hiddenStates = noHSt.getText();
		String noPerDist= ap.getValue("no_per_dist");
		String sep = System.getProperty("file.separator");
		int idx1=0; int idx2=0;
		
		// Nothing to write without an input file
		if(inputFile1.length()==0){
			return;
		}
		
		//Add the index information to the input file name
		idx1 = Math.max(inputFile1.lastIndexOf(sep), 0);
		idx2 = inputFile1.lastIndexOf(".");
		if(idx2 < idx1)
			idx2 = inputFile1.length();
		// The piece taken from inputFile1 starts at the last separator and so keeps it: for
		// /data/rain.txt, idx1=5 and idx2=10 give "/rain"; rain.txt gives "rain", and a "." before
		// that separator, as in /data.d/rain, is no extension.
		String outputFileName = output.getText()+sep+(inputFile1.substring(idx1, idx2))+"_"+action
		+"_"+model+hiddenStates+"_"+curDistType2+stationNum+"_"+curDistType1+noPerDist+"_V1.out";
		// The computed result-file name is stored in AlgorithmParams under "out_file_name".
		ap.setValue("out_file_name",outputFileName);
		out.writeBytes("# Action\n");
		out.writeBytes("action "+action+"\n\n");				// Action
		out.writeBytes("# Type of the model\n");
		out.writeBytes("model_type "+model+"\n\n");				// Name/Type of the model
		out.writeBytes("# Number of hidden states\n");
		out.writeBytes("num_states "+noHSt.getText()+"\n\n");			// Number of states
		out.writeBytes("# Emission distribution\n");
		out.writeBytes("emission\n");
				
		// Bernoulli with chow-liu gives, for 5 stations and no_per_dist 2, "chow-liu 5 2"; every
		// other pair gives "<dist_type2> 5 <dist_type1> 2".
		if (curDistType1.equals("bernoulli"))	// Distributions and their types
		        if(curDistType2.equals("chow-liu"))
		        	out.writeBytes("chow-liu "+stationNum+" "+noPerDist+"\n\n");
			else		    
				out.writeBytes(curDistType2+" "+stationNum+" "+curDistType1+" "+noPerDist+"\n\n");
		else
			out.writeBytes(curDistType2+" "+stationNum+" "+curDistType1+" "+noPerDist+"\n\n");
	
		// A simulation run writes no data line at all.
		if(!action.equals("simulation")){
			out.writeBytes("# Data file\n");
			if(os.startsWith("Windows"))
				out.writeBytes("data \""+inputFile1+"\""+"\n\n");
			else
				out.writeBytes("data "+inputFile1+"\n\n");
		}
		
		// These actions read a model learned earlier. The name is this run's output name with
		// "learn" in place of the action, so it equals the output name of a "learn" run with the
		// same input file and settings.
		if(action.equals("ll") || action.equals("viterbi") || action.equals("simulation")){
			String model_fileName = output.getText()+sep+(inputFile1.substring(idx1, idx2))+"_"+"learn"
				+"_"+model+hiddenStates+"_"+curDistType2+stationNum+"_"+curDistType1+noPerDist+"_V1.out";
			if(os.startsWith("Windows"))
				out.writeBytes("model_filename \""+model_fileName+"\""+"\n\n");
			else
				out.writeBytes("model_filename "+model_fileName+"\n\n");
		}
		out.writeBytes("# Number of finite-valued vector components for the data\n");
		// Bernoulli data is declared as discrete components; any other type is declared as
		// real-valued.
		if (curDistType1.equals("bernoulli"))
		        out.writeBytes("num_discrete_data_components "+stationNum+"\n\n");
		else
			out.writeBytes("num_real_data_components "+stationNum+"\n\n");
		out.writeBytes("# Number of output data sequences\n");
		out.writeBytes("num_data_sequences "+noPYr.getText()+"\n\n");
		out.writeBytes("# Length of each sequence\n");
		out.writeBytes("data_sequence_length "+lenPYr.getText()+"\n\n");
		out.writeBytes("# Output file\n");
		if(os.startsWith("Windows"))
			out.writeBytes("output \""+outputFileName+"\""+"\n\n");
		else
			out.writeBytes("output "+outputFileName+"\n\n");

		out.writeBytes("# Number of random restarts\n");
		out.writeBytes("num_restarts "+ap.getValue("no_restarts")+"\n\n");

		if(action.equals("simulation")){
			// By this point the earlier sections are already in the stream, so this exception
			// leaves a partly written file.
			if(no_simulation.getText().length()==0) throw new IOException("No of simulations is not set.");
			out.writeBytes("# Number of simulations\n");
			out.writeBytes("num_simulations "+no_simulation.getText()+"\n\n");
		}		
		out.writeBytes("# em_precision\n");
		out.writeBytes("em_precision "+ap.getValue("em_precision")+"\n\n");

		// Read from the check box itself, not from the "verbose" value stored in AlgorithmParams.
		if(verbose.isSelected()) {
			out.writeBytes("# set for monitoring progress ..\n");
			out.writeBytes("em_verbose\n\n");
		}
	}
	/**
	 * Writes the version 2 format. It follows the V1 sections, with a "_V2.out" suffix, delta
	 * mixtures in the emission block and a closing short-display flag. A dist_type1 other than the
	 * three handled leaves only the bare "emission" line in that block.
	 */
	public void fillOutputStreamV2(DataOutputStream out) throws IOException{
		AlgorithmParams ap = AlgorithmParams.getInstance();
		String os = System.getProperty("os.name");
		String inputFile1 = ap.getValue("inputFile1");
		String curDistType1 = ap.getValue("dist_type1");
		String curDistType2 = ap.getValue("dist_type2");
		String stationNum = noSt.getText();
		String hiddenStates = noHSt.getText();
		String noPerDist= ap.getValue("no_per_dist"); 
		String sep = System.getProperty("file.separator");
		int idx1=0; int idx2=0;
		
		// Nothing to write without an input file
		if(inputFile1.length()==0){
			return;
		}
		
		//Add the index information to the input file name
		idx1 = Math.max(inputFile1.lastIndexOf(sep), 0);
		idx2 = inputFile1.lastIndexOf(".");
		if(idx2 < idx1)
			idx2 = inputFile1.length();
		String outputFileName = output.getText()+sep+(inputFile1.substring(idx1, idx2))+"_"+action
		+"_"+model+hiddenStates+"_"+curDistType2+stationNum+"_"+curDistType1+noPerDist+"_V2.out";
		ap.setValue("out_file_name",outputFileName);
		out.writeBytes("# Action\n");
		out.writeBytes("action "+action+"\n\n");				// Action
		out.writeBytes("# Type of the model\n");
		out.writeBytes("model_type "+model+"\n\n");				// Name/Type of the model
		out.writeBytes("# Number of hidden states\n");
		out.writeBytes("num_states "+noHSt.getText()+"\n\n");			// Number of states
		out.writeBytes("# Emission distribution\n");
		out.writeBytes("emission\n");
				
		// For no_per_dist "3" this writes the mixture header, then "delta 0.0" and two
		// "exponential" lines, so the component lines total no_per_dist. A non-numeric value makes
		// parseInt throw NumberFormatException, which is not an IOException.
		if (curDistType1.equals("delta-exponential")){
		        if(curDistType2.equals("chow-liu"))
		        	out.writeBytes("cl-mixture "+noSt.getText()+" "+ap.getValue("no_per_dist")+"\n");
			else		    
				out.writeBytes(curDistType2+" "+stationNum+"\nmixture-distinct "+noPerDist+"\n");
			out.writeBytes("delta 0.0\n");
			for(int i = 0 ; i < Integer.parseInt(noPerDist) - 1 ; i++)
				out.writeBytes("exponential\n");
			out.writeBytes("\n");
		}
		else if (curDistType1.equals("delta-gamma")){
		        // Same layout as the delta-exponential branch, with gamma components after the
		        // delta one.
		        if(curDistType2.equals("chow-liu"))
		        	out.writeBytes("cl-mixture "+stationNum+" "+noPerDist+"\n");
			else		    
				out.writeBytes(curDistType2+" "+stationNum+"\nmixture-distinct "+noPerDist+"\n");
			out.writeBytes("delta 0.0\n");
			for(int i = 0 ; i < Integer.parseInt(noPerDist) - 1 ; i++)
				out.writeBytes("gamma\n");
			out.writeBytes("\n");
		}
		else if (curDistType1.equals("bernoulli"))	// Distributions and their types
		        if(curDistType2.equals("chow-liu"))
		        	out.writeBytes("chow-liu "+stationNum+" "+noPerDist+"\n\n");
			else		    
				out.writeBytes(curDistType2+" "+stationNum+" "+curDistType1+" "+noPerDist+"\n\n");
		
	
		if(!action.equals("simulation")){
			out.writeBytes("# Data file\n");
			if(os.startsWith("Windows"))
				out.writeBytes("data \""+inputFile1+"\""+"\n\n");
			else
				out.writeBytes("data "+inputFile1+"\n\n");
		}
		
		// As in V1, the model is named after the output of a matching "learn" run, here with the
		// "_V2.out" suffix.
		if(action.equals("ll") || action.equals("viterbi") || action.equals("simulation")){
			String model_fileName = output.getText()+sep+(inputFile1.substring(idx1, idx2))+"_"+"learn"
				+"_"+model+hiddenStates+"_"+curDistType2+stationNum+"_"+curDistType1+noPerDist+"_V2.out";
			if(os.startsWith("Windows"))
				out.writeBytes("model_filename \""+model_fileName+"\""+"\n\n");
			else
				out.writeBytes("model_filename "+model_fileName+"\n\n");
		}
		out.writeBytes("# Number of finite-valued vector components for the data\n");
		if (curDistType1.equals("bernoulli"))
		        out.writeBytes("num_discrete_data_components "+stationNum+"\n\n");
		else
			out.writeBytes("num_real_data_components "+stationNum+"\n\n");
		out.writeBytes("# Number of output data sequences\n");
		out.writeBytes("num_data_sequences "+noPYr.getText()+"\n\n");
		out.writeBytes("# Length of each sequence\n");
		out.writeBytes("data_sequence_length "+lenPYr.getText()+"\n\n");
		out.writeBytes("# Output file\n");
		if(os.startsWith("Windows"))
			out.writeBytes("output \""+outputFileName+"\""+"\n\n");
		else
			out.writeBytes("output "+outputFileName+"\n\n");

		out.writeBytes("# Number of random restarts\n");
		out.writeBytes("num_restarts "+ap.getValue("no_restarts")+"\n\n");

		if(action.equals("simulation")){
			if(no_simulation.getText().length()==0) throw new IOException("No of simulations is not set.");
			out.writeBytes("# Number of simulations\n");
			out.writeBytes("num_simulations "+no_simulation.getText()+"\n\n");
		}		
		out.writeBytes("# em_precision\n");
		out.writeBytes("em_precision "+ap.getValue("em_precision")+"\n\n");

		if(verbose.isSelected()) {
			out.writeBytes("# set for monitoring progress ..\n");
			out.writeBytes("em_verbose\n\n");			
		}
		
		// Always written in V2, whatever is selected on the panel.
		out.writeBytes("# set for short print out ..\n");
		out.writeBytes("short-display\n\n");
	}
	
	/**
	 * Null until saveToParameterFiles has run.
	 */
	public String getParamFileName(){
		return paramFileName;
	}
	
	/**
	 * Only the action changes; the model and the field values stay, and the border and field
	 * states are rebuilt to match.
	 */
	public void setActionType(String t){
		action = t;
		updateGUIComponents();
	}
	
	/**
	 * Adjust the GUI components to suit the job type
	 */
	private void updateGUIComponents(){
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),
				BorderFactory.createTitledBorder(model+"   "+action)));
		
		// Simulation shows the simulation-count field and locks the input path, but the text
		// already in it is kept. The writers still build the output names from "inputFile1" and
		// return early when it is empty.
		if(action.equals("simulation"))
		{
			no_simulationL.setVisible(true);
			no_simulation.setVisible(true);
			inputFileName.setEnabled(false);
			input.setEditable(false);
			browse1.setEnabled(false);
		}
		else
		{
			no_simulationL.setVisible(false);
			no_simulation.setVisible(false);
			inputFileName.setEnabled(true);
			input.setEditable(true);
			browse1.setEnabled(true);
			
		}
	}
	

	/**
	 * The null checks let this run before the panel's fields are built.
	 */
	public void updateSelections(){
		AlgorithmParams ap = AlgorithmParams.getInstance();
		
		if(input != null)
			input.setText(ap.getValue("inputFile1"));
		if(output != null)
			output.setText(ap.getValue("outDir"));
		if(noSt != null)
			noSt.setText(ap.getValue("no_stations"));
		if(noPYr != null)
			noPYr.setText(ap.getValue("no_partial_year"));
		if(lenPYr != null)
			lenPYr.setText(ap.getValue("len_seq"));
		// The field shows the minimum count; saveBasicOptionsToAlgorithmParams writes it back as
		// both minimum and maximum.
		if(noHSt != null)
			noHSt.setText(ap.getValue("min_no_hidden_states"));	
		// The box can only be switched on here: it is clicked when the stored value is
		// "em_verbose" and unchecked, and left unchanged otherwise. doClick also fires its action
		// listeners, as a real click would.
		if(verbose != null && ap.getValue("verbose").equals("em_verbose") && !verbose.isSelected())
			verbose.doClick();
		if(seed != null)
			seed.setText(ap.getValue("seed"));
		if(no_simulation != null)
			no_simulation.setText(ap.getValue("num_simulations"));

	}
}

/*
 * Opens the three plot windows of the Graphics menu: rainfall probability, rainfall amount and
 * Viterbi. Each action reads the current output file name from AlgorithmParams, builds the
 * matching window from that file the first time, and keeps it in a map keyed by that name, so
 * later clicks only show the stored window again. Station information and filtered coastline
 * shapes are shared by both rainfall windows and cached per output directory, while the coastline
 * file is read once. The turnOff methods hide every stored window of one kind, and
 * updateSelections drops the entry for a file name so the next click rebuilds it.
 */
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;

/** Handles Graphics menu's actions. */ 
public class GraphicsMenuListener extends AbstractAction {
	private static final long serialVersionUID = 2258849020026264170L;

	/**
	 * StationInfo per output directory, filled by actionPerformed.
	 */
	HashMap infoMap = null;
	/**
	 * Loaded from coastline.txt under mvnhmm.gui.home on the first rainfall plot and kept for all
	 * later ones.
	 */
	CoastlineInfo coast = null;
	/**
	 * Coastline shapes filtered to the stations' range, keyed by output directory like infoMap.
	 */
	HashMap shapesMap;
	/**
	 * Windows keyed by output file name; these maps are created lazily in actionPerformed, so they
	 * are null until the first action.
	 */
	HashMap probsMap = null;
	HashMap rainAmountMap = null;
	HashMap viterbiMap = null;
	StationInfo info = null;
	Vector shapes = null;
	
	public GraphicsMenuListener() {

		// Registers this listener with the shared AlgorithmParams so parameter changes reach it.
		AlgorithmParams ap = AlgorithmParams.getInstance();

		// Add listener for observing parameter changes.
		ap.addListener(new ParamEventListener(this));        		
	}

	public void actionPerformed(ActionEvent event) {
		Object so = event.getSource();
		
		// Color plots
		if(probsMap == null) probsMap = new HashMap();
		if(rainAmountMap == null) rainAmountMap = new HashMap();

		// Station infomation
		if(infoMap == null) infoMap = new HashMap();

		// Coastline shapes
		if(shapesMap == null) shapesMap = new HashMap();
		
		// Viterbi Window
		if(viterbiMap == null) viterbiMap = new HashMap();
	
		AlgorithmParams ap = AlgorithmParams.getInstance();

		// Get the output file name for plot		
		String fileName = ap.getValue("out_file_name"); 

		System.out.println("Plot data for -->"+fileName);
		
		// Command 0 is the probability plot, 1 the amount plot and 2 the Viterbi window; any other
		// command does nothing once the maps are set up.
		if(event.getActionCommand() == Constants.graphicsCommands[0]) {
			Object o = probsMap.get(fileName);			
			if(o == null) {
				
				// Read the rainfall probability data

				OutputData data = null;
				
				// Reader choice: chow-liu in dist_type2 always wins; otherwise bernoulli gives
				// OutputDataBernoulli, and for other types param_version 1.0 gives OutputData and
				// anything else OutputDataV2, e.g. a non-bernoulli type with version 2.0 gives
				// OutputDataV2.
				if( ap.getValue("dist_type1").equals("bernoulli") ) {
					if( ap.getValue("dist_type2").equals("chow-liu") )
						data = new ChowLiuOutput(fileName);
					else 
						data = new OutputDataBernoulli(fileName);
					
				} else { 
					if( ap.getValue("dist_type2").equals("chow-liu") )
						data = new ChowLiuOutput(fileName);
					else if( ap.getValue("param_version").equals("1.0") )
						data = new OutputData(fileName);
					else
						data = new OutputDataV2(fileName);
				}

				// Returning before anything is cached means the file is read again on the next
				// click.
				if(! data.isValid()) return;
			
				// Read Coastline shapes
				if(coast == null)
				{
					String base2 = System.getProperty("mvnhmm.gui.home").toString();
					String sep2= System.getProperty("file.separator");
					String fileN = base2+sep2+"coastline.txt";
					coast = CoastlineInfo.getInstance(fileN); 
					if(! coast.isValid()) return;
				}
					
				// Read station information
				String outDir = ap.getValue("outDir");
				String sep = System.getProperty("file.separator");		
				String stationFileName = outDir + sep + "stationsInfo.txt";				
					
				// Both rainfall plots share this cache, so the station file of one output
				// directory is read once.
				info = (StationInfo)infoMap.get(ap.getValue("outDir"));
				if(info == null) {
					info = new StationInfo(stationFileName);
					infoMap.put(ap.getValue("outDir"), info);
				}
				
				// Read and filter coastline shapes
				shapes = (Vector)shapesMap.get(ap.getValue("outDir"));
				if(shapes == null)
				{
					// Shapes are filtered against the station information, so info must be loaded
					// first.
					shapes = coast.getCoastlineShapesWithinRange(info);
					shapesMap.put(ap.getValue("outDir"), shapes);
				}				

				RainfallProbWindow w = new RainfallProbWindow(info, data, shapes, so);
				// Stored before showing, so later clicks for the same file reuse this window
				// instead of rereading the data.
				probsMap.put(fileName, w);
				w.setVisible(true);
			}			
			else {
				RainfallProbWindow w = (RainfallProbWindow) o;
				w.setVisible(true);
			}
		} else 
		if(event.getActionCommand() == Constants.graphicsCommands[1]) {
			Object o = rainAmountMap.get(fileName);			
			if(o == null) {
				
				// Read the avg rainfall amount data
				
				OutputData data = null;					
				// Unlike the probability plot, dist_type1 plays no part in choosing the reader
				// here.
				if( ap.getValue("dist_type2").equals("chow-liu") ) { 
					data = new ChowLiuOutput(fileName);
				} else {
					if( ap.getValue("param_version").equals("1.0") )
						data = new OutputData(fileName);
					else
						data = new OutputDataV2(fileName);
				}				
				if(! data.isValid()) return;
	
				// Read Coastline shapes
				if(coast == null)
				{
					String base2 = System.getProperty("mvnhmm.gui.home").toString();
					String sep2= System.getProperty("file.separator");
					String fileN = base2+sep2+"coastline.txt";
					coast = CoastlineInfo.getInstance(fileN); 
					if(! coast.isValid()) return;
				}
					
				// Read station information
				String outDir = ap.getValue("outDir");
				String sep = System.getProperty("file.separator");		
				String stationFileName = outDir + sep + "stationsInfo.txt";				
					
				info = (StationInfo)infoMap.get(ap.getValue("outDir"));
				if(info == null) {
					info = new StationInfo(stationFileName);
					infoMap.put(ap.getValue("outDir"), info);
				}
					
				// Read and filter coastline shapes
				shapes = (Vector)shapesMap.get(ap.getValue("outDir"));
				if(shapes == null)
				{
					shapes = coast.getCoastlineShapesWithinRange(info);
					shapesMap.put(ap.getValue("outDir"), shapes);
				}									
		
				RainfallAmountWindow w = new RainfallAmountWindow(info, data, shapes,so);
				rainAmountMap.put(fileName, w);
				w.setVisible(true);
			} else {
				RainfallAmountWindow w = (RainfallAmountWindow) o;
				w.setVisible(true);
			}
		} else  
		if(event.getActionCommand() == Constants.graphicsCommands[2]) {
			Object o = viterbiMap.get(fileName);			
			if(o == null) {
				
				// Read the Viterbi data
				ViterbiOutputData data = new ViterbiOutputData(fileName); 
				if(! data.isValid()) return;
				// getData runs before the window is built; its return value is not kept here.
				data.getData();
				
				ViterbiWindow w = new ViterbiWindow(data, so);
				viterbiMap.put(fileName, w);
				w.setVisible(true);
			} else {
				ViterbiWindow w = (ViterbiWindow) o;
				w.setVisible(true);
			}
		} 
	}

	/** Turn off color plot window. */
	public void turnOffProbsPlotWindow() {
		// Hides windows without removing them, so a later click shows the same window again.
		Iterator iter = probsMap.keySet().iterator();
		while (iter.hasNext()) {
			Object key = iter.next(); // get key
			// get object with the key
			RainfallProbWindow w = (RainfallProbWindow) probsMap.get(key);
			w.setVisible(false);
		}
	}

	/** Turn off rainfall amunt plot window. */
	public void turnOffAmountPlotWindow() {
		Iterator iter = rainAmountMap.keySet().iterator();
		while (iter.hasNext()) {
			Object key = iter.next(); // get key
			RainfallAmountWindow w = (RainfallAmountWindow) rainAmountMap.get(key);
			w.setVisible(false);
		}
	}
	
	/** Turn off viterbi window. */
	public void turnOffViterbiWindow() {
		Iterator iter = viterbiMap.keySet().iterator();
		while (iter.hasNext()) {
			Object key = iter.next(); // get key
			ViterbiWindow w = (ViterbiWindow) viterbiMap.get(key);
			w.setVisible(false);
		}
	}
	
	/**
	 * Removing the entry for a file name makes the next action for that name read the file and
	 * build a new window; the old window is not hidden here. Null maps are skipped because they
	 * exist only after the first action.
	 */
	public void updateSelections(String paramValue) {

		if (paramValue == null)
			return;

		if (probsMap != null) {
			probsMap.remove(paramValue);
		}

		if (rainAmountMap != null) {
			rainAmountMap.remove(paramValue);
		}
		
		if (viterbiMap != null) {
			viterbiMap.remove(paramValue);
		}

	}

	
	
}

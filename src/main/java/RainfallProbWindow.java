/*
 * Draws one map per hidden state of a learned model: the coastline shapes, then each station as a
 * circle coloured by its rain probability or, with amount set, by its mean wet-day amount divided
 * by the largest such amount. The constructor computes that divisor, lays the maps out at most
 * three per row, and adds the edge legend only for chow-liu output. Every MapPanel uses the same
 * projection from StationInfo.getRange(5), so coastline, edges and stations line up. Edges are
 * drawn before circles so the circles sit on top.
 */
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/** A map per hidden state, each station a circle coloured by its probability of rain. */
public class RainfallProbWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	/** Chow-Liu edge styles by mutual information, as drawn by LegendPlot. */
	static final double[] edgeLimits = {0.01, 0.03, 0.08};
	static final Color[] edgeColors = {Color.PINK, Color.GREEN, Color.BLUE, Color.RED};
	static final float[][] edgeDashes = {{2, 3}, {8}, {10, 4, 2, 4}, null};

	StationInfo info;
	OutputData data;
	Vector shapes;
	boolean amount;
	double max = 1;

	RainfallProbWindow(StationInfo info, OutputData data, Vector shapes, Object so) {
		this(info, data, shapes, so, false);
	}

	/** With amount, the value shown is the mean wet-day amount, scaled from 0 to the largest. */
	RainfallProbWindow(StationInfo info, OutputData data, Vector shapes, Object so, boolean amount) {
		// The title is built from the menu item's text, so so must be an AbstractButton.
		super(((AbstractButton) so).getText() + ": " + data.fileName);
		this.info = info;
		this.data = data;
		this.shapes = shapes;
		this.amount = amount;
		// Example: a largest amount of 12.5 colours circles by amount/12.5 and labels the scale
		// "12.50"; if every amount is 0, max becomes 1 so the division stays defined.
		if(amount) {
			max = 0;
			for(int k = 0; k < data.getNumStates(); k++)
				for(int s = 0; s < data.getNumStations(); s++)
					max = Math.max(max, data.getAmount(k, s));
			if(max == 0) max = 1;
		}
		// Columns = min(max(K,1),3): 2 states give 2 columns, 7 states give 3 columns in 3 rows,
		// and 0 states still give a valid 1-column layout.
		JPanel maps = new JPanel(new GridLayout(0, Math.min(Math.max(data.getNumStates(), 1), 3)));
		for(int k = 0; k < data.getNumStates(); k++)
			maps.add(new MapPanel(k));
		getContentPane().add(maps, BorderLayout.CENTER);
		if(data instanceof ChowLiuOutput)
			getContentPane().add(new LegendPlot(180, 130), BorderLayout.EAST);
		pack();
	}

	/** White for 0 to dark blue for 1. */
	static Color colour(double f) {
		float v = (float) Math.max(0, Math.min(1, f));
		// f = 0 gives white (1,1,1) and f = 1 gives (0,0,0.55); values outside 0..1 are clamped
		// first.
		return new Color(1 - v, 1 - v, 1 - 0.45f * v);
	}

	static void setEdgeStyle(Graphics2D g2d, double mi) {
		int i = 0;
		// Stops at the first limit the mutual information does not exceed: mi 0.05 passes 0.01 and
		// 0.03 but not 0.08, so i = 2, blue dash-dot with round caps; mi above 0.08 gives i = 3,
		// solid red.
		while(i < edgeLimits.length && mi > edgeLimits[i])
			i++;
		g2d.setColor(edgeColors[i]);
		if(edgeDashes[i] == null)
			g2d.setStroke(new BasicStroke(2));
		else
			g2d.setStroke(new BasicStroke(2, i == 2 ? BasicStroke.CAP_ROUND : BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_MITER, 10.0f, edgeDashes[i], 0.0f));
	}

	class MapPanel extends JPanel {

		private static final long serialVersionUID = 1L;

		int state;

		MapPanel(int state) {
			this.state = state;
			setPreferredSize(new Dimension(300, 300));
			setBackground(Color.WHITE);
		}

		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			final double[] r = info.getRange(5);
			// One scale for both axes keeps shapes in proportion; 20 pixels of width and 60 of
			// height are left for margins, the title and the colour scale.
			final double scale = Math.min((getWidth() - 20) / (r[1] - r[0]), (getHeight() - 60) / (r[3] - r[2]));
			g2d.setColor(Color.BLACK);
			g2d.drawString("State " + (state + 1), 10, 15);
			g2d.clipRect(10, 20, (int) ((r[1] - r[0]) * scale), (int) ((r[3] - r[2]) * scale));
			g2d.setColor(Color.GRAY);
			Iterator iter = shapes.iterator();
			while(iter.hasNext()) {
				Vector shape = (Vector) iter.next();
				GeneralPath path = new GeneralPath();
				for(int i = 0; i < shape.size(); i++) {
					double[] p = (double[]) shape.get(i);
					// Latitude is measured down from the top bound because screen y grows
					// downward; the map's origin is at (10,20).
					float x = (float) (10 + (p[0] - r[0]) * scale), y = (float) (20 + (r[3] - p[1]) * scale);
					if(i == 0) path.moveTo(x, y); else path.lineTo(x, y);
				}
				g2d.draw(path);
			}
			// Only stations present in both the station file and the model are drawn, and edges
			// touching any other index are skipped below.
			int n = Math.min(info.getNumStations(), data.getNumStations());
			int[] xs = new int[n], ys = new int[n];
			for(int s = 0; s < n; s++) {
				xs[s] = (int) (10 + (info.getLongitude(s) - r[0]) * scale);
				ys[s] = (int) (20 + (r[3] - info.getLatitude(s)) * scale);
			}
			if(data instanceof ChowLiuOutput) {
				Iterator edges = ((ChowLiuOutput) data).getEdges(state).iterator();
				while(edges.hasNext()) {
					double[] e = (double[]) edges.next();
					int i = (int) e[0], j = (int) e[1];
					if(i >= n || j >= n) continue;
					setEdgeStyle(g2d, e[2]);
					g2d.drawLine(xs[i], ys[i], xs[j], ys[j]);
				}
				// Restores a default stroke after the edge styles so circle outlines are thin
				// solid lines.
				g2d.setStroke(new BasicStroke());
			}
			for(int s = 0; s < n; s++) {
				double v = amount ? data.getAmount(state, s) : data.getProbability(state, s);
				g2d.setColor(colour(v / max));
				g2d.fillOval(xs[s] - 6, ys[s] - 6, 12, 12);
				g2d.setColor(Color.BLACK);
				g2d.drawOval(xs[s] - 6, ys[s] - 6, 12, 12);
			}
			// Colour scale
			g2d.setClip(null);
			int y = getHeight() - 30;
			for(int i = 0; i <= 100; i++) {
				g2d.setColor(colour(i / 100.0));
				g2d.fillRect(30 + i, y, 1, 10);
			}
			g2d.setColor(Color.BLACK);
			g2d.drawRect(30, y, 101, 10);
			g2d.drawString("0", 20, y + 22);
			// The right-hand label is max: 1.00 for probabilities, the largest amount otherwise.
			g2d.drawString(String.format("%.2f", max), 120, y + 22);
		}
	}
}

/*
 * Shows a decoded-state matrix as coloured cells, one row per sequence and one cell per day, with
 * a key of states below. The constructor scans the data once for the longest row and the largest
 * state number; these fix the cell width, the number of key entries and the preferred size.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/** The decoded states: a row per sequence, a cell per day coloured by its state, and a key. */
public class ViterbiWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	static final Color[] stateColors = {Color.RED, Color.BLUE, Color.GREEN, Color.ORANGE, Color.MAGENTA,
		Color.CYAN, Color.PINK, Color.YELLOW, Color.GRAY, Color.BLACK};

	ViterbiWindow(ViterbiOutputData data, Object so) {
		super(((AbstractButton) so).getText() + ": " + data.fileName);
		final int[][] d = data.getData();
		int days = 0, states = 0;
		for(int i = 0; i < d.length; i++) {
			days = Math.max(days, d[i].length);
			for(int j = 0; j < d[i].length; j++)
				states = Math.max(states, d[i][j]);
		}
		// At least 1, so cell widths stay defined even when every row is empty.
		final int numDays = Math.max(days, 1), numStates = states;
		JPanel plot = new JPanel() {
			private static final long serialVersionUID = 1L;

			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				int w = getWidth() - 70, h = getHeight() - 50;
				for(int i = 0; i < d.length; i++) {
					int y0 = 10 + i * h / d.length, y1 = 10 + (i + 1) * h / d.length;
					g.setColor(Color.BLACK);
					g.drawString("" + (i + 1), 5, (y0 + y1) / 2 + 5);
					for(int j = 0; j < d[i].length; j++) {
						int x0 = 60 + j * w / numDays, x1 = 60 + (j + 1) * w / numDays;
						// States are 1-based, so state 1 uses stateColors[0]; after ten the
						// colours repeat, so state 11 is red again.
						g.setColor(stateColors[(d[i][j] - 1) % stateColors.length]);
						// Cells are kept at least one pixel wide and high so days stay visible
						// when they outnumber pixels.
						g.fillRect(x0, y0, Math.max(x1 - x0, 1), Math.max(y1 - y0 - 1, 1));
					}
				}
				for(int k = 0; k < numStates; k++) {
					g.setColor(stateColors[k % stateColors.length]);
					g.fillRect(60 + k * 80, getHeight() - 25, 12, 12);
					g.setColor(Color.BLACK);
					g.drawString("State " + (k + 1), 76 + k * 80, getHeight() - 14);
				}
			}
		};
		plot.setBackground(Color.WHITE);
		// 6 pixels per day clamped to 500..1200, and 20 per sequence for at most 40 sequences; for
		// example, 90 days and 3 sequences give 610 by 120.
		plot.setPreferredSize(new Dimension(Math.max(500, Math.min(1200, 70 + numDays * 6)), 60 + Math.min(d.length, 40) * 20));
		getContentPane().add(plot);
		pack();
	}
}

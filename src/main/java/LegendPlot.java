/*
 * Draws a fixed legend for four value ranges, each a 50-pixel horizontal line sample with its own
 * colour and dash pattern and a black text label to its right. The constructor only sets the
 * preferred size and white background; paintComponent redraws everything on each repaint.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

// Legend

public class LegendPlot extends JPanel {
	
	private static final long serialVersionUID = 6547952655772161735L;

	// The width and height of the plot
	private int myWidth;
	private int myHeight;	
	
	/**
	 * w and h set only the preferred size; the layout may give the panel another size.
	 */
	LegendPlot (int w, int h) {
		myWidth = w;
		myHeight = h;

		this.setPreferredSize(new Dimension(myWidth,myHeight));

		setBackground(Color.WHITE);		
		setVisible(true);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		Graphics2D g2d = (Graphics2D) g;
		
		// The actual size is read on each paint so the clear covers the whole panel after a
		// resize.
		myWidth = getWidth();
		myHeight = getHeight();

		g2d.setBackground(Color.WHITE);
		g2d.clearRect(0,0,myWidth,myHeight);	
		g2d.setRenderingHint(RenderingHints.
			    KEY_ANTIALIASING, RenderingHints.
			    VALUE_ANTIALIAS_ON);
		
		// Save the original transform	
		Stroke s = new BasicStroke(); 
		g2d.setStroke(s);      
		AffineTransform orig = g2d.getTransform();			                    

		// Draw curves	
		g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER,
                10.0f, new float[] {2,3}, 0.0f));		
		// Pink line, 2 pixels on and 3 off, for ( 0, 0.01 ].
		g2d.setColor(Color.PINK);

		// Samples sit at y 35, 60, 85 and 110 from x 10 to 60; each label starts at x 80 with its
		// baseline 5 pixels lower, so the line runs about through the middle of the text.
		Line2D l =  new Line2D.Float(10,35,60,35); 
		g2d.draw(l);					
		
		g2d.setColor(Color.BLACK);
		g2d.drawString("( 0, 0.01 ]", 80, 40);
		
		// A single-value array gives 8 on, 8 off.
		float dash1[] = {8.0f};
		g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER,
                10.0f, dash1, 0.0f));                
		g2d.setColor(Color.GREEN);

		l =  new Line2D.Float(10,60,60,60); 
		g2d.draw(l);					
		
		g2d.setColor(Color.BLACK);
		g2d.drawString("( 0.01, 0.03 ]", 80, 65);
		
	
		// Dash-dot pattern: 10 on, 4 off, 2 on, 4 off.
		g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_MITER,
                10.0f, new float[] {10,4,2,4}, 0.0f));
		

		g2d.setColor(Color.BLUE);

		l =  new Line2D.Float(10,85,60,85); 
		g2d.draw(l);
		
		g2d.setColor(Color.BLACK);
		g2d.drawString("( 0.03, 0.08 ]", 80, 90);
		
		
		// The default solid stroke saved at the start draws the red > 0.08 sample.
		g2d.setStroke(s);
		
	
		g2d.setColor(Color.RED);
		
		l =  new Line2D.Float(10,110,60,110); 
		g2d.draw(l);
		g2d.setColor(Color.BLACK);
		g2d.drawString(" > 0.08", 80, 115);
		
		
		// Restore the original transform
		g2d.setTransform(orig);
		
	} //paintComponent
	
}		 //LegendPlot

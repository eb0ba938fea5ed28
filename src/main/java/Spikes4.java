/*
 * Spike block with spikes on all four sides. Because every side is spiked, rotating leaves the
 * spike pattern the same, so paint uses a single image.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;

public class Spikes4 extends Spikes
{	
	Spikes4(Level l, Location gridLoc)
	{	super(l, gridLoc);	}
	
	Spikes4(Level l, Location levLoc, int orientation)
	{	super(l, levLoc, orientation);		}
	
	protected int defineObjNum()
	{	 return objNum = SPIKES4;		}

	protected String defineImageName()
	{	 return imageNameBase = "Spikes4";		}
	
	protected void defineWhereSpikes()
	{	spikes[0] = true;	
		spikes[1] = true;
		spikes[2] = true;
		spikes[3] = true;	}
	
	public void paint(Graphics g, int x, int y, int width, int height)
	{
		// Orientation is left out of the image name and the frame never advances here, so the same
		// frame of Spikes4.gif is drawn each time.
		Sprite s = Sprite.getSprite(imageNameBase + ".gif");
		s.draw((Graphics2D)g, x, y, frame);
	}
}

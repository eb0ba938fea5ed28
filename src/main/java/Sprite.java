/*
 * Loads a horizontal strip image from the class path under resources/ and cuts it into square
 * frames as wide as the strip is tall. Each Sprite is cached by name in a static map, so getSprite
 * reads each file once. draw paints one frame, optionally mirrored left to right.
 */
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class Sprite
{
	public static final HashMap<String, Sprite> sprites = new HashMap<String, Sprite>();
	public static final String RESOURCE_PATH = "resources/";
	private Image[] images;
	private int numFrames;
	
	
	
	private Sprite(String name)
	{
		BufferedImage sourceImage = null;
		String ref = RESOURCE_PATH + name;
		
        try
        {
            URL url = getClass().getClassLoader().getResource(ref);
            if(url == null)
            {	System.out.println("Can't find ref: " + ref);	 }
            sourceImage = ImageIO.read(url);
        }
        catch (IOException e)
        {
            System.out.println("Failed to load: " + ref);
        }
		
		// Example: a 192x48 strip gives 4 frames of 48x48; leftover width narrower than one frame
		// is dropped.
		int size = sourceImage.getHeight();
		numFrames = sourceImage.getWidth()/size;
		images = new Image[numFrames];
    	
		for(int x = 0; x < numFrames; x++)
		{
			Image tempImage = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().createCompatibleImage(size, size, Transparency.BITMASK);
			// Drawing the strip shifted left by x*size leaves only frame x inside the square
			// image.
			tempImage.getGraphics().drawImage(sourceImage, -x*size, 0, null);
			images[x] = tempImage;
		}
	}
	
	public static Sprite getSprite(String name)
	{
		if(sprites.containsKey(name))
		{
			return sprites.get(name);
		}
		Sprite newSprite = new Sprite(name);
		sprites.put(name, newSprite);
		return newSprite;
	}
	
	public void draw(Graphics2D g, int x, int y, int frame)
	{
		draw(g, x, y, frame, false);
	}

	public void draw(Graphics2D g, int x, int y, int frame, boolean backwards)
	{
		if(backwards)
		{	
			// After scale(-1,1), x coordinates are negated, so drawing at -(x+width) places the
			// flipped frame over the same x..x+width span; the second scale restores the
			// transform.
			g.scale(-1, 1);
			g.drawImage(images[frame], -(x + images[frame].getWidth(null)), y, null);
			g.scale(-1, 1);
		}
		else
		{	g.drawImage(images[frame], x, y, null); }
	}
	
	public int frameCount()
	{
		return numFrames;
	}
}

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Wall whose spiked sides (see spikes) kill the player. The other sides collide as a normal wall.
 */
public abstract class Spikes extends Wall
{
	protected boolean[] spikes = new boolean[4];	//Index order: top, right, bottom, left
	
	protected double SAFE_FRACTION = 0.3;	//The fraction of the width of the brick that you can land on
								//the spikes without dying
	
	Spikes(Level l, Location gridLoc)
	{	super(l, gridLoc);	
		defineWhereSpikes();
	}
	
	Spikes(Level l, Location levLoc, int orientation)
	{	super(l, levLoc, orientation);
		defineWhereSpikes();
	}
	
	public void defineWallExists()	//Can be overridden if needed.  All Spike objects should probably exist.
	{
		wallExists = true;
	}
	
	protected abstract void defineWhereSpikes();
	
	/////Collision handlers
	public void collideTop(FreeObj o)
	{
		// Dead objects do not land. A player still lands before the spike test.
		if(!o.getDead())
			super.collideTop(o);
		// The player survives only with walls on both sides and little of the cell under its feet.
		// For 64-pixel cells that is the right foot at most 19 px in, or the left foot at least 44
		// px in.
		if(spikes[0] && o.isPlayer())	//// SPIKES LOGIC !!
		{	if(!wallLeft() || (wallLeft() && pixLoc().x() < o.cornerBottomRight().x() && o.cornerBottomRight().x() > 
					   pixLoc().x() + (int)(level.spaceSize().x()*SAFE_FRACTION) && o.cornerBottomRight().x() <
					   pixLoc().x() + level.spaceSize().x())
			   || (!wallRight() || (wallRight() && pixLoc().x() < o.cornerBottomLeft().x() && o.cornerBottomLeft().x() 
					   < pixLoc().x() + (int)(level.spaceSize().x()*(1-SAFE_FRACTION)))) )
			{	((Player)o).die();	}
		}
	}
	/**
	 * A spiked side gives the player no normal wall collision.
	 */
	public void collideRight(FreeObj o)
	{
		if(spikes[1] && o.isPlayer())
		{	((Player)o).die();
			System.out.println("Hit spikes, die!");		}
		else
			super.collideRight(o);
	}
	public void collideBottom(FreeObj o)
	{
		if(spikes[2] && o.isPlayer())	//// SPIKES LOGIC !!
		{	((Player)o).die();	}
		else	//Only collide normally if it isn't a spike.
			super.collideBottom(o);
	}
	public void collideLeft(FreeObj o)
	{
		if(spikes[3] && o.isPlayer())
		{	System.out.println("Hit spikes, die!");
			((Player)o).die();		}
		else
			super.collideLeft(o);
	}
	
	////Rotation handlers
	public void RotateCCW()
	{
		// Spike flags turn with the block: each side moves to the next lower index. Top-only
		// becomes left-only.
		super.RotateCCW();
		boolean temp = spikes[0];
		for(int i = 0; i < spikes.length - 1; i++)
		{	spikes[i] = spikes[i+1];	}
		spikes[spikes.length - 1] = temp;
	}
	public void RotateCW()
	{
		super.RotateCW();
		// Each side moves to the next higher index, so top becomes right.
		boolean temp = spikes[spikes.length - 1];
		for(int i = spikes.length - 1; i > 0; i--)
		{	spikes[i] = spikes[i-1];	}
		spikes[0] = temp;
	}
	
	public void paint(Graphics g, int x, int y, int width, int height)
	{
		// One image per orientation, e.g. "Spikes1" + 2 gives "Spikes12.gif".
		Sprite s = Sprite.getSprite(imageNameBase + orientation + ".gif");
		s.draw((Graphics2D)g, x, y, frame);
		frame++;
		if(frame >= s.frameCount())
		{	frame = 0;	}
	}
	
	
	public String toString()
	{
		// Single-character grid symbol.
		return "^";
	}
}

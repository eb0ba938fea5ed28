/**
 * Spike block with spikes on top, right and bottom (indices 0 to 2), leaving the left side a plain
 * wall; object number SPIKES3, images named Spikes3.
 */
public class Spikes3 extends Spikes
{	
	Spikes3(Level l, Location gridLoc)
	{	super(l, gridLoc);	}
	
	Spikes3(Level l, Location levLoc, int orientation)
	{	super(l, levLoc, orientation);		}
	
	protected int defineObjNum()
	{	 return objNum = SPIKES3;		}

	protected String defineImageName()
	{	 return imageNameBase = "Spikes3";		}
	
	protected void defineWhereSpikes()
	{	spikes[0] = true;	
		spikes[1] = true;
		spikes[2] = true;	}
}

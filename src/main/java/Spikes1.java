/**
 * Spike block with spikes on the top side only (index 0 before any rotation), with object number
 * SPIKES1 and images named Spikes1.
 */
public class Spikes1 extends Spikes
{	
	Spikes1(Level l, Location gridLoc)		//1/4 of a block is spike
	{	super(l, gridLoc);	}
	
	Spikes1(Level l, Location levLoc, int orientation)
	{	super(l, levLoc, orientation);		}
	
	protected int defineObjNum()
	{	 return objNum = SPIKES1;		}

	protected String defineImageName()
	{	 return imageNameBase = "Spikes1";		}
	
	protected void defineWhereSpikes()
	{	spikes[0] = true;	}
}

/**
 * Spike block with spikes on two adjacent sides, top and right (indices 0 and 1), with object
 * number SPIKES2ADJ and images named Spikes2Adj.
 */
public class Spikes2Adj extends Spikes
{
	Spikes2Adj(Level l, Location gridLoc)
	{	super(l, gridLoc);	}
	
	Spikes2Adj(Level l, Location levLoc, int orientation)
	{	super(l, levLoc, orientation);		}
	
	protected int defineObjNum()
	{	 return objNum = SPIKES2ADJ;		}

	protected String defineImageName()
	{	 return imageNameBase = "Spikes2Adj";		}
	
	protected void defineWhereSpikes()
	{	spikes[0] = true;	
		spikes[1] = true;	}
}

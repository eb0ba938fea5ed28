/**
 * Spike block with spikes on two opposite sides, top and bottom (indices 0 and 2), with object
 * number SPIKES2OP and images named Spikes2Op.
 */
public class Spikes2Op extends Spikes
{	
	Spikes2Op(Level l, Location gridLoc)
	{	super(l, gridLoc);	}
	
	Spikes2Op(Level l, Location levLoc, int orientation)
	{	super(l, levLoc, orientation);		}
	
	protected int defineObjNum()
	{	 return objNum = SPIKES2OP;		}

	protected String defineImageName()
	{	 return imageNameBase = "Spikes2Op";		}
	
	protected void defineWhereSpikes()
	{	spikes[0] = true;	
		spikes[2] = true;	}
}

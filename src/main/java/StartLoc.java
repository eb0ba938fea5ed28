/**
 * Marks the level's start cell. It is a non-solid environment object with isStart set, and its
 * four collision handlers do nothing, so free objects pass through it. It appears as S in text
 * form, uses images named Start, and startAnimation turns on the inherited animate flag.
 */
public class StartLoc extends EnvObj
{
	StartLoc(Level l, Location levLoc)
	{	
		super(l, levLoc);
		isStart = true;
	}

	StartLoc(Level l, Location levLoc, int orientation)
	{
		super(l, levLoc, orientation);
		isStart = true;
	}
	
	protected void defineWallExists()
	{	this.wallExists = false;		}

	protected int defineObjNum()
	{	 return objNum = STARTLOC;		}

	protected String defineImageName()
	{	 return this.imageNameBase = "Start";		}
	
	protected void collideTop(FreeObj o){	}
	protected void collideBottom(FreeObj o){	}
	protected void collideLeft(FreeObj o){	}
	protected void collideRight(FreeObj o){	}
	
	public void startAnimation()
	{
		animate = true;
	}
	
	private void stopAnimation()
	{	animate = false;	}
	
	public String toString()
	{
		return "S";
	}
}

/**
 * A pair of ints, the base of Location, Size and Velocity.
 */
public class XandY
{
	protected int x, y;
	
	XandY() {}
	
	XandY(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	public int x()
	{	return x;	}
	
	public int y()
	{	return y;	}
	
	public void setX(int x)
	{	this.x = x;	}
	
	public void setY(int y)
	{	this.y = y;	}
	
	public String toString()
	{	return "(" + x + "," + y + ")";	}
}

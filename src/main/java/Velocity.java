/**
 * Pixels moved per tick along x and y.
 */
public class Velocity extends XandY
{
	Velocity(int vX, int vY)
	{
		super(vX, vY);
	}
	
	/**
	 * Changes vx in place and returns the new value, as Location.moveX does.
	 */
	public int addVX(int dVX)
	{	return x += dVX;	}
	
	public int addVY(int dVY)
	{	return y += dVY;	}
}

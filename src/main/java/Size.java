/**
 * Width and height are stored as the inherited x and y and read back by name.
 */
public class Size extends XandY
{
	Size(int w, int h)
	{
		super(w, h);
	}
	
	public int width()
	{
		return x();
	}
	
	public int height()
	{
		return y();
	}
}

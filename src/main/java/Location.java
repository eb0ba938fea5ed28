/**
 * Holds a grid or pixel position; moveX and moveY shift one coordinate in place and return its new
 * value.
 */
public class Location extends XandY{
    
    Location(int newX, int newY)
    {
        super(newX,newY);
    }
    Location() {}
    int moveX(int moveX)
    {
        return x+=moveX;
    }
    int moveY(int moveY)
    {
        return y+=moveY;
    }
}

import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MainMenu extends Applet implements MouseListener {
    private Game game;
    private Sprite screen;
    MainMenu(Game g) {
        game = g;
        screen = Sprite.getSprite(Game.MENU_IMAGE);
        game.addMouseListener(this);
    }
    public void mouseClicked(MouseEvent e) {
        // The start area is a fixed pixel rectangle with exclusive bounds, checked only on MAIN_MENU,
        // and it does not follow the window size.
        if(game.getCurrentAction()==game.getMAIN_MENU() && 468< e.getX() && e.getX()< 768
           && 618< e.getY() && e.getY()< 768) {
            // IN_GAME is set before newGame runs.
            game.setCurrentAction(game.getIN_GAME());
            game.newGame();
        }
    }
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mousePressed(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}
    public void paint(Graphics g) {
        screen.draw((Graphics2D) g, 0, 0, 0);
    }
    public void paintPause(Graphics g) {
        
    }
}

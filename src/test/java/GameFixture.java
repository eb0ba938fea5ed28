import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * One Game per test class, its frame hidden and its timer stopped: the tests send its listeners the
 * events a player makes and call the timer's tick themselves.
 */
public abstract class GameFixture
{
	static Game game;

	@BeforeClass
	public static void startGame() throws Exception
	{
		Game.currentAction = Game.MAIN_MENU;	// static, left over from the class before
		game = new Game();
		Game.t.stop();
		game.appFrame().setVisible(false);
		SwingUtilities.invokeAndWait(() -> {});
	}

	@AfterClass
	public static void closeGame()
	{
		game.appFrame().dispose();
	}

	static void hold(int code)
	{
		KeyEvent e = new KeyEvent(game, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		for(KeyListener l : game.getKeyListeners()) l.keyPressed(e);
	}

	static void release(int code)
	{
		KeyEvent e = new KeyEvent(game, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		for(KeyListener l : game.getKeyListeners()) l.keyReleased(e);
	}

	static void key(int code)
	{
		hold(code);
		release(code);
	}

	static void click(int x, int y)
	{
		MouseEvent e = new MouseEvent(game, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false);
		for(MouseListener l : game.getMouseListeners())
		{
			l.mousePressed(e);
			l.mouseReleased(e);
			l.mouseClicked(e);
		}
	}

	static void tick(int n)
	{
		for(int i = 0; i < n; i++) game.actionPerformed(null);
	}

	/** A new game from the menu's start area, past the entrance, the player landed at the start. */
	static void newGame()
	{
		game.MainMenu();
		click(600, 700);
		tick(30);
	}
}
